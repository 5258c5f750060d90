/*
 * A RelativeLayout that stacks a full-size ImageView, scaled with FIT_XY, under a small centered
 * progress spinner. loadImage hands a URL to the Universal Image Loader singleton, which shows the
 * spinner when loading starts and hides it on failure, completion or cancel. imageURl is only
 * stored through its setter; loadImage uses its own argument.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;

/**
 * Image view that shows a progress bar while its image is loading.
 */
public class CustomLoadingImage extends RelativeLayout {
    private String imageURl = "";
    private ProgressBar progressBar = null;
    private ImageView imageView = null;

    /**
     * Private; this path leaves progressBar and imageView null.
     */
    private CustomLoadingImage(Context context) {
        super(context);
    }
    public CustomLoadingImage(Context context , int width , int height) throws InitializationException {
        super(context);
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        // The given width and height, in pixels, become this view's RelativeLayout layout params.
        setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmallInverse);
        RelativeLayout.LayoutParams pb_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the spinner is centered.
        pb_params.addRule(CENTER_IN_PARENT, -1);
        progressBar.setLayoutParams(pb_params);

        imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The image is added first, so the spinner draws on top of it.
        addView(imageView);
        addView(progressBar);
    }

    public String getImageURl() {
        return imageURl;
    }

    public void setImageURl(String imageURl) {
        this.imageURl = imageURl;
    }

    /**
     * The spinner is visible from construction until a load finishes. INVISIBLE keeps its space in
     * the layout. The loader's global configuration must be set before this call.
     */
    public void loadImage(String url){
        ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
