package com.lormerex.roboApp.modules.generalmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.services.MPServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** J46: a sound row's play button plays its file through MPServices, and the list follows its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class FragmentListSoundTest {

    private static final String TONE = "http://media.example/files/tone.wav";

    @Test
    public void playButtonPlaysTheRowAndTheListMarksItPlaying() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TONE), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MPServices service = Robolectric.buildService(MPServices.class).create().get();
        MPServices.LocalBinder player = (MPServices.LocalBinder) service.onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MPServices.class), player);

        SlideMenuActivity slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Sounds");
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentList
                && ReflectionHelpers.getField(OpenDemoApp.shown(slide), "appList") != null);
        FragmentList list = (FragmentList) OpenDemoApp.shown(slide);
        ArrayList<DataServer> items = ReflectionHelpers.getField(list, "appList");
        OpenDemoApp.layOut(slide);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.listView);
        View play = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_btn);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentPlaying());
        assertTrue(items.get(1).isPlayed());
        assertFalse(items.get(0).isPlayed());
    }
}
