/*
 * Opens the "Old town" item through the push path of MyGcmListenerServiceTest, with
 * PlayServicesOnDevice installed for the duration of each test. The item is then shared to Twitter
 * and Facebook. The test checks the intents each share starts, and the log lines under the
 * "Tracker" and "AppIndex" tags that the screen view, the share and indexing leave.
 */
package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.facebook.FacebookActivity;
import com.google.android.gms.common.PlayServicesOnDevice;
import com.lormerex.roboApp.gcm.MyGcmListenerServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Sharing an item (Facebook, Twitter), and analytics, app indexing and the crash reporter. */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityShareTest {

    /**
     * Rebuilt by openItem before each test.
     */
    private SlideMenuActivity activity;

    @Before
    public void openItem() throws Exception {
        // The backend is reset before the push opens the item, so the item comes from sample data.
        TestBackend.startFresh();
        PlayServicesOnDevice.install();
        activity = MyGcmListenerServiceTest.openOldTownFromPush();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes the install() done in openItem.
        PlayServicesOnDevice.uninstall();
    }

    /**
     * Taps the item's share button and runs the main looper so the share dialog appears, then
     * returns it. Each target is picked from a newly opened dialog.
     */
    private Dialog tapShare() {
        activity.findViewById(R.id.share_btn1).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharingAnItemToTwitterAndFacebookIsTracked() throws Exception {
        // Twitter: the title goes out with the item's image, downloaded to attachment.jpg
        tapShare().findViewById(R.id.twittershare).performClick();
        // The tweet is only started after the image download, so the test polls for it.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent tweet = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals("Old town", tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/jpeg", tweet.getType());
        // The stream URI's path is the downloaded file. A non-zero length shows bytes were written
        // to it.
        File image = new File(((Uri) tweet.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("attachment.jpg", image.getName());
        assertTrue(image.length() > 0);

        // Facebook: the share dialog with the item's link (installed apps hold the INTERNET
        // permission their manifest asks for)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // INTERNET must already be granted, or the Facebook dialog is not started.
        tapShare().findViewById(R.id.facebookShare).performClick();
        ShadowLooper.idleMainLooper();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The link is checked in the extras' string form because it sits inside the share content
        // bundle.
        assertTrue(facebook.getExtras().toString().contains("link=http://media.example/pages/about.html"));

        // The screen and the shares reach the analytics tracker; the activity is indexed
        boolean screen = false, share = false, indexed = false;
        // The flags are OR-ed over every log entry, so each must appear at least once in any
        // order.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            screen |= "Tracker".equals(item.tag) && item.msg.contains("screen=City Guide {type=screenview}");
            share |= "Tracker".equals(item.tag) && item.msg.contains("action=Share, label=Old town");
            indexed |= "AppIndex".equals(item.tag) && item.msg.startsWith("start http://schema.org/ViewAction");
        }
        assertTrue(screen);
        assertTrue(share);
        assertTrue(indexed);
    }
}
