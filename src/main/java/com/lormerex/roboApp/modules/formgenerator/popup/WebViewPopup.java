/*
 * A dialog fragment that shows a web page in a WebView with zoom and JavaScript turned on.
 * getInstance stores the URL under the "url" argument, and onCreateView reads it back and loads
 * it. Links the user follows keep loading inside the same WebView.
 */
package com.lormerex.roboApp.modules.formgenerator.popup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormerex.roboApp.R;

public class WebViewPopup extends DialogFragment {
    public static WebViewPopup getInstance(String url) {
        WebViewPopup webView = new WebViewPopup();
        Bundle b = new Bundle();
        b.putString("url", url);
        webView.setArguments(b);
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.web_view_popup, container, false);
        final WebView wv = (WebView) v.findViewById(R.id.webView);

        // The "url" argument set by getInstance is loaded here, before the settings and the client
        // below are applied.
        wv.loadUrl(getArguments().getString("url"));

        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setJavaScriptEnabled(true);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // A non-empty URL is loaded in this same WebView and true marks the navigation
                    // as handled. A null or empty URL, or any exception, returns false, so the
                    // WebView keeps its default handling.
                    if (url != null && url.length() > 0) {

                        wv.loadUrl(url);
                        return true;
                    }
                } catch (Exception ex) {

                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
