/*
 * Shows page content, given either as a URL or as text, in a WebView or a plain text view; the
 * action ID in the arguments picks which. The factories store the URL, title and action ID, and
 * one of them also stores the Control and key. onCreateView inflates once and reads these values.
 * It then shows the given content at once or, when the URL is null or empty, asks the server for
 * it. The server reply flows through dataBack, parse and handleDataBack, which strips CDATA
 * markers and feeds the content back into setupWebView.
 */
package com.lormerex.roboApp.modules.pages.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentWebView extends Fragment implements DataBackHandler {
    WebView webView;
    String url, title;
    ProgressDialog progressBar;
    AlertDialog alertDialog;
    private Control control;
    int keyID;
     View v;
    boolean isInflated;
    /**
     * actionID is read in onCreateView, but setupWebView takes the action ID straight from the
     * arguments.
     */
    String actionID,moduleID;

    public static FragmentWebView getInstance(Control control, int keyID, String URL, String title,String actionID) {
        FragmentWebView frag = new FragmentWebView();
        Bundle b = new Bundle();
        b.putParcelable("control", control);
        b.putInt("keyID", keyID);
        b.putString("url", URL);
        b.putString("title", title);
        b.putString("actionid", actionID);
        frag.setArguments(b);
        return frag;
    }

    /**
     * Stores no control or key, so onCreateView reads them back as null and 0, the Bundle
     * defaults.
     */
    public static Fragment getInstance(String URL, String title,String actionID) {
        FragmentWebView frag = new FragmentWebView();
        Bundle b = new Bundle();
        b.putString("url", URL);
        b.putString("title", title);
        b.putString("actionid", actionID);
        frag.setArguments(b);
        return frag;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled only on the first call. Later calls detach the kept view
        // from its old parent and clear isInflated.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_viewpdf, container, false);
            isInflated = true;
            webView = (WebView) v.findViewById(R.id.webView);
            control = (Control) getArguments().getParcelable("control");
            keyID = getArguments().getInt("keyID");
            actionID=getArguments().getString("actionid");
            url = getArguments().getString("url");
            ((ParentActivity) getActivity()).setPageTitle(getArguments().getString("title"));

            if (!(url == null || url.isEmpty()))
                setupWebView(url);
            else
                getContentFromWeb();
        } else {
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            isInflated = false;
        }

        return v;
    }

    /**
     * The parameter is a URL for action IDs 24 and 25. For 26 and every other ID it is HTML or
     * plain text, because handleDataBack passes server content in here. The action ID comparison
     * ignores case.
     */
    private void setupWebView(String url) {
        if (getArguments().getString("actionid").equalsIgnoreCase("25")){
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            progressBar = ProgressDialog.show(getActivity(), ((MyApplication) getActivity().getApplication()).getSelectedApp().getTitle(), getResources().getString(R.string.loading));
            // Links open inside this WebView. The progress dialog closes when a page finishes, and
            // any load error appears in the alert dialog, whose OK button only closes it.
            webView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (progressBar.isShowing())
                        progressBar.dismiss();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    alertDialog.setTitle(getResources().getString(R.string.error));
                    alertDialog.setMessage(description);
                    alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    alertDialog.show();
                }
            });
                webView.loadUrl(url);

        }else if(getArguments().getString("actionid").equalsIgnoreCase("24")){
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            progressBar = ProgressDialog.show(getActivity(), ((MyApplication) getActivity().getApplication()).getSelectedApp().getTitle(), getResources().getString(R.string.loading));
            webView.setWebViewClient(new WebViewClient() {
                // Each navigation loads inside the view and shows the progress dialog again until
                // onPageFinished dismisses it.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Uri _url=Uri.parse(url);
                    progressBar.show();
                    // Instagram login: a redirect carrying "code=" is handed to the server as the login token
                    if (url!=null&&_url.getEncodedQuery()!=null&&_url.getEncodedQuery().contains("code=")){
                        Log.i("Instagram","login redirect received");
                        ((ParentActivity)getActivity()).serverConenctionHandler.SaveInstagramLoginToken(url, new ServerControl.OperationDone() {
                            @Override
                            public void doAction(boolean doAction) {
                                if (getActivity() == null) return;
                                if(doAction){
                                    ((ParentActivity)getActivity()).showHandler(getString(R.string.Success));
                                    getActivity().onBackPressed();
                                }else{
                                    ((ParentActivity)getActivity()).showHandler(getString(R.string.error));
                                }
                            }
                        });
                    }
                        return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (progressBar.isShowing())
                        progressBar.dismiss();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    alertDialog.setTitle(getResources().getString(R.string.error));
                    alertDialog.setMessage(description);
                    alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    alertDialog.show();
                }
            });
            webView.loadUrl(url);




        }else if(getArguments().getString("actionid").equalsIgnoreCase("26")){
            // The content is rendered directly as HTML, with empty base and history URLs and UTF-8
            // encoding.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setVisibility(View.VISIBLE);
            String dateContent=url;
            webView.loadDataWithBaseURL("",dateContent,"text/html", "UTF-8","");
        }
        else{
            // Any other action ID shows the content as plain text and hides the WebView; a failure
            // here is only printed.
            String data=url;

            try {
                webView.setVisibility(View.GONE);
                ((ArabicTextView) v.findViewById(R.id.content)).setVisibility(View.VISIBLE);
                ((ArabicTextView) v.findViewById(R.id.content)).setText(data);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * For a notification, the request URL is built from the module ID, the action ID and the
     * existing additional path. It is written back as the additional path before the request is
     * sent with keyID.
     */
    private void getContentFromWeb() {
        if (control.isNotifcation()){
            String url="http://appserver.example/engine/api/?&Module_ID="+control.getModuleID()+"&Action_ID="+control.getActionID()+control.getAdditionalPath();
            Log.i(FragmentWebView.class.getSimpleName(),url);
            control.setAdditionalPath(url);
        }
        ((ParentActivity) getActivity()).serverConenctionHandler.getDetails(control, keyID, false, this);
    }

    /**
     * The title from the arguments is set again on every resume, so after returning here it
     * replaces any title that the server reply set.
     */
    @Override public void onResume() {
        super.onResume();
        ((ParentActivity) getActivity()).setSensorMoveState(false);
        ((ParentActivity) getActivity()).setPageTitle(getArguments().getString("title"));
    }

    /**
     * Replies with done set to false are ignored.
     */
    @Override public void dataBack(boolean done, String response) {
        if (done)
            parse("webView", response);
    }

    /**
     * Only a single JSON object is accepted; any other text is printed and nothing is shown.
     */
    @Override public void parse(String tag, String response) {
       new DataServer();
        try {
            JSONObject object = new JSONObject(response);
            DataServer dataServer = DataServer.parse(object);
            handleDataBack(dataServer);
        } catch (JSONException e
                ) {
            e.printStackTrace();
        }
    }

    /**
     * CDATA markers are removed wherever they appear, so "<![CDATA[<p>Hi</p>]]>" becomes
     * "<p>Hi</p>". The result is then shown by whichever branch the action ID picks.
     */
    private void handleDataBack(DataServer dataServer) {
        if (dataServer != null){
            String dataHtml=dataServer.getOthersData().getContent();
            if (dataHtml.contains("<![CDATA[")){
//                Strip the <![CDATA[ and ]]> markers from the html

                String data=dataHtml.replace("<![CDATA[","").replace("]]>","");


                setupWebView(data);
            }else{
                setupWebView(dataHtml);
            }


            ((ParentActivity) getActivity()).setPageTitle(dataServer.getBasicDatas().getTitle());
        }
    }

    /**
     * Drops the reference to the Control when the fragment is destroyed.
     */
    @Override public void onDestroy() {
        control = null;
        super.onDestroy();
    }
}
