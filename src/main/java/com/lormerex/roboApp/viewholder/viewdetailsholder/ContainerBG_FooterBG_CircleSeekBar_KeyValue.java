/*
 * Adds a key-value section to the circular seek-bar player. After the base setdata fills the
 * player, it paints the section background and passes the same item and helpers to
 * addKeyValueData.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_FooterBG_CircleSeekBar_KeyValue extends
		ContainerBG_FooterBG_CircleSeekBar {
	LinearLayout layKeyValue;

	@SuppressLint("CutPasteId")
	public ContainerBG_FooterBG_CircleSeekBar_KeyValue(FragmentBaseDetails fragment,
			Activity activity, View v, Control mControl,int songIndex) {
		super(fragment,activity, v, mControl,songIndex);
		layKeyValue = (LinearLayout) v.findViewById(R.id.layKeyValue);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		// Reads the static loadImgURLToView and mColorImg, which super.setdata has just set.
		setKeyValueBG();

		addKeyValueData(item, loadImgView, mColorImg);

	}

	/**
	 * Reads the static image loader and colors, so if it is called before any setdata has run, it
	 * finds them still null.
	 */
	public void setKeyValueBG() {
		loadImgURLToView.loadImageToView(mColorImg.getKeyValueBG(), layKeyValue);
	}



}
