/*
 * A CheckBox whose font, gravity and every label come from the AppCreator singleton.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;

public class CustomCheckBox extends CheckBox{


    public CustomCheckBox(Context context ,String title) throws InitializationException {
        super(context);
        // The title is formatted through AppCreator before the initialization check runs.
        setText(title);
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        setTypeface(AppCreator.getInstance().getFormGeneratorFont());
        setGravity(AppCreator.getInstance().getGravity());
    }
    /**
     * Private, so callers must go through the title constructor and its check.
     */
    private CustomCheckBox(Context context) {
        super(context);
    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(AppCreator.getInstance().getFormattedText(text.toString()), type);
    }
}
