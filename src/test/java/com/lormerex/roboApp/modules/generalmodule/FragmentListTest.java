/*
 * Tests of the News list and of other lists reached from the drawer. @Before opens the app on News
 * and waits until row 1 shows a title. titleOfRow scrolls to an adapter position, lets layout run,
 * and reads that row's title, returning null when the row or its title view is absent. Position 0
 * holds the list controls, so items start at 1. The tests cover paging on scroll, search with
 * results, with no results and with a blank word, an empty list, the header's filter item, a
 * slider tap with no action, the Districts tab list, and opening an item's details.
 */
package com.lormerex.roboApp.modules.generalmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The News list of app 502, the first item of its drawer menu. */
@RunWith(RobolectricTestRunner.class)
public class FragmentListTest {

    private SlideMenuActivity slide;
    private FragmentList news;
    /**
     * The news fragment's RecyclerView, which titleOfRow scrolls and reads.
     */
    private RecyclerView list;

    @Before
    public void openNews() throws Exception {
        slide = OpenDemoApp.openOnTheNewsList();
        news = (FragmentList) OpenDemoApp.shown(slide);
        list = news.getView().findViewById(R.id.listView);
        // The first page comes from the backend asynchronously, so setup waits until row 1 is
        // bound with a title.
        TestBackend.waitFor(() -> titleOfRow(1) != null);
    }

    /** The title shown in the list row at this adapter position (0 holds the list controls). */
    private String titleOfRow(int position) {
        // Scrolling first makes the row get bound; without it, a row outside the viewport has no
        // view holder and the result would be null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Null when the position has no bound row (for example past the end), or when that row's
        // layout has no title view.
        TextView title = row == null ? null : (TextView) row.itemView.findViewById(R.id.title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void listShowsItsControlsAndAdAndLoadsTheNextPageOnScroll() throws Exception {
        assertEquals("City park opens", titleOfRow(1));
        // the slider control (Arr ID 2) from its SourceData, and the module's ad at the bottom
        assertTrue(news.getView().findViewById(R.id.pager).isShown());
        assertTrue(news.getView().findViewById(R.id.bottomAds).isShown());
        // scrolling to the end asks for page 2 (items 11 and 12)
        TestBackend.waitFor(() -> "Marathon results".equals(titleOfRow(12)));
    }

    /**
     * Scrolls to the end until the list has taken in its second page, before the user searches. The
     * list asks for it when its last row is laid out, which without a scroll depends on how tall
     * the rows are once their images arrive.
     */
    private void allPagesLoaded() throws Exception {
        // Each poll scrolls to the current last position, so after a page is appended its new last
        // row is laid out again. 13 counts the controls row at 0 plus items 1 to 12, which means
        // page 2 (items 11 and 12) is in.
        TestBackend.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() >= 13;
        });
    }

    private void search(String word) {
        ((EditText) news.getView().findViewById(R.id.ETSearch)).setText(word);
        // The search button reads the word already set in ETSearch, so the text must be set before
        // the click.
        news.getView().findViewById(R.id.imgBtnSearch).performClick();
    }

    @Test
    public void searchShowsTheItemsThatMatchOrNoData() throws Exception {
        allPagesLoaded();
        search("zebra");
        // "zebra" matches nothing, so the no-data view shows and row 1 has no item.
        TestBackend.waitFor(() -> news.getView().findViewById(R.id.txt_noData).isShown());
        assertNull(titleOfRow(1));
        search("park");
        // "park" matches only "City park opens", so row 1 has it and row 2 is empty.
        TestBackend.waitFor(() -> "City park opens".equals(titleOfRow(1)) && titleOfRow(2) == null);
        assertFalse(news.getView().findViewById(R.id.txt_noData).isShown());
    }

    @Test
    public void listWithNoItemsShowsNoData() throws Exception {
        OpenDemoApp.stopSlider(slide);
        FragmentList events = OpenDemoApp.openList(slide, "Events");
        assertTrue(events.getView().findViewById(R.id.txt_noData).isShown());
    }

