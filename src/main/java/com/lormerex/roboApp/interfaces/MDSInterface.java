/*
 * Playback contract over a playlist of BasicData. It covers pause, stop, skipping, seeking and
 * restarting, queries for state, duration and position, and methods to add one entry, add a list
 * or clear the playlist.
 */
package com.lormerex.roboApp.interfaces;

import com.lormerex.roboApp.model.BasicData;

import java.util.ArrayList;

public interface MDSInterface {

	public void pause();

	public void stop();

	public void skipForward();

	public void skipBack();

	public boolean isPlaying();

	public int getDuration();

	public int getCurrentPlaying();

	public boolean playFile(int mfile);

	public boolean playListFullUpBefore();

	public void seekToPos(int mSeekPos);

	public int getMediaFileLenght();

	public void addSongPlaylist(BasicData tempBasic);

	public void addPlayList(ArrayList<BasicData> songs);

	public void clearPlaylist();

	public void restartPlay();

}
