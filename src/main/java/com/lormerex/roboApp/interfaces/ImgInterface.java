/*
 * Callback that hands a titled bitmap and an integer type onward.
 */
package com.lormerex.roboApp.interfaces;

import android.graphics.Bitmap;

public interface ImgInterface {

    public void sendBitmapToServices(String imgTitle, Bitmap bitmap, int Type);
}
