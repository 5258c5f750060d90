/*
 * Uses the base layout binding unchanged, with no extra footer views; setdata and clearData only
 * pass through to the parent.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3 extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer{

	
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3(Activity activity, View v, Control mControl) {
		super(activity, v,mControl);
		
	}

	/**
	 * Adds no binding of its own, so the item is shown exactly as the base class binds it.
	 */
	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		
	}
}
