/*
 * Backs a slide-menu RecyclerView of Items. Each non-null item gets a row from the caller's layout
 * with a title, an icon and a line image, and each null entry gets a progress row. A selected item
 * shows its selected colors, a bar-colored background and its selected picture. Other items show
 * the normal title color, a transparent background, the normal picture and the app's header color
 * as line tint. UpdateLis replaces the list, and can carry the selected index over from the old
 * list to the new one. Row clicks go to an ItemClickListener with the adapter position.
 */
package com.lormerex.roboApp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;
import java.util.List;

public class SlideMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater = null;
    ArrayList<Items> MenuItems;
    Activity activity;
    private ItemClickListener mItemClickListener;
    /**
     * getItemViewType returns VIEW_ITEM for non-null entries and VIEW_PROG for null ones, and
     * onCreateViewHolder builds the matching holder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_ADS = 2;
    /**
     * Row layout given by the caller; it must contain the ids title, Img, line and Progress that
     * MyHolder looks up.
     */
    int resourceID;
    private final ColorValidation colorValidation;
    DisplayImageOptions ops;
    /**
     * Current position moved by tryMoveSelection; it starts at the first row.
     */
    private int focusedItem = 0;
    private int selectedItem;
    private View previousView;



    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be built before data arrives.
        return MenuItems == null ? 0 : MenuItems.size();
    }



    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ArabicTextView title;

        ImageView img, lineIv;

        ProgressBar prog;
        View itemView;

        /**
         * The whole row is the click target, and clicks report getPosition() to the listener,
         * which is skipped while none is set.
         */
        public MyHolder(View vi) {
            super(vi);
            itemView=vi;
            vi.setOnClickListener(this);
            title = (ArabicTextView) vi.findViewById(R.id.title);

            img = (ImageView) vi.findViewById(R.id.Img);
            lineIv = (ImageView) vi.findViewById(R.id.line);

            prog = (ProgressBar) vi.findViewById(R.id.Progress);
        }


        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }
    }


    public SlideMenuListAdapter(Activity act, int resource, ArrayList<Items> items) {


        activity = act;
        resourceID = resource;
        ops = new DisplayImageOptions.Builder().
                imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        inflater = LayoutInflater.from(act);
        colorValidation = new ColorValidation();

        MenuItems = items;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder gernralHolder, final int pos) {

        if (gernralHolder instanceof MyHolder) {

            final MyHolder holder = (MyHolder) gernralHolder;
            // The item's color map supplies hex strings by key; each is validated before
            // Color.parseColor, which throws on a malformed string.
            final Items MenuItem = MenuItems.get(pos);
            holder.title.setText(MenuItem.getTitle());
            if (MenuItem.isSelected()) {
                final String selectedBar = MenuItem.getColor().get("Bar_Color_Selected");
                final String selectedTitle = MenuItem.getColor().get("Title_Color_Selected");
                if (colorValidation.validate(selectedTitle))
                    holder.title.setTextColor(Color.parseColor(selectedTitle));
                if (colorValidation.validate(selectedBar)) {
                    // MULTIPLY keeps the line image's shading while tinting it with the selected
                    // bar color.
                    holder.lineIv.setColorFilter(Color.parseColor(selectedBar), PorterDuff.Mode.MULTIPLY);
                    holder.itemView.setBackgroundColor(Color.parseColor(selectedBar));
                }
                // The spinner shows while the picture loads and is hidden on completion, failure
                // or cancellation alike.
                ImageLoader.getInstance().displayImage(MenuItem.getPic_Selected(), holder.img, ops, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        holder.prog.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        holder.prog.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        holder.prog.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        holder.prog.setVisibility(View.INVISIBLE);
                    }
                });


            } else {

                final String normalTitle = MenuItem.getColor().get("Title");
                if (colorValidation.validate(normalTitle))
                    holder.title.setTextColor(Color.parseColor(normalTitle));
                // Rows are recycled, so the unselected branch must reset the background; otherwise
                // a row once bound as selected would keep its bar color.
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                ImageLoader.getInstance().displayImage(MenuItem.getPic(), holder.img, ops, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        holder.prog.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        holder.prog.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        holder.prog.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        holder.prog.setVisibility(View.INVISIBLE);
                    }
                });

                // Casts the activity to ParentActivity, so this adapter needs to be built with
                // one, or a ClassCastException follows here.
                final String headerColor=((ParentActivity)activity).myApp.getSelectedApp().getHeader();
                if (colorValidation.validate(headerColor))
                    holder.lineIv.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY);

            }
            String colorInHex = ((ParentActivity)activity).myApp.getSelectedApp().getHeader();
            if (colorValidation.validate(colorInHex)) {
            }


        } else if (gernralHolder instanceof ProgressViewHolder) {

            ((ProgressViewHolder) gernralHolder).progressBar.setIndeterminate(true);
        }


    }

    /**
     * Replaces the list and redraws every row, leaving the selection flags as the new items carry
     * them.
     */
    public void UpdateLis(ArrayList<Items> items) {

        MenuItems = items;
        notifyDataSetChanged();

    }
    /**
     * With first set and an old list present, the old selection's index is kept, the old list is
     * cleared, and the same index is marked in the new list; otherwise index 0 is marked. For
     * example, old selection at 2 selects the new item at 2. The new list must have more than that
     * many items, or get throws IndexOutOfBoundsException.
     */
    public void UpdateLis(ArrayList<Items> items, boolean first) {

        int i=0;
        if (first&&MenuItems!=null){
            i=getSelectedItem(MenuItems);
            MenuItems.clear();
        }
        MenuItems = items;
        MenuItems.get(i).setIsSelected(true);
        notifyDataSetChanged();

    }
    /**
     * Returns the last selected index, or 0 when none is selected; for example, flags set at 1 and
     * 3 give 3.
     */
    public int getSelectedItem(List<Items> items){
        int index=0;
        for (int i=0;i<items.size();i++){
            if (items.get(i).isSelected())
                index=i;
        }
        return index;
    }
    public void RemoveItem(int index) {

        // The index must be in range; notifyItemRemoved lets RecyclerView animate only that row
        // instead of redrawing all.
        MenuItems.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemViewType(int position) {
        return (MenuItems.get(position) != null) ? VIEW_ITEM : VIEW_PROG;
    }

    public void addItem(Items obj) {


        MenuItems.add(obj);
        // The new item is appended, so its index is the new size minus one.
        notifyItemInserted(MenuItems.size() - 1);
    }

    //This method for create list item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;
        RecyclerView.ViewHolder holder = null;
        // create a new view
        if (viewType == VIEW_ITEM) {
            vi = inflater.inflate(resourceID, parent, false);
            holder = new MyHolder(vi);
        } else {
            vi = inflater.inflate(R.layout.progressitem, parent, false);
            holder = new ProgressViewHolder(vi);

        }

        return holder;
    }

    public void setOnItemClickListener(ItemClickListener itemClick) {

        mItemClickListener = itemClick;

    }


    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        // Moves focusedItem by direction, usually +1 or -1, when the target is inside
        // 0..getItemCount()-1. It redraws the old and new positions, scrolls the layout manager to
        // the new one and returns true. Otherwise it returns false; for example, from 0 with -1
        // the target -1 is refused.
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }
}
