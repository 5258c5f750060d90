/*
 * Adds a category line, a bar image and a shared background for the title and description to the
 * title-and-description holder. setdata runs the inherited binding first, then sets the category
 * text and its background, then the bar image, and finally the description-title background. The
 * category text is the author name from the inherited selectedItem. Background images come from
 * the inherited loadImgURLToView.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_bar_TitleDescBG extends ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc {
	LinearLayout desc_titleBG;
	ImageView bar;
	LinearLayout catBG;
	ArabicTextView cat;

	public ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_bar_TitleDescBG(FragmentBaseDetails fragment, Activity activity, View v, Control mControl,
			int songIndex) {
		super(fragment, activity, v, mControl, songIndex);
		desc_titleBG = (LinearLayout) v.findViewById(R.id.desc_titleBG);
		bar = (ImageView) v.findViewById(R.id.bar);
		catBG = (LinearLayout) v.findViewById(R.id.catBG);
		cat = (ArabicTextView) v.findViewById(R.id.cat);
	}

	void setCatBG() {
		loadImgURLToView.loadImageToView(mColorImg.getBg2(false), catBG);
	}

	void setCatTxt() {
		// Both the author object and its name must be non-null. Otherwise cat keeps its previous
		// text and visibility.
		if (selectedItem.getAdvancedDatas().getAuthor() != null && selectedItem.getAdvancedDatas().getAuthor().getAuthor() != null) {
			cat.setText(selectedItem.getAdvancedDatas().getAuthor().getAuthor());
			setTextColor(cat, mColorImg.getOther_Color(false));
		}
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView, ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		setCatTxt();
		setCatBG();
		// The bar image is the only one loaded with loadImage; the backgrounds go through
		// loadImageToView.
		loadImgURLToView.loadImage(mColorImg.getBar(), bar, null);
		loadImgURLToView.loadImageToView(mColorImg.getBg1(false), desc_titleBG);
	}

}
