/*
 * Callback receiving a clicked list position together with the view that was clicked.
 */
package com.lormerex.roboApp.observer;

import android.view.View;

public interface ItemClickListener {
    void onItemClickListener(int position, View button);
}
