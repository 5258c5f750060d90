package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

/**
 * Radio-button table of the form generator (R.id.radio_gp in its layout): AppCreator adds
 * TableRows of two radio rows each and keeps one button checked itself, since buttons nested in
 * rows are not managed by a RadioGroup.
 */
public class CustomRadioGroupV2 extends TableLayout {

    public CustomRadioGroupV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
