/*
 * Adds a background image to the footer holder's image area: after the parent binds the buttons
 * and discount badge, setdata loads the theme's detail-image background into img_layout, and
 * clearData releases that layout.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.services.ServicesDownloadImg;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img
		extends
		ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4 {

	RelativeLayout imgLayout;

	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img(
			Activity activity, View v, Control mControl,boolean servicesStarted,boolean isBind,
			Intent startDownloadServices, ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder, ServiceConnection mSoundServicesConnection, ViewPager imgPager, DisplayImageOptions ops) {
		super(activity, v, mControl,servicesStarted,isBind,startDownloadServices,ImgDownLoadServicesBinder,mSoundServicesConnection,imgPager,ops);
		imgLayout=(RelativeLayout)v.findViewById(R.id.img_layout);
	}
	
	public void setImgBG(LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
		// The image comes from the theme's DetailsImgBG entry, not from the item, so every item
		// bound here gets the same background.
		loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), imgLayout);
	}
	
	@Override
	public void setdata(final DataServer item, LoadImageView loadImgURLToView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgURLToView, mColorImg);
		setImgBG( loadImgURLToView,  mColorImg);
		
	}

	@Override
	public void clearData() {
		super.clearData();
		// The parent clears first, which releases the buttons and service references; only the
		// image layout is left to drop here.
		imgLayout=null;
	}
	
	
}
