/*
 * Lists MenuColor entries in a RecyclerView, one image row per entry, inflated from
 * single_selected_menu. Binding tints the row image with the entry's color through a MULTIPLY
 * color filter and clears the row layout's background. Taps on a row are forwarded with its
 * position to the listener set by setOnItemClickListener, if there is one. updateLis swaps in a
 * new list and rebinds every row.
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

public class MenuViewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * May be null, in which case getItemCount reports 0 rows.
	 */
	ArrayList<MenuColor> colorsLayout;
	LayoutInflater inflater;
    Activity activity;
	ColorValidation colorValid;
	
	private ItemClickListener mItemClickListener;
	
	public MenuViewsAdapter (ArrayList<MenuColor> lis,Activity activity){
		this.colorsLayout = lis;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		colorValid = new ColorValidation();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View vi = inflater.inflate(R.layout.single_selected_menu, parent, false);
		return new ImageViewHolder(vi);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImageViewHolder myHolder = (ImageViewHolder) holder;
		// A null or invalid color leaves the image's existing filter untouched, so a recycled
		// holder keeps the tint from the row it showed before.
		setImgColor(myHolder.img, colorsLayout.get(position).getColor());
		myHolder.imgLayout.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public int getItemCount() {
		return (null == colorsLayout ? 0 : colorsLayout.size());
	}
	
	public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		ImageView img;
		RelativeLayout imgLayout;

		public ImageViewHolder(View vi) {
			super(vi);
			// The whole row is clickable, not only the image.
			vi.setOnClickListener(this);
			img = (ImageView)vi.findViewById(R.id.selectedImg);
			imgLayout = (RelativeLayout)vi.findViewById(R.id.img_layout);
		}

		@Override
		public void onClick(View v) {
			if(mItemClickListener != null){
				// Clicks are ignored while no listener is set.
				mItemClickListener.onItemClickListener(getPosition(), v);
			}
		}
		
	}
	
	public void setOnItemClickListener(ItemClickListener itemClick){
		this.mItemClickListener = itemClick;
	}
	
	/**
	 * Multiply mode scales each pixel of the image by the color, so a white icon takes the color
	 * exactly.
	 */
	public void setImgColor(ImageView img,String hexiColor) {
		if(null == hexiColor){
			return;
		}
		if (colorValid.validate(hexiColor))
		{
			   // A short valid value has each digit doubled before parsing, so "#1A2" becomes
			   // "#11AA22". Color.parseColor throws on a string it cannot read, so only validated
			   // values reach it.
			   if(hexiColor.length() < 7){
				   hexiColor = ColorValidation.doubleShortDigits(hexiColor);
			   }
				int color = Color.parseColor(hexiColor);
				img.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
		}
		
	}
	public void updateLis(ArrayList<MenuColor> items){
		// The list is held by reference, so later changes to it show up at the next bind.
		this.colorsLayout = items;
		notifyDataSetChanged();
	}

}
