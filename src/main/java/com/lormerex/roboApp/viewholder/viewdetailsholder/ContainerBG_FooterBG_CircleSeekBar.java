/*
 * Drives a circular seek-bar audio player on a details screen: it binds to MPServices, fills the
 * service playlist once, and wires the play, back and next buttons plus a once-a-second progress
 * and countdown refresh. Many fields are static, so every instance shares the service binder,
 * handler, image loader, colors, selected item and fragment, and the latest constructor or setdata
 * call wins. setdata must run before the button setters, because they read the static image loader
 * and colors. When the service is not yet bound, a playback command waits for onServiceConnected,
 * and isPlaying together with isClick tell that callback what to do.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.devadvance.circularseekbar.CircularSeekBar;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.services.MPServices;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ContainerBG_FooterBG_CircleSeekBar extends ContainerBG_FooterBG {
	CircularSeekBar seekBar;
	/**
	 * Set true on connect and false on disconnect; unBindServices checks it, and the button
	 * handlers use it to choose between binding first and calling the service directly.
	 */
	boolean PlaySoundIsConnect = false;
	ArabicTextView Time;
	ImageButton playBtn, backSong, nextSong;
	static MPServices.LocalBinder playSoundServicesCallBack;
	boolean isPlaying = false;
	View v;
	static Intent intent;
	static Handler handler;
	static LoadImageView loadImgURLToView;
	/**
	 * True when a button press caused the bind, so onServiceConnected plays or pauses; false when
	 * setPlayBTN binds on its own just to restore the playing display.
	 */
	boolean isClick;
	/**
	 * Position in the fragment's list, which matches the service playlist order; back and next
	 * wrap it around the ends of the list.
	 */
	int songIndex = 0;
	static ColorAndImg mColorImg;
	/**
	 * Header color parsed in the constructor, or -1 when the header string fails validation, in
	 * which case the seek bar keeps its own circle color.
	 */
	int color;
	static DataServer selectedItem;
	static FragmentBaseDetails fragment;

	/** Defines callbacks for service binding, passed to bindService() */
	private ServiceConnection mSoundServicesConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// We've bound to LocalService, cast the IBinder and get
			// LocalService instance
			if (color != -1)
				seekBar.setCircleColor(color);
			MPServices.LocalBinder binder = (MPServices.LocalBinder) service;
			playSoundServicesCallBack = binder.getService();

			// The playlist is filled only once, in list order so songIndex is its index; later binds reuse it.
			if (!playSoundServicesCallBack.playListFullUpBefore())
				for (DataServer song : fragment.getListItems() != null ? fragment.getListItems() : java.util.Collections.singletonList(selectedItem))
					playSoundServicesCallBack.addSongPlaylist(song.getBasicDatas());

			PlaySoundIsConnect = true;
			// Three cases follow from isPlaying and isClick. Already playing with no press only
			// restores the pause icon and the refresh loop. Playing with a press pauses and stops
			// the refresh. Stopped with a press starts the song at songIndex. Stopped with no
			// press does nothing.
			if (isPlaying && !isClick) {
				isPlaying = true;
				loadImgURLToView.loadImageToView(mColorImg.getDetailsPause(),
						playBtn);
				setPrimarySeekBarProgressUpdate(seekBar);
			} else if (isPlaying && isClick) {
				isPlaying = false;
				loadImgURLToView.loadImageToView(
						mColorImg.getDetailsPlayIcon(), playBtn);
				// Clears every pending refresh on the shared handler, so the progress loop stops
				// while paused.
				handler.removeCallbacksAndMessages(null);
				playSoundServicesCallBack.pause();

			} else if (!isPlaying && isClick) {
				isPlaying = true;
				loadImgURLToView.loadImageToView(mColorImg.getDetailsPause(),
						playBtn);
				setPrimarySeekBarProgressUpdate(seekBar);
				playSoundServicesCallBack.playFile(songIndex);
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			PlaySoundIsConnect = false;

		}

	};

	@SuppressLint("CutPasteId")
	public ContainerBG_FooterBG_CircleSeekBar(FragmentBaseDetails fragment,
			Activity activity, View v, Control mControl, int songIndex) {
		super(activity, v, mControl);
		this.v = v;
		this.fragment = fragment;
		Time = (ArabicTextView) v.findViewById(R.id.time);
		seekBar = (CircularSeekBar) v.findViewById(R.id.circleSeekBar);
		this.songIndex = songIndex;
		playBtn = (ImageButton) v.findViewById(R.id.play_btn);
		backSong = (ImageButton) v.findViewById(R.id.backSong);
		nextSong = (ImageButton) v.findViewById(R.id.nextSong);
		// Each construction replaces the handler that all instances share, and every later refresh
		// post and removal goes through this new one.
		handler = new Handler();
		isClick = false;

		String colorHex = "";
		colorHex = ((ParentActivity) activity).myApp.getSelectedApp()
				.getHeader();

		com.lormerex.roboApp.utils.ColorValidation colorValidation = new com.lormerex.roboApp.utils.ColorValidation();
		// The check runs before Color.parseColor, which throws IllegalArgumentException on a
		// string it cannot parse; -1 then marks the missing color.
		if (colorValidation.validate(colorHex))
			color = Color.parseColor(colorHex);
		else
			color = -1;

	}

	/**
	 * Cancels all refresh callbacks queued on the shared handler, which ends the once-a-second
	 * loop that setPrimarySeekBarProgressUpdate starts.
	 */
	public void removeCallBack() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		loadImgURLToView = loadImgView;
		ContainerBG_FooterBG_CircleSeekBar.mColorImg = mColorImg;
		selectedItem = item;

		// The null checks let one method serve layouts that lack the seek bar, any of the buttons
		// or the time text; each view that is present gets its color or its click handler.
		if (seekBar != null && color != -1)
			seekBar.setCircleColor(color);
		if (playBtn != null)
			setPlayBTN();
		if (backSong != null)
			setBackSong();
		if (nextSong != null)
			setNextSong();
		if (Time != null)
			setTextColor(Time, mColorImg.getOther_Color(false));
	}

