/*
 * Extends the title holder with description, price, author, department, time and bar views.
 * setdata binds each one only when its view exists in the layout. The superclass binds the title
 * first, and the backgrounds and texts follow in a fixed order. The description goes either into a
 * WebView as HTML or into a styled text view, depending on mControl. Colours come from mColorImg
 * and are checked by the inherited colorValidate before parsing; background images go through
 * LoadImageView. clearData releases the description views, the root view and mControl.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_Title_Desc extends ContainerBG_Title {
	public ArabicTextView desc;
	public ArabicTextView price;
	LinearLayout priceBG;
	LinearLayout descBG;
	View desc_titleBG;
	/**
	 * Kept for setDescText, which looks up descCard in it when there is no description.
	 */
	View v;
	Control mControl;
	LinearLayout authorBG;
	ArabicTextView author;
	LinearLayout deptBG;
	ArabicTextView dept;
	LinearLayout timeBG;
	ArabicTextView timeTxt;
	WebView descInWebView;
	ImageView bar;
	private DataServer authorData;



	public ContainerBG_Title_Desc(Activity activity, View v, Control mControl) {
		super(activity, v, mControl);
		this.v = v;
		this.mControl = mControl;
		desc = (ArabicTextView) v.findViewById(R.id.desc);
		descBG = (LinearLayout) v.findViewById(R.id.descBG);
		desc_titleBG = v.findViewById(R.id.desc_titleBG);
		price = (ArabicTextView) v.findViewById(R.id.price);
		priceBG = (LinearLayout) v.findViewById(R.id.priceBG);
		// The author views reuse the cat and catBG ids.
		authorBG = (LinearLayout) v.findViewById(R.id.catBG);
		author = (ArabicTextView) v.findViewById(R.id.cat);
		deptBG = (LinearLayout) v.findViewById(R.id.deptBG);
		dept = (ArabicTextView) v.findViewById(R.id.dept);
		timeBG = (LinearLayout) v.findViewById(R.id.timeLayout);
		timeTxt = (ArabicTextView) v.findViewById(R.id.time);
		descInWebView = (WebView) v.findViewById(R.id.descInWebView);
		bar = (ImageView) v.findViewById(R.id.bar);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		if (titleBG != null)
			setDescTitleBG(loadImgView,mColorImg);
		if (descBG != null)
			setDescBG(loadImgView,mColorImg);
		if (desc != null)
			setDescText(item, mControl,mColorImg,v);

		if (price != null)
			setPrice(item);

		if (priceBG != null)
			setPriceBG(loadImgView,mColorImg);

		if (authorBG != null)
			setAuthorData(item);

		if (deptBG != null)
			setDeptData(item);
		if (timeBG != null)
			setTime(item);
		if (bar != null)
			setBar(mColorImg,loadImgView);

	}

	private void setBar(ColorAndImg mColorImg, LoadImageView loadImgView) {
		String fColor = ((ParentActivity)activity).myApp.getSelectedApp().getfColor();
		// Color.parseColor throws on an unparseable string, so the colour is applied only after
		// validation. The bar image is logged but not loaded.
		if (colorValidate.validate(fColor))
			bar.setBackgroundColor(Color.parseColor(fColor));
		Log.i("imgs", "" + mColorImg.getBar());
	}

	private void setTime(DataServer item) {
		// A date of zero or less hides the whole time row. Otherwise the row shows a relative time
		// from Utils.getTimeAgo, with the key colour and a time background taken from the
		// inherited mColorImg and loadImgView.
		if (item.getBasicDatas().getDateTime()>0) {
			timeTxt.setText(Utils.getTimeAgo(activity, item.getBasicDatas().getDateTime()));
			if (colorValidate.validate(mColorImg.getKey_Color(true)))
				timeTxt.setTextColor(Color.parseColor(mColorImg.getKey_Color(true)));
			loadImgView.loadImage(mColorImg.getTimeBG(), timeBG);
		} else
			timeBG.setVisibility(View.GONE);
	}

	public void setPriceBG(LoadImageView loadImgURLToView,ColorAndImg mColorImg) {
		loadImgURLToView.loadImageToView(mColorImg.getDetailsDescBG(), priceBG);
	}

	private void setPrice(DataServer item) {
		// A non-empty settings key overrides the product price: a price of "10" with a key of
		// "Free" shows "Free". The views are hidden only when the key is empty and there is no
		// non-empty price. A missing price with a key present still shows the key.
		if (item.getOthersData().getProduct() != null && item.getOthersData().getProduct().getPrice() != null && !item.getOthersData().getProduct().getPrice().isEmpty())
			price.setText(item.getOthersData().getProduct().getPrice());
		if (item.getSettingDatas() != null && item.getSettingDatas().getKey() != null && !item.getSettingDatas().getKey().isEmpty())
			price.setText(item.getSettingDatas().getKey());
		else if (item.getOthersData().getProduct() == null || item.getOthersData().getProduct().getPrice() == null || item.getOthersData().getProduct().getPrice().isEmpty()) {
			price.setVisibility(View.GONE);
			if (priceBG != null)
				priceBG.setVisibility(View.GONE);
		}
	}

	public void setDescBG(LoadImageView loadImgURLToView,ColorAndImg mColorImg) {
		loadImgURLToView.loadImageToView(mColorImg.getDetailsDescBG(), descBG);
	}

	public void setDescTitleBG(LoadImageView loadImgURLToView,ColorAndImg mColorImg) {
		loadImgURLToView.loadImageToView(mColorImg.getBg1(false), desc_titleBG);
	}

	public void setDescText(DataServer item, Control mControl,ColorAndImg mColorImg,View v ) {
		if (item.getBasicDatas().getDes() != null && !item.getBasicDatas().getDes().contentEquals("")) {
			if (mControl.isControlWebView()) {
				descInWebView.setVisibility(View.VISIBLE);
				desc.setVisibility(View.GONE);
				descInWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				// The description is loaded as HTML with JavaScript enabled, an empty base URL and
				// UTF-8 encoding. The plain text view stays hidden meanwhile.
				descInWebView.getSettings().setJavaScriptEnabled(true);
				Log.d("desc", item.getBasicDatas().getDes());
				descInWebView.loadDataWithBaseURL("", item.getBasicDatas().getDes(), "text/html;charset=utf-8", "UTF-8", "");
			} else {
				// These views are made visible again because an earlier call for an item without a
				// description may have hidden them.
				if (descBG != null)
					descBG.setVisibility(View.VISIBLE);
				if (desc_titleBG != null)
					desc_titleBG.setVisibility(View.VISIBLE);
				if (desc != null) {
					desc.setVisibility(View.VISIBLE);
					desc.setText(item.getBasicDatas().getDes());
					setTextColor(desc, mColorImg.getDes_Color(false));

					// The LiberationSans font is loaded from the assets on every call and replaces
					// the text view's typeface.
					Typeface tf = Typeface.createFromAsset(activity.getAssets(),
							"fonts/LiberationSans-Regular.ttf");
				    desc.setTypeface(tf);
				}

			}
		} else {
			if (descInWebView != null)
				descInWebView.setVisibility(View.GONE);
			if (desc != null)
				desc.setVisibility(View.GONE);
			if (descBG != null)
				descBG.setVisibility(View.GONE);
			// descCard is looked up in the stored root view and is hidden only if the layout has
			// one.
			if (v.findViewById(R.id.descCard) != null)
				v.findViewById(R.id.descCard).setVisibility(View.GONE);
		}
	}

	@Override
	public void zoomIn(int textSize) {
		super.zoomIn( textSize);
		if (desc != null)
			desc.setTextSize(textSize);
		if (price != null)
			price.setTextSize(textSize);
		if (title != null)
			title.setTextSize(textSize);
		// The WebView ignores textSize and steps its own zoom once per call.
		if (descInWebView != null)
			descInWebView.zoomIn();
	}

	@Override
	public void zoomOut(int textSize) {
		super.zoomOut(textSize);
		if (desc != null)
			desc.setTextSize(textSize);
		if (price != null)
			price.setTextSize(textSize);
		if (title != null)
			title.setTextSize(textSize);
		if (descInWebView != null)
			descInWebView.zoomOut();
	}

	@Override
	public void clearData() {
		super.clearData();
		desc = null;
		descBG = null;
		descInWebView = null;
		desc_titleBG = null;
		mControl = null;
		v = null;
		desc_titleBG = null;
	}
	

	public void setAuthorData(DataServer item) {
		// Sets the author name when it is present, but never hides the view.
		if (item.getAdvancedDatas()!=null&&item.getAdvancedDatas().getAuthor() != null)
			author.setText(item.getAdvancedDatas().getAuthor().getAuthor());
		
	}

	public void setDeptData(DataServer item) {
		// Unlike the author, a missing department hides the dept text. deptBG stays as it was.
		if (item.getAdvancedDatas()!=null&&item.getAdvancedDatas().getDept() != null)
			dept.setText(item.getAdvancedDatas().getDept().getTitle());
		else
			dept.setVisibility(View.GONE);
		
	}

}
