/*
 * Base list-row holder for a report item. The constructor finds the row's container, button area
 * and checkbox and wires row clicks. renderData binds the bulk-selection checkbox and collects the
 * priority-1 fields, and subclasses call addButtons to append the item's basic actions either as a
 * row of rounded buttons or as a spinner. Row clicks and action clicks go to the listeners with
 * the position stored in pos. The activity, checked-position map, check-all flag and colour
 * validator are static, so every holder shares them, and each new holder replaces the activity and
 * the validator.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report;
import com.lormerex.roboApp.modules.formgenerator.widget.CustomSpinner;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.adapter.CusotmSpinnerAdapter;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.view.custom.Custom_Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for view holders
 */
public class ContainerReportHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnCreateContextMenuListener {
    private static SparseBooleanArray isBasicButtonAdded = new SparseBooleanArray();
    /**
     * Maps adapter position to checked state; every checkbox toggle updates it, and because it is
     * shared by all holders it outlives individual rows.
     */
    public static SparseBooleanArray checkedItemWithPosition = new SparseBooleanArray();
    /**
     * Reassigned by every constructor, so all holders use the activity of the most recently
     * created one; addButtons and the builders cast it to ParentActivity.
     */
    public static Activity mActivity;
    protected ViewGroup parentView;
    public ItemClickListener mItemClickListener;
    public MultipleItemClickListener multipleItemClickListener;
    OnCheckBoxCheckedListener onCheckBoxCheckedListener;
    public View container;
    protected LinearLayout btnContainer;
    /**
     * Check-all flag shared by all holders: setIsChecked sets it, and any checkbox toggle that
     * reaches the listener clears it.
     */
    static boolean isCheckAllActivated;
    static ColorValidation colorValidate;
    boolean hasBulk;
    /**
     * Row position read by onClick and the action listeners; the base class never assigns it, so a
     * subclass must set it before rendering, as ContainerReportLayout1Holder does.
     */
    int pos;
    protected final LoadImageView loadImage;
    protected CheckBox checkBoxView;
    /**
     * Rebuilt on every renderData call from the item's priority-1 fields.
     */
    protected List<Report.ListBean.DataBean.BasicBean.FielBasicdBean> highestField = new ArrayList<>();
    boolean isFirstCell = false;
    boolean hasHeader = false;
    int basicBtnLayout;
    protected View rootView;
    boolean isCheckedAll;


