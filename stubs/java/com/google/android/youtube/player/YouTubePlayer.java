package com.google.android.youtube.player;

/**
 * Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API): only
 * its PlayerStyle, which the app passes to YouTubePlayerActivity.
 */
public interface YouTubePlayer {

    /**
     * Look of the player's controls; DEFAULT shows all of them.
     */
    enum PlayerStyle {
        DEFAULT
    }
}
