/*
 * Shows a rotating image ad in a given view and loads a Google banner ad. setAds stores the view,
 * picks an animation from the ad settings and loads the ad at adsPos with an image loader cached
 * in memory and on disk. When there are two or more ads, it starts a MyCount timer whose ticks
 * advance adsPos and reload the image. pauseAds, resumeAds and clean cancel or restart that single
 * timer, and the pause and resume calls act only after setAds has set haveAds.
 */
package com.lormerex.roboApp.controller;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Ads;
import com.lormerex.roboApp.model.Ads_Specifications;
import com.lormerex.roboApp.utils.Utils;

import java.util.ArrayList;

public class AdsHandler  {
    ParentActivity activity;
    Ads_Specifications adsSetting;
    ArrayList<Ads> moduleAds;
    boolean haveAds = false;
    LoadImageView loadImageToView;
    DisplayImageOptions ops;
    View AdsView;
    ImageView AdsImage;
    ProgressBar AdsPRogress;
    int animationChangeType;
    final int slideInLeftAnimation = 4;
    final int slideInRightAnimation = 3;
    final int fadein = 2;
    /**
     * Index into moduleAds of the ad to show next; MyCount wraps it back to 0 after the last ad.
     */
    int adsPos = 0;
    MyCount countDownTimer;

    public AdsHandler(ParentActivity activity, Ads_Specifications adsSetting, ArrayList<Ads> moduleAds) {
        this.activity = activity;
        this.adsSetting = adsSetting;
        this.moduleAds = moduleAds;

    }

    public void setAds(View view) {
        this.AdsView = view;
        selectAdsAnimation();
        ops = new DisplayImageOptions.Builder() .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImageToView = new LoadImageView(ops, activity);
        haveAds = true;
        view.setVisibility(View.VISIBLE);
        AdsImage = (ImageView) view.findViewById(R.id.imgAds);
        AdsPRogress = (ProgressBar) view.findViewById(R.id.Progress);
        // Reads moduleAds at adsPos (0 here), so the list needs at least one ad before setAds is
        // called.
        changeAdsImg();
        if (moduleAds.size() > 1) {
            // Each run lasts five ChangeAdsTime intervals and ticks once per interval; onFinish
            // starts the same timer again, so rotation continues until the timer is cancelled.
            countDownTimer = new MyCount(Utils.ChangeAdsTime * 5, Utils.ChangeAdsTime);
            countDownTimer.start();
        }

    }


    void changeAdsImg() {
        loadImageToView.loadImage(moduleAds.get(adsPos).getImg(), AdsImage, AdsPRogress);
        setAdsAnimation(AdsView);
    }

    // Rotates through the ads on every tick and restarts itself when finished
    public class MyCount extends CountDownTimer
    {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countDownTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the ad at adsPos, then advances it. With three ads the ticks show 0, 1 and 2;
            // at adsPos 3 it resets to 0, shows ad 0 and moves on to 1.
            if (adsPos < moduleAds.size()) {
                changeAdsImg();
                adsPos++;
            } else {
                adsPos = 0;
                changeAdsImg();
                adsPos++;
            }
        }
    }

    public void setAdsAnimation(View viewToAnimate) {

        // After setAds the value is 2, 3 or 4, so one branch runs; before setAds the value is 0,
        // which matches none, and no animation starts.
        if (animationChangeType == fadein) {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
        } else if (animationChangeType == slideInLeftAnimation) {
            Animation animation = android.view.animation.AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
        } else if (animationChangeType == slideInRightAnimation) {
            Animation animation = android.view.animation.AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
        }
    }

    void selectAdsAnimation() {
        // Types 2 and 4 are kept as given, and any other type ID maps to 3.
        if (adsSetting.getType_Ads_ID() == fadein) { //fade
            animationChangeType = adsSetting.getType_Ads_ID();
        } else if (adsSetting.getType_Ads_ID() == slideInLeftAnimation) {
            animationChangeType = adsSetting.getType_Ads_ID();
        } else {
            animationChangeType = slideInRightAnimation;
        }

    }

    public void setUpGoogleAds(AdView mAdView) {
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Exceptions thrown by loadAd are printed and not passed on, so the view stays visible
        // even if the request fails.
        try {
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeAds() {
        if (countDownTimer != null && haveAds) {
            // start() restarts the countdown from its full duration, not from where pauseAds
            // stopped it. Cancelling first keeps one countdown when setAds already started it.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public void pauseAds() {
        if (haveAds && countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Cancels the timer so that no later tick runs changeAdsImg against the cleared list.
     */
    public void clean() {
        moduleAds = null;
        loadImageToView = null;
        ops = null;
        adsSetting = null;
        AdsImage = null;
        AdsPRogress = null;
        AdsImage = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
