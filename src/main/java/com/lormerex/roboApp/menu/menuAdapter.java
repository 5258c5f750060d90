/*
 * Feeds a RecyclerView menu from a list of Items, styling every row from one MenuIcon that fixes
 * the row layout, image sizes and image keys for the whole list. getItemViewType turns the
 * MenuIcon holder code into a view type, onCreateViewHolder inflates the single resourceID layout
 * into the matching holder class, and onBindViewHolder picks its branch by holder class to size
 * views, set titles and colours and load images through LoadImageView. The row count RecyclerView
 * sees is mItemSize, not the list size: it starts at zero and grows only through add(), usually
 * from the delayed calls that publishitems posts, so no row appears until something publishes or
 * adds. Clicks on any holder are forwarded to the ItemClickListener set through
 * setOnItemClickListener.
 */
package com.lormerex.roboApp.menu;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuIcon;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

public class menuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private LayoutInflater inflater = null;
	ParentActivity activity ;
	private int lastPosition; 
	int resourceID;
	ArrayList<Items> items ;
	MenuIcon menuIcon ;
	/**
	 * View type ids returned by getItemViewType and matched in onCreateViewHolder; the values are
	 * 1 to 9 with no gap, VIEWHOLDER5 being 6 and VIEWHOLDER7 being 7.
	 */
	private final int VIEW_ITEM = 1 , VIEW_ITEMWithLine = 2  ,VIEWHOLDER2 = 3 , VIEWHOLDER3 = 4 , VIEWHOLDER4 = 5 , VIEWHOLDER5 = 6 , VIEWHOLDER7=7 ,  VIEWHOLDER8 = 8 , VIEWHOLDER9 = 9 ;
	DisplayImageOptions ops ;
	LoadImageView loadImageToView;
	LinearLayout mCurrentContainr;
	boolean mIsHorz ;
	
	 private ItemClickListener mItemClickListener;
	 /**
	  * Number of rows exposed to RecyclerView, kept apart from items.size() so rows can be
	  * revealed after the list is already filled.
	  */
	 private int mItemSize = 0 ;
	 ColorValidation colorValid  = new ColorValidation();
	 
	 
	 public boolean ismIsHorz() {
		return mIsHorz;
	}

	public void setmIsHorz(boolean mIsHorz) {
		this.mIsHorz = mIsHorz;
	}

	 

	/**
	 * Builds one set of image options shared by every load: images are scaled to fit the target
	 * exactly, cached in memory but not on disc, and the view is cleared before each load.
	 * mItemSize stays 0 here, so the list shows nothing until add() or publishitems runs.
	 */
	public menuAdapter(ParentActivity activity,int resourceID, ArrayList<Items> items , MenuIcon menuIcon) {
		this.activity = activity;
		this.menuIcon = menuIcon;
		this.resourceID = resourceID;
		ops = new DisplayImageOptions.Builder()
        .imageScaleType(ImageScaleType.EXACTLY)
        .cacheInMemory(true)
    	.cacheOnDisc(false)
        .resetViewBeforeLoading(true)
        .build();
		 inflater =  LayoutInflater.from(activity);
		this.items = items;
		loadImageToView = new LoadImageView(ops, activity);
	}

	private void setAnimation(View viewToAnimate, int position) {
	}
	


	@Override
	public int getItemCount() {

		// Returns mItemSize rather than items.size(), which lets rows appear gradually; a null
		// list always reports 0.
		return items == null ? 0 : mItemSize;
	}

	
	/**
	 * The branch is chosen by holder class, so the order of the instanceof tests matters:
	 * HolderNoLine extends HolderWithoutImg and is caught by the first test, and the three holders
	 * extending HolderViewWithTitleDescBG share the third branch. Any holder matching none of the
	 * first four tests reaches the cast to HolderFragment40. Every branch reads items.get(pos), so
	 * pos must be below items.size().
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder gernralHolder, int pos) {
		
		if(gernralHolder instanceof HolderWithoutImg )
		{
			HolderWithoutImg holder = (HolderWithoutImg) gernralHolder;
			mCurrentContainr = holder.container;
			// Fixes the background frame and the picture to the sizes named in menuIcon, using the
			// values Utils.getDimenByName returns for those names.
			setViewWidth_height(holder.img_layout, Utils.getDimenByName(menuIcon.getImg_bg_w(), activity), Utils.getDimenByName(menuIcon.getImg_bg_h(), activity));
			setViewWidth_height(holder.img,  Utils.getDimenByName(menuIcon.getImg_w(), activity), Utils.getDimenByName(menuIcon.getImg_h(), activity));

			setAnimation(holder.container, pos);
			Items item = items.get(pos);
			
			// For menu versions 20, 21, 22 and 34 the background key gets a numeric suffix from
			// getImgName, so rows cycle through numbered backgrounds; for example with bg "x" and
			// pos 0 the key is always "x1". If that load throws, the row falls back to the key bg
			// + "1".
			if(menuIcon.getMenuVersionID() == 20|| menuIcon.getMenuVersionID()==21|| menuIcon.getMenuVersionID() ==22 ||menuIcon.getMenuVersionID() ==34  ){
				
				if(menuIcon.getBg() != null && ( item.getImage().get(getImgName(menuIcon.getBg(),pos)) !=null) ) 
				{ 	
					try{loadImageToView.loadImageToView(item.getImage().get(getImgName(menuIcon.getBg(),pos)), holder.img_layout);
					}catch(Exception e){e.printStackTrace();
					loadImageToView.loadImageToView(item.getImage().get(menuIcon.getBg()+1), holder.img_layout);}

				}}

			else{if(menuIcon.getBg() != null && ( item.getImage().get(menuIcon.getBg()) !=null) ) 
				loadImageToView.loadImageToView(item.getImage().get(menuIcon.getBg()), holder.img_layout);
			}
			
			//load image view
			loadImageToView.loadImage( item.getPic() , holder.img ,  holder.prog);
			
			// Only the titled subclass gets a caption; its width follows the background frame
			// width, and setTextColor leaves the default colour when the Title colour is missing
			// or invalid.
			if(gernralHolder instanceof HolderNoLine ){
				((HolderNoLine) holder).menuName.getLayoutParams().width = Utils.getDimenByName(menuIcon.getImg_bg_w(), activity);
				((HolderNoLine) holder).menuName.setText(item.getTitle());
				setTextColor(((HolderNoLine) holder).menuName,  item.getColor().get("Title"));
			}
			
			
			
			
			
		}else
			if (gernralHolder instanceof HolderWithLine) {
			
			HolderWithLine holder = (HolderWithLine) gernralHolder;
			mCurrentContainr = holder.container;
			
			setViewWidth_height(holder.img_layout, Utils.getDimenByName(menuIcon.getImg_bg_w(), activity), Utils.getDimenByName(menuIcon.getImg_bg_h(), activity));
			setViewWidth_height(holder.img,  Utils.getDimenByName(menuIcon.getImg_w(), activity), Utils.getDimenByName(menuIcon.getImg_h(), activity));
			
			
			holder.menuName.getLayoutParams().width = Utils.getDimenByName(menuIcon.getImg_bg_w(), activity);
		
			Items item = items.get(pos);
			setAnimation(holder.container, pos);
			holder.menuName.setText(item.getTitle());
			// Colour is applied only when a Title colour is present and valid; setTextColor checks
			// the same conditions again, so this outer test only skips the call.
			if(item.getColor().get("Title") != null && colorValid.validate(item.getColor().get("Title"))  ){
				setTextColor(holder.menuName,  item.getColor().get("Title"));
				}
			
			if(menuIcon.getBg() != null && ( item.getImage().get(menuIcon.getBg()) !=null) ) 
				loadImageToView.loadImageToView(item.getImage().get(menuIcon.getBg()), holder.img_layout);
			
			loadImageToView.loadImage( item.getPic() , holder.img ,  holder.prog);
			
			// The separator is made visible and loaded only when menuIcon names a line key and
			// this item has an image under it.
			if(menuIcon.getLine() != null && ( item.getImage().get(menuIcon.getLine()) !=null) )
			{	holder.line.setVisibility(View.VISIBLE);
				loadImageToView.loadImageToView(item.getImage().get(menuIcon.getLine()), holder.line);}
			
			
			
			
		}else 
			if(gernralHolder instanceof HolderViewWithTitleDescBG ){
				
				HolderViewWithTitleDescBG holder = (HolderViewWithTitleDescBG) gernralHolder;
				mCurrentContainr = holder.container;
				setViewWidth_height(holder.img_layout, Utils.getDimenByName(menuIcon.getImg_bg_w(), activity), Utils.getDimenByName(menuIcon.getImg_bg_h(), activity));
				setViewWidth_height(holder.img,  Utils.getDimenByName(menuIcon.getImg_w(), activity), Utils.getDimenByName(menuIcon.getImg_h(), activity));
				// The text background panel takes the same height as the image background frame.
				holder.txt_bg.getLayoutParams().height = Utils.getDimenByName(menuIcon.getImg_bg_h(), activity);
				Items item = items.get(pos);
				holder.menuName.setText(item.getTitle());
				holder.tvdesc.setText(item.getDes());
				
				setTextColor(holder.menuName, item.getColor().get("Title"));
				setTextColor(holder.tvdesc, item.getColor().get("Des"));
				
				// The arrow reuses menuIcon's line key and is loaded only for the arrow variant of
				// this holder.
				if(menuIcon.getLine() != null &&  holder instanceof HolderViewWithTitleDescBGWithArrow)
				{	
					loadImageToView.loadImageToView(item.getImage().get(menuIcon.getLine()), ((HolderViewWithTitleDescBGWithArrow) holder).arrowIcon);
				}
				
				// Background and picture loads share one try block, so an exception from the
				// background load also skips the picture load for this row; the exception is
				// printed and binding goes on to the rectangle background.
				try{
					if(menuIcon.getBg() != null && ( item.getImage().get(menuIcon.getBg()) !=null) ) 
						loadImageToView.loadImageToView(item.getImage().get(menuIcon.getBg()), holder.img_layout);
					loadImageToView.loadImage( item.getPic() , holder.img ,  holder.prog);
				}catch(Exception e){e.printStackTrace();}
				
				// The rectangle background, when menuIcon names one and the item has it, is drawn
				// in txt_bg behind the title and description.
				if(menuIcon.getRectangleBG() != null && item.getImage().get(menuIcon.getRectangleBG()) !=null  ){
					loadImageToView.loadImageToView(item.getImage().get(menuIcon.getRectangleBG()), holder.txt_bg);
				}
				
				
			}else
				if(gernralHolder instanceof HolderViewFragment19){
			
			HolderViewFragment19 holder = (HolderViewFragment19) gernralHolder;
			mCurrentContainr = holder.container ;
			
			setViewWidth_height(holder.img_layout, Utils.getDimenByName(menuIcon.getImg_bg_w(), activity), Utils.getDimenByName(menuIcon.getImg_bg_h(), activity));
			setViewWidth_height(holder.img,  Utils.getDimenByName(menuIcon.getImg_w(), activity), Utils.getDimenByName(menuIcon.getImg_h(), activity));
		
			holder.menuName.getLayoutParams().width = Utils.getDimenByName(menuIcon.getImg_bg_w(), activity);
		
			setAnimation(holder.container, pos);
			Items item = items.get(pos);
			
			
			
			// Only menu versions 23, 24, 31 and 34 show a title in this layout; the code makes
			// menuName visible for them and leaves its visibility as it is for the rest.
			if(menuIcon.getMenuVersionID() == 23 || menuIcon.getMenuVersionID() ==24|| menuIcon.getMenuVersionID() == 31|| menuIcon.getMenuVersionID() ==34)
			{
				holder.menuName.setVisibility(View.VISIBLE);
				holder.menuName.setText(item.getTitle());
				if(item.getColor().get("Title") != null && colorValid.validate(item.getColor().get("Title"))   ){
				setTextColor(holder.menuName,  item.getColor().get("Title"));
				}
			}
			
			if(menuIcon.getBg() != null && ( item.getImage().get(menuIcon.getBg()) !=null)) 
				loadImageToView.loadImageToView(item.getImage().get(menuIcon.getBg()), holder.img_layout);
			
			loadImageToView.loadImage( item.getPic() , holder.img ,  holder.prog);
			
			// A circle image, when keyed in menuIcon and present on the item, is loaded into
			// CircleBG.
			if(menuIcon.getCircle() != null && ( item.getImage().get(menuIcon.getCircle()) !=null)) 
				loadImageToView.loadImageToView(item.getImage().get(menuIcon.getCircle()), holder.CircleBG);
			
			
			
			
			
		}else{

			
			// Reached by HolderFragment40 and by any holder matching none of the earlier tests;
			// this layout has no background frame or title, only the picture and an optional line.
			HolderFragment40 holder = (HolderFragment40) gernralHolder;
			setViewWidth_height(holder.img,  Utils.getDimenByName(menuIcon.getImg_w(), activity), Utils.getDimenByName(menuIcon.getImg_h(), activity));
			Items item = items.get(pos);
			
			
			loadImageToView.loadImage( item.getPic() , holder.img ,  holder.prog);
			
			if(menuIcon.getLine() != null && ( item.getImage().get(menuIcon.getLine()) !=null) )
			{	holder.line.setVisibility(View.VISIBLE);
				loadImageToView.loadImageToView(item.getImage().get(menuIcon.getLine()), holder.line);}
			
			
			
			
		
			
			
			
			
		}
		

		
		
	}


	/**
	 * Holds the picture, its progress bar, the background frame and the container looked up in the
	 * inflated row; created directly for holder code 5, and HolderNoLine adds a title on top of
	 * it.
	 */
	public class HolderWithoutImg extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		ImageView img  ; 
		ProgressBar prog ;RelativeLayout img_layout ;  LinearLayout container ;
		
		public HolderWithoutImg(View vi) {
			super(vi);
			vi.setOnClickListener(this);
			 img  = (ImageView)vi.findViewById(R.id.img);
			 prog  = (ProgressBar)vi.findViewById(R.id.Progress);	
			 img_layout = (RelativeLayout)vi.findViewById(R.id.img_layout);
			 container = (LinearLayout) vi.findViewById(R.id.container);
	
		}
		/**
		 * Forwards the holder's position and the clicked view to the listener; with no listener
		 * set the click is ignored. The other holders handle clicks the same way.
		 */
		@Override
		public void onClick(View v) {
							if(mItemClickListener != null){
				 mItemClickListener.onItemClickListener(getPosition() , v); }
			
		}

	}
	
	/**
	 * Created for holder code 4; holds only a picture, its progress bar and a line image, with no
	 * frame or container.
	 */
	public class HolderFragment40 extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView img ;  ImageView line ;
		ProgressBar prog ; 
		public HolderFragment40(View vi) {
			super(vi);
			vi.setOnClickListener(this);
			 img  = (ImageView)vi.findViewById(R.id.img);
			 prog  = (ProgressBar)vi.findViewById(R.id.Progress);
			line = (ImageView)vi.findViewById(R.id.line); }
		@Override
		public void onClick(View v) {if(mItemClickListener != null){
			 mItemClickListener.onItemClickListener(getPosition() , v); }}

		
	}
	/**
	 * Created for holder code 1 when menuIcon has no line; binds in the HolderWithoutImg branch
	 * plus its title step.
	 */
	public class HolderNoLine extends HolderWithoutImg{
		  ArabicTextView menuName  ; 


		public HolderNoLine(View vi) {
			super(vi);
			menuName = (ArabicTextView)vi.findViewById(R.id.title);
			

		}

	}  
	/**
	 * Created for holder code 1 when menuIcon has a line; it is a separate class rather than a
	 * subclass, so onBindViewHolder binds it in its own branch.
	 */
	public class HolderWithLine extends RecyclerView.ViewHolder implements View.OnClickListener{
		ImageView img  ;  
		ArabicTextView menuName  ; 
		ProgressBar prog ;RelativeLayout img_layout ;  LinearLayout container ;
		ImageView line ;
		public HolderWithLine(View vi) {
			super(vi);
			 vi.setOnClickListener(this);
			 img  = (ImageView)vi.findViewById(R.id.img);
			 prog  = (ProgressBar)vi.findViewById(R.id.Progress);	 
			 img_layout = (RelativeLayout)vi.findViewById(R.id.img_layout);
			 container = (LinearLayout) vi.findViewById(R.id.container);
			 
			 line = (ImageView)vi.findViewById(R.id.line);
			 menuName = (ArabicTextView)vi.findViewById(R.id.title);
				}
		@Override
		public void onClick(View v) {
			if(mItemClickListener != null){
				 mItemClickListener.onItemClickListener(getPosition() , v); }}
	}
	/**
	 * Created for holder code 2; binds through the HolderViewWithTitleDescBG branch.
	 */
	public class HolderViewFragment13 extends HolderViewWithTitleDescBG {
		ImageView line;
		public HolderViewFragment13(View vi) {
			super(vi);
			line = (ImageView)vi.findViewById(R.id.line);
		}
		
	}

	/**
	 * Created for holder code 8; binds through the HolderViewWithTitleDescBG branch.
	 */
	public class HolderViewWithTitleDescBGWithLine extends HolderViewWithTitleDescBG{
		ImageView line;
		public HolderViewWithTitleDescBGWithLine(View vi) {
			super(vi);
			line = (ImageView)vi.findViewById(R.id.line);
			vi.setOnClickListener(this);
		}}
	
	
	/**
	 * Created for every holder code not matched elsewhere; arrowIcon receives the image under
	 * menuIcon's line key.
	 */
	public class HolderViewWithTitleDescBGWithArrow extends HolderViewWithTitleDescBG {
		ImageView arrowIcon ; 
		public HolderViewWithTitleDescBGWithArrow(View vi) {
			super(vi);
			vi.setOnClickListener(this);
			arrowIcon = (ImageView)vi.findViewById(R.id.arrow);
		}}
	
	/**
	 * Base for title-and-description rows: picture with frame, title, description and a txt_bg
	 * panel behind the text; created directly for holder code 7.
	 */
	public class HolderViewWithTitleDescBG extends RecyclerView.ViewHolder implements View.OnClickListener {
		ArabicTextView menuName ,tvdesc ; 	ImageView img  ; 
		ProgressBar prog ;
		RelativeLayout img_layout, txt_bg;  
		LinearLayout container ;
		
		public HolderViewWithTitleDescBG(View vi) {
			super(vi);
			 vi.setOnClickListener(this);
			 img  = (ImageView)vi.findViewById(R.id.img);
			 prog  = (ProgressBar)vi.findViewById(R.id.Progress);	 
			 img_layout = (RelativeLayout)vi.findViewById(R.id.img_layout);
			 container = (LinearLayout) vi.findViewById(R.id.container);
			 txt_bg = (RelativeLayout)vi.findViewById(R.id.txt_bg);
			 menuName = (ArabicTextView)vi.findViewById(R.id.title);
			 tvdesc = (ArabicTextView)vi.findViewById(R.id.desc);
		}

		@Override
		public void onClick(View v) {

			
				if(mItemClickListener != null){
					 mItemClickListener.onItemClickListener(getPosition() , v); }
			
		}}
	
	/**
	 * Created for holder code 3; besides picture and frame it holds a title and a circle
	 * background.
	 */
	public class HolderViewFragment19 extends  RecyclerView.ViewHolder implements View.OnClickListener {
		 ImageView img  ; 
		ProgressBar prog ;ArabicTextView tvNum , menuName  ; 
		RelativeLayout CircleBG ;RelativeLayout img_layout ;
		LinearLayout container ;
		
		public HolderViewFragment19(View vi) {
			super(vi);
			vi.setOnClickListener(this);
			 img  = (ImageView)vi.findViewById(R.id.img);
			 prog  = (ProgressBar)vi.findViewById(R.id.Progress);
			 img_layout = (RelativeLayout)vi.findViewById(R.id.img_layout);
			 container = (LinearLayout) vi.findViewById(R.id.container);
			 menuName = (ArabicTextView)vi.findViewById(R.id.title);
			 CircleBG = (RelativeLayout)vi.findViewById(R.id.circle_bg);
		}

		@Override
		public void onClick(View v) {
			if(mItemClickListener != null){
				 mItemClickListener.onItemClickListener(getPosition() , v); }
			
			
		}}
	
	
	 @Override
	    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
	        
	        
	    }
	

	/**
	 * list must be non-null, since its size is read. Example: a list of 5 sets the count to 0 and
	 * clears the view, then about 800 ms later five add() calls raise the count to 5 and insert
	 * rows 0 to 4.
	 */
	public void UpdateLis(ArrayList<Items> list){
		this.items = list;
		// items is swapped in at once, but rows show only as the delayed add() calls raise
		// mItemSize. mItemSize is reset here, so the count restarts from zero.
		mItemSize = 0;
		notifyDataSetChanged();
		publishitems(list.size());
	}
	
	/**
	 * onCreateViewHolder inflates resourceID, so a new layout applies to holders created from now
	 * on.
	 */
	public void updateMenuView( ArrayList<Items> items , int resourceID  ,MenuIcon menu){
		this.items = items;
		this.resourceID  = resourceID;
		this.menuIcon  = menu;
		
	     // Only the list, layout and menuIcon change here. mItemSize keeps its value unless the
	     // new list is shorter, in which case it is cut to the list size.
	     if (items != null && mItemSize > items.size())
	    	 mItemSize = items.size();
	     notifyDataSetChanged();
	}
	
	// delete Elements     
    public void RemoveItem(int position) {
    	// This removes from items and lowers mItemSize when the removed row was shown, so the
    	// count stays within items.size() afterwards.
    	items.remove(position);
    	if (position < mItemSize) {
    		mItemSize--;
    		notifyItemRemoved(position);
    	}
    }

	/**
	 * Position is ignored: every row gets the same type, fixed by menuIcon.getHolder(). Code 1
	 * splits on haveLine into 1 or 2, codes 2 to 5 map to 3 to 6, 7 and 8 keep their value, and
	 * any other code, 6 included, gives 9.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewholder = 1 ;
		if(menuIcon.getHolder() == 1  ) {
			
			if(menuIcon.haveLine())
				viewholder =  VIEW_ITEMWithLine;
			else viewholder =  VIEW_ITEM ;
			
			}
		
		else if(menuIcon.getHolder() == 2 )
			viewholder =  VIEWHOLDER2;
		else if(menuIcon.getHolder() == 3 )
			viewholder =  VIEWHOLDER3;
		else if(menuIcon.getHolder() == 4 )
			viewholder =   VIEWHOLDER4;
		else if(menuIcon.getHolder() == 5 )
			viewholder =   VIEWHOLDER5;
		else if(menuIcon.getHolder() == 7 )
			viewholder =  VIEWHOLDER7;
	
		else if(menuIcon.getHolder() == 8 )
			viewholder =  VIEWHOLDER8;
		else viewholder =  VIEWHOLDER9;
		return viewholder;
		
	}

	/**
	 * Appends to items and raises the shown count by one. The inserted row index is the old
	 * mItemSize, which is the new item only when every earlier item was already shown; for example
	 * with 3 items all shown, the fourth is inserted at row 3.
	 */
	public void addItem(Items item) {
		
		items.add(item);
        add();
       
		
	}

	   /**
	    * Posts posSize separate runnables, each calling add() after 800 ms; all share the same
	    * delay, so the rows arrive in quick succession at about the same moment. new Handler()
	    * binds to the calling thread's Looper, so this must run on a thread that has one, normally
	    * the main thread.
	    */
	   public void publishitems(final int posSize){
	        for(int i = 0;i< posSize; i++){
	            Handler handler = new Handler();
	            handler.postDelayed(new Runnable(){
	                public void run(){
	                	add();
	                }
	            }, 800);
	      
	        }
	    }
	   
	   /**
	    * Posts one delayed Remove() per row shown at call time; mItemSize changes only when those
	    * runnables run, so the loop count is the current value. items itself is not changed, so a
	    * later publishitems can show the same entries again.
	    */
	   public void RemoveItems(){
	        for(int i = 0;i< mItemSize; i++){
	            Handler handler = new Handler();
	            handler.postDelayed(new Runnable(){
	                public void run(){
	                	Remove();
	                }
	            }, 800);
	      
	        }
	    }

	   
	   /**
	    * Raises the count and reports an insert at the new last row; for example a count of 2
	    * becomes 3 and row 2 is inserted.
	    */
	   public  void add(){
		   mItemSize++;
		   notifyItemInserted( mItemSize-1 );}
	   
	   /**
	    * Drops the last shown row without touching items: a count of 3 becomes 2 and row 2 is
	    * reported removed.
	    */
	   public  void Remove(){
		   try{mItemSize--;
		   notifyItemRemoved( mItemSize );
		   }catch(Exception e){e.printStackTrace();}
		   }


	/**
	 * Every view type inflates the same resourceID layout, so that layout must hold the view ids
	 * the chosen holder looks up. Type 1 gives HolderNoLine, 2 HolderWithLine, 3
	 * HolderViewFragment13, 4 HolderViewFragment19, 5 HolderFragment40, 6 HolderWithoutImg, 7 the
	 * title-description holder, 8 its line variant, and anything else the arrow variant.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		View vi  ;
		RecyclerView.ViewHolder vh ;
		if (viewType == VIEW_ITEM ) {
			 vi = inflater.inflate(resourceID, parent, false);
			 vh = new HolderNoLine(vi);
		} else if (viewType == VIEW_ITEMWithLine) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderWithLine(vi);
		} else if (viewType == VIEWHOLDER2) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderViewFragment13(vi);
		}  else if (viewType == VIEWHOLDER3) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderViewFragment19(vi);
		}else if (viewType == VIEWHOLDER4) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderFragment40(vi);
		}
		else if (viewType == VIEWHOLDER5) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderWithoutImg(vi);
		}
		
		else if (viewType == VIEWHOLDER7) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderViewWithTitleDescBG(vi);
		}else if (viewType == VIEWHOLDER8) {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderViewWithTitleDescBGWithLine(vi);
		}
		
		else {
			vi = inflater.inflate(resourceID, parent, false);
			vh = new HolderViewWithTitleDescBGWithArrow(vi);
		}

		return vh;
	}
	
	/**
	 * Replaces any earlier listener; holders read the field at click time, so the change also
	 * applies to rows already on screen.
	 */
	public  void setOnItemClickListener(final ItemClickListener itemClick){
		 this.mItemClickListener = itemClick;
	   } 
	
	 
	 /**
	  * items must hold at least one entry, since the image count comes from items.get(0).
	  */
	 String getImgName(String name , int pos){
			// The suffix cycles through 1..n-1 for every row, where n is the image count of the
			// first item. Example: n = 4 and pos = 5 give 5 % 3 = 2, which returns name + "3". n
			// of 1 or less always returns name + "1".
			int imgCount = items.get(0).getImage().size() -1;
			int newPosName = imgCount > 0 ? ( pos % imgCount) : 0 ; 
			
			return name+(newPosName+1);
		}
	 
	 /**
	  * Writes straight into the view's existing layout params, so the view must already have them,
	  * as views from an inflated layout do.
	  */
	 void setViewWidth_height(View v,int width,int height) {
			v.getLayoutParams().width =  width;
			v.getLayoutParams().height =  height;
		}
	 /**
	  * A null or invalid colour string leaves the current text colour unchanged.
	  */
	 public void setTextColor(ArabicTextView TextView , String hexiColor ){
			if(hexiColor != null && colorValid.validate(hexiColor) ){
			// Values shorter than 7 characters have each digit doubled before parsing; for example
			// "#FFF" becomes "#FFFFFF". Parsing happens only after colorValid accepts the string.
			if (hexiColor.length() < 7) {
				hexiColor = ColorValidation.doubleShortDigits(hexiColor);
			}
					TextView.setTextColor(Color.parseColor(hexiColor));
			}
		}
	
 
 
 
}
