/*
 * Shows one image full screen and lets the user hand it to ServicesDownloadImg. onCreate reads the
 * URL and name from the intent extras, then loads the bitmap with Universal Image Loader into the
 * bitmap field. The download button starts and binds the service once; after that, the connection
 * callback and later clicks pass the title and bitmap to the binder. The dismiss button finishes
 * the activity with a slide-down exit animation.
 */
package com.lormerex.roboApp.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.services.ServicesDownloadImg;

public class ImageViewer extends FragmentActivity {
    /**
     * Scales the image to exactly fit the view, skips the memory cache, keeps a disk cache and
     * clears the view before each load.
     */
    DisplayImageOptions ops;
    String imgURL;
    String title;
    Bitmap bitmap;
    ImageView imgView;
    Intent startDownloadServices;

    /**
     * Set on the first click and never reset, so the service is started and bound only once.
     */
    boolean servicesStarted = false;

    /**
     * Assigned in onServiceConnected; it stays null until the connection arrives, and later clicks
     * send through it.
     */
    ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder;
    boolean isBind = false;


    private ServiceConnection mSoundServicesConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
        IBinder service) {
            ServicesDownloadImg.LocalBinder binder = (ServicesDownloadImg.LocalBinder) service;
            ImgDownLoadServicesBinder = binder.getService();

            // The first send happens here because the click that bound the service returns before
            // this callback runs.
            ImgDownLoadServicesBinder.sendBitmapToServices(title, bitmap, 0);

            isBind = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            isBind = false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);

        imgView = (ImageView) findViewById(R.id.img);

        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        // Both extras must be present: getExtras returns null for an intent without extras, and
        // these calls would then throw.
        imgURL = getIntent().getExtras().getString("imageUrl");
        title = getIntent().getExtras().getString("imgName");


        loadImage();
        findViewById(R.id.downloadImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click starts the service as well as binding it. Later clicks reuse the
                // binder kept from onServiceConnected; until it arrives, onServiceConnected sends
                // the bitmap.
                if (!servicesStarted) {
                    servicesStarted = true;

                    startDownloadServices = new Intent(ImageViewer.this,
                            ServicesDownloadImg.class);
                    startService(startDownloadServices);
                    bindService(startDownloadServices,
                            mSoundServicesConnection,
                            Context.BIND_AUTO_CREATE);
                } else if (ImgDownLoadServicesBinder != null) {
                    ImgDownLoadServicesBinder.sendBitmapToServices(title, bitmap, 0);
                }
            }
        });


        findViewById(R.id.dissmis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewer.this.finish();
                // Called right after finish: 0 means no enter animation, and push_down_out
                // animates this activity's exit.
                ImageViewer.this.overridePendingTransition(0, R.anim.push_down_out);


            }
        });


    }

    void loadImage() {


        // loadImage only hands the bitmap to the listener, so onLoadingComplete sets the view
        // itself. Until then, bitmap stays null.
        ImageLoader.getInstance().loadImage(imgURL, ops,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        // Kept so the download button can send this same bitmap without loading it
                        // again.
                        bitmap = loadedImage;
                        imgView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
    }
}
