/*
 * Shows an intro pager with a start button. onCreate loads the page descriptions, shows a splash
 * dialog and wires the views. onResume rebuilds the pages from the parallel image and description
 * arrays each time the screen returns. The button leads to login or to the local app, depending on
 * myApp.isLive().
 */
package com.lormerex.roboApp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.ToxicBakery.viewpager.transforms.ScaleInOutTransformer;
import com.lormerex.roboApp.adapter.IntroViewPagerAdapter;
import com.lormerex.roboApp.model.StartModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GetStartActivity extends ParentActivity implements  View.OnClickListener {

    Button startBtn;
    CirclePageIndicator indicator;
    ViewPager vPager;
    ArrayList<StartModel> mlist = new ArrayList<StartModel>();
    /**
     * Page images, paired by index with desc, so desc must hold at least as many entries as this
     * array.
     */
    int[] imgesID = new int[]{};
    String[] desc = new String[ 3 ];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen_avtivity);
        // Replaces the three-slot placeholder with four resource strings, so up to four pages can
        // get a description.
        desc = new String[]{getString(R.string.desc1), getString(R.string.desc2), getString(R.string.desc3), getString(R.string.desc4)};
        MainSplashScreen splashDialog = new MainSplashScreen(GetStartActivity.this);
        splashDialog.show();
        startBtn = ( Button ) findViewById(R.id.btnStart);
        indicator = ( CirclePageIndicator ) findViewById(R.id.indic);
        vPager = ( ViewPager ) findViewById(R.id.pagerV);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Harmattan-R.ttf");
        startBtn.setTypeface(custom_font);

        startBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that coming back to the screen does not append a second copy of every
        // page.
        mlist.clear();
        for ( int i = 0 ; i < imgesID.length ; i++ ) {
            mlist.add(new StartModel(imgesID[ i ] , desc[ i ]));
        }
        // A fresh adapter is built on each resume from the rebuilt list.
        vPager.setAdapter(new IntroViewPagerAdapter(getApplicationContext() , mlist));
        // true reverses the drawing order so the transformer's scaled pages overlap correctly
        // while swiping.
        vPager.setPageTransformer(true , new ScaleInOutTransformer());
        // Bound after the adapter is set so the indicator counts the current pages.
        indicator.setViewPager(vPager);


    }

    @Override
    public void onClick(View v) {
        // In live mode this opens login with a slide animation; otherwise it opens the local app
        // instead.
        if ( myApp.isLive() ) {
            Intent intent = new Intent(GetStartActivity.this, MainLoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_to_right , R.anim.right_to_left);
        } else {
          openLocalApp();
        }


    }

}
