/*
 * An EditText styled from the AppCreator singleton with font, padding of about 5 dp, TEXT_COLOR
 * and gray hints. The hint constructor checks initialization and shrinks the hint. The XML
 * constructor skips that check but sets AppCreator's gravity, which the hint constructor does not.
 * Text set through either constructor goes through AppCreator.getFormattedText.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;

public class AppCreatorEditText extends EditText{

    /**
     * Shared by all instances and read only at construction.
     */
    public static int TEXT_COLOR = Color.BLACK;

    public AppCreatorEditText(Context context, String hint) throws InitializationException {
        super(context);
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        setTypeface(AppCreator.getInstance().getFormGeneratorFont()); // add ui font
        int pdng = (int) (5 * (AppCreator.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density) - 0.5f);
        setPadding(pdng, pdng, pdng, pdng);
        setTextColor(TEXT_COLOR);
        // Unit 1 is density-independent pixels, so the text is 13 dp.
        setTextSize(1, 13);
        setHintTextColor(Color.GRAY);
        // smaller hint text
        SpannableString span = new SpannableString(hint);
        // The span covers the whole hint, so at 13 dp the hint draws at about 9.1 dp; hint must be
        // non-null because its length is read.
        span.setSpan(new RelativeSizeSpan(0.7f), 0, hint.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(span);
    }
    public AppCreatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(AppCreator.getInstance().getGravity());
        // Padding is 5 dp in pixels, truncated: density 3.0 gives 14.5, which becomes 14 px.
        int pdng = (int) (5 * (AppCreator.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density) - 0.5f);
        setPadding(pdng, pdng, pdng, pdng);
        setTextColor(TEXT_COLOR);
        setTypeface(AppCreator.getInstance().getFormGeneratorFont()); // add ui font

    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // All text, including text typed or restored, is passed through getFormattedText as a
        // plain String.
        super.setText(AppCreator.getInstance().getFormattedText(text.toString()), type);
    }

}
