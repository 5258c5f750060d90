/*
 * A callback that receives either a drawn View or an error string.
 */
package com.lormerex.roboApp.modules.formgenerator.observer;

import android.view.View;

public interface OnParseFormListener {

    public void onDraw(View v);

    public void onInvalidate(String error);
}