/**
 * Reads the play state, the current position and the length from the service, updates the bar, and
 * while playing shows the remaining time; primarySeekBarProgressUpdater posts this method again
 * after a second, which makes it a loop.
 */
public void setPrimarySeekBarProgressUpdate(CircularSeekBar seekBar){
		
			boolean mediaPlayed = playSoundServicesCallBack.isPlaying();
			// The value from getDuration is used here as the played position.
			float currentMediaPosition = playSoundServicesCallBack.getDuration();
			int mediaFileLengthInMilliseconds =  playSoundServicesCallBack.getMediaFileLenght(); 
			primarySeekBarProgressUpdater(seekBar,mediaPlayed,currentMediaPosition,mediaFileLengthInMilliseconds);
			
			if (mediaPlayed) {
				// UTC keeps the local time zone offset out of the mm:ss text. For example, a
				// 200000 ms file at position 50000 leaves 150000 ms, shown as 02:30.
				SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				String dateString = formatter.format(new Date( (long) (mediaFileLengthInMilliseconds-currentMediaPosition)));
				setTime(dateString);
			}
		}

	public void primarySeekBarProgressUpdater(final CircularSeekBar seekBarProgress, boolean mediaPlayed, float currentPlayedPos,
			 int mediaFileLengthInMilliseconds) {
		
		if (mediaPlayed) {
		// The float position makes the division keep its fraction: position 50000 of 200000 gives
		// 25.
		seekBarProgress.setProgress((int) (currentPlayedPos/mediaFileLengthInMilliseconds*100));
		}
	    Runnable notification = new Runnable() {
      		public void run() {
      			setPrimarySeekBarProgressUpdate(seekBarProgress);
      		}
      	};	  	    
      	// The post happens whether or not media is playing, so polling goes on while paused or
      	// stopped until removeCallbacksAndMessages clears it.
      	handler.postDelayed(notification,1000);
        
	    // The listener is set again on every tick and replaces the one before.
	    seekBarProgress.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
	       	 @Override
	       	 public void onStopTrackingTouch(CircularSeekBar seekBar) {
	       	 }

	       	 @Override
	       	 public void onStartTrackingTouch(CircularSeekBar seekBar) {
	       	 }

	       	 @Override
	       	 public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
	       		 // fromUser filters out the setProgress calls made by the refresh, so only touches
	       		 // cause a seek.
	       		 if(fromUser){
	       		  // Multiplying before dividing keeps the precision of the integer math: progress
	       		  // 40 on a 200000 ms file seeks to 80000.
	       		  playSoundServicesCallBack.seekToPos(playSoundServicesCallBack
								.getMediaFileLenght() * progress / 100);}
	       	 }
	    });	   
	}

	public void unBindServices() {
		// unbindService throws IllegalArgumentException for a connection that is not bound, so it
		// is called only after onServiceConnected has set the flag.
		if (mSoundServicesConnection != null && PlaySoundIsConnect) {
			activity.unbindService(mSoundServicesConnection);
		}
	}

	public void setPlayBTN() {
		// When already playing, binds at once with isClick false, so onServiceConnected only
		// restores the pause icon and the refresh loop and does not call playFile.
		if (isPlaying) {
			isClick = false;
			loadImgURLToView.loadImageToView(mColorImg.getDetailsPause(),
					playBtn);
			intent = new Intent(activity, MPServices.class);
			activity.bindService(intent, mSoundServicesConnection,
					Context.BIND_AUTO_CREATE);

		} else {
			isClick = false;
			loadImgURLToView.loadImageToView(mColorImg.getDetailsPlayIcon(),
					playBtn);

		}
		playBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isClick = true;
				// The first press only binds, and the play or pause then happens in
				// onServiceConnected because isClick is set.
				if (!PlaySoundIsConnect) {// when
					// not
					// connect
					intent = new Intent(activity, MPServices.class);
					activity.bindService(intent, mSoundServicesConnection,
							Context.BIND_AUTO_CREATE);
				} else {
					if (isPlaying) {
						isPlaying = false;
						loadImgURLToView.loadImageToView(
								mColorImg.getDetailsPlayIcon(), playBtn);
						playSoundServicesCallBack.pause();
						handler.removeCallbacksAndMessages(null);
					} else {
						isPlaying = true;
						playSoundServicesCallBack.playFile(songIndex);
						loadImgURLToView.loadImageToView(
								mColorImg.getDetailsPause(), playBtn);
						setPrimarySeekBarProgressUpdate(seekBar);
					}

				}
			}
		});

	}

	public void setBackSong() {
		loadImgURLToView.loadImageToView(mColorImg.getBackWardIcon(), backSong);
		backSong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back wraps from the first entry to the last: index 0 in a list of 5 becomes 4,
				// and with no list it stays 0.
				if (songIndex > 0) {
					songIndex = songIndex - 1;
					fragment.setNewItemIndex(songIndex);
				} else {
					songIndex = fragment.getListItems() != null ? fragment.getListItems().size() - 1 : 0;
					fragment.setNewItemIndex(songIndex);
				}
				// Reloads the details for the new index before the service is touched.
				fragment.getDetailsData();
				// When unbound, binding with isClick set makes onServiceConnected start songIndex
				// if stopped, or pause if playing. When bound, skipBack moves the service's own
				// position and does not read songIndex.
				if (!PlaySoundIsConnect) {
					isClick = true;
					intent = new Intent(activity, MPServices.class);
					activity.bindService(intent, mSoundServicesConnection,
							Context.BIND_AUTO_CREATE);
				} else {
					playSoundServicesCallBack.skipBack(); // back
				}
			}
		});
	}

	public void setNextSong() {
		loadImgURLToView.loadImageToView(mColorImg.getForwardIcon(), nextSong);
		nextSong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Next wraps after the last entry: index 4 in a list of 5 becomes 0, and a missing
				// list always gives 0.
				if (fragment.getListItems() != null && songIndex + 1 < fragment.getListItems().size()) {
					songIndex = songIndex + 1;
				} else {
					songIndex = 0;
				}
				fragment.setNewItemIndex(songIndex);

				fragment.getDetailsData();
				if (!PlaySoundIsConnect) {
					isClick = true;
					intent = new Intent(activity, MPServices.class);
					activity.bindService(intent, mSoundServicesConnection,
							Context.BIND_AUTO_CREATE);
				} else {

					playSoundServicesCallBack.skipForward(); // Next
				}
			}
		});
	}

	/**
	 * Starts a second refresh that only updates the bar and makes a new Handler on each call, so
	 * removeCallBack does not stop it; it ends by itself once the service reports that it is not
	 * playing.
	 */
	public void setSeekBar() {
		primarySeekBarProgressUpdater();
	}

	private void primarySeekBarProgressUpdater() {
		final Handler handler = new Handler();
		// The cast to float before dividing gives the played fraction, which is then scaled to
		// 0–100.
		seekBar.setProgress((int) (((float) playSoundServicesCallBack
				.getDuration() / playSoundServicesCallBack
				.getMediaFileLenght()) * 100)); // This math construction give
												// a percentage of
												// "was playing"/"song length"
		if (playSoundServicesCallBack.isPlaying()) {
			Runnable notification = new Runnable() {
				public void run() {
					primarySeekBarProgressUpdater();
				}
			};
			handler.postDelayed(notification, 1000);
		}
	}

	public void setTime(String time) {
		// Concatenating with "" turns a null argument into the text "null".
		Time.setText("" + time);

	}
}
