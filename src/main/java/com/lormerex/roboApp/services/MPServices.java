/*
 * Bound service that plays a list of tracks through one MediaPlayer. Clients bind, get a
 * LocalBinder, fill the song list and call playFile with an index. playSong resets the player,
 * loads the track's link and records its length, and each finished track moves on through
 * nextSong, wrapping to the start. The binder and the private helpers share currentPosition,
 * prePos and isPause, which decide whether playFile starts, pauses or resumes a track. Changes are
 * announced as "playMusic" broadcasts whose extras say which track started, stopped or resumed.
 */
package com.lormerex.roboApp.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.interfaces.MDSInterface;
import com.lormerex.roboApp.model.BasicData;

import java.util.ArrayList;

public class MPServices extends Service {

    /**
     * One player serves the whole service lifetime; playSong reuses it through reset, and
     * onDestroy releases it.
     */
    private MediaPlayer mp = new MediaPlayer();
    private ArrayList<BasicData> songs;
    /**
     * Index of the selected track in songs; it is -1 until the first track plays, so the first
     * playFile call always counts as a new track.
     */
    private int currentPosition = -1;
    private static final int NOTIFY_ID = 101;
    /**
     * Set by pause and cleared when playback starts or resumes, so playFile can tell a paused
     * track from one that is stopped or finished.
     */
    boolean isPause;
    /**
     * Index of the track selected before the current one, sent as "prevplay" so receivers can
     * update the earlier item.
     */
    int prePos = -1;

    private final IBinder mBinder1 = new LocalBinder();
    /**
     * Length in ms of the last loaded track, read after prepare in playSong.
     */
    int mediaFileLength = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder1;
    }

    public class LocalBinder extends Binder implements MDSInterface {

        /**
         * Resumes from the position where the player stopped and broadcasts "resume" with the
         * track index; when the player is already playing it does nothing.
         */
        public void restartPlay() {
            if (mp != null && !mp.isPlaying()) {
                int currentPos = mp.getCurrentPosition();
                mp.seekTo(currentPos);
                mp.start();
                isPause = false;
                Intent intent = new Intent("playMusic");
                intent.putExtra("resumeIndex", currentPosition);
                intent.putExtra("resume", true);
                getApplication().sendBroadcast(intent);

            }

        }

        @Override
        public int getDuration() {
            // Returns the playback position in ms, not the track length; getMediaFileLenght gives
            // the length.
            return mp != null ? mp.getCurrentPosition() : 0;
        }

        @Override
        public int getMediaFileLenght() {
            return mediaFileLength;
        }

        public boolean isPlaying() {
            return mp.isPlaying();
        }

        public boolean playListFullUpBefore() {
            // True when the playlist holds at least one track.
            return songs.size() > 0 ? true : false;
        }

        public LocalBinder getService() {
            return LocalBinder.this;
        }

        /**
         * Also calls start, so seeking while paused sets the track playing again.
         */
        public void seekToPos(int ajustedValue) {
            if (mp != null) {
                mp.seekTo(ajustedValue);
                mp.start();
            }
        }

        @Override
        public void clearPlaylist() {
            songs.clear();
        }

        @Override
        public void addSongPlaylist(BasicData song) {
            songs.add(song);
        }

        @Override
        public void addPlayList(ArrayList<BasicData> song) {
            // Keeps the caller's list object itself, so later clearPlaylist and addSongPlaylist
            // calls change that same list.
            songs = song;
        }

        /**
         * Example: with track 2 playing, playFile(5) sets prePos to 2 and currentPosition to 5 and
         * loads track 5; calling playFile(2) while track 2 plays instead pauses it and broadcasts
         * "stoped". Returns true only when a track was loaded.
         */
        @Override
        public boolean playFile(int position) {
            try {
                if (currentPosition != position) {
                    isPause = false;
                    prePos = currentPosition;
                    currentPosition = position;
                    return playSong(songs.get(position).getLinks());
                } else {

                    // Same track selected again: resume if paused, pause if playing, otherwise start it again
                    if (isPause) {
                        isPause = false;
                        restartPlay();
                    } else if (mp.isPlaying()) {
                        Intent intent = new Intent("playMusic");
                        intent.putExtra("currentstop", position);
                        intent.putExtra("stoped", true);
                        getApplication().sendBroadcast(intent);
                        pause();
                    } else {
                        return playSong(songs.get(position).getLinks());
                    }

                    return false;
                }
            } catch (IndexOutOfBoundsException e) {
                // An index outside the playlist ends up here and returns false; by then
                // currentPosition already holds that index.
                Log.e(getString(R.string.app_name), e.getMessage());
                return false;
            }
        }

        @Override
        public void pause() {
            // The flag is set so that the next playFile call with the same index resumes the track
            // rather than reloading it.
            isPause = true;
            mp.pause();
        }

        @Override
        public int getCurrentPlaying() {
            return currentPosition;
        }

        @Override
        public void stop() {
            mp.stop();

        }

        @Override
        public void skipForward() {
            // Uses the same wrap-around step that runs when a track finishes.
            nextSong();

        }

        @Override
        public void skipBack() {
            prevSong();

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The list is created here so that binder calls adding tracks have a list to fill.
        songs = new ArrayList<>();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, after which this instance cannot play again.
        mp.stop();
        mp.release();
        songs.clear();
        songs = null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends the start broadcast with the current and previous indices before it resets and reloads
     * the player. A failure in prepare only shows a toast and still returns true; an exception
     * from setDataSource or any later step is logged and returns false.
     */
    private boolean playSong(String songPath) {
        boolean opened = false;
        try {

            Intent intenti = new Intent("playMusic");
            intenti.putExtra("currentplay", currentPosition);
            intenti.putExtra("prevplay", prePos);
            getApplication().sendBroadcast(intenti);

            // reset is needed before setDataSource can load a new track into a player that has
            // already been used.
            mp.reset();
            mp.setDataSource(songPath);
            try {
                mp.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // Read after prepare, once the track length is known.
            mediaFileLength = mp.getDuration();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Makes the playlist move from one track to the next on its own.
                    nextSong();
                }
            });
            opened = true;
        } catch (Exception e) {
            Log.e(getString(R.string.app_name), e.getMessage());
        }
        return opened;
    }

    /**
     * An empty playlist changes nothing. Example with 3 tracks: index 1 goes to 2, index 2 wraps
     * to 0, and the starting -1 goes to 0.
     */
    private void nextSong() {
        if (songs.isEmpty()) {
            return;
        }
        prePos = currentPosition;
        if (currentPosition + 1 < songs.size()) {
            currentPosition++;
        } else {
            currentPosition = 0;
        }
        playSong(songs.get(currentPosition).getLinks());
    }

    /**
     * Example with 4 tracks: at 2000 ms on track 2 it plays track 1; at 5000 ms on track 2 it
     * restarts track 2; on track 0 it jumps to track 3 at any position.
     */
    private void prevSong() {
        // Within the first 3000 ms of a track, and when not on index 0, steps back one track;
        // later it restarts the track. Index 0 wraps to the last track, as the player screen does.
        if (mp.getCurrentPosition() < 3000 && currentPosition > 0) {
            playSong(songs.get(--currentPosition).getLinks());
        } else if (currentPosition > 0) {
            playSong(songs.get(currentPosition).getLinks());
        } else {
            currentPosition = songs.size() - 1;
            playSong(songs.get(currentPosition).getLinks());

        }
    }

}
