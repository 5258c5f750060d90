/*
 * Shows one row per Items entry, inflating each row from a layout resource ID given by the caller.
 * Each row's holder looks up selectedImg and img_layout in that layout. It forwards taps, with the
 * row position, to the listener set by setOnItemClickListener when one is set. getItemCount treats
 * a null list as empty, and updateLis replaces the list and rebinds all rows.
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

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuIcon;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;

import java.util.ArrayList;

public class SubMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	ArrayList<Items> items;
	LayoutInflater inflater;
    Activity activity;
	ColorValidation colorValid;
	
	private ItemClickListener mItemClickListener;
	/**
	 * The layout inflated for every row. Holder fields are null when it lacks the selectedImg or
	 * img_layout IDs.
	 */
	int resourceID;
	public SubMenuAdapter (ParentActivity activity, int resorceID, ArrayList<Items> lis,MenuIcon menuIcon){
		this.items = lis;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		colorValid = new ColorValidation();
		this.resourceID =resorceID; 
		
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		View vi = inflater.inflate(resourceID, parent, false);
		
		return new ImageViewHolder(vi);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImageViewHolder myHolder = (ImageViewHolder) holder;
	}

	@Override
	public int getItemCount() {
		return (null == items ? 0 : items.size());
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
	 * Does nothing for null or for a value ColorValidation rejects. Otherwise it multiplies the
	 * image's pixels by the parsed color, so a white icon takes that color exactly.
	 */
	public void setImgColor(ImageView img,String hexiColor) {
		if(null == hexiColor){
			return;
		}
		if (colorValid.validate(hexiColor))
		{
			   // A short valid value has each digit doubled before parsing, so "#1A2" becomes
			   // "#11AA22". Color.parseColor throws on a string it cannot read.
			   if(hexiColor.length() < 7){
				   hexiColor = ColorValidation.doubleShortDigits(hexiColor);
			   }
				int color = Color.parseColor(hexiColor);
				img.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
		}
		
	}
	public void updateLis(ArrayList<Items> items){
		// The list is held by reference, so later changes to it show up at the next bind.
		this.items = items;
		notifyDataSetChanged();
	}

}
