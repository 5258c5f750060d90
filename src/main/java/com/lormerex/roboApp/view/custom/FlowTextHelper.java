package com.lormerex.roboApp.view.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.UpdateLayout;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Flows a description around a picture placed at the leading top corner of the text: the lines
 * beside the picture are indented by its width, the lines below it use the full width.
 */
public class FlowTextHelper {

    /**
     * Shows text in messageView with its first lines indented by the width of thumbnailView, as
     * many lines as the picture is high. When the picture is not laid out yet it is measured
     * against the screen size of display.
     */
    public static void tryFlowText(String text, View thumbnailView, TextView messageView, Display display) {
        int width = thumbnailView.getWidth();
        int height = thumbnailView.getHeight();
        if (width == 0 || height == 0) {
            Point screen = new Point();
            display.getSize(screen);
            thumbnailView.measure(View.MeasureSpec.makeMeasureSpec(screen.x, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screen.y, View.MeasureSpec.AT_MOST));
            width = thumbnailView.getMeasuredWidth();
            height = thumbnailView.getMeasuredHeight();
        }
        if (thumbnailView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) thumbnailView.getLayoutParams();
            width += margins.leftMargin + margins.rightMargin;
            height += margins.topMargin + margins.bottomMargin;
        }
        // e.g. a 200 px picture beside 48 px lines covers 5 lines
        int lines = (int) Math.ceil((double) height / messageView.getLineHeight());

        // The view may rewrite the text (ArabicTextView decodes it and drops any spans), so the
        // indent is put on the text the view ended up with.
        messageView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable shown = (Spannable) messageView.getText();
        shown.setSpan(new FlowSpan(lines, width), 0, shown.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Leading margin for the first lines only. Being an UpdateLayout span, adding it makes the
     * text view break the lines again.
     */
    static class FlowSpan implements LeadingMarginSpan.LeadingMarginSpan2, UpdateLayout {
        private final int lines;
        private final int margin;

        FlowSpan(int lines, int margin) {
            this.lines = lines;
            this.margin = margin;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return first ? margin : 0;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
        }
    }
}
