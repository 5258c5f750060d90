/*
 * Variant of the footer holder for a pager-style details layout. It binds the image container and
 * progress bar, and after the parent's setdata it loads the theme's detail-image background into
 * the container. clearData releases both views after the parent's references.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.services.ServicesDownloadImg;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4 {

	RelativeLayout imgContainer;
	ProgressBar progress;
	
	
	
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager(Activity activity, View v, Control mControl,boolean servicesStarted,boolean isBind,
			Intent startDownloadServices, ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder, ServiceConnection mSoundServicesConnection, ViewPager imgPager, DisplayImageOptions ops) {
		super(activity, v, mControl,servicesStarted,isBind,
				startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
		imgContainer = (RelativeLayout) v.findViewById(R.id.img_layout);
		progress = (ProgressBar) v.findViewById(R.id.progressBar);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		// The comparison needs getmModuleID() to be non-null, and the background below is loaded
		// for every module ID whatever it returns.
		if (mControl.getmModuleID().equalsIgnoreCase("4")){ 
			
		}
			

		setImgBG(loadImgView,mColorImg);
	}

	/**
	 * This class extends the footer holder directly rather than the image variant, so it loads the
	 * same img_layout background here through its own imgContainer field.
	 */
	public void setImgBG(LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
		loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), imgContainer);
	}
	
	
	
	@Override
	public void clearData() {
		super.clearData();
		imgContainer = null;
		progress = null;
	}
}
