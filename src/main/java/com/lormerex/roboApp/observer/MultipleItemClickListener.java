/*
 * Callback for a click on a child item, giving parent position, child position, view and a button
 * type code.
 */
package com.lormerex.roboApp.observer;

import android.view.View;

public interface MultipleItemClickListener {
    void onChildItemClicked(int parentPosition, int position, View mainView, int buttonType);
}
