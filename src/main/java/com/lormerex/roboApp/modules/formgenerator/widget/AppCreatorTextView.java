/*
 * A TextView styled from the AppCreator singleton with font, padding of about 5 dp and TEXT_COLOR.
 * The title constructor checks initialization and sets gravity. The XML constructor does neither.
 * Every setText goes through AppCreator.getFormattedText.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;

public class AppCreatorTextView extends TextView{
    /**
     * Static and shared; set it before building views for it to take effect.
     */
    public static int TEXT_COLOR = Color.BLACK;
    public AppCreatorTextView(Context context,String title) throws InitializationException {
        super(context);
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        setTypeface(AppCreator.getInstance().getFormGeneratorFont()); // add ui font
        // 5 dp in pixels, truncated: density 1.5 gives 7.0, which becomes 7 px.
        int pdng = (int) (5 * (AppCreator.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density) - 0.5f);
        setPadding(pdng, pdng, pdng, pdng);
        setTextColor(TEXT_COLOR);
        setText(title);
        setGravity(AppCreator.getInstance().getGravity());
    }
    /**
     * No initialization check here, so the singleton's font and activity are read as they are.
     */
    public AppCreatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pdng = (int) (5 * (AppCreator.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density) - 0.5f);
        setPadding(pdng, pdng, pdng, pdng);
        setTextColor(TEXT_COLOR);
        setTypeface(AppCreator.getInstance().getFormGeneratorFont()); // add ui font

    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // toString drops any formatting spans passed in.
        super.setText(AppCreator.getInstance().getFormattedText(text.toString()), type);
    }

}
