/*
 * Item click callback that passes a seek bar along with the clicked view.
 */
package com.lormerex.roboApp.observer;

import android.view.View;
import android.widget.SeekBar;

public interface SoundClickListener {
    void onItemClickListener(int position, View button, SeekBar seekBar);
}
