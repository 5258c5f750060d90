/*
 * Shows one page: a main image with a progress bar, plus an optional background image and an
 * optional title, all taken from the fragment arguments. getInstance fills the arguments and
 * onCreateView inflates the layout once and reuses it. onActivityCreated then loads the images
 * through LoadImageView with memory and disc caching.
 */
package com.lormerex.roboApp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;

public class FragmentSinglePage extends Fragment {
    View v;
    String img;
    String imgBG;
    String mTitle;
    ImageView imgView;
    RelativeLayout ImgBGView;
    ProgressBar prog;
    LoadImageView loadImageToView;
    DisplayImageOptions ops;


    boolean isInflated = false;

    public static FragmentSinglePage getInstance(String pic,String picBG,String title) {
        FragmentSinglePage frag = new FragmentSinglePage();
        Bundle b = new Bundle();
        b.putString("img", pic);
        // The background and title keys are written only when non-null, so onActivityCreated can
        // skip them with containsKey("imgBG") and a null title check.
        if(picBG != null)
        b.putString("imgBG", picBG);
        if(title != null)
        b.putString("title", title);
        frag.setArguments(b);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // isInflated is true only right after a fresh inflation, so the image loading below runs
        // once per new view and is skipped when the cached v is reattached. A reused v is removed
        // from its old parent first.
        if(v == null){
            v=inflater.inflate(R.layout.single_page, container, false);
            isInflated=true;
        } else {
            isInflated=false;
            if (v.getParent() != null)
                ((ViewGroup)v.getParent()).removeView(v);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isInflated){
            ops = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                    .build();

            loadImageToView = new LoadImageView(ops, getActivity());
            img = getArguments().getString("img");
            mTitle = getArguments().getString("title");
            if (mTitle != null)
                ((TextView)v.findViewById(R.id.title)).setText(mTitle);

            ImgBGView = (RelativeLayout)v.findViewById(R.id.img_layout);
            // Without an imgBG argument, the layout's own background is left as it is.
            if(getArguments().containsKey("imgBG") ){
                imgBG = getArguments().getString("imgBG");
                loadImageToView.loadImage(imgBG, ImgBGView);

            }


            imgView = (ImageView)v.findViewById(R.id.img);
            prog = (ProgressBar)v.findViewById(R.id.Progress);

            // The progress bar goes with the main image only; the background load above gets none.
            loadImageToView.loadImage(img,imgView,prog);

        }
    }
}
