/*
 * Shows text in the application font and sends every string through URL decoding and HTML parsing
 * before display. The date helpers format a Unix time given in seconds and pass the result through
 * that same decoding setText.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lormerex.roboApp.MyApplication;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

// Text view that uses the application font and decodes URL-encoded HTML text

public class ArabicTextView extends TextView {

    public ArabicTextView(Context context) {
        this(context, null);
    }

    public ArabicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArabicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        Typeface tf = ((MyApplication) context.getApplicationContext()).getAppFont();
        Typeface tfBold = ((MyApplication) context.getApplicationContext()).getAppBoldFont();

        if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD) {
            setTypeface(tfBold, Typeface.BOLD);
        } else
            setTypeface(tf);
        setEllipsize(TextUtils.TruncateAt.END);

    }

    /**
     * Decoding turns "a+%26amp%3B+b" into "a &amp; b", and HTML parsing then gives "a & b"; a
     * literal plus sign therefore shows as a space, and toString drops any styling spans in the
     * incoming text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        String decTxt = "";
        try {
            decTxt = Html.fromHtml(URLDecoder.decode(text.toString().trim(), "UTF-8")).toString();
        } catch (Exception e) {
            // Null text or a malformed escape such as a lone percent sign ends up here; null
            // leaves the result empty, and anything else is shown undecoded.
            if (text != null)
                decTxt = text.toString();
        } finally {
            // Runs on both paths, so the view always receives a trimmed string and never null.
            super.setText(decTxt.trim(), type);

        }
    }

    public void setDateAsText(long dateline) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            // The input is in seconds; the multiplication is done in long, and formatting uses the
            // default time zone and locale.
            String date = sdf1.format(new Date(dateline * 1000));
            setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void setTimeAsText(long dateline) {
        try {
            // hh is the 12-hour clock, so 13:05 becomes "01:05" followed by the locale's AM/PM
            // marker.
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aaa");
            String date = sdf1.format(new Date(dateline * 1000));
            setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    public void setDateAndTimeAsText(long dateline)
    {
    	try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd "+"hh:mm aaa");
            String date = sdf1.format(new Date(dateline * 1000));
            setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
