/*
 * Walks the comment screen of a news item opened from its details page. Setup opens the full list
 * through the more-comments view and waits for a known comment; tests then post text through the
 * input field and send button, or pull to refresh. send only fills and clicks, so each caller
 * waits on the result itself. A refresh is driven by calling the refresh layout's stored listener
 * directly, then polling the fragment's private onRefresh flag until it turns false.
 */
package com.lormerex.roboApp.modules.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The comments of a news item: read them, post one (module 101 needs no login). */
@RunWith(RobolectricTestRunner.class)
public class FragmentCommentTest {

    private SlideMenuActivity slide;

    @Before
    public void openAllComments() throws Exception {
        slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Top story");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentGeneralDetails
                && OpenDemoApp.shown(slide).getView().findViewById(R.id.more_comments) != null);
        OpenDemoApp.shown(slide).getView().findViewById(R.id.more_comments).performClick();
        waitForComment("When does it open?");
    }

    private void waitForComment(String text) throws Exception {
        // Requires both the comment fragment and the text, so the same helper also waits for a
        // newly posted comment to appear.
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentComment
                && OpenDemoApp.screenTexts(slide).contains(text));
    }

    private void send(String text) {
        ((EditText) OpenDemoApp.shown(slide).getView().findViewById(R.id.msg_edt)).setText(text);
        OpenDemoApp.shown(slide).getView().findViewById(R.id.sendBtn).performClick();
    }

    @Test
    public void postedCommentIsShownAndStoredForTheNextLoad() throws Exception {
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Great news, I will visit."));
        send("See you at the opening!");
        waitForComment("See you at the opening!");
        assertTrue(OpenDemoApp.screenTexts(slide).contains("Your comment was added"));

        // pull the list down: it is loaded again from the backend, which has stored the comment
        FragmentComment comments = (FragmentComment) OpenDemoApp.shown(slide);
        WaveSwipeRefreshLayout pull = (WaveSwipeRefreshLayout) comments.getView().findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestBackend.waitFor(() -> !(Boolean) ReflectionHelpers.getField(comments, "onRefresh"));
        // Counted from the adapter only after the reload has finished, so it reflects what the
        // backend returned.
        assertEquals(3, comments.adapter.getItemCount());
        RecyclerView list = (RecyclerView) comments.getView().findViewById(R.id.listView);
        assertTrue(OpenDemoApp.screenTexts(slide).contains("See you at the opening!"));
        assertTrue(OpenDemoApp.texts(list).contains("Visitor"));
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        // Text made only of spaces counts as empty: no post starts, so the loading indicator stays
        // hidden.
        send("   ");
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.screenTexts(slide).contains("No comments yet"));
        assertFalse(slide.findViewById(R.id.loading_gif).isShown());
    }

    @Test
    public void pullingTheTwoCommentPreviewShowsTheTwoCommentsOnce() throws Exception {
        slide.onBackPressed();
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentGeneralDetails);
        // The preview is a second FragmentComment nested in the details page under sub_comments,
        // separate from the full list left by the back press.
        FragmentComment preview = (FragmentComment) slide.getSupportFragmentManager().findFragmentById(R.id.sub_comments);
        WaveSwipeRefreshLayout pull = (WaveSwipeRefreshLayout) preview.getView().findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestBackend.waitFor(() -> !(Boolean) ReflectionHelpers.getField(preview, "onRefresh"));
        // Two items after the refresh means the reloaded comments replaced the preview's rows
        // instead of being appended to them.
        assertEquals(2, preview.adapter.getItemCount());
    }
}
