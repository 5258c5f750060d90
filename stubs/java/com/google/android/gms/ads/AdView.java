package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.google.android.gms.ads.AdView (Play services ads): a banner place in a layout.
 * No ad server is reached, so loadAd leaves it empty. Declared in layouts with no attributes of
 * its own (no ads:adSize or ads:adUnitId).
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No network: no ad is fetched and the banner stays empty.
    }
}
