/*
 * Detail-view holder that extends ContainerBG_Title_Desc with a location text view and a phone
 * text view. setdata lets the parent fill its own fields first, then copies the product's address
 * and first phone number when the data carries a product.
 */
package com.lormerex.roboApp.modules.generalmodule;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc;

public class container_Img_Location_Mobile_TitleAndDesc_TiteBG extends ContainerBG_Title_Desc {

	public container_Img_Location_Mobile_TitleAndDesc_TiteBG(Activity activity,
			View view, Control control) {
		super(activity, view,control);
		// Looked up in the same view the parent receives; if the location or mobile id is missing,
		// the field is null and setdata fails when it sets text.
		LocationTxt = (ArabicTextView) view.findViewById(R.id.location);
		PhoneTxt = (ArabicTextView) view.findViewById(R.id.mobile);
	}

	@Override
	public void setdata(DataServer data, LoadImageView loadImgURLToView,
			ColorAndImg colorimg) {
		super.setdata(data, loadImgURLToView, colorimg);
		// With no product, both text views keep the text they already held, for example from an
		// earlier data item.
		if(data.getOthersData().getProduct()!=null)
			{
		LocationTxt.setText(data.getOthersData().getProduct().getAddress());
		PhoneTxt.setText(data.getOthersData().getProduct().getPhone1());
			}

	}

	@Override
	public void clearData() {
		// Only the parent's fields are cleared; location and phone text stay as they are.
		super.clearData();
	}

	ArabicTextView LocationTxt, PhoneTxt;

}
