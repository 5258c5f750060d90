package com.lormerex.roboApp;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lormerex.roboApp.utils.Typefaces;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.Titanic;
import com.lormerex.roboApp.view.custom.TitanicTextView;

/**
 * Start-up splash shown over GetStartActivity: the same full-screen look as ApplicationSplash
 * (layout application_splash: splash image and the animated loading text) for a few seconds, then
 * it closes itself. Unlike ApplicationSplash it loads no app data.
 */
public class MainSplashScreen extends Dialog {

    static final long SHOW_TIME_MS = 3000;
    ParentActivity activity;

    public MainSplashScreen(ParentActivity activity) {
        super(activity, R.style.OpenFullScreenDialogWithAnim);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application_splash);
        TitanicTextView tv = (TitanicTextView) findViewById(R.id.loading);
        tv.setTypeface(Typefaces.get(activity, "fonts/Harmattan-R.ttf"));
        new Titanic().start(tv);
        ((ImageView) findViewById(R.id.splash)).setImageBitmap(Utils.scaleBitMap(activity, R.drawable.matgry_splash));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been left already; a dialog of a finished activity is
                // not dismissed.
                if (isShowing() && !activity.isFinishing()) {
                    dismiss();
                }
            }
        }, SHOW_TIME_MS);
    }
}
