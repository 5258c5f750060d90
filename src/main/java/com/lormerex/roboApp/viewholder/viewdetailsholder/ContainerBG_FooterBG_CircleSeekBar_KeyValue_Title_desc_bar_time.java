/*
 * Adds a time-ago line and a seek-bar container background to the title-and-description player.
 * setdata runs the whole chain above, then paints the container and shows or hides the time row
 * depending on the item's date.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_FooterBG_CircleSeekBar_KeyValue_Title_desc_bar_time
		extends ContainerBG_FooterBG_CircleSeekBar_KeyValue_Title_desc {
	ImageView bar;
	LinearLayout timeLayout;
	ArabicTextView time;
	ImageView timeIcon;
	RelativeLayout seekBarContainer;

	@SuppressLint("CutPasteId")
	public ContainerBG_FooterBG_CircleSeekBar_KeyValue_Title_desc_bar_time(FragmentBaseDetails fragment,
			Activity activity, View v, Control mControl,int songIndex) {
		super(fragment,activity, v, mControl,songIndex);
		bar = (ImageView) v.findViewById(R.id.bar);
		timeLayout = (LinearLayout) v.findViewById(R.id.timeLayout);
		// Uses the same id as the base class's Time field, so both refer to the same view when v
		// contains it; while playing, the countdown the base writes there replaces the time-ago
		// text.
		time = (ArabicTextView) v.findViewById(R.id.time);
		timeIcon = (ImageView) v.findViewById(R.id.timeIcon);
		seekBarContainer =(RelativeLayout) v.findViewById(R.id.seekBarContainer);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		setSeekBarContainer();

		setTime();
	}
	/**
	 * Uses the static image helpers, so it runs after super.setdata has set them.
	 */
	void setSeekBarContainer(){
		
		loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), seekBarContainer);
	}
	
	/**
	 * Overloads the base setTime(String). A date of zero or less hides the whole time row;
	 * otherwise Utils.getTimeAgo turns the date into text and the row is shown.
	 */
	public void setTime() {

		if (selectedItem.getBasicDatas().getDateTime() > 0) {
			time.setText(Utils.getTimeAgo(activity, selectedItem
					.getBasicDatas().getDateTime()));
			timeLayout.setVisibility(View.VISIBLE);
		} else
			timeLayout.setVisibility(View.GONE);
	}
}
