/*
 * Feeds a RecyclerView with report rows from a list of Report.ListBean.DataBean, optionally headed
 * by one control row whose view comes from a ControlEntity. getItemViewType sorts adapter
 * positions into a control type, a first-cell (header) type and a remaining-cell type.
 * onCreateViewHolder and onBindViewHolder repeat the same split, so all three must change
 * together. Header and item holders come from ViewHolderController and are filled by
 * ContainerReportHolder.renderData with the list entry at the position, shifted back by one when
 * the control row exists. The updateList overloads replace the contents of the held list and then
 * redraw everything.
 */
package com.lormerex.roboApp.modules.Reports;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ViewHolderController;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Report;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.viewholder.ViewReportHolder.ContainerReportHolder;
import com.lormerex.roboApp.viewholder.viewlistholder.Control_ContainerHolder;

import java.util.HashMap;
import java.util.List;

public class ReportAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, BasicData, BasicData, BasicData> {

    public boolean isCheckAllActivated;
    int remainCellResourceID, firstCellResourceID;
    int basicBtnLayout;
    /**
     * View type of the control row; header rows use -2 and ordinary rows -1, and getItemViewType
     * and onCreateViewHolder share these values.
     */
    int TYPECONTROL = 1;
    boolean hasControl;
    ControlEntity controlEntity;
    OnCheckBoxCheckedListener onCheckBoxCheckedListener;
    private List<Report.ListBean.DataBean> mValues;
    private ItemClickListener mItemClickListener;
    private ItemClickListener mListener;
    private MultipleItemClickListener multipleItemClickListener;
    private boolean hasBulk, isChecked;
    ParentActivity activity;
    LoadImageView loadImageView;
    ColorAndImg colorAndImg;

    /**
     * items is kept by reference, not copied; updateList clears and refills it, so it must be a
     * mutable, non-null list before any updateList call.
     */
    public ReportAdapter(List<Report.ListBean.DataBean> items, ParentActivity activity, int remainCellResourceID, int firstCellResourceID, ColorAndImg colorAndImg) {
        this.mValues = items;
        this.activity = activity;
        this.remainCellResourceID = remainCellResourceID;
        this.firstCellResourceID = firstCellResourceID;
        this.colorAndImg = colorAndImg;
        // Images are scaled to the exact view size and cached in memory and on disk, and the view
        // is cleared before loading so a recycled row does not show the previous row's image.
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).
                        build();
        loadImageView = new LoadImageView(ops, activity);
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    public void setMultipleItemClickListener(MultipleItemClickListener multipleItemClickListener) {
        this.multipleItemClickListener = multipleItemClickListener;
    }