    public ContainerReportHolder(Activity activity, View vi, boolean isFirstCell,
                                 ItemClickListener mItemClickListener, MultipleItemClickListener multipleItemClickListener, boolean hasBulk,
                                 OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean isChecked) {
        super(vi);
        // parentView and container both hold the R.id.container view; subclasses append field rows
        // to parentView.
        parentView = (ViewGroup) vi.findViewById(R.id.container);
        rootView = vi;
        mActivity = activity;
        isCheckedAll=isChecked;
        colorValidate = new ColorValidation();
        vi.setOnClickListener(this);
        checkBoxView = (CheckBox) vi.findViewById(R.id.checkbox);
        this.hasBulk = hasBulk;
        this.isFirstCell = isFirstCell;
        this.mItemClickListener = mItemClickListener;
        this.multipleItemClickListener = multipleItemClickListener;
        this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
        container = vi.findViewById(R.id.container);
        btnContainer = (LinearLayout) vi.findViewById(R.id.btnContainer);
        this.isCheckedAll = isChecked;
        // Replaces the listener set just above; both end in onClick, so a row tap reports pos
        // once.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContainerReportHolder.this.onClick(v);
            }
        });
        // Images for this holder are scaled exactly to the target size, cached on disk only, and
        // the target view is cleared before each load.
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();
        loadImage = new LoadImageView(ops, activity);
    }

    public void setClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * The checkbox listener captures the pos argument, while the other click handlers read the pos
     * field, which the subclass sets before calling this method.
     */
    public void renderData(final Report.ListBean.DataBean item, LoadImageView loadImgView, final ColorAndImg colorImg, final int pos, int basicBtnLayout) {
        // Holders are never recycled, so the views appended by addButtons and by subclass field
        // builders stay with the item they were built for.
        setIsRecyclable(false);
        addhighestPriorityFields(item.getBasic().getField());
        this.basicBtnLayout = basicBtnLayout;
        if (checkBoxView != null) {
            if (hasBulk) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    checkBoxView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.checkbox_selected));
                else
                    checkBoxView.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.checkbox_selected));
            } else {
                checkBoxView.setVisibility(View.GONE);
            }
            // The old listener is removed first, so restoring the item's selection does not fire a
            // callback or clear the check-all flag.
            checkBoxView.setOnCheckedChangeListener(null);
            checkBoxView.setChecked(item.isSelected());
            checkBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (onCheckBoxCheckedListener != null) {
                        onCheckBoxCheckedListener.onCheckBoxChecked(pos, isChecked);
                    }
                    // Both the shared map and the item record the new state; the item's copy is
                    // what setChecked restores on the next bind.
                    checkedItemWithPosition.put(pos, isChecked);
                    item.setIsSelected(isChecked);

                    // Any manual toggle ends a check-all state set through setIsChecked.
                    isCheckAllActivated = false;

                }
            });
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null)
            mItemClickListener.onItemClickListener(pos, v);
    }

    /**
     * Applies a colour only when it is non-null and passes ColorValidation, otherwise keeping the
     * current text colour; it relies on colorValidate, which exists only after a holder has been
     * constructed.
     */
    public static void setTextColor(ArabicTextView TextView, String hexiColor) {

        if (hexiColor != null) {
            if (colorValidate.validate(hexiColor))
                TextView.setTextColor(Color.parseColor(hexiColor));
        }

    }

    /**
     * Sets this holder's flag and the shared check-all flag; toggling any checkbox later clears
     * the shared flag again.
     */
    public void setIsChecked(boolean isChecked) {
        isCheckedAll = isChecked;
        isCheckAllActivated = isChecked;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }


    @SuppressLint("NewApi")
    protected void addButtons(Report.ListBean.DataBean item, ColorAndImg colorImg, final LinearLayout basicButtonLayout, boolean hasCheckBox) {

        ParentActivity mActivity = (ParentActivity) ContainerReportHolder.mActivity;

        // Actions are built only while btnContainer has fewer children than the item has fields;
        // the comparison uses the field count, not the action count.
        if (btnContainer.getChildCount() < item.getBasic().getField().size()) {


            // renderData can hide the checkbox again after this when bulk selection is off.
            if (hasCheckBox)
                rootView.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
            else
                rootView.findViewById(R.id.checkbox).setVisibility(View.GONE);

            // Layout 2 adds its spinner to btnContainer and its divider to the given layout;
            // layout 1 adds both the buttons and the divider to the given layout.
            if (basicBtnLayout == 2)
                createBasicButtonLayout2(item, basicButtonLayout, btnContainer);
            else
                createBasicButtonLayout1(item, basicButtonLayout, basicButtonLayout);
        }

    }


    /**
     * Appends one rounded button per basic action and then a divider; addButtons passes the same
     * layout as both btnsContainer and basicButtonLayout.
     */
    private void createBasicButtonLayout1(Report.ListBean.DataBean item, LinearLayout btnsContainer, LinearLayout basicButtonLayout) {

        final ParentActivity activity = (ParentActivity) mActivity;
        // The selected app's header colour string fills the buttons; a string that cannot be
        // parsed makes Color.parseColor throw IllegalArgumentException.
        int color = Color.parseColor(activity.myApp.getSelectedApp().getHeader());

        for (int i = 0; i < item.getBasic_Button().size(); i++) {
            final int finalI = i;

            View v = LayoutInflater.from(mActivity).inflate(R.layout.single_round_button, btnsContainer, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
            final ArabicTextView title = (ArabicTextView) v.findViewById(R.id.title);
            // All three gradient stops share one colour, so the fill is flat; 20 serves as both
            // the corner radius and the radial gradient radius, and 80 by 80 is the intrinsic size
            // in pixels.
            Custom_Drawable custom_drawable = new Custom_Drawable(color, color, color, 0,
                    color, 20, 80, 80, GradientDrawable.RECTANGLE);
            custom_drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            Drawable drawable = Utils.createRectBtn(custom_drawable, color, activity);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                title.setBackgroundDrawable(drawable);
            else
                title.setBackground(drawable);

            title.setText(item.getBasic_Button().get(i).getTitle());
            // Reports the zero-based action index, so the first action arrives as 0.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multipleItemClickListener != null)
                        multipleItemClickListener.onChildItemClicked(pos, finalI, title, Utils.ReportBasicButtonClick);
                }
            });
            btnsContainer.addView(v);
        }
        TextView lineTv = new TextView(activity);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        lineTv.setLayoutParams(lineParams);
        lineTv.setBackgroundColor(activity.getResources().getColor(R.color.dark_gray));
        basicButtonLayout.addView(lineTv);

        isBasicButtonAdded.put(pos, true);
    }

    /**
     * Shows the basic actions in a spinner headed by a placeholder entry, with a divider after it.
     */
    private void createBasicButtonLayout2(final Report.ListBean.DataBean item, LinearLayout basicButtonLayout, LinearLayout btnsContainer) {

        TextView lineTv = new TextView(mActivity);
        final Spinner spinner = new Spinner(mActivity);

        spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final ArrayList<CustomSpinner.SpinnerItem> bulkItems = new ArrayList<>();
        // The placeholder takes position 0 with id -1, so action i sits at spinner position i + 1.
        bulkItems.add(new CustomSpinner.SpinnerItem(-1, mActivity.getString(R.string.choose_action)));
        for (int i = 0; i < item.getBasic_Button().size(); i++) {
            bulkItems.add(new CustomSpinner.SpinnerItem(i, item.getBasic_Button().get(i).getTitle()));
        }
        spinner.setAdapter(new CusotmSpinnerAdapter(mActivity, R.layout.textview, bulkItems));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its initial selection once it is laid out; the -1 check stops
                // that placeholder selection from triggering an action.
                if (bulkItems.get(position).id != -1) {
                    if (multipleItemClickListener != null)
                        multipleItemClickListener.onChildItemClicked(pos, position, spinner, Utils.ReportBasicButtonClick);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnsContainer.addView(spinner);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        lineTv.setLayoutParams(lineParams);
        lineTv.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_gray));
        basicButtonLayout.addView(lineTv);

        isBasicButtonAdded.put(pos, true);
    }

    /**
     * Keeps only fields whose priority string equals "1"; a null priority throws
     * NullPointerException.
     */
    protected void addhighestPriorityFields(List<Report.ListBean.DataBean.BasicBean.FielBasicdBean> field) {
        highestField.clear();
        for (int i = 0; i < field.size(); i++) {
            if (field.get(i).getPriority().equalsIgnoreCase("1")) {
                highestField.add(field.get(i));
            }
        }
    }


}
