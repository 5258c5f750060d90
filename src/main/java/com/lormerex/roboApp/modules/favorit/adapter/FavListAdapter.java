/*
 * Binds FavItem entries to rows of a RecyclerView, loading each row's picture through
 * LoadImageView, and deletes entries from both the list and the favourites database. Only one view
 * type exists, so every row is a FavHolder. Row clicks are forwarded with their adapter position
 * to the listener set through setOnItemClickListener. Swipe deletion is driven from outside
 * through removeItem.
 */
package com.lormerex.roboApp.modules.favorit.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.FavItem;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

public class FavListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


/**
 * The only value getItemViewType returns, so onCreateViewHolder always takes its inflate branch
 * and never returns null.
 */
private final int FavView=1;
private ItemClickListener mItemClickListener;
 private LayoutInflater inflater=null;
 ArrayList<FavItem> favList;
 ParentActivity activity;
 ColorAndImg colorImg;
 ColorValidation colorValidate;
 DisplayImageOptions ops;
 LoadImageView loadImageAndView;
 public FavListAdapter(Activity activity, ArrayList<FavItem> Items)
{
this.favList=Items;
this.activity=(ParentActivity)activity;
colorValidate=new ColorValidation();
// Images are scaled to the exact view size and cached in memory and on disk; resetting the view
// before loading clears a recycled row's old picture while the new one loads.
ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
inflater= LayoutInflater.from(activity);
loadImageAndView = new LoadImageView(ops, activity);
}
 @Override
    public int getItemCount()
 {
          // A null list is treated as empty instead of failing.
          return favList != null ? favList.size() : 0;
    }

 @Override
 public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        FavHolder holder=null;
       if (viewType == FavView)
       {
           View vi = inflater.inflate(R.layout.fav_single_item, parent, false);
           holder=new FavHolder(vi);

        }
      return  holder;
    }
     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
     {
         FavHolder favHolder = ((FavHolder) holder);
 // The description is only set when it is non-blank. Otherwise the text view is cleared.
 if(favList.get(position).getDes()!=null && favList.get(position).getDes().trim().length()>0)
     favHolder.desc.setText(favList.get(position).getDes());
 else
     favHolder.desc.setText("");
         favHolder.title.setText(favList.get(position).getTitle());

          // The progress bar is passed along with the image view so the loader can show it while
          // the picture loads.
          loadImageAndView.loadImage(favList.get(position).getPic(), favHolder.img, favHolder.progressBar);
    }




 @Override
    public int getItemViewType(int position)
 {

     return FavView;
    }
public class FavHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
     ImageView img;
     ArabicTextView title,desc,dept;
     ProgressBar progressBar;
	   public FavHolder(View  vi)

	   {
           super(vi);
           vi.setOnClickListener(this);
           img=(ImageView)vi.findViewById(R.id.img);
           progressBar=(ProgressBar)vi.findViewById(R.id.Progress);
           title=(ArabicTextView)vi.findViewById(R.id.title);
           desc = (ArabicTextView)vi.findViewById(R.id.desc);
           dept = (ArabicTextView)vi.findViewById(R.id.dept);
       }

       @Override
       public void onClick(View v)
       {
           // Clicks that arrive before a listener is set are ignored.
           if (mItemClickListener != null)
           {
               mItemClickListener.onItemClickListener(getAdapterPosition(), v);
           }
       }
  }

    public void setOnItemClickListener(ItemClickListener itemClick)
    {
        mItemClickListener = itemClick;
    }

    /**
     * The colour is applied only when the string is non-null and passes ColorValidation; otherwise
     * the text keeps its current colour.
     */
    public void setTextColor(ArabicTextView TextView,String hexiColor)
    {

        if(hexiColor!=null&& colorValidate.validate(hexiColor))
        {
            TextView.setTextColor(Color.parseColor(hexiColor));
        }
    }
    /**
     * Deletes in three steps: first the database row matched by item ID, module ID and main module
     * ID, then the list entry, then the removal notice. The list entry must still exist while the
     * database call reads its IDs. notifyItemRemoved must come after the removal so the item count
     * already matches. For example, removing position 2 of 5 leaves 4 items and animates row 2
     * out.
     */
    public void removeItem(int pos)
    {

        // A new database helper is opened for writing, and closed again, on every removal.
        FavProductDB favProductDB = new FavProductDB(activity);
        favProductDB = favProductDB.openToWrite();
        favProductDB.deleteFromFav(favList.get(pos).getID(),favList.get(pos).getModuleID(),favList.get(pos).getMainModuleID());
        favProductDB.close();
        favList.remove(pos);
        notifyItemRemoved(pos);
    }

}