    public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListener onCheckBoxCheckedListener) {
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Because && binds tighter than ||, the header test means position 0, or position 1 when a
        // control row exists. With a control row and a first-cell layout, positions 0, 1, 2 give
        // 1, -2, -1; without a control row they give -2, -1, -1; with firstCellResourceID 0, every
        // non-control row gives -1.
        return (position == 0 && hasControl) ? TYPECONTROL : (firstCellResourceID != 0) ?
                (position == 0 || position == 1 && hasControl) ? -2 : -1 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must map the same values getItemViewType returns: 1 builds the control holder, -2 a
        // first-cell holder, and any other value a remaining-cell holder.
        return (viewType == TYPECONTROL) ? onCreateControlViewHolder(parent, viewType) :
                viewType == -2 ? onCreateHeaderViewHolder(parent, viewType) :
                        onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Repeats the getItemViewType conditions instead of checking the holder's class, so the
        // two methods must stay in step or a holder would be cast to the wrong type.
        if (position == 0 && hasControl)
            onBindControlViewHolder(holder, position);
        else if (firstCellResourceID != 0) {
            if (position == 0 || position == 1 && hasControl) {
                onBindHeaderViewHolder(holder, position);
            } else
                onBindItemViewHolder(holder, position);
        } else
            onBindItemViewHolder(holder, position);

    }

    private void onBindControlViewHolder(RecyclerView.ViewHolder holder, int position) {
        Control_ContainerHolder controlContainerHolder = (Control_ContainerHolder) holder;
        controlContainerHolder.setControlEntity(controlEntity);
        // The control holder gets an empty map, so it renders only from the ControlEntity set just
        // before.
        controlContainerHolder.renderData(new HashMap<String, List<DataServer>>(), loadImageView, colorAndImg, position);
    }


    @Override
    public int getItemCount() {
        // With a control row the count is one more than the list, so 5 entries give 6 rows; a null
        // list gives 0 rows.
        return mValues != null ? !hasControl ? mValues.size() : mValues.size() + 1 : 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.firstCellResourceID, parent, false);
        // First cells get mItemClickListener while remaining cells get mListener, so the two
        // setters reach different rows. hasBulk and isChecked are captured when the holder is
        // built.
        return ViewHolderController.getHolder(activity, colorAndImg.getFirstResourceID(), view, true, mItemClickListener,
                multipleItemClickListener, onCheckBoxCheckedListener, hasBulk, isChecked);
    }

    protected RecyclerView.ViewHolder onCreateControlViewHolder(ViewGroup parent, int viewType) {
        // Reached only when hasControl is true, and updateList sets that only for a non-null
        // controlEntity.
        View addView = controlEntity.getControlViews();
        // a view can only have one parent, so detach it before reuse
        if (addView.getParent() != null) {
            ((ViewGroup) addView.getParent()).removeView(addView);
        }
        boolean isFirstCell = false;
        return new Control_ContainerHolder(activity, addView, isFirstCell, mItemClickListener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.remainCellResourceID, parent, false);
        return ViewHolderController.getHolder(activity, colorAndImg.getRemineCellRecourceID(), view, false, mListener,
                multipleItemClickListener, onCheckBoxCheckedListener, hasBulk, isChecked);
    }

    /**
     * Affects only holders created after this call, because hasBulk is handed to
     * ViewHolderController when a holder is built, not when it is bound.
     */
    public void hasBulkButtons(boolean b) {
        hasBulk = b;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(activity));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the control row, when present, takes adapter position 0
        int index = hasControl ? position - 1 : position;
        ((ContainerReportHolder) holder).setIsChecked(isChecked);
        (((ContainerReportHolder) holder)).renderData(mValues.get(index), loadImageView,
                colorAndImg, index, basicBtnLayout);

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder _holder, int position) {
        ContainerReportHolder holder = (ContainerReportHolder) _holder;

        // Set on every bind because holders are recycled; a setCheckAll change shows up once rows
        // are bound again.
        holder.setIsChecked(isChecked);
        // With the control row at position 0, adapter position 3 renders mValues.get(2) and passes
        // index 2.
        if (hasControl)
            (holder).renderData(mValues.get(position - 1), loadImageView, colorAndImg, position - 1,
                    basicBtnLayout);
        else
            holder.renderData(mValues.get(position), loadImageView, colorAndImg, position, basicBtnLayout);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * A plain holder that onCreateFooterViewHolder wraps around an empty LinearLayout; onClick
     * passes the holder's position to mListener when one is set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public ViewHolder(View view) {
            super(view);

        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClickListener(this.getPosition(), v);

            }
        }
    }

    public void setmListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Does not notify the adapter; rows pick up the new value on their next bind, for example
     * after updateList.
     */
    public void setCheckAll(boolean b) {
        isChecked = b;
    }

    /**
     * Keeps the current control entity and basicBtnLayout. The list passed in must not be the held
     * list itself, since that list is cleared before copying.
     */
    public void updateList(List<Report.ListBean.DataBean> list, int remainCellResourceID, int firstCellResourceID) {
        mValues.clear();
        mValues.addAll(list);
        this.remainCellResourceID = remainCellResourceID;
        this.firstCellResourceID = firstCellResourceID;
        notifyDataSetChanged();
    }

    /**
     * hasControl is true exactly when a non-null controlEntity is given.
     */
    public void updateList(ControlEntity controlEntity, List<Report.ListBean.DataBean> list, int remainCellResourceID, int firstCellResourceID, int basicBtnLayout) {
        // Nothing is redrawn until notifyDataSetChanged at the end, so clearing before the entity
        // and flags are reassigned is not seen by the view.
        mValues.clear();

        this.controlEntity = controlEntity;
        this.hasControl = controlEntity != null;
        mValues.addAll(list);
        this.remainCellResourceID = remainCellResourceID;
        this.firstCellResourceID = firstCellResourceID;
        this.basicBtnLayout = basicBtnLayout;
        notifyDataSetChanged();
    }

    /**
     * Also sets the check flag used at the next bind and marks check-all as activated; the
     * resource IDs and the control entity stay as they were.
     */
    public void updateList(List<Report.ListBean.DataBean> list, boolean b) {
        isChecked = b;
        mValues.clear();
        mValues.addAll(list);
        isCheckAllActivated=true;
        notifyDataSetChanged();
    }
}
