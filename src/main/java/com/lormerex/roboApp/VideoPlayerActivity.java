package com.lormerex.roboApp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays a video from a direct (non-YouTube) URL, given in the extra "videourl", with the standard
 * media controls; the extra "videotitle" is shown above it.
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        String url = getIntent().getStringExtra("videourl");
        String title = getIntent().getStringExtra("videotitle");

        ((TextView) findViewById(R.id.video_player_title)).setText(title);

        VideoView videoView = (VideoView) findViewById(R.id.video_player_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        videoView.start();
    }
}
