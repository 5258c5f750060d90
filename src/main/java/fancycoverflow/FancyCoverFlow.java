/*
 * Stand-in for FancyCoverFlow of the "fancycoverflow" library, written for this app from its
 * callers (FragmentChangeMenuThemes, CoverLayoutsAdapter); not a copy of that library.
 */
package fancycoverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Horizontal cover flow of the menu themes: the selected cover in the middle at full size, the
 * covers beside it smaller and fainter the farther they are from the middle. Scrolling, flinging
 * and selection are those of Gallery, so setAdapter, setSelection, getAdapter and
 * setOnItemSelectedListener work as there; the items' layout parameters are Gallery's
 * (FancyCoverFlow.LayoutParams). Gallery already draws the selected cover on top.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /** size of a cover one cover width or more away from the middle */
    private static final float SIDE_SCALE = 0.75f;
    /** opacity of a cover one cover width or more away from the middle */
    private static final float SIDE_ALPHA = 0.5f;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    /**
     * Selects without animation through Gallery's own layout, which tells the listener only when
     * the selection changes (as the library does; a listener may select the same cover again).
     */
    @Override
    public void setSelection(int position) {
        setSelection(position, false);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float middle = getWidth() / 2f;
        float childMiddle = child.getLeft() + child.getWidth() / 2f;
        // 0 for the cover in the middle, 1 for one a whole cover width away or farther
        float away = Math.min(1f, Math.abs(middle - childMiddle) / Math.max(child.getWidth(), 1));
        float scale = 1f - (1f - SIDE_SCALE) * away;

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - SIDE_ALPHA) * away);
        Matrix matrix = t.getMatrix();
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }
}
