/*
 * Adds a loaded background to the title bar of the title-and-description holder, applied after all
 * the inherited binding.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_TitleBG extends ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc {
	/**
	 * Hides the superclass field of the same name. Both are looked up by R.id.titleBG in the same
	 * view, so they point at the same layout.
	 */
	LinearLayout titleBG;

	public ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_TitleBG(FragmentBaseDetails fragment, Activity activity, View v, Control mControl, int songIndex) {
		super(fragment, activity, v, mControl, songIndex);
		titleBG = (LinearLayout) v.findViewById(R.id.titleBG);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView, ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		// Uses the txtBg image from the mColorImg argument, loaded through the inherited
		// loadImgURLToView.
		loadImgURLToView.loadImageToView(mColorImg.getTxtBg(false), titleBG);
	}

}
