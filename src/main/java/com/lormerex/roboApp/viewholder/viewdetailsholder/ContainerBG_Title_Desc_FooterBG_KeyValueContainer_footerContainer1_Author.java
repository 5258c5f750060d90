/*
 * Extends the share-and-favourite footer holder with an author step that setdata calls after all
 * of the parent's binding. In this class the author step is empty.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author  extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1
{

	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author(Activity activity, View v, Control mControl) {
		super(activity, v,mControl);
	}
	
	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		setAuthorName(item);
	}
	/**
	 * Empty here. A subclass can override it to fill an author view, because it runs last in
	 * setdata.
	 */
	public void setAuthorName(final DataServer item)
	{
	}
	/**
	 * Adds nothing to the parent's cleanup, which already clears the footer buttons.
	 */
	@Override
	public void clearData()
	{
		super.clearData();
	}
}
