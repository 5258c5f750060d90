package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;

import com.lormerex.roboApp.utils.SocialActionHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text of a tweet whose #hashtags, @mentions, e-mail addresses and web addresses become links once
 * linkify is called after setText. A tap on a link goes to the SocialActionHandler with the link
 * text as shown (e.g. "#news", "@user"); a tap elsewhere is left to the views around it, so the
 * row stays clickable. The text is shown like any ArabicTextView (app font, decoded).
 */
public class SocialTextView extends ArabicTextView {

    private static final int EMAIL = 0;
    private static final int URL = 1;
    private static final int MENTION = 2;
    private static final int HASHTAG = 3;

    private static final Pattern MENTION_PATTERN = Pattern.compile("(?<![\\w@])@\\w+");
    private static final Pattern HASHTAG_PATTERN = Pattern.compile("(?<![\\p{L}\\p{M}\\p{N}_&])#[\\p{L}\\p{M}\\p{N}_]+");

    public SocialTextView(Context context) {
        super(context);
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always keeps the shown text spannable, so linkify can mark the links on it.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, BufferType.SPANNABLE);
    }

    /**
     * Marks the links of the current text. E-mails come first and web addresses before mentions
     * and hashtags, so "a@b.com" stays one e-mail and a "#" inside an address stays in the address.
     */
    public void linkify(SocialActionHandler handler) {
        Spannable text = (Spannable) getText();
        addLinks(text, Patterns.EMAIL_ADDRESS, EMAIL, handler);
        addLinks(text, Patterns.WEB_URL, URL, handler);
        addLinks(text, MENTION_PATTERN, MENTION, handler);
        addLinks(text, HASHTAG_PATTERN, HASHTAG, handler);
    }

    private void addLinks(Spannable text, Pattern pattern, int kind, SocialActionHandler handler) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // skip text that is already part of another link
            if (text.getSpans(start, end, LinkSpan.class).length == 0) {
                text.setSpan(new LinkSpan(kind, matcher.group(), handler), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LinkSpan link = linkAt(event);
        if (link != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                link.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private LinkSpan linkAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        LinkSpan[] links = ((Spanned) getText()).getSpans(offset, offset, LinkSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    private static class LinkSpan extends ClickableSpan {
        private final int kind;
        private final String link;
        private final SocialActionHandler handler;

        LinkSpan(int kind, String link, SocialActionHandler handler) {
            this.kind = kind;
            this.link = link;
            this.handler = handler;
        }

        @Override
        public void onClick(View widget) {
            switch (kind) {
                case EMAIL:
                    handler.handleEmail(link);
                    break;
                case URL:
                    handler.handleUrl(link);
                    break;
                case MENTION:
                    handler.handleMention(link);
                    break;
                default:
                    handler.handleHashtag(link);
                    break;
            }
        }
    }
}
