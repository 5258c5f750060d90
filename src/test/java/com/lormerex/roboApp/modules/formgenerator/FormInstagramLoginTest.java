/*
 * Signs in through the sign-in form's Instagram button without a browser. The web view only
 * records the URL it was asked to load, so the test fetches that page itself, takes its first link
 * as the user's consent and hands it to the web view's client as a navigation. The app must then
 * turn the code in that redirect into a token held by MyApplication and show a success text.
 */
package com.lormerex.roboApp.modules.formgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in form's Instagram button: Instagram's page in the web view, its redirect saves the token. */
@RunWith(RobolectricTestRunner.class)
public class FormInstagramLoginTest {

    private static View withText(View v, String text) {
        // Depth-first search for the first shown Button with exactly this text; returns null until
        // the form has built it.
        if (v instanceof Button && v.isShown() && text.contentEquals(((Button) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void instagramSignInSavesTheTokenAndReturnsToTheForm() throws Exception {
        MyApplication.get().resetUser();
        SlideMenuActivity drawer = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(drawer, "Sign-in form");
        // Advances 1.1 s of looper time so work the menu posts with a delay runs before polling
        // for the button.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> withText(drawer.getWindow().getDecorView(), "Sign in with Instagram") != null);
        withText(drawer.getWindow().getDecorView(), "Sign in with Instagram").performClick();
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof FragmentWebView);
        ShadowLooper.idleMainLooper();

        WebView web = (WebView) OpenDemoApp.shown(drawer).getView().findViewById(R.id.webView);
        String page;
        // Robolectric's WebView renders nothing, so the page is read over HTTP from the last URL
        // it was asked to load.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            page = s.useDelimiter("\\A").next();
        }
        // the user allows the app on Instagram's page, which redirects with the code
        Matcher allow = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(allow.find());
        // Passing the link to the client's shouldOverrideUrlLoading is how the app sees the
        // redirect, as if the page had navigated to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, allow.group(1));
        TestBackend.waitFor(() -> MyApplication.get().getInstagramToken() != null);
        ShadowLooper.idleMainLooper();
        // The greedy .*code= strips everything up to the last code=, so a link ending in ?code=abc
        // expects token-abc.
        assertEquals("token-" + allow.group(1).replaceAll(".*code=", ""), MyApplication.get().getInstagramToken());
        assertTrue(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Success"));
    }
}
