/*
 * Applies the application's regular or bold font to an edit text, choosing the bold font only when
 * the inflated style is exactly bold, then forces right-hand, vertically centred alignment.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.lormerex.roboApp.MyApplication;

// Edit text that uses the application font, right aligned

public class ArabicEditText extends EditText
{
	public ArabicEditText(Context context)
	{
		this(context, null);
	}

	public ArabicEditText(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArabicEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		
		Typeface tf = ((MyApplication) context.getApplicationContext()).getAppFont();
		Typeface tfBold = ((MyApplication) context.getApplicationContext()).getAppBoldFont();

		
		if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD)
		{
			setTypeface(tfBold, Typeface.BOLD);
		}
		else 
			setTypeface(tf);
		// Runs after super has read the XML attributes, so any gravity set in a layout is
		// overridden.
		setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

	}
	
	
	
}
