/*
 * A Button styled from the AppCreator singleton: its font, a padding of about 5 dp, the shared
 * TEXT_COLOR and, for titled buttons, AppCreator's gravity. Every text set passes through
 * AppCreator.getFormattedText. Only the title constructor checks initialization; the XML
 * constructor uses the singleton without that check.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;

public class AppCreatorButton extends Button{
    /**
     * Static, so it is shared by every instance; it is read at construction, so a change affects
     * only buttons built afterwards.
     */
    public static int TEXT_COLOR = Color.BLACK;
    public AppCreatorButton(Context context,String title) throws InitializationException {
        super(context);
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        setTypeface(AppCreator.getInstance().getFormGeneratorFont()); // add ui font
        // 5 dp converted to pixels and truncated: density 2.0 gives 9.5, which becomes 9 px, and
        // density 1.0 gives 4.5, which becomes 4 px.
        int pdng = (int) (5 * (AppCreator.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density) - 0.5f);
        setPadding(pdng, pdng, pdng, pdng);
        setTextColor(TEXT_COLOR);
        setText(title);
        setGravity(AppCreator.getInstance().getGravity());
    }
    public AppCreatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pdng = (int) (5 * (AppCreator.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density) - 0.5f);
        setPadding(pdng, pdng, pdng, pdng);
        setTextColor(TEXT_COLOR);
        setTypeface(AppCreator.getInstance().getFormGeneratorFont()); // add ui font

    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Calling toString drops any spans, and null text would throw here.
        super.setText(AppCreator.getInstance().getFormattedText(text.toString()), type);
    }


}
