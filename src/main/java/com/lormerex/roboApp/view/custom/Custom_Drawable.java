/*
 * Builds a bottom-to-top three-colour gradient drawable whose stroke, size, shape and corner
 * radius all come from the constructor arguments; the later setShape call decides the final shape.
 */
package com.lormerex.roboApp.view.custom;

import android.graphics.drawable.GradientDrawable;

public class Custom_Drawable extends GradientDrawable {

    public Custom_Drawable(int pStartColor, int pCenterColor, int pEndColor, int pStrokeWidth,
                           int pStrokeColor, float cornerRadius, int width, int height, int shape) {
        super(Orientation.BOTTOM_TOP, new int[]{
                pStartColor,
                pCenterColor,
                pEndColor});
        setStroke(pStrokeWidth, pStrokeColor);
        setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable uses this radius only for radial gradients, which the report holder
        // sets on its button backgrounds.
        setGradientRadius(cornerRadius);
        setSize(width, height);
        setShape(shape);

        this.setCornerRadius(cornerRadius);
    }

}
