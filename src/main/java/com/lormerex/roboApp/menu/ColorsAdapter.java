/*
 * Shows one swatch per MenuColor by tinting a fixed image with the item's hex color. Binding
 * validates the color through ColorValidation. A valid color tints the image; anything else hides
 * the swatch container. Clicks go with the item position to an optional ItemClickListener, and
 * updateLis swaps in a new list and redraws everything.
 */
package com.lormerex.roboApp.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.MenuColor;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;

import java.util.ArrayList;

public class ColorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	ArrayList<MenuColor> colorsLayout;
	Activity activity;
	LayoutInflater inflater;
	ColorValidation colorValid;

	public ColorsAdapter(ArrayList<MenuColor> colorsLayout, Activity activity) {
		this.colorsLayout = colorsLayout;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		colorValid= new ColorValidation();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View vi;
		vi = inflater.inflate(R.layout.single_selected_color, parent, false);
		return new ImageViewHolder(vi);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImageViewHolder myHolder = (ImageViewHolder) holder;
		// Holders are recycled and an earlier bind may have hidden these views, so both are made
		// visible before the new color is applied.
		myHolder.imgLayout.setVisibility(View.VISIBLE);
		myHolder.img.setVisibility(View.VISIBLE);
		if (setImgColor(myHolder.img, colorsLayout.get(position).getColor()))
			myHolder.imgLayout.setBackgroundColor(Color.TRANSPARENT);
		else
			myHolder.imgLayout.setVisibility(View.GONE);

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be created without data.
		return colorsLayout == null ? 0 : colorsLayout.size();
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		ImageView img;
		RelativeLayout imgLayout;
		View vi;

		public ImageViewHolder(View vi) {
			super(vi);
			this.vi = vi;
			vi.setOnClickListener(this);
			img = (ImageView) vi.findViewById(R.id.selectedImg);
			imgLayout = (RelativeLayout) vi.findViewById(R.id.img_layout);
		}
		@Override
		public void onClick(View v) {
			// Without a registered listener, taps are ignored.
			if (mItemClickListener != null)
				mItemClickListener.onItemClickListener(getPosition(), v);

		}
	}

	private ItemClickListener mItemClickListener;

	public void setOnItemClickListener(ItemClickListener itemClick) {
		mItemClickListener = itemClick;
	}

	/**
	 * Returns true only when a non-null color passes validation and has been applied as a MULTIPLY
	 * filter. An invalid color also hides the image, while a null one leaves it untouched.
	 */
	public boolean setImgColor(ImageView img, String hexiColor) {
		if (hexiColor!=null) {
			if (colorValid.validate(hexiColor)){
				int colorHash = 0;
				if (hexiColor.length()<7){
					// Short values have each digit doubled for Color.parseColor, e.g.
					// "#ABC" becomes "#AABBCC".
					colorHash = Color.parseColor(ColorValidation.doubleShortDigits(hexiColor));
				}else {
					// Strings of 7 or more characters, such as #RRGGBB or #AARRGGBB, go straight
					// to Color.parseColor.
					colorHash = Color.parseColor(hexiColor);
				}
				img.setColorFilter(colorHash, PorterDuff.Mode.MULTIPLY);
				return true;
			}else
				img.setVisibility(View.GONE);
		}
		return false;
	}

	/**
	 * Replaces the list reference and redraws every row.
	 */
	public void updateLis(ArrayList<MenuColor> items){
		colorsLayout = items;
		notifyDataSetChanged();
	}
}
