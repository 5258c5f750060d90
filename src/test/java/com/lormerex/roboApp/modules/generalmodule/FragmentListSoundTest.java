package com.lormerex.roboApp.modules.generalmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.adapter.ModuleListAdapterV2;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.services.MPServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The sound list of app 502 ("Sounds", cell 13 rows whose Links is a WAV file) plays through
 * the bound MPServices, the list follows its "playMusic" broadcasts, and a row's details screen
 * plays through its circular seek bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentListSoundTest {

    private static final DataSource TONE = DataSource.toDataSource("http://media.example/files/tone.wav");

    private MPServices service;
    private MPServices.LocalBinder player;
    private SlideMenuActivity slide;
    private FragmentList list;

    @Before
    public void openSounds() throws Exception {
        ShadowMediaPlayer.addMediaInfo(TONE, new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the service as bindService hands it over on a device
        service = Robolectric.buildService(MPServices.class).create().get();
        player = (MPServices.LocalBinder) service.onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MPServices.class), player);
        slide = OpenDemoApp.open();
        list = OpenDemoApp.openList(slide, "Sounds");
    }

    private View row(int pos) {
        return OpenDemoApp.listRow(list, pos);
    }

    @Test
    public void playButtonPlaysTheRowAndTheListMarksItPlaying() {
        row(1).findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentPlaying());
        ArrayList<DataServer> items = ReflectionHelpers.getField(list, "appList");
        assertTrue(items.get(1).isPlayed());
        assertFalse(items.get(0).isPlayed());
    }

    /** Hands the list a further page, as the server's response to its next page does. */
    private void nextPage(ArrayList<DataServer> page) {
        ReflectionHelpers.callInstanceMethod(list, "handleBackData", ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(ArrayList.class, page));
    }

    /** A page that comes while a row plays joins the service's playlist, whose indexes are the rows'. */
    @Test
    public void aPageThatComesWhileARowPlaysJoinsThePlaylist() {
        row(1).findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<DataServer> items = ReflectionHelpers.getField(list, "appList");
        nextPage(new ArrayList<>(items));

        List<BasicData> songs = ReflectionHelpers.getField(service, "songs");
        assertEquals(4, songs.size());
        assertSame(items.get(3).getBasicDatas(), songs.get(3));
    }

    /** In a list longer than 128 rows, a row past them plays itself. */
    @Test
    public void aRowFarDownALongListPlays() {
        ArrayList<DataServer> items = ReflectionHelpers.getField(list, "appList");
        ArrayList<DataServer> pages = new ArrayList<>();
        while (pages.size() < 140)
            pages.addAll(items);
        nextPage(pages);
        ((RecyclerView) list.getView().findViewById(R.id.listView)).scrollToPosition(130);
        OpenDemoApp.layOut(slide.getWindow().getDecorView());

        row(130).findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals(130, player.getCurrentPlaying());
    }

    /** The list adapter's progress update shows on a seek bar how far the playing row has got. */
    @Test
    public void adapterProgressUpdateShowsThePlayedShare() {
        row(1).findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SeekBar bar = new SeekBar(slide);

        ((ModuleListAdapterV2) ReflectionHelpers.getField(list, "adapterv2")).setPrimarySeekBarProgressUpdate(bar);

        assertTrue(bar.getProgress() > 0);
    }

    /** The rows laid out after the list adapter is handed one row fewer than it shows. */
    private int rowsAfterAShorterList(BiConsumer<ModuleListAdapterV2, ArrayList<DataServer>> update) {
        ArrayList<DataServer> items = ReflectionHelpers.getField(list, "appList");
        update.accept(ReflectionHelpers.getField(list, "adapterv2"), new ArrayList<>(items.subList(0, 1)));
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        return ((RecyclerView) list.getView().findViewById(R.id.listView)).getChildCount();
    }

    /** A list handed one row fewer, as a stop, a play or a return to the screen does, shows the rows it now has. */
    @Test
    public void listReplacedByAShorterOneLaysOut() {
        assertEquals(1, rowsAfterAShorterList((adapter, rows) -> adapter.UpdateList(rows, 0)));
    }

    @Test
    public void listReplacedByAShorterOneOnPlayLaysOut() {
        assertEquals(1, rowsAfterAShorterList((adapter, rows) -> adapter.UpdateList(rows, 0, -1)));
    }

    @Test
    public void listReplacedByAShorterOneOnResumeLaysOut() {
        assertEquals(1, rowsAfterAShorterList((adapter, rows) -> adapter.UpdateList(rows, 0, (byte) -1)));
    }

    /** A second tap on play while the service is still connecting plays the row. */
    @Test
    public void secondTapWhileTheServiceConnectsPlaysTheRow() {
        row(1).findViewById(R.id.play_btn).performClick();
        row(1).findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentPlaying());
    }

    @Test
    public void circularSeekBarOfTheDetailsScreenPlaysThatRow() throws Exception {
        row(1).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentGeneralDetails
                && OpenDemoApp.texts(OpenDemoApp.shown(slide).getView()).contains("Evening tone"));
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        OpenDemoApp.shown(slide).getView().findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentPlaying());
    }

    /** The details of a sound opened from the menu (no list behind it) stay open on "next". */
    @Test
    public void nextSongOnASoundOpenedFromTheMenu() throws Exception {
        OpenDemoApp.tapMenuItem(slide, "Tone of the day");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentGeneralDetails
                && OpenDemoApp.texts(OpenDemoApp.shown(slide).getView()).contains("Evening tone"));
        OpenDemoApp.layOut(slide.getWindow().getDecorView());
        // the details load again, and the test waits for them, so that no reply reaches the next test
        boolean[] reloaded = {false};
        MyApplication.get().getRequestQueue().addRequestFinishedListener(request -> reloaded[0] = true);
        OpenDemoApp.shown(slide).getView().findViewById(R.id.nextSong).performClick();
        TestBackend.waitFor(() -> reloaded[0]);
        assertTrue(OpenDemoApp.shown(slide) instanceof FragmentGeneralDetails);
    }

    /** A sound file the player cannot open plays nothing and the list stays open. */
    @Test
    public void unreadableSoundFilePlaysNothing() {
        ShadowMediaPlayer.addException(TONE, new IOException("not a sound file"));
        row(1).findViewById(R.id.play_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(player.isPlaying());
        assertSame(list, OpenDemoApp.shown(slide));
    }
}
