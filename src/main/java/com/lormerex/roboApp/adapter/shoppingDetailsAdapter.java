/*
 * Renders the options of one form entity as a ListView, either as coloured images or as text
 * titles. The form's type decides this for every row: "1" uses shopping_color_item and loads each
 * option's image, and anything else uses shopping_text_item and shows each option's title. Rows
 * are reused through a tag holding the found views. Images load with exact scaling, memory and
 * disk caching, and the view reset before each load.
 */
package com.lormerex.roboApp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.OthersData;

public class shoppingDetailsAdapter extends android.widget.BaseAdapter {

    /**
     * Row kinds returned by getItemViewType, which choose both the inflated layout and which
     * holder field gets filled.
     */
    private static final int sizeType = 1;
    private static final int colorType = 2;
    private static final int count = 2;
    OthersData.FormChoiceEntity.FormEntity mFormEntity;
    ParentActivity activity;
    LayoutInflater inflater;
    private final DisplayImageOptions ops;
    private final LoadImageView loadImageView;
    /**
     * Shared across getView calls and reassigned on each call before use, so it always points at
     * the row being filled.
     */
    private viewHolder holder;

    public shoppingDetailsAdapter(ParentActivity activity, OthersData.FormChoiceEntity.FormEntity
            formEntity) {
        super();
        this.activity = activity;
        this.mFormEntity = formEntity;
        inflater = LayoutInflater.from(this.activity);
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImageView = new LoadImageView(ops, activity);
    }

    @Override
    public int getCount() {
        // A missing entity or option list gives zero rows.
        return mFormEntity != null && mFormEntity.getOption() != null ? mFormEntity.getOption
                ().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mFormEntity != null && mFormEntity.getOption() != null ? mFormEntity.getOption()
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The option's string ID is parsed as a long, so an ID that is not numeric throws
        // NumberFormatException.
        return mFormEntity != null && mFormEntity.getOption() != null ? Long.parseLong
                (mFormEntity.getOption().get(position).getID()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mFormEntity != null) {
            // The match is exact: only the string "1" gives colour rows, and a null type would
            // throw.
            return mFormEntity.getType().contentEquals
                    ("1") ? colorType : sizeType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case sizeType: {
                    convertView = inflater.inflate(R.layout.shopping_text_item, null);
                    holder = new viewHolder(convertView);
                    convertView.setTag(holder);
                    break;

                }
                case colorType: {
                    convertView = inflater.inflate(R.layout.shopping_color_item, null);
                    holder = new viewHolder(convertView);
                    convertView.setTag(holder);
                    break;

                }
            }
        } else {
            // A recycled row is assumed to carry the holder created for its layout.
            holder = (viewHolder) convertView.getTag();
        }
        // Only the view that fits the row kind is filled: the title text for size rows, the image
        // for colour rows.
        switch (getItemViewType(position)) {
            case sizeType: {
                holder.title.setText(mFormEntity.getOption().get(position)
                        .getTitle());
                break;

            }
            case colorType: {
                loadImageView.loadImage(mFormEntity.getOption().get(position).getImg(), holder
                        .img);
                break;
            }
        }
        return convertView;
    }

    /**
     * Replaces the whole entity, so the row count and the row kind can both change on the next
     * redraw.
     */
    public void updateList(OthersData.FormChoiceEntity.FormEntity formEntity) {
        mFormEntity = formEntity;
        notifyDataSetChanged();
    }

    private class viewHolder {
        TextView title;
        ImageView img;

        public viewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.title);
            img = (ImageView) convertView.findViewById(R.id.img);

        }
    }

}
