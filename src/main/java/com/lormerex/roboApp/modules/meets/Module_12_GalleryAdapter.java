/*
 * Binds a list of image URLs to a RecyclerView, one single_img_gallery cell per entry, loading
 * each image into its cell with a progress bar through a shared LoadImageView. Clicks on a cell
 * are passed, with the cell's position, to the listener set through setOnItemClickListener, and
 * UpdateLis swaps in a new list.
 */
package com.lormerex.roboApp.modules.meets;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.ArrayList;

public class Module_12_GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Activity activity;
	ArrayList<String> imgs;;
	// view type of an image item
	private static final byte View_Img = 1;
	private LayoutInflater inflater = null;
	DisplayImageOptions ops;
	LoadImageView loadImageAndView;
	private ItemClickListener mItemClickListener;

	public Module_12_GalleryAdapter(Activity activity, ArrayList<String> imgs) {
		super();
		this.activity = activity;
		this.imgs = imgs;
		// The same options apply to every image: exact scaling, memory and disk cache, and the
		// view cleared before loading.
		ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).build();

		inflater = LayoutInflater.from(activity);
		loadImageAndView = new LoadImageView(ops, activity);

	}

	@Override
	public int getItemViewType(int position) {
		return View_Img;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View vi;
		RecyclerView.ViewHolder vh;
		vi = inflater.inflate(R.layout.single_img_gallery, parent, false);
		vh = new ImgHolder(vi);

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImgHolder myHolder = (ImgHolder) holder;
		// The view is cleared before each load, so a recycled cell does not keep showing its
		// previous image while the new URL loads.
		loadImageAndView.loadImage(imgs.get(position), myHolder.img, myHolder.prog);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return imgs != null ? imgs.size() : 0;
	}

	public class ImgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		RelativeLayout container;
		ImageView img;
		ProgressBar prog;

		public ImgHolder(View vi) {
			super(vi);
			vi.setOnClickListener(this);
			container = (RelativeLayout) vi.findViewById(R.id.container);
			img = (ImageView) vi.findViewById(R.id.img);
			prog = (ProgressBar) vi.findViewById(R.id.Progress);
		}

		@Override
		public void onClick(View v) {
			// Without a listener, clicks do nothing.
			if (mItemClickListener != null) {
				mItemClickListener.onItemClickListener(getPosition(), v);
			}

		}
	}

	public void UpdateLis(ArrayList<String> imgs) {
		this.imgs = imgs;
		// Every cell is rebound, since the change is not reported per item.
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(ItemClickListener itemClick) {
		this.mItemClickListener = itemClick;
	}

}
