/*
 * Extends the title-and-description holder with a picture. After the inherited binding, setdata
 * loads the item's picture URL into img with Picasso, and skips this step when the layout has no
 * img view.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.squareup.picasso.Picasso;

public class ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_Img extends ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc {
	ProgressBar progressBar;
	ImageView img;

	public ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_Img(FragmentBaseDetails fragment, Activity activity, View v, Control mControl, int songIndex) {
		super(fragment, activity, v, mControl, songIndex);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		img = (ImageView) v.findViewById(R.id.img);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView, ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		if (img != null)
			setImg(item);
	}

	void setImg(DataServer item) {
		// A null or empty picture URL skips the load, so img keeps whatever it showed before.
		// Otherwise Picasso shows empty_circle while loading and on failure, and resizes the
		// picture to the _50sdp square with a centre crop before display.
		if (item.getBasicDatas().getPic() != null && !item.getBasicDatas().getPic().isEmpty())
			Picasso.with(activity).load(item.getBasicDatas().getPic()).placeholder(R.drawable.empty_circle).error(R.drawable.empty_circle).resizeDimen(R.dimen._50sdp, R.dimen._50sdp).centerCrop().into(img);
	}



}
