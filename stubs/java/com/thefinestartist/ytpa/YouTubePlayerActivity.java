package com.thefinestartist.ytpa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.thefinestartist.ytpa.enums.Orientation;

/**
 * Stand-in for com.thefinestartist.ytpa.YouTubePlayerActivity (YouTubePlayerActivity library):
 * there is no YouTube player here, so the screen shows the id of the video it was asked to play.
 * Extras: "video_id" (String), "orientation" (Orientation; ONLY_PORTRAIT keeps the screen in
 * portrait), "show_audio_ui" (boolean; the volume keys then set the media volume), and
 * "player_style" (YouTubePlayer.PlayerStyle) and "handle_error" (boolean), which concern the
 * player's controls and error dialog and so have nothing to act on here.
 */
public class YouTubePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getSerializableExtra("orientation") == Orientation.ONLY_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (intent.getBooleanExtra("show_audio_ui", false)) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        TextView videoView = new TextView(this);
        videoView.setGravity(Gravity.CENTER);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setTextColor(Color.WHITE);
        videoView.setText(intent.getStringExtra("video_id"));
        setContentView(videoView);
    }
}
