/*
 * Covers forum talk lists reached through the drawer. The helpers open Forum and wait for its
 * intro text, type and send from whichever fragment is shown, and fetch its listView. The tests
 * post a topic and a reply while signed in and check that both survive a reload. They also scroll
 * a twelve-talk list until the second page loads, post to a topic picked by its title, and check
 * that a post made while signed out is refused.
 */
package com.lormerex.roboApp.modules.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The forum topic "Welcome to the forum" (module 106 needs a login): read, post, reply. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDetailsModule_11Test {

    private SlideMenuActivity slide;

    @Before
    public void openApp() throws Exception {
        slide = OpenDemoApp.open();
    }

    private void openForum() throws Exception {
        OpenDemoApp.tapMenuItem(slide, "Forum");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetailsModule_11
                && OpenDemoApp.screenTexts(slide).contains("Welcome! Ask anything here."));
    }

    /**
     * Works on the topic list and on the reply page alike because it uses whichever fragment is
     * shown; each must have msg_edt and send_btn.
     */
    private void send(String text) {
        ((EditText) OpenDemoApp.shown(slide).getView().findViewById(R.id.msg_edt)).setText(text);
        OpenDemoApp.shown(slide).getView().findViewById(R.id.send_btn).performClick();
    }

    /**
     * Fetched fresh on each call, since opening a topic swaps the shown fragment and so its list.
     */
    private RecyclerView list() {
        return (RecyclerView) OpenDemoApp.shown(slide).getView().findViewById(R.id.listView);
    }

    @Test
    public void postAndReplyAreShownAndStoredForTheNextLoad() throws Exception {
        OpenDemoApp.signIn(slide, "sara", "sara123");
        openForum();
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Can we have dark mode?"));
        send("Is there a meetup?");
        TestBackend.waitFor(() -> OpenDemoApp.screenTexts(slide).contains("Is there a meetup?"));

        // Laying out the whole window gives the RecyclerView child rows to click.
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        list().getChildAt(0).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetails_module_11_SubComments
                && OpenDemoApp.screenTexts(slide).contains("Thanks, happy to be here."));
        send("Me too!");
        TestBackend.waitFor(() -> OpenDemoApp.screenTexts(slide).contains("Me too!"));

        // Going to Editor and back makes the forum load again, so the new post and reply must come
        // back in that load.
        OpenDemoApp.tapMenuItem(slide, "Editor");
        openForum();
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Is there a meetup?"));
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        list().getChildAt(0).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetails_module_11_SubComments
                && OpenDemoApp.screenTexts(slide).contains("Me too!"));
    }

    @Test
    public void theEndOfTheTalksBringsTheNextPage() throws Exception {
        // "Ideas" has twelve talks, ten to a page
        OpenDemoApp.tapMenuItem(slide, "Ideas");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetailsModule_11
                && OpenDemoApp.screenTexts(slide).contains("Idea 1"));
        // Each pass lays out the list and scrolls to its last row, which should ask for the next
        // page; the wait ends once 10 + 2 = 12 talks are in the adapter.
        TestBackend.waitFor(() -> {
            OpenDemoApp.layOut(list());
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            return list().getAdapter().getItemCount() == 12;
        });
        // Laid out again so the rows reached by the scroll exist as views before their texts are
        // read.
        OpenDemoApp.layOut(list());
        assertTrue(OpenDemoApp.texts(list()).contains("Idea 12"));
    }

    @Test
    public void theFirstPostOfATopicIsShown() throws Exception {
        OpenDemoApp.signIn(slide, "sara", "sara123");
        OpenDemoApp.tapMenuItem(slide, "Topics");
        TestBackend.waitFor(() -> OpenDemoApp.screenTexts(slide).contains("A quiet topic"));
        RecyclerView topics = list();
        // Rows are matched by their text, since this test does not fix the topic's position in the
        // list.
        for (int i = 0; i < topics.getChildCount(); i++)
            if (OpenDemoApp.shows(topics.getChildAt(i), "A quiet topic"))
                OpenDemoApp.tap(slide, topics.getChildAt(i));
        // talkDetails is read by reflection; waiting for it to be non-null means the topic has
        // loaded before the message is sent to it.
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetailsModule_11
                && ReflectionHelpers.getField(OpenDemoApp.shown(slide), "talkDetails") != null);
        send("Hello, anyone here?");
        TestBackend.waitFor(() -> {
            OpenDemoApp.layOut(list());
            return OpenDemoApp.texts(list()).contains("Hello, anyone here?");
        });
    }

    @Test
    public void postWhileLoggedOutAsksForALogin() throws Exception {
        openForum();
        send("Hello");
        // Only the main looper is idled, and the count stays at 2, so the refused post is never
        // added to the list.
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Please log in first"));
        assertEquals(2, list().getAdapter().getItemCount());
    }
}
