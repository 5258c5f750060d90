/*
 * Builds on ModulesListAdapter and resizes image cells after the superclass has bound each row, so
 * a grid of cells gets mixed heights. The screen size is read once in the constructor. On each
 * bind, the cell's minimum image height is chosen from the layout used for the remaining cells and
 * from the row position. Heights come from fractions of the screen height, dimension resources or
 * a random dimension. Image-only holders are handled in one branch; every other holder is treated
 * as a title, image, description and price holder. Each size change is followed by setImgScalType.
 */
package com.lormerex.roboApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Price_Holder;

import java.util.ArrayList;
import java.util.Random;

public class StaggeredAdapterProductList extends ModulesListAdapter {

    /**
     * Screen size in pixels, set only by getScreenSize from the constructor, so both keep the
     * values measured when the adapter was created.
     */
    int height, width;
    Random random = new Random();

    public StaggeredAdapterProductList(Activity activity, ArrayList<DataServer> Items, int
            firstCellResource, int remineCellResource, ColorAndImg colorImgs) {
        super(activity, Items, firstCellResource, remineCellResource, colorImgs, null);
        // Measured here so that height and width are already filled before the first bind.
        getScreenSize();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder gernralHolder, int position) {
        // The superclass binds the row's content first; this override only adjusts sizes
        // afterwards.
        super.onBindViewHolder(gernralHolder, position);

        View itemView = gernralHolder.itemView;
        if (gernralHolder instanceof Container_Img_Holder) {
            Container_Img_Holder holder = (Container_Img_Holder) gernralHolder;

            // For fragment_list_6 the second cell is the tall one: on a 1920 px screen, position 1
            // gets 960 and every other position gets 480.
            if (remineCellResource == R.layout.fragment_list_6) {
                if (position == 1) {
                    int _height = height / 2;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                } else {
                    int _height = height / 4;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                }
            } else if (remineCellResource == R.layout.fragment_list_3) {
                // Same split as fragment_list_6, but here the tall cell is the first one, position
                // 0.
                if (position == 0) {
                    int _height = height / 2;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                } else {
                    int _height = height / 4;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                }
            } else if (remineCellResource == R.layout.fragment_list_16) {
                if (position == 1) {
                    int _height = height / 2;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                } else {
                    // The short cells are 10 px under a quarter: 1920 / 4 - 10 = 470.
                    int _height = (height / 4) - 10;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                }
            } else if (remineCellResource == R.layout.fragment_list_7) {
                if (position == 1) {
                    // This local height hides the screen-height field and holds a dimension
                    // resource converted to pixels.
                    int height = itemView.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.card_staggered_height6);
                    holder.setMinImgBGHeight(height);
                    holder.setImgScalType();
                } else {
                    int height = itemView.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.card_staggered_height3);
                    holder.setMinImgBGHeight(height);
                    holder.setImgScalType();
                }
            } else if (remineCellResource == R.layout.fragment_list_8) {
                if (position == 1) {
                    int _height = height / 3;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                } else {
                    int height = itemView.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.card_staggered_height4);
                    holder.setMinImgBGHeight(height);
                    holder.setImgScalType();
                }
            } else if (remineCellResource == R.layout.fragment_list_15) {
                // Positions 0, 3 and 5 take half the screen height. Position 6 takes height minus
                // half, which rounds up for odd heights (1921 gives 961 rather than 960). Every
                // other position takes a fifth.
                if (position == 0 || position == 5 || position == 3) {
                    int _height = height / 2;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                } else if (position == 6) {
                    int _height = height - (height / 2);
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                } else {
                    int _height = height / 5;
                    holder.setMinImgBGHeight(_height);
                    holder.setImgScalType();
                }
            } else if (remineCellResource == R.layout.fragment_list_100) {
                int _height = height / 3;
                holder.setMinImgBGHeight(_height);
                holder.setImgScalType();
            } else {
                // For any other layout the height comes from getDimenByName with a random value
                // from getRand, so the same cell can get a different height on each bind.
                int height = Utils.getDimenByName(getRand(), activity);
                holder.setMinImgBGHeight(height);
                holder.setImgScalType();
            }
        } else {
            // Any holder that is not a Container_Img_Holder is cast here, so a third holder type
            // would throw ClassCastException.
            Container_Title_Img_desc_Price_Holder holder = (Container_Title_Img_desc_Price_Holder)
                    gernralHolder;
            // Only fragment_list_19 and fragment_list_20 are resized; other layouts keep the sizes
            // the holder already has.
            if (remineCellResource == R.layout.fragment_list_19) {
                holder.setMinImgBGHeight(height - 20);
                holder.setMinImgBGWidth(width - 20);
                holder.setImgScalType();
            } else if (remineCellResource == R.layout.fragment_list_20) {
                // This layout leaves 300 px of the screen height free: 1920 gives 1620, while the
                // width stays 20 px under the screen width.
                holder.setMinImgBGHeight(height - 300);
                holder.setMinImgBGWidth(width - 20);
                holder.setImgScalType();
            }
        }
    }

    /**
     * nextInt(121) returns 0 to 120, so after adding 100 the result lies in 100 to 220 inclusive.
     */
    private int getRand() {
        int min = 100;
        return random.nextInt(120 + 1) + min;
    }

    private void getScreenSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
    }

}
