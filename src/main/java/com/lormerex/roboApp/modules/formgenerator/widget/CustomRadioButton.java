/*
 * A RadioButton whose font, gravity and every label come from the AppCreator singleton.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;

public class CustomRadioButton extends RadioButton {


    public CustomRadioButton(Context context ,String title) throws InitializationException {
        super(context);
        // The title is formatted through AppCreator before the initialization check.
        setText(title);
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        setTypeface(AppCreator.getInstance().getFormGeneratorFont());
        setGravity(AppCreator.getInstance().getGravity());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(AppCreator.getInstance().getFormattedText(text.toString()), type);
    }

    /**
     * Private, so the only public way in is the checked title constructor.
     */
    private CustomRadioButton(Context context) {
        super(context);
    }

    /**
     * Passes the listener straight to RadioButton with no change.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
    }
}