    @Test
    public void blankSearchOnlyAsksForAWord() throws Exception {
        // A word of spaces only counts as blank. The app shows its noDataInsearchET text and
        // leaves rows 1 and 2 as they were.
        search("  ");
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.shows(slide.getWindow().getDecorView(), slide.getString(R.string.noDataInsearchET)));
        assertEquals("City park opens", titleOfRow(1));
        assertEquals("Markets rise", titleOfRow(2));
    }

    @Test
    public void headerMenuItemOpensTheFilterPanel() throws Exception {
        android.support.v7.widget.Toolbar toolbar = slide.findViewById(R.id.toolbar);
        // The Filter item, with id 1, is added to the toolbar only after the list's data loads,
        // hence the wait.
        TestBackend.waitFor(() -> toolbar.getMenu().findItem(1) != null);
        assertEquals("Filter", toolbar.getMenu().findItem(1).getTitle().toString());
        // Dispatches a click on the menu item with id 1, the Filter item checked above.
        org.robolectric.Shadows.shadowOf(slide).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(slide.findViewById(R.id.filterMenu).isShown());
        // The panel container holds a FormGeneratorActivity fragment, looked up by the container's
        // id.
        assertTrue(slide.getSupportFragmentManager().findFragmentById(R.id.filterMenu)
                instanceof com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity);
    }

    @Test
    public void tappingASliderPageWhoseItemAndControlNameNoActionKeepsTheList() throws Exception {
        // the Highlights slider names no Target_Action_ID and its items' own is 0
        View pager = news.getView().findViewById(R.id.pager);
        // Slider pages fill asynchronously, so the test waits for the first page's image.
        TestBackend.waitFor(() -> pager.findViewById(R.id.imgView1) != null);
        pager.findViewById(R.id.imgView1).performClick();
        ShadowLooper.idleMainLooper();
        // With no action on the control or on its item, the tap must leave News as the shown
        // fragment.
        assertSame(news, OpenDemoApp.shown(slide));
        assertTrue(pager.isShown());
    }

    @Test
    public void tappingAPlaceOfADistrictTabOpensThatPlace() throws Exception {
        OpenDemoApp.stopSlider(slide);
        OpenDemoApp.openList(slide, "Districts");
        // the first tab, "North", shows its three places; there are only two tabs
        TestBackend.waitFor(() -> {
            // sub_tab exists only once the tab content is inflated, hence the null check. Three
            // items are the North tab's places.
            RecyclerView places = slide.findViewById(R.id.sub_tab);
            return places != null && places.getAdapter().getItemCount() == 3;
        });
        RecyclerView places = slide.findViewById(R.id.sub_tab);
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        // Position 2 is the third place of the first tab.
        View riverside = places.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Riverside", ((TextView) riverside.findViewById(R.id.title)).getText().toString());
        OpenDemoApp.tap(slide, riverside);
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.shown(slide);
        TestBackend.waitFor(() -> details.item != null);
        assertEquals("Riverside", details.item.getBasicDatas().getTitle());
    }

    /** Under the Districts tabs the first district takes the list's first cell (cell 2, with no picture). */
    @Test
    public void theFirstRowUnderATabControlTakesTheFirstCell() throws Exception {
        OpenDemoApp.stopSlider(slide);
        FragmentList districts = OpenDemoApp.openList(slide, "Districts");
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        // Row 1 uses cell 2, whose layout has no img view, so findViewById returns null. Row 2
        // uses a cell that has one.
        assertEquals("North", ((TextView) OpenDemoApp.listRow(districts, 1).findViewById(R.id.title)).getText().toString());
        assertNull(OpenDemoApp.listRow(districts, 1).findViewById(R.id.img));
        assertNotNull(OpenDemoApp.listRow(districts, 2).findViewById(R.id.img));
    }

    @Test
    public void tappingAnItemOpensItsDetails() throws Exception {
        // Called for its effect only: it scrolls to row 2 and lays it out, so the view holder
        // looked up next exists.
        titleOfRow(2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.shown(slide);
        TestBackend.waitFor(() -> details.item != null);
        assertEquals("Markets rise", details.item.getBasicDatas().getTitle());
        assertTrue(OpenDemoApp.shows(details.getView(), "Markets rise"));
    }
}
