/*
 * Adds an image area to the plain footer holder. The constructor looks up the container and
 * progress bar. setdata first binds the base layout, then paints the container with the
 * details-image background. clearData nulls both views after the parent cleanup.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3_Pager   extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3{

	RelativeLayout imgContainer;

	ProgressBar progress;
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3_Pager(Activity activity, View v, Control mControl) {
			 super(activity, v,mControl);
		 // The layout must provide img_layout and progressBar; a missing id leaves the field null.
		 imgContainer = (RelativeLayout) v.findViewById(R.id.img_layout); 
		progress=(ProgressBar) v.findViewById(R.id.progressBar);
		
		
	}
	
	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		// The background is set after the base binding and reuses the loader passed to setdata.
		setImgBG(loadImgView, mColorImg);
	}
	
	public void setImgBG(final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		// The background image reference comes from getDetailsImgBG in the current colour set.
		loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), imgContainer);
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		
		// Drops the view references so the holder no longer holds onto them after its data is
		// cleared.
		imgContainer = null;
		progress = null;
	}
}
