/*
 * Shows a chat conversation as a RecyclerView list of DataServer items, with one of two row
 * layouts chosen per item by comparing its sender ID with the signed-in user's ID. getItemViewType
 * picks the layout, onCreateViewHolder inflates it into a MessageHolder, and onBindViewHolder
 * passes the item to MessageHolder.renderData. Rows show text, relative time, avatar and a
 * read/unread icon. The list and the ColorAndImg theme are held by reference: UpdateLis swaps both
 * and redraws all rows, while addNewMessage appends a single row.
 */
package com.lormerex.roboApp.modules.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.view.custom.RoundedImageView;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	 /**
	  * The list being shown; it may be null, in which case getItemCount reports zero rows.
	  */
	 ArrayList<DataServer> Items;
	 public LayoutInflater inflater = null;
	 /**
	  * Image options shared by every row: exact scaling, memory and disc caching, and clearing the
	  * target view before each load so a recycled row does not flash its old image.
	  */
	 DisplayImageOptions ops;
	 LoadImageView loadImgView;
	 ColorAndImg mColorImgs;
	 public ItemClickListener mItemClickListener;
	 ParentActivity activity;
	 /**
	  * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
	  */
	 final int  CellSender=1,CellReciever=2;
	public MessageAdapter(Activity activity, ArrayList<DataServer> Items,ColorAndImg mColorImgs) {
		this.activity=(ParentActivity) activity;
		ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
		loadImgView = new LoadImageView(ops, activity);
		inflater = LayoutInflater.from(activity);
		this.Items=Items;
		this.mColorImgs=mColorImgs;
	}
	@Override
	public int getItemCount() {
		return Items !=null ? Items.size():0;
	}
	
	/**
	 * Replaces the list reference and theme and redraws every row, unlike addNewMessage, which
	 * inserts a single row.
	 */
	public void UpdateLis(ArrayList<DataServer> items,ColorAndImg mColorImgs) {
		this.Items=items;
		this.mColorImgs=mColorImgs;
		this.notifyDataSetChanged();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View vi = null;
		RecyclerView.ViewHolder vh=null;
		 if (viewType==CellSender ) {
			vi = inflater.inflate(R.layout.fragment_27_51_47_chat_sender,parent, false);
			vh=new MessageHolder(vi,false);
		}
		 else if (viewType==CellReciever ) {
				vi = inflater.inflate(R.layout.fragment_27_51_47_chat_reciever,parent, false);
				vh=new MessageHolder(vi,false);
			} 
		 return vh;
		
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		MessageHolder holder = (MessageHolder) viewHolder;
		holder.renderData(Items.get(pos));		
	}
	
	@Override
	public int getItemViewType(int position) {
		// The sender ID is turned into a string and compared with the user ID ignoring case. A
		// match (a message the current user sent) gives CellReciever; a mismatch or missing
		// message data gives CellSender.
		return (Items.get(position)!=null && Items.get(position).getOthersData()!=null &&
				Items.get(position).getOthersData().getMessage()!=null) ? ((""+Items.get(position).getOthersData().getMessage().getFromUserID()).equalsIgnoreCase(activity.myApp.getUserID()) ? CellReciever : CellSender) : CellSender;
	}
	
	public void setOnItemClickListener(ItemClickListener itemClick) {
		this.mItemClickListener = itemClick;
    }
	
	/**
	 * Creates the list on first use, then reports only the new last position. With 5 items present
	 * the new message lands at index 5 and only that row is inserted.
	 */
	public void addNewMessage(DataServer item){
		if(Items ==null)
			Items =new ArrayList<DataServer>();
		Items.add(item);
		notifyItemInserted(Items.size()-1);
	}
	
	/**
	 * Caches a row's child views once, so binding does no lookups, and forwards row taps to the
	 * adapter's listener.
	 */
	public class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		RoundedImageView img;
		RelativeLayout imgLayout;
		LinearLayout msgContainer;
		ArabicTextView message;
		ImageView  seen;		
		TextView time;
		boolean isFirstCell=false;
		public MessageHolder(View vi,boolean isFirstCell) {
			super(vi);
			vi.setOnClickListener(this);
			this.isFirstCell=isFirstCell;
			imgLayout=(RelativeLayout) vi.findViewById(R.id.img_layout);
			img = (RoundedImageView) vi.findViewById(R.id.img);
			message = (ArabicTextView) vi.findViewById(R.id.message);
			seen = (ImageView) vi.findViewById(R.id.seen);
			time = (ArabicTextView) vi.findViewById(R.id.time);
			msgContainer = (LinearLayout) vi.findViewById(R.id.msgContainer);
		}
		@Override
		public void onClick(View v) {
			// A listener is optional; without one, taps are ignored.
			if (mItemClickListener != null)
                mItemClickListener.onItemClickListener(getPosition(),v);
		}
		public void renderData(DataServer item) {
			// The time label is filled only when the item and its basic data exist; the lines
			// after it read the basic data without that check.
			if (item != null && item.getBasicDatas()!=null) {
				time.setText(""+Utils.getTimeAgo(activity, item.getBasicDatas().getDateTime()));

			}
			message.setText(""+item.getBasicDatas().getTitle());
			loadImgView.loadImage(item.getBasicDatas().getPic(), img, null);
			// The avatar frame's background comes from the shared theme, not from the item.
			loadImgView.loadImage(mColorImgs.getImgBG(false), imgLayout);
			// Read messages get getBeforeTitle1Icon and unread ones getBeforeTitleIcon; when there
			// is no message data the icon is not set.
			if(item.getOthersData()!=null && item.getOthersData().getMessage()!=null){
				if(item.getOthersData().getMessage().isRead())
					loadImgView.loadImage(mColorImgs.getBeforeTitle1Icon(isFirstCell),seen);
				else
					loadImgView.loadImage(mColorImgs.getBeforeTitleIcon(isFirstCell),seen);
			}
		}
	}
	
	
}
