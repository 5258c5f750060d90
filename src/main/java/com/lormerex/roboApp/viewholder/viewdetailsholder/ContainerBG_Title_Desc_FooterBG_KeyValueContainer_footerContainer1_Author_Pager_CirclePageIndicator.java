/*
 * Adds an image area and a page indicator to the author footer holder. The constructor looks up
 * the image container, progress bar and indicator. setdata applies the inherited binding first,
 * then paints the container background and shows the indicator only when the item has several
 * images. clearData releases these three views.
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
import com.viewpagerindicator.CirclePageIndicator;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator   extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author{

	/**
	 * Holds the image area, which gets the details-image background in setImgBG.
	 */
	RelativeLayout imgContainer;

	ProgressBar progress;
	CirclePageIndicator indicator;
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator(Activity activity, View v, Control mControl) {
			 super(activity, v,mControl);
			 
		 imgContainer = (RelativeLayout) v.findViewById(R.id.img_layout); 
		progress=(ProgressBar) v.findViewById(R.id.progressBar);
		// CirclePageIndicator comes from the viewpagerindicator library; the layout must declare
		// that type under this id, or the cast fails.
		indicator=(CirclePageIndicator) v.findViewById(R.id.itemindicator);
	 
	}
	
	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		setImgBG(loadImgView, mColorImg);
		// Two or more images show the dots. With 1 or 0 images the indicator is INVISIBLE, which
		// keeps its space in the layout, unlike GONE. getImgList must not return null.
		if(item.getBasicDatas().getImgList().size()>1)
			indicator.setVisibility(View.VISIBLE);
		else
			indicator.setVisibility(View.INVISIBLE);
	}
	
	public void setImgBG(final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), imgContainer);
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		imgContainer = null;
		indicator = null;
		progress = null;
	}
}
