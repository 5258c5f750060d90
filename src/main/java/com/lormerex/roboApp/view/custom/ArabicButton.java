/*
 * Swaps a button's typeface for the application font and keeps bold when the inflated style was
 * bold; the shorter constructors chain into the three-argument one.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.lormerex.roboApp.MyApplication;

// Button that uses the application font

public class ArabicButton extends Button
{
	public ArabicButton(Context context)
	{
		this(context, null);
	}

	public ArabicButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArabicButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		
		// The application context must be a MyApplication, or this cast fails while the view is
		// inflated.
		Typeface tf = ((MyApplication) context.getApplicationContext()).getAppFont();
		if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD)
		{
			setTypeface(tf, Typeface.BOLD);
		}
		else 
			setTypeface(tf);
		
	}
	
	
	
	
}
