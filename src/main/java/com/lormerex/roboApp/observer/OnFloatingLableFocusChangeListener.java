/*
 * Callback receiving a view and whether that view gained or lost focus.
 */
package com.lormerex.roboApp.observer;

import android.view.View;

public interface OnFloatingLableFocusChangeListener {
    void onFocusChange(View v, boolean hasFocus);
}
