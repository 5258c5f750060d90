/*
 * Builds the RecyclerView.ViewHolder for a list cell from an integer cell type ID. Two static
 * overloads split the ID space: the first handles IDs 1 to 33, passing a click listener and, for
 * one type, a sound listener. The second handles IDs 34 to 40 for report cells, also passing
 * multi-select and checkbox listeners and the bulk and checked flags. Each chain tests the ID by
 * equality only, so an ID meant for the other overload lands in that overload's unknown-ID branch.
 * Neither method keeps state between calls.
 */
package com.lormerex.roboApp.controller;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.observer.SoundClickListener;
import com.lormerex.roboApp.viewholder.ViewReportHolder.ContainerReportLayout1Holder;
import com.lormerex.roboApp.viewholder.ViewReportHolder.ContainerReportLayout2Holder;
import com.lormerex.roboApp.viewholder.ViewReportHolder.ContainerReportLayout3Holder;
import com.lormerex.roboApp.viewholder.ViewReportHolder.ContainerReportLayoutImgHolder;
import com.lormerex.roboApp.viewholder.ViewReportHolder.containerReportHeaderLayout2Holder;
import com.lormerex.roboApp.viewholder.ViewReportHolder.containerReportHeaderLayout6Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_PlayAndPause_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_PlayAndPause_Title_Desc_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_PlayAndPause_Title_Desc_HolderWithContainer;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_PlayAndPause_Title_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Img_PlayAndPause_Title_SeekBar_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Arrow_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Arrow_desc_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Desc_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_Time_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Arrow_BlueRect_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Arrow_BlueRect_time_price_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Arrow_PlayAndPause_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Arrow_Writer_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_FavAndShare_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_FavAndShare_PlayAndPause_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Price_Button_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Price_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Time_Cat_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Time_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Time_LeftTitleIcon_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_Time_Price_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_desc_line_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_time_Arrow_Writer_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Line_holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Control_ContainerHolder;
import com.lormerex.roboApp.viewholder.viewlistholder.TwitterHolderView1;

public class ViewHolderController {

