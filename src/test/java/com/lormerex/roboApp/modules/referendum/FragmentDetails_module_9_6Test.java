/*
 * Drives the poll page from the drawer. Setup waits for the poll fragment with its three answer
 * rows. One test taps the second answer and Vote, then waits for the results fragment with its
 * three rows and the sent message. The other taps Vote with no choice and expects a prompt, with
 * the poll fragment still shown.
 */
package com.lormerex.roboApp.modules.referendum;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The poll of app 502; a vote is counted by the backend and the results show percentages. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDetails_module_9_6Test {

    private SlideMenuActivity slide;

    @Before
    public void openPoll() throws Exception {
        slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Poll");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetails_module_9_6
                && answers().getChildCount() == 3);
    }

    /**
     * Looked up again on each call, because the results fragment replaces the poll and has its own
     * layKeyValue; a held reference would point at the old rows.
     */
    private ViewGroup answers() {
        return (ViewGroup) OpenDemoApp.shown(slide).getView().findViewById(R.id.layKeyValue);
    }

    @Test
    public void voteOpensTheResultsWithTheVoteCounted() throws Exception {
        // Row 1 is Sports, the answer this vote counts.
        answers().getChildAt(1).performClick();
        OpenDemoApp.shown(slide).getView().findViewById(R.id.btnVote).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetails_module_9_9
                && answers().getChildCount() == 3);
        List<String> results = OpenDemoApp.texts(answers());
        // 3, 2 and 0 votes after this vote for Sports (it had 1)
        assertTrue(results.toString(), results.containsAll(List.of("News", "60%", "Sports", "40%", "Shop", "0%")));
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Your vote was sent"));
    }

    @Test
    public void voteWithoutAnAnswerAsksForOne() throws Exception {
        OpenDemoApp.shown(slide).getView().findViewById(R.id.btnVote).performClick();
        // Only the main looper is idled, with no wait on the backend, so the prompt must appear
        // without a backend reply.
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Please choose an answer"));
        assertTrue(OpenDemoApp.shown(slide) instanceof FragmentDetails_module_9_6);
    }
}
