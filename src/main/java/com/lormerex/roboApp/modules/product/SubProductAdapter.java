/*
 * Feeds a RecyclerView with product rows, each showing a picture, a title and a price taken from a
 * list of ProductsShop.ProductListBean items. Each holder inflates its row once and is refilled on
 * every bind, with the picture fetched through one LoadImageView shared by all rows. A click on a
 * row is passed on, with the row's position, to whatever ItemClickListener has been set.
 */
package com.lormerex.roboApp.modules.product;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ProductsShop;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.List;

public class SubProductAdapter extends RecyclerView.Adapter {
	ParentActivity activity;
	List<ProductsShop.ProductListBean> productListBean;
	ItemClickListener mItemClickListener;
	DisplayImageOptions ops;
	LoadImageView loadImageView;

	public SubProductAdapter(
			List<ProductsShop.ProductListBean> productListBean,
			ParentActivity activity) {
		this.productListBean = productListBean;

		this.activity = activity;
		// Images are cached in memory and on disk, and the target view is reset before each load,
		// so a recycled row doesn't keep showing the previous product's picture while the new one
		// arrives.
		ops = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).build();
		loadImageView = new LoadImageView(ops, activity);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(activity).inflate(R.layout.fragment_list_100,
				parent, false);
		return new SubProductHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SubProductHolder myholder = (SubProductHolder) holder;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myholder.img
				.getLayoutParams();
		// getDimension returns pixels as a float, which is truncated here; the height is set again
		// on every bind because holders are reused.
		params.height = (int) activity.getResources().getDimension(
				R.dimen._200sdp);
		myholder.img.setLayoutParams(params);
		// The price is shown with a trailing dollar sign, so a price of 12 appears as "12$".
		myholder.price.setText(productListBean.get(position)
				.getPrice()
				+ "$");
		myholder.title.setText(productListBean.get(position).getTitle());

		loadImageView.loadImage(productListBean.get(position).getPic(),
				myholder.img, null);

	}

	public void setmItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	private class SubProductHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		ImageView img;
		ArabicTextView title, price;
		View v;

		public SubProductHolder(View itemView) {
			super(itemView);
			v = itemView;
			img = (ImageView) itemView.findViewById(R.id.img);
			title = (ArabicTextView) itemView.findViewById(R.id.title);
			price = (ArabicTextView) itemView.findViewById(R.id.price);
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View clickedView) {
			// With no listener set, clicks are ignored; the position is read at click time rather
			// than captured at bind, so it stays right after the row is recycled.
			if (mItemClickListener != null)
				mItemClickListener.onItemClickListener(getPosition(), clickedView);
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter shows no rows.
		return productListBean == null ? 0 : productListBean.size();
	}

}
