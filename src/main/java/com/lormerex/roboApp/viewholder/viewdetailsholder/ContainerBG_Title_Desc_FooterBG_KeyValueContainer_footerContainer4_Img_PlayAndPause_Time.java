/*
 * Adds a relative-time row to the image variant of the footer holder. setdata runs the whole
 * parent chain (buttons, discount badge, image background). It then fills or hides the time row
 * from the item's date-time, and finally loads the theme's time background into timeLayout. The
 * three time views are looked up once in the constructor and released in clearData.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.services.ServicesDownloadImg;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img_PlayAndPause_Time
		extends
		ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img {
	ImageView timeIcon;
	ArabicTextView time;
	LinearLayout timeLayout;

	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img_PlayAndPause_Time(
			Activity activity, View v, Control mControl, boolean servicesStarted, boolean isBind,
			Intent startDownloadServices,
			ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder,
			ServiceConnection mSoundServicesConnection, ViewPager imgPager,
			DisplayImageOptions ops) {
		super(activity, v, mControl, servicesStarted, isBind,
				startDownloadServices, ImgDownLoadServicesBinder,
				mSoundServicesConnection, imgPager, ops);
		timeLayout = (LinearLayout) v.findViewById(R.id.timeLayout);
		time = (ArabicTextView) v.findViewById(R.id.time);
		timeIcon = (ImageView) v.findViewById(R.id.timeIcon);
	}

	@Override
	public void setdata(final DataServer item, LoadImageView loadImgURLToView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgURLToView, mColorImg);
		setTime(item);
		setTimeLayoutBG(loadImgURLToView, mColorImg);
	}

	public void setTimeLayoutBG(LoadImageView loadImgURLToView,
			ColorAndImg mColorImg) {

		// setdata calls this after setTime whatever that returns, so the background loads even
		// when the row is hidden.
		loadImgURLToView.loadImageToView(mColorImg.getTimeBG(), timeLayout);

	}

	public void setTxtArrow() {
	}

	public void setTime(DataServer item) {
		// Only a positive date-time shows the row, as text from Utils.getTimeAgo with the activity
		// as context. With 0 or a negative value, timeLayout becomes GONE and the previous text
		// stays in the view.
		if (item.getBasicDatas().getDateTime() > 0) {
			time.setText(Utils.getTimeAgo(activity, item.getBasicDatas()
					.getDateTime()));
			timeLayout.setVisibility(View.VISIBLE);

		}
		else{
			timeLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void clearData() {
		super.clearData();
		timeLayout = null;
		time = null;
		timeIcon = null;
	}
}
