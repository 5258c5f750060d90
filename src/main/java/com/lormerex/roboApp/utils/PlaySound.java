/*
 * Stores the activity passed to its constructor; the class declares no other methods.
 */
package com.lormerex.roboApp.utils;

import android.media.MediaPlayer;

import com.lormerex.roboApp.ParentActivity;

public class PlaySound {


    ParentActivity activity;

    MediaPlayer mediaPlayer;

    public PlaySound(ParentActivity activity) {
        this.activity = activity;

    }


}
