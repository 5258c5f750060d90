/*
 * Holds a description and one image, given either as a drawable resource ID or as a string, plus a
 * Drawable that can be attached later.
 */
package com.lormerex.roboApp.model;

import android.graphics.drawable.Drawable;

public class StartModel {
    String description;
    int drawableID;
    String imageString;
    Drawable drawable;

    /**
     * Leaves imageString null, while the other constructor leaves drawableID 0.
     */
    public StartModel(int drawableID, String des) {
        this.drawableID = drawableID;
        this.description = des;
    }
    public StartModel(String img, String des) {
        this.imageString = img;
        this.description = des;
    }
    /**
     * Neither constructor sets drawable, so getDrawable returns null until this is called.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
    public Drawable getDrawable() {
        return this.drawable;
    }
    public int getDrawableID() {
        return drawableID;
    }
    public String getImageString() {
        return imageString;
    }
    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
