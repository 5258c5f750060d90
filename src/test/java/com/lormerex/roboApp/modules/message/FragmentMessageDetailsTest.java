/*
 * Covers the message screen with and without a signed-in user. The first test types into the edit
 * box, taps send and waits for the text to appear. It then leaves for the Editor page and comes
 * back, so the reloaded screen must show both the welcome line and the sent text. The second test
 * opens Messages with no sign-in and waits for the log-in prompt.
 */
package com.lormerex.roboApp.modules.message;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sara (signed in) reads her talk with the manager and sends a message; with no app user the messages open too. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMessageDetailsTest {

    @Test
    public void sentMessageIsShownAndStoredForTheNextLoad() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        // Signing in before opening Messages makes the screen load Sara's conversation, not the
        // signed-out prompt that the second test expects.
        OpenDemoApp.signIn(slide, "sara", "sara123");
        OpenDemoApp.tapMenuItem(slide, "Messages");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentMessageDetails
                && OpenDemoApp.screenTexts(slide).contains("Hello Sara, welcome!"));

        ((EditText) OpenDemoApp.shown(slide).getView().findViewById(R.id.msg_edt)).setText("Thank you, glad to be here");
        OpenDemoApp.shown(slide).getView().findViewById(R.id.sendBtn).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.screenTexts(slide).contains("Thank you, glad to be here"));

        // Switching away and back makes the fragment build and load again, so the sent text must
        // come back in the reload and not from the first screen's list.
        OpenDemoApp.tapMenuItem(slide, "Editor");
        OpenDemoApp.tapMenuItem(slide, "Messages");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentMessageDetails
                && OpenDemoApp.screenTexts(slide).contains("Thank you, glad to be here"));
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Hello Sara, welcome!"));
    }

    @Test
    public void messagesOpenWithNoAppUser() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Messages");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentMessageDetails
                && OpenDemoApp.screenTexts(slide).contains("Hello, log in to talk with us."));
    }
}
