package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Description text of the details layout whose text flows around the picture beside it (see
 * FlowTextHelper). It is an ArabicTextView, since the same view is also used as one (the
 * description of ContainerBG_Title_Desc).
 */
public class TextViewOverflowing extends ArabicTextView {

    public TextViewOverflowing(Context context) {
        super(context);
    }

    public TextViewOverflowing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
