/*
 * Extends the titled play/pause cell with a seek bar and sends play-button taps to a sound
 * listener that is set after construction. A tap passes the holder's position, the tapped view and
 * the seek bar, so the listener can act on that row's playback and progress.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.SoundClickListener;

public class Container_Img_PlayAndPause_Title_SeekBar_Holder extends Container_Img_PlayAndPause_Title_Holder {

    public SeekBar seekBar;
    /**
     * Stays null until setSoundClickListener is called; taps before that do nothing.
     */
    SoundClickListener mSoundClick;

    public Container_Img_PlayAndPause_Title_SeekBar_Holder(Activity activity, View vi, boolean isFirstCell,
                                                           ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);
        seekBar = (SeekBar) vi.findViewById(R.id.seekBar1);

        playbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mSoundClick != null) {
                    // getPosition() is read at tap time, so it gives the row the holder shows when
                    // tapped, not the row it was built for.
                    mSoundClick.onItemClickListener(getPosition(), view, (SeekBar) itemView.findViewById(R.id.seekBar1));

                }
            }
        });
    }

    public void setSoundClickListener(SoundClickListener soundClick) {
        mSoundClick = soundClick;

    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item, loadImgView, colorImg, pos);

        // Both loads target img: the music icon is requested first, then, when getImgBG is
        // non-null, a second image is requested into the same view.
        loadImgView.loadImageToView(colorImg.getDetailsMusicIcon(), img);
        if(colorImg.getImgBG(isFirstCell) != null)
            loadImgView.loadImageToView(colorImg.getImgBG(isFirstCell), img);
    }

}
