/*
 * Callback delivering a single Bitmap to its receiver.
 */
package com.lormerex.roboApp.interfaces;

import android.graphics.Bitmap;

public interface onGetBitmapURLCallBack {

    public void ongetBitmap(Bitmap bitmap);
}
