/*
 * Adds a footer background image to the title-and-description holder. The image is loaded from
 * mColorImg's footer_bg after all the inherited binding, and the step is skipped when the layout
 * has no footerBG view.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_Title_Desc_FooterBG extends ContainerBG_Title_Desc {

	View footerBG;

	public ContainerBG_Title_Desc_FooterBG(Activity activity, View v, Control mControl) {
		super(activity, v, mControl);
		// If the footerBG view is not a RelativeLayout, the cast throws ClassCastException and the
		// plain View lookup is used instead. The field is a View, so both work.
		try{
			footerBG = (RelativeLayout) v.findViewById(R.id.footerBG);
		}catch (Exception e){
			footerBG =  v.findViewById(R.id.footerBG);
		}


	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		if (footerBG != null)
			setFooterBG(loadImgView,mColorImg);
	}

	public void setFooterBG(LoadImageView loadImgView,ColorAndImg mColorImg) {

		loadImgView.loadImageToView(mColorImg.getFooter_bg(), footerBG);
	}
	
	@Override
	public void clearData() {
		super.clearData();
		footerBG = null;
	}

}
