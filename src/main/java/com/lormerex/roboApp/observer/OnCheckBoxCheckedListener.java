/*
 * Callback reporting that the check box at a position became checked or unchecked.
 */
package com.lormerex.roboApp.observer;

public interface OnCheckBoxCheckedListener {
    void onCheckBoxChecked(int position, boolean checked);
}
