/*
 * Replaces a radio button's typeface with the application font through the same constructor chain
 * as the other font-aware widgets.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lormerex.roboApp.MyApplication;

// Radio button that uses the application font

public class ArabicRadioButton extends RadioButton
{
	public ArabicRadioButton(Context context)
	{
		this(context, null);
	}

	public ArabicRadioButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArabicRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		
		Typeface tf = ((MyApplication) context.getApplicationContext()).getAppFont();
		if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD)
		{
			// Unlike the edit text and text view, no separate bold font is used here; the regular
			// font is passed along with a bold style request.
			setTypeface(tf, Typeface.BOLD);
		}
		else 
			setTypeface(tf);
		
	}
	
}
