/*
 * Binds a detail item with its own picture directly on the base layout, without the share and
 * favourite footer. setdata runs the base binding, then the zoom-icon hook and the image-area
 * background. It then loads the item picture into img, with progress as the loading indicator, and
 * finally calls the author hook and setthis. setImgInsideText is a separate entry point that flows
 * the description text around the picture.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.view.custom.FlowTextHelper;
import com.lormerex.roboApp.view.custom.TextViewOverflowing;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_ImgAndZoomIconAndAuthor extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer{

	ImageView img;

	RelativeLayout imgLayout ;
	ProgressBar progress;
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_ImgAndZoomIconAndAuthor(Activity activity, View v,Control mControl) {
		super(activity, v,mControl);
		img=(ImageView) v.findViewById(R.id.img);
		progress=(ProgressBar) v.findViewById(R.id.progressBar);
		imgLayout = (RelativeLayout) v.findViewById(R.id.img_layout);
		
	}
	/**
	 * Empties desc first, then has FlowTextHelper lay the description around img using the default
	 * display. Any exception is printed, and desc may then stay empty.
	 */
	public void setImgInsideText(final DataServer item) {
	
				Display display = activity.getWindowManager().getDefaultDisplay();
		
		try {
			 
				 desc.setText("");
			 FlowTextHelper.tryFlowText(item.getBasicDatas().getDes(), img, desc, display);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Empty here, but setdata calls it before setImgBG, so an override can style a zoom icon.
	 */
	public void setZoomIcon(final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
	}
	public void setImgBG(final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), imgLayout);
	}
	/**
	 * Looks up the desc view and casts it to TextViewOverflowing without keeping the reference.
	 * The only effect is the cast, which throws ClassCastException if the layout's desc view is of
	 * another type.
	 */
	void setthis()
	{

		TextViewOverflowing tv= (TextViewOverflowing) v.findViewById(R.id.desc);
	}
	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {

		super.setdata(item, loadImgView, mColorImg);
		setZoomIcon(loadImgView, mColorImg);
		setImgBG(loadImgView, mColorImg);
	
		// The picture URL comes from the item, and the progress bar is passed so the loader can
		// show loading state.
		loadImgView.loadImage(item.getBasicDatas().getPic(), img, progress);
		setAuthorName(item);
		setthis();
	
	}
	/**
	 * Empty hook that runs after the picture load in setdata.
	 */
	public void setAuthorName(final DataServer item)
	{
	}
	@Override
	public void clearData()
	{
		super.clearData();
		img=null;
		progress=null;
		imgLayout=null;
	}
}
