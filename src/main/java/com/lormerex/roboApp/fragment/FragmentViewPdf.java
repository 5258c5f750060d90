package com.lormerex.roboApp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows a PDF or Word document. A WebView cannot render those files itself, so the document URL
 * is opened through Google's online document viewer in FragmentWebView's URL mode (action "25":
 * web page with JavaScript and a loading dialog).
 */
public class FragmentViewPdf extends FragmentWebView {

    static final String DOCUMENT_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url=";

    /**
     * @param url   address of the document
     * @param title page title
     * @param flag  not read: every caller passes false, and nothing in the tree says what true
     *              would change
     */
    public static Fragment getInstance(String url, String title, boolean flag) {
        FragmentViewPdf frag = new FragmentViewPdf();
        Bundle b = new Bundle();
        b.putString("url", DOCUMENT_VIEWER_URL + encode(url));
        b.putString("title", title);
        b.putString("actionid", "25");
        frag.setArguments(b);
        return frag;
    }

    private static String encode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
