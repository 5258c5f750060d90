/*
 * Shows a web page, passed in as a URL argument, inside a WebView with JavaScript on, and keeps
 * every link click inside that view. getInstance packs the URL and a title into the arguments.
 * onCreateView builds and starts loading the view on its first call and hands back the same view
 * on later calls. A progress dialog shown at creation is dismissed when a page finishes, and a
 * load error opens an alert with the error description; onResume sets the page title on the host
 * activity.
 */
package com.lormerex.roboApp.modules.twitter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;

public class FragmentViewHashTagAndMentionTwitter extends Fragment {

    AlertDialog alertDialog;
    WebView webView;
    View v;
    boolean isInflated;
    ProgressDialog progressBar;

    /**
     * The keys "url" and "title" must match the ones read back in onCreateView and onResume.
     */
    public static FragmentViewHashTagAndMentionTwitter getInstance(String URL, String title) {
        FragmentViewHashTagAndMentionTwitter frag = new FragmentViewHashTagAndMentionTwitter();
        Bundle b = new Bundle();
        b.putString("url", URL);
        b.putString("title", title);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in v, so a fragment coming back from the back stack keeps its loaded
        // page instead of reloading; isInflated tells whether this call created it.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_web_view, container, false);
            isInflated = true;
            webView = (WebView) v.findViewById(R.id.webView);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            // Shown before loadUrl so it covers the first load; it is titled with the selected
            // app's title.
            progressBar = ProgressDialog.show(getActivity(), ((MyApplication) getActivity().getApplication()).getSelectedApp().getTitle(), getResources().getString(R.string.loading));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView instead of passing the URL to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    // onPageFinished also fires for later pages and redirects, so the isShowing
                    // check keeps only the first one dismissing the dialog.
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The one alert instance is reused, so each error overwrites the previous
                    // title and message.
                    alertDialog.setTitle(getResources().getString(R.string.error));
                    alertDialog.setMessage(description);
                    alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();

                }
            });
            webView.loadUrl(getArguments().getString("url"));
        } else {
            // A view can have only one parent, so the cached view must be detached from its old
            // container before it is returned for the new one.
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            isInflated = false;
        }
        return v;
    }

    @Override
    public void onResume() {
        // The host activity is cast to ParentActivity, so this fragment only works inside one; the
        // title shown is the one given to getInstance.
        super.onResume();
        ((ParentActivity) getActivity()).setSensorMoveState(false);
        ((ParentActivity) getActivity()).setPageTitle(getArguments().getString("title"));
    }
}