    /**
     * Maps a list cell type ID to a holder wrapped around the caller's view vi, passing activity,
     * isFirstCell and the click listener through unchanged. The caller always gets a non-null
     * holder, because unmatched IDs fall back to a default instead of returning null.
     * soundClickListener is used only for ID 13.
     */
    public static RecyclerView.ViewHolder getHolder(Activity activity, int cellRecourceID, View vi, boolean isFirstCell, ItemClickListener mItemClickListener, SoundClickListener soundClickListener) {
        RecyclerView.ViewHolder holder;

        // The branches are independent equality tests, so their order does not matter. Several IDs
        // share a holder class: 1 and 20, 12 and 17, and 15 and 33 each build the same type over
        // the given view.
        if (cellRecourceID == 1)
            holder = new Container_Title_Img_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 2)
            holder = new Container_Title_Arrow_desc_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 3)
            holder = new Container_Title_Img_desc_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 4)
            holder = new Container_Title_Img_desc_Arrow_Writer_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 5)
            holder = new Container_Title_Line_holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 6)
            holder = new Container_Title_Img_desc_line_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 7)
            holder = new Container_Img_PlayAndPause_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 8)
            holder = new Container_Title_Desc_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 9)
            holder = new Container_Title_Img_desc_Arrow_PlayAndPause_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 10)
            holder = new Container_Img_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 11)
            holder = new Container_Title_Img_desc_Arrow_BlueRect_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 12)
            holder = new Container_Img_PlayAndPause_Title_Holder(activity, vi, isFirstCell, mItemClickListener);
        else if (cellRecourceID == 13) {
            // Of this overload's holders, only the seek-bar holder gets the sound listener. It is
            // attached right after construction, so the cast is to the type just built and cannot
            // fail.
            holder = new Container_Img_PlayAndPause_Title_SeekBar_Holder(activity, vi, isFirstCell, mItemClickListener);
            ((Container_Img_PlayAndPause_Title_SeekBar_Holder) holder).setSoundClickListener(soundClickListener);
        } else if (cellRecourceID == 15) {
            // ID 15 is tested before 14. Since each test is an exact match, swapping them would
            // change nothing.
            holder = new Container_Img_PlayAndPause_Title_Desc_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 14) {
            holder = new Container_Img_PlayAndPause_Title_Desc_HolderWithContainer(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 16) {
            holder = new Container_Title_Img_desc_Time_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 17) {
            // Builds the same class as ID 12, so 12 and 17 give identical holders for the same
            // view.
            holder = new Container_Img_PlayAndPause_Title_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 18) {
            holder = new Container_Title_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 19) {
            holder = new Container_Title_Img_desc_Time_Cat_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 20) {
            // Builds the same class as ID 1.
            holder = new Container_Title_Img_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 21) {
            holder = new Container_Title_Arrow_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 22) {
            holder = new Container_Title_Img_Time_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 23) {
            holder = new Container_Title_Img_desc_FavAndShare_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 24) {
            holder = new Container_Title_Img_desc_FavAndShare_PlayAndPause_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 25) {
            holder = new Container_Title_Img_desc_Time_Price_Holder(activity, vi, isFirstCell, mItemClickListener);
        } else if (cellRecourceID == 26) {
            holder = new Container_Title_Img_desc_Arrow_BlueRect_time_price_Holder(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 27) {
            holder = new Container_Title_Img_desc_Time_LeftTitleIcon_Holder(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 28) {
            holder = new Container_Title_Img_desc_Price_Holder(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 29) {
            // For this ID, as for the rest of this chain, the caller must supply a vi that the
            // holder class can bind to. The holder is built around vi as given, with no layout
            // params applied here.
            holder = new TwitterHolderView1(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 30) {
            holder = new Control_ContainerHolder(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 31) {
            holder = new Container_Title_Img_desc_Price_Button_Holder(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 32) {
            holder = new Container_Title_Img_time_Arrow_Writer_Holder(activity,vi, isFirstCell, mItemClickListener);

        } else if (cellRecourceID == 33) {
            // Builds the same class as ID 15.
            holder = new Container_Img_PlayAndPause_Title_Desc_Holder(activity,vi, isFirstCell, mItemClickListener);

        } else {
            // Any unmatched ID ends here, including 0, negatives and report IDs 34 to 40. Only the
            // exception object is created here, so nothing reaches the caller's catch blocks, and
            // the method goes on to build a fallback holder.
            new CellNotFoundException(activity.getString(R.string.cellNotFound));
            // The fallback ignores the caller's vi. It inflates a fresh fragment_list_1 view with
            // no parent and wraps it in the image-only holder, so an ID of 0 still shows a cell,
            // just not the one the data described.
            holder = new Container_Img_Holder(activity, LayoutInflater.from(activity).inflate(R.layout.fragment_list_1, null), isFirstCell, mItemClickListener);
        }

        return holder;
    }


    /**
     * Report-cell version of getHolder. It passes the click, multi-select and checkbox listeners,
     * plus the hasBulk and isChecked flags, to every report holder. Unlike the list overload, it
     * returns null for an unmatched ID, so callers must handle a null holder.
     */
    public static RecyclerView.ViewHolder getHolder(Activity activity, int cellRecourceID, View vi, boolean isFirstCell, ItemClickListener mItemClickListener, MultipleItemClickListener multipleItemClickListener, OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean hasBulk, boolean isChecked) {
        RecyclerView.ViewHolder holder;
        View convert;
        // IDs 34 and 36 ignore vi and each inflate their own container_report view. Every other
        // matched ID uses the caller's view.
        if (cellRecourceID == 34) {
            // Inflating with a null root gives the view no parent, so the layout_* attributes on
            // its XML root get no LayoutParams. The next lines set width, height and margins in
            // code for that reason.
            convert = LayoutInflater.from(activity).inflate(R.layout.container_report, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these gaps (left 10, top 5, right 10, bottom 0) look
            // narrower on denser screens. There is no bottom margin, so stacked cells are spaced
            // only by each cell's top margin.
            params.setMargins(10, 5, 10, 0);
            convert.setLayoutParams(params);

            holder = new ContainerReportLayout1Holder(activity, convert, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        } else if (cellRecourceID == 35) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // ID 35 replaces vi's params with full width and wrap-content height and no margins.
            // Any margins vi had before are lost.
            vi.setLayoutParams(params);
            holder = new ContainerReportLayout2Holder(activity, vi, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);

        } else if (cellRecourceID == 36) {
            // Same inflation and sizing as ID 34 (a fresh container_report view with 10/5/10/0
            // pixel margins), but wrapped in the third report holder type.
            convert = LayoutInflater.from(activity).inflate(R.layout.container_report, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 0);
            convert.setLayoutParams(params);
            holder = new ContainerReportLayout3Holder(activity, convert, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);

        } else if (cellRecourceID == 37) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // IDs 37 to 40 all give the caller's view full width, wrap-content height, and 5/5/5/0
            // pixel margins, half the side margins of IDs 34 and 36. They differ only in the
            // holder class they build.
            params.setMargins(5, 5, 5, 0);
            vi.setLayoutParams(params);
            holder = new ContainerReportLayoutImgHolder(activity, vi, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        } else if (cellRecourceID == 38) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 0);
            vi.setLayoutParams(params);
            // ID 38 builds the fifth report layout holder over vi, with the same sizing as 37.
            holder = new ContainerReportLayout5Holder(activity, vi, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        } else if (cellRecourceID == 40) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 0);
            vi.setLayoutParams(params);
            // ID 40 is tested before 39. As with the other branches this is exact matching, so the
            // order has no effect.
            holder = new containerReportHeaderLayout6Holder(activity, vi, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        } else if (cellRecourceID == 39) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 0);
            vi.setLayoutParams(params);
            // ID 39 builds the second report header holder.
            holder = new containerReportHeaderLayout2Holder(activity, vi, isFirstCell, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        } else {
            // Unmatched IDs here, including list IDs 1 to 33, only create the exception object
            // without throwing it. The method then returns null.
            new CellNotFoundException(activity.getString(R.string.cellNotFound));
            holder = null;
        }
        // Returns null only from the unknown-ID branch. Every matched ID returns a freshly built
        // holder.
        return holder;
    }
}
