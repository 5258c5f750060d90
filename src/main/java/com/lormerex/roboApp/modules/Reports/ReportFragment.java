/*
 * Shows a report fetched from the server as a RecyclerView list. Rows can be checked one by one or
 * all at once, and bulk actions then run on the checked rows. getList sends the request, and the
 * server answers through dataBack, which calls parse and then handleDataBack. handleDataBack
 * resets the per-row check state and refreshes the adapter. The first answer also builds the
 * header and the bulk-action views. Check changes go through onCheckBoxChecked into
 * checkBooleanArray and numberOfCheckedItem. A bulk button or spinner item sets selectedBulkAction
 * and opens a confirmation dialog. onDialogPositiveClick then gathers the checked rows' values and
 * opens a form dialog, submits the values or navigates, depending on the entry's target type.
 * hasControls reads controlEntity, which setImgsColors assigns, so setImgsColors has to run before
 * initView for a controls row to be detected.
 */
package com.lormerex.roboApp.modules.Reports;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;

import com.lormerex.roboApp.BarCodeReader.MessageDialogFragment;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.fragment.BaseModuleFragment;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Report;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.modules.formgenerator.widget.CustomSpinner;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.adapter.CusotmSpinnerAdapter;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the server callback (DataBackHandler), the adapter's click and checkbox listener, and
 * the confirmation dialog's listener, so every user action and server reply for the report comes
 * back into this one object.
 */
public class ReportFragment extends BaseModuleFragment implements DataBackHandler,
        MultipleItemClickListener, OnCheckBoxCheckedListener,
        MessageDialogFragment.MessageDialogListener, ItemClickListener {

    private static final String TAG = "ReportFragment";
    private List<Report.ListBean.LabelBean> highestField = new ArrayList();

    private CheckBox checkAll;
    /**
     * The report being shown. It stays null until the first parsed response, and handleDataBack
     * uses that null to run the one-time header and bulk setup.
     */
    Report mReport;
    ReportAdapter adapter;
    private Spinner spinner;
    /**
     * Maps a row position to whether it is checked. handleDataBack rebuilds it for each response,
     * and it is null before the first one.
     */
    SparseBooleanArray checkBooleanArray;
    boolean firstLoad;
    /**
     * A 1-based bulk entry index. Both bulk layouts store the entry index plus one, and showDialog
     * and onDialogPositiveClick subtract one before indexing the bulk data.
     */
    private int selectedBulkAction;
    /**
     * A running count of checked rows. onDialogPositiveClick acts only when it is above zero, and
     * showDialog uses it in the confirmation text.
     */
    private int numberOfCheckedItem;
    /**
     * Set to true when a response's layout button ID is "1". Nothing in this class sets it back,
     * and it decides whether basic-button child positions are shifted by one in
     * onChildItemClicked.
     */
    private boolean isFirstLayoutForBasicActivated;
    /**
     * True when the first response carries a non-empty bulk list. It controls whether the
     * check-all box is wired and whether bulk buttons are built.
     */
    private boolean hasBulk;
    /**
     * True when the control entity has entries. The adapter then shows a controls row at position
     * 0, which takes the full grid width and receives the search and tab events in
     * onItemClickListener.
     */
    private boolean hasControl = false;

    /**
     * Set only when the host context implements OnListFragmentInteractionListener, and cleared in
     * onDetach.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * Set to 1 for view types 1 and 5 and to 0 for types 3 and 4. Other view types leave it
     * unchanged.
     */
    int firstResourceID;


    /**
     * Android needs a public no-argument constructor so it can re-create the fragment, so
     * arguments go through newInstance.
     */
    public ReportFragment() {
    }


    /**
     * Packs the control, the key/dept flag and the title into the arguments Bundle under the keys
     * "control", "enableKeyAndDept" and "title". Android keeps fragment arguments across
     * re-creation, unlike constructor parameters.
     */
    public static ReportFragment newInstance(Control mControl, boolean enableKeyAndDept,
                                             String title) {


        ReportFragment frag = new ReportFragment();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putBoolean("enableKeyAndDept", enableKeyAndDept);
        b.putString("title", title);
        frag.setArguments(b);
        return frag;
    }

    /**
     * Reuses the root view once it has been inflated. isInflated tells the caller whether this
     * call produced a new view (true) or returned the kept one (false).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_recycle_view, container, false);
            isInflated = true;
        } else {
            // A view can have only one parent, so the kept view is removed from its old container
            // before it is returned for reattachment.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            isInflated = false;
        }
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave mListener null.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep the activity after it is
        // detached.
        mListener = null;
    }

    @Override
    public void getList() {
        // Passes this object as the handler, so the reply comes back through dataBack.
        activity.serverConenctionHandler.getReportList(activity, activity.myApp.getAppID(), this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {


        // Every item animation runs for 1000 ms.
        listView = (RecyclerView) v.findViewById(R.id.listView);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.getItemAnimator().setAddDuration(1000);
        listView.getItemAnimator().setChangeDuration(1000);
        listView.getItemAnimator().setMoveDuration(1000);
        listView.getItemAnimator().setRemoveDuration(1000);
        // hasControls runs before the adapter and layout manager are set up, because the grid's
        // span lookup reads hasControl to give position 0 the full width.
        hasControls();
        setAdapter();
        setLayoutManger();
        listView.setHasFixedSize(true);

    }

    /**
     * Styles the list and inflates a header according to the remine view type. Types 1 and 5 get
     * margins and a transparent frame, type 3 gets margins and a light gray fill, and type 4 gets
     * only the header. Other types get no header and so no check-all box. handleDataBack calls
     * this once, after it sets hasBulk, because the check-all box is wired only when hasBulk is
     * true.
     */
    private void setFirstRecourceID() {
        Drawable drawable;
        View reportHeader = null;

        if (mColorImg.getRemineViewType() == 1 || mColorImg.getRemineViewType() == 5)
        // set search and header of the list to have check all
        {
            RelativeLayout listViewContainer = (RelativeLayout) v.findViewById(R.id.recycle_container);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) listViewContainer.getLayoutParams();
            // Context.getDrawable(int) exists only from API 21, so older devices load the drawable
            // through Resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = Utils.createRectBtn(activity.getDrawable(R.drawable.empty_rect_drawable), Color.TRANSPARENT, activity);
            } else {
                drawable = Utils.createRectBtn(activity.getResources().getDrawable(R.drawable.empty_rect_drawable), Color.TRANSPARENT, activity);

            }

            // Leaves a 30 px margin on the left and right of the list container.
            relativeParams.setMargins(30, 0, 30, 0);
            listViewContainer.setLayoutParams(relativeParams);
            firstResourceID = 1;
            // View.setBackground exists only from API 16, so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                listView.setBackground(drawable);
            } else {
                listViewContainer.setBackgroundDrawable(drawable);
            }
            LinearLayout headerContainer = (LinearLayout) v.findViewById(R.id.control_container);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            headerContainer.setLayoutParams(layoutParam);
            // Type 1 uses the check-all header layout, and type 5 uses the plain checkbox row
            // layout.
            if (mColorImg.getRemineViewType() == 1)
                reportHeader = LayoutInflater.from(activity).inflate(R.layout.check_all_report_view, headerContainer, true);
            else
                reportHeader = LayoutInflater.from(activity).inflate(R.layout.checkbox_row, headerContainer, true);


            // Because inflate is called with attachToRoot true, it returns headerContainer itself,
            // so these parameters and the later checkbox lookup and background colour apply to the
            // container that holds the inflated header.
            reportHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        if (mColorImg.getRemineViewType() == 3) {
            firstResourceID = 0;
            RelativeLayout listViewContainer = (RelativeLayout) v.findViewById(R.id.recycle_container);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) listViewContainer.getLayoutParams();
            relativeParams.setMargins(30, 0, 30, 0);
            listViewContainer.setLayoutParams(relativeParams);
            // The same API 21 split as above, here with a light gray fill. Older devices load
            // empty_rect_drawable in place of the non-stroked drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = Utils.createRectBtn(activity.getDrawable(R.drawable.empty_rect_nonstrok_drawable), activity.getResources().getColor(R.color.light_gray), activity);
            } else {
                drawable = Utils.createRectBtn(activity.getResources().getDrawable(R.drawable.empty_rect_drawable), activity.getResources().getColor(R.color.light_gray), activity);

            }
            firstResourceID = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                listView.setBackground(drawable);
            } else {
                listView.setBackgroundDrawable(drawable);
            }
            LinearLayout headerContainer = (LinearLayout) v.findViewById(R.id.control_container);
            reportHeader = LayoutInflater.from(activity).inflate(R.layout.check_all_report_view, headerContainer, true);
            reportHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        // Type 4 keeps the list's default margins and background and adds only the header.
        if (mColorImg.getRemineViewType() == 4) {
            firstResourceID = 0;
            LinearLayout headerContainer = (LinearLayout) v.findViewById(R.id.control_container);
            reportHeader = LayoutInflater.from(activity).inflate(R.layout.check_all_report_view, headerContainer, true);
            reportHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        // With bulk actions, the header's checkbox becomes a check-all control tinted with the
        // header colour. Without them, the checkbox is hidden.
        if (reportHeader != null && hasBulk) {

            checkAll = (CheckBox) reportHeader.findViewById(R.id.checkbox);
            reportHeader.setBackgroundColor(currentColor);
            checkAll.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkAll.setButtonDrawable(activity.getDrawable(R.drawable.checkbox_selected));
            } else {
                checkAll.setButtonDrawable(activity.getResources().getDrawable(R.drawable.checkbox_selected));
            }
            checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Marks or clears every row and updates the check state and count first, then
                    // redraws the rows with the same flag so the row checkboxes match.
                    selectAllFields(isChecked);

                    adapter.updateList(mReport.getList().getData(), isChecked);

                }
            });
        } else if (reportHeader != null && !hasBulk) {
            CheckBox headerCheckBox = (CheckBox) reportHeader.findViewById(R.id.checkbox);
            // findViewById returns null when the inflated header has no view with this ID.
            if (headerCheckBox != null)
                headerCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every row of mReport and sends each row through onCheckBoxChecked, so
     * checkBooleanArray ends up with one entry per row index. It relies on a response having
     * arrived, since it reads mReport and checkBooleanArray.
     */
    private void selectAllFields(boolean isSelected) {
        // The count is rebuilt by onCheckBoxChecked for every row, so it starts from zero when
        // checking and from the row count when unchecking. With four rows, checking all leaves
        // numberOfCheckedItem at 4.
        numberOfCheckedItem = isSelected ? 0 : mReport.getList().getData().size();
        // i follows list order, so each key equals the row's index in mReport's data.
        // onDialogPositiveClick depends on this when it looks values up through keyAt.
        int i = 0;
        for (Report.ListBean.DataBean data : mReport.getList().getData()) {
            data.setIsSelected(isSelected);
            onCheckBoxChecked(i++, isSelected);
        }


    }

    /**
     * Starts the adapter with an empty list. The real rows arrive later through updateList in
     * handleDataBack.
     */
    @Override
    public void setAdapter() {
        List<Report.ListBean.DataBean> tempFieldList = new ArrayList();
        adapter = new ReportAdapter(tempFieldList, activity, mColorImg.getRemineCellsingleResourceID(), mColorImg.getHeaderCellResourceID(), mColorImg);
        // Assigned before handleControls runs and before the adapter is attached.
        mItemClickListener = this;
        handleControls();
        listView.setAdapter(adapter);
        // The listeners are registered only after the adapter has been created and attached.
        setAdapterItemClickHandle();

    }


    /**
     * Uses a vertical list for one column or fewer, and a grid otherwise. For example, with 3
     * columns and a controls row, position 0 spans all 3 columns and each later position spans 1,
     * so rows fill three per line below the controls.
     */
    @Override
    public void setLayoutManger() {
        if (mColorImg.getNumCol() <= 1)
            listView.setLayoutManager(new LinearLayoutManager(activity));
        else {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, mColorImg.getNumCol());

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    return (position == 0 && hasControl) ? mColorImg.getNumCol() : 1;
                }
            });
            listView.setLayoutManager(gridLayoutManager);

        }
    }

    /**
     * Sends child clicks, checkbox changes and item clicks from the adapter back to this fragment.
     */
    @Override
    public void setAdapterItemClickHandle() {
        adapter.setMultipleItemClickListener(this);
        adapter.setOnCheckBoxCheckedListener(this);
        adapter.setmItemClickListener(this);

    }

    /**
     * Each of these three checks returns false, so no report row is routed as a sub-department,
     * details or list target.
     */
    @Override
    public boolean isSubDeptFragment(int pos) {

        return false;
    }

    @Override
    public boolean isDetailsFragment(int pos, Control targetControl) throws CellNotFoundException, ActionNotFoundException {
        return false;
    }

    @Override
    public boolean isListFragment(int pos) throws CellNotFoundException, ActionNotFoundException {
        return false;
    }


    /**
     * Failed requests are dropped here, and the list keeps its current contents.
     */
    @Override
    public void dataBack(boolean done, String Response) {
        if (done) {
            parse(colorAndImgsController.getParseTag(), Response);
        }

    }

    /**
     * The tag is not read here. Malformed JSON is logged and nothing else changes, while a null
     * report is ignored by handleDataBack.
     */
    @Override
    public void parse(String tag, String response) {
        try {
            JSONObject object = new JSONObject(response);
            Report report = (Report.ParseReport(object));
            handleDataBack(report);
        } catch (JSONException e) {
            Log.e(TAG, "Parsing error: ", e);
        }
    }

    /**
     * Applies one parsed response and chooses how to merge it. The first response becomes mReport
     * and runs the setup. A refresh replaces the data and restarts endless appending. A normal
     * reply over non-empty data replaces it and sets DataBack. A first search reply replaces it
     * and clears the flag. The final append branch is reached only when the current report has no
     * rows. After any branch the page counter advances and the adapter receives this response's
     * rows.
     */
    private void handleDataBack(Report report) {
        if (report != null) {
            // Every response replaces the rows shown, so the per-row check state starts anew.
            checkBooleanArray = new SparseBooleanArray();
            numberOfCheckedItem = 0;
            for (int i = 0; i < report.getList().getData().size(); i++) {
                // Pre-fills keys 0 to n-1 with false, so that later checks overwrite existing
                // keys. For example, a 3-row response gives keys 0, 1 and 2, all false.
                checkBooleanArray.put(i, false);
            }
            // Only the first response sets up mReport, bulk detection, the header and the bulk
            // buttons, so setFirstRecourceID and addBulkButtons run once per fragment.
            if (mReport == null) {
                mReport = report;
                Report.ListBean.BulkBean bulkBean = report.getList().getBulk();
                // A bulk section that is missing or has an empty data list leaves hasBulk false,
                // and no bulk buttons are built.
                if (bulkBean != null && bulkBean.getData() != null && !bulkBean.getData().isEmpty()) {
                    hasBulk = true;
                }
                // Runs after hasBulk is decided, because the check-all box is wired only when bulk
                // actions exist.
                setFirstRecourceID();
                if (hasBulk)
                    addBulkButtons(bulkBean);

            } else if (onRefresh) {
                mReport = null;
                mReport = report;
                onRefresh = false;
                // A refresh starts again from the first page, so the endless scroller is told to
                // resume appending.
                if (endlessRecyclerViewAdapter != null)
                    endlessRecyclerViewAdapter.restartAppending();
            } else if (mReport != null && !onFirstSearchQuery && mReport.getList().getData().size() > 0) {
                DataBack = true;
                mReport = report;
            } else if (onFirstSearchQuery) {
                if (mReport != null) {
                    mReport = null;
                    mReport = report;
                } else {
                    mReport = report;
                }
                onFirstSearchQuery = false;
            } else {
                // Appends the new page to the existing rows instead of replacing them.
                mReport.getList().getData().addAll(report.getList().getData());
            }
            // current_page counts the responses applied.
            current_page++;
            onItemsLoadComplete();

            // With a controls row, the adapter also receives scrollableControl and the layout
            // button ID, which is parsed to an int here.
            if (hasControl) {
                ((ReportAdapter) listView.getAdapter()).updateList(scrollableControl, report.getList().getData(), mColorImg.getRemineCellsingleResourceID(), mColorImg.getHeaderCellResourceID(), Integer.parseInt(report.getList().getSetting().getLayout_Button_ID()));
            } else {
                ((ReportAdapter) listView.getAdapter()).updateList(report.getList().getData(), mColorImg.getRemineCellsingleResourceID(), mColorImg.getHeaderCellResourceID());
            }
            if (hasBulk) {
                adapter.hasBulkButtons(true);
            } else {
                adapter.hasBulkButtons(false);
            }
            // The comparison ignores case, and only the value "1" enables the unshifted
            // basic-button positions.
            if (report.getList().getSetting().getLayout_Button_ID().equalsIgnoreCase("1")) {
                isFirstLayoutForBasicActivated = true;
            }
        }

    }

    /**
     * Creates the controller that supplies colours and images for the report action. Then it picks
     * the source: the action itself when the target layout ID is 0, otherwise the layout with that
     * ID, falling back to the action when no such layout exists. mColorImg is filled and
     * controlEntity taken from the chosen source, and the app's header colour is applied only when
     * it passes validation.
     */
    @Override
    public void setImgsColors() throws ActionNotFoundException {
        colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), Utils.ACTION_REPORT);
        moduleController = ModuleActionsController.getInstance(activity);
        mColorImg = new ColorAndImg();
        if (mControl.getTragetLayoutID() == 0)
        {
            selectedModule = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID());
            selectedAction = selectedModule.getActionByActionID(mControl.getActionID());
            colorAndImgsController.getViewImgs(mColorImg, selectedAction);
            controlEntity = ((Action) selectedAction).getControlEntity();
        }
        else
        {
            Action selectedLayout = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID());
            if (selectedLayout == null
                    ) {
                selectedAction = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
                colorAndImgsController.getViewImgs(mColorImg, (Action) selectedAction);
                controlEntity = ((Action) selectedAction).getControlEntity();
            } else {
                selectedAction = selectedLayout;
                controlEntity = selectedLayout.getControlEntity();
                colorAndImgsController.getViewImgs(mColorImg, selectedLayout);
            }
        }
        // The controller flags a missing action, and the user is shown the cell-not-found message.
        if (colorAndImgsController.actionNotFound) {
            activity.showHandler(getResources().getString(R.string.cellNotFound));
        }
        String colorInHex = activity.myApp.getSelectedApp().getHeader();
        // An invalid header colour leaves currentColor as it was.
        if (colorValid.validate(colorInHex)) {
            currentColor = Color.parseColor(colorInHex);
        }
    }


    /**
     * Handles two kinds of click inside row parentPos. A field click takes its target from that
     * field's setting, and a basic-button click takes it from the button list. Both copy the
     * target layout and action into a new Control, complete it from mControl through
     * getControlData, mark it as a form generator and navigate. Lookup failures are only logged.
     */
    @Override
    public void onChildItemClicked(int parentPos, int childPos, View v, int whichFieldClicked) {
        Report.ListBean.DataBean dataBean = mReport.getList().getData().get(parentPos);
        if (whichFieldClicked == Utils.ReportFieldClicked) {
            Report.ListBean.DataBean.BasicBean.FielBasicdBean fielBasicdBean = dataBean.getBasic().getField().get(childPos);
            Report.ListBean.DataBean.BasicBean.FielBasicdBean.SettingBean settingBean = fielBasicdBean.getSetting();
            Control targetControl = new Control();
            SettingData settingData = new SettingData();
            settingData.setTarget_Layout_ID(settingBean.getTarget_Layout_ID());
            settingData.setTarget_Action_ID(settingBean.getTarget_Action_ID());
            targetControl.setTargetAction(settingBean.getTarget_Action_ID());
            try {
                ModuleActionsController.getControlData(mControl, targetControl, settingData);
                targetControl.setIsFormGenerator(true);
                MenuTargetFragmentController.detectTargetFragment(targetControl, 0, activity, null);
            } catch (CellNotFoundException | ActionNotFoundException e) {
                Log.e(TAG, "error", e);
            }
        } else if (whichFieldClicked == Utils.ReportBasicButtonClick) {
            int selectedButton;
            // Unless layout "1" is active, child positions are one ahead of the button list. For
            // example, childPos 2 selects the button at index 1.
            if (isFirstLayoutForBasicActivated) {
                selectedButton = childPos;
            } else {
                selectedButton = childPos - 1;
            }
            Report.ListBean.DataBean.BasicButtonBean basicButtonBean = dataBean.getBasic_Button().get(selectedButton);
            Control targetControl = new Control();
            SettingData settingData = new SettingData();
            settingData.setTarget_Layout_ID(basicButtonBean.getTarget_Layout_ID());
            settingData.setTarget_Action_ID(basicButtonBean.getTarget_Action_ID());
            targetControl.setTargetAction(basicButtonBean.getTarget_Action_ID());
            try {
                ModuleActionsController.getControlData(mControl, targetControl, settingData);
                targetControl.setIsFormGenerator(true);
                MenuTargetFragmentController.detectTargetFragment(targetControl, 0, activity, null);
            } catch (CellNotFoundException | ActionNotFoundException e) {
                Log.e(TAG, "error", e);
            }
        }
    }

    /**
     * set two types of view for the bulk buttons
     *
     * @param bulkBean contain details for bulk buttons
     */
    private void addBulkButtons(Report.ListBean.BulkBean bulkBean) {
        // Builds the bulk UI from the bulk layout ID. Layout "1" adds a bottom-pinned button that
        // toggles a hidden list with one button per bulk entry. Layout "2" adds a spinner, which
        // the null check limits to one. Any other ID adds nothing. The layout-1 views and their
        // visibility flag are stored on the activity, so the open or closed state lives there.
        RelativeLayout listContainer = (RelativeLayout) v.findViewById(R.id.recycle_container);
        View mainSettingView;
        ArrayList<CustomSpinner.SpinnerItem> bulkItems;
        if (bulkBean.getSetting().getBulk_Layout_ID().equalsIgnoreCase("1"))
        // bulk buttons and menu
        {
            View mainSettingButton;
            mainSettingView = LayoutInflater.from(activity).inflate(R.layout.bulk_button_container_layout_1, container, false);
            // Kept on the activity so the toggle and background handlers below, which all share
            // this state, can reach it.
            activity.bulkReportLayout = (LinearLayout) mainSettingView.findViewById(R.id.bulk_button_container);
            for (int i = 0; i < bulkBean.getData().size(); i++) {
                View bulkLayout_1 = LayoutInflater.from(activity).inflate(R.layout.bulk_button_layout_1, container, false);
                LinearLayout bulkButton = (LinearLayout) bulkLayout_1.findViewById(R.id.bulk_container);
                // Copied into a final local so the click listener can capture the index of this
                // loop pass.
                final int finalI = i;
                bulkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedBulkAction is 1-based, matching the spinner's placeholder offset
                        selectedBulkAction = finalI + 1;
                        showDialog();
                    }
                });
                ArabicTextView bulkTitle = (ArabicTextView) bulkLayout_1.findViewById(R.id.title_bulk_button);
                bulkTitle.setText(bulkBean.getData().get(i).getTitle());
                activity.bulkReportLayout.addView(bulkLayout_1);
            }
            // The button list starts hidden and appears only after the main setting button is
            // tapped.
            activity.bulkReportLayout.setVisibility(View.GONE);
            listContainer.addView(mainSettingView);
            RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) mainSettingView.getLayoutParams();
            // Pins the bulk control to the bottom of the list container.
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainSettingButton = mainSettingView.findViewById(R.id.main_setting_container);
            activity.bulkReportBackground = (ImageView) mainSettingView.findViewById(R.id.bulk_buttons_background);
            mainSettingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the main button toggles the list and its backdrop together, using
                    // activity.isBulkVisible as the state.
                    if (!activity.isBulkVisible) {
                        activity.bulkReportLayout.setVisibility(View.VISIBLE);
                        activity.bulkReportBackground.setVisibility(View.VISIBLE);
                        activity.isBulkVisible = true;
                    } else {
                        activity.bulkReportLayout.setVisibility(View.GONE);
                        activity.isBulkVisible = false;
                        activity.bulkReportBackground.setVisibility(View.GONE);
                    }


                }
            });
            // Tapping the backdrop always closes the list.
            activity.bulkReportBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.bulkReportLayout.setVisibility(View.GONE);
                    activity.isBulkVisible = false;
                    activity.bulkReportBackground.setVisibility(View.GONE);

                }
            });

        } else if (bulkBean.getSetting().getBulk_Layout_ID().equalsIgnoreCase("2") && spinner == null)
            // bulk button spinner
        {
            spinner = new Spinner(activity);
            spinner.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            bulkItems = new ArrayList();
            // Position 0 is a placeholder with ID -1, which also shifts every bulk entry to its
            // index plus one.
            bulkItems.add(new CustomSpinner.SpinnerItem(-1, getString(R.string.choose_action)));
            for (int i = 0; i < bulkBean.getData().size(); i++) {
                // Each bulk entry's ID string is parsed to an int for the spinner item.
                bulkItems.add(new CustomSpinner.SpinnerItem(Integer.parseInt(bulkBean.getData().get(i).getID()), bulkBean.getData().get(i).getTitle()));
            }
            spinner.setAdapter(new CusotmSpinnerAdapter(activity, R.layout.textview, bulkItems));
            final ArrayList<CustomSpinner.SpinnerItem> spinnerItems = bulkItems;
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Spinner reports a selection when it is first laid out and after
                    // setSelection(0). The placeholder's -1 ID keeps those calls from opening the
                    // dialog.
                    if (spinnerItems.get(position).id != -1) {
                        // Because of the placeholder, the position is already the 1-based bulk
                        // index. For example, position 2 selects bulk entry 1.
                        selectedBulkAction = position;
                        showDialog();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            container.addView(spinner);
        }
    }

    /**
     * Opens the confirmation for the chosen bulk action, with the action title as both the dialog
     * title and its tag. With nothing checked the message asks for a selection. Otherwise it names
     * the action and the count, for example the action-performed text followed by "Delete #3".
     * When checkBooleanArray is still null, the message is a single space.
     */
    private void showDialog() {
        Report.ListBean.BulkBean bulkBean = mReport.getList().getBulk();
        String action = bulkBean.getData().get(selectedBulkAction - 1).getTitle();
        String message = " ";
        if (checkBooleanArray != null && numberOfCheckedItem == 0)
            message = getString(R.string.selectOneItemAtLeast);
        else if (checkBooleanArray != null && numberOfCheckedItem > 0)
            message = getString(R.string.actionperformed) + " " + action + " #" + numberOfCheckedItem;
        DialogFragment fragment = MessageDialogFragment.newInstance(action,
                message, this);
        // Passing this as the listener routes the confirm button to onDialogPositiveClick.
        fragment.show(getActivity().getSupportFragmentManager(), action);

    }

    /**
     * checkBooleanArray is created in handleDataBack, so this relies on a response having arrived
     * first.
     */
    @Override
    public void onCheckBoxChecked(int pos, boolean checked) {
        // The entry is keyed by the row's position. numberOfCheckedItem is a running
        // tally, so each call must be a real change of state for the count to stay right.
        checkBooleanArray.put(pos, checked);
        if (checked)
            numberOfCheckedItem++;
        else
            numberOfCheckedItem--;


    }

    /**
     * Only ever sets hasControl to true. An empty or missing entity list leaves it unchanged.
     */
    private void hasControls() {
        if (controlEntity != null && controlEntity.getArrEntity() != null && controlEntity.getArrEntity().size() > 0)
            hasControl = true;

    }

    /**
     * Runs the confirmed bulk action only when at least one row is checked. Otherwise the dialog
     * closes and nothing happens. A new target Control gets the entry's action, layout and API,
     * and the checked rows' values are attached under the query name "Bulk_Value". The target type
     * then decides between the form dialog, a direct submit and navigation, and unknown types do
     * nothing.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {

        if (numberOfCheckedItem > 0) {

            int selectedPos = selectedBulkAction - 1;
            Report.ListBean.BulkBean bulkBean = mReport.getList().getBulk();
            Report.ListBean.BulkBean.DataBean dataBean = bulkBean.getData().get(selectedPos);
            Control targetListControl = new Control();
            SettingData data = new SettingData();
            data.setTarget_Action_ID(dataBean.getTarget_Action_ID());
            data.setTarget_Layout_ID(dataBean.getTarget_Layout_ID());
            data.setApi(dataBean.getTarget_Url_Api());
            // This is the same object as mControl, not a copy.
            Control tempControl = mControl;

            try {
                ModuleActionsController.getControlData(tempControl, targetListControl, data);
                String values = "";
                // Joins the values of checked rows, each followed by a comma, keeping the trailing
                // one. For example, checked rows 0 and 2 with values 7 and 9 give "7,9,".
                for (int j = 0; j < checkBooleanArray.size(); j++) {
                    if (checkBooleanArray.valueAt(j)) {
                        // keyAt gives the row position, which indexes mReport's current data.
                        values += mReport.getList().getData().get(checkBooleanArray.keyAt(j)).getValue() + ",";
                    }
                }
                String var = "Bulk_Value";
                targetListControl.setAdditionalPath(dataBean.getTarget_Url_Api());
                targetListControl.setVarQuery(var);
                targetListControl.setMultipleVarID(values);
                switch (bulkBean.getData().get(selectedPos).getTarget_Type()) {
                    case "Dailog":
                        showDialog(targetListControl);
                        break;
                    case "Submit":
                        submiteData(bulkBean.getData().get(selectedPos), values);
                        break;
                    case "Navigate":
                        goToTargetAction(bulkBean.getData().get(selectedPos), targetListControl);
                        break;
                    default:
                        break;
                }
                // Returns the spinner to the placeholder, and the -1 ID check stops that from
                // reopening the dialog.
                if (spinner != null)
                    spinner.setSelection(0);
            } catch (CellNotFoundException | ActionNotFoundException | JSONException e) {
                Log.e(TAG, "error", e);
            }

        }
    }

    /**
     * Sends the joined values to the entry's API under the control's base URL. A successful reply
     * reloads the list.
     */
    private void submiteData(Report.ListBean.BulkBean.DataBean dataBean, String values) {

        activity.serverConenctionHandler.submitReportBulkAction(mControl.getBaseURL(), dataBean.getTarget_Url_Api(), values, new ServerControl.OperationDone() {
            @Override
            public void doAction(boolean doAction) {
                if (doAction) {
                    refreshItems();

                    // CompoundButton notifies its listener only on a real change, so unchecking a
                    // checked check-all box also runs selectAllFields(false), which clears every
                    // row and brings the count back to 0.
                    if (checkAll != null)
                        checkAll.setChecked(false);
                }

            }
        });
    }

    /**
     * Points the target Control at the entry's module and action, uses the module title as the
     * screen title and navigates there. A missing module only loses the title, and the progress
     * indicator is then stopped.
     */
    private void goToTargetAction(Report.ListBean.BulkBean.DataBean bulkData, Control targetListControl) throws JSONException {
        targetListControl.setModuleID(bulkData.getTarget_Module_ID());
        targetListControl.setActionID(bulkData.getTarget_Action_ID());
        targetListControl.setTargetAction(activity.myApp.getTargetAction(bulkData.getTarget_Module_ID(), bulkData.getTarget_Action_ID()));
        targetListControl.setIsFormGenerator(true);
        try {
            targetListControl.setTitle(activity.myApp.getSelectedModuleByModuleID(bulkData.getTarget_Module_ID()).getTitle());
        } catch (ActionNotFoundException e) {
            e.printStackTrace();
        }

        MenuTargetFragmentController.detectTargetFragment(targetListControl, 0, activity, null);
        activity.stopProgressOk();
    }

    private void showDialog(Control targetListControl) {
        // Opens the target form as a dialog flagged as started from a bulk action. This overload
        // differs from the no-argument showDialog, which only asks for confirmation.
        FormGeneratorActivity mFragment = FormGeneratorActivity.getInstance(targetListControl, false);
        mFragment.isDialog(true);
        mFragment.setIsFromBulk(true);
        mFragment.show(getFragmentManager().beginTransaction(), "DialogFragment");
    }

    /**
     * Position 0 with controls carries the search and tab events. The search field sets onRefresh
     * and the search view sets onFirstSearchQuery before reloading, so handleDataBack replaces the
     * rows instead of appending. A tab change reloads the list for that tab. Position 1 with a
     * header cell and an AppCompatCheckBox acts as check-all.
     */
    @Override

    public void onItemClickListener(int pos, View v) {
        if (controlEntity != null && controlEntity.getArrEntity() != null && !controlEntity.getArrEntity().isEmpty() && pos == 0) {
            if (v.getId() == R.id.ETSearch) {
                activity.showHandler("search");
                searchQuery = ((EditText) v).getText().toString();
                onRefresh = true;

                getList();
            } else if (v.getId() == R.id.search_view) {

                searchQuery = ((SearchView) v).getQuery().toString();
                onFirstSearchQuery = true;
                getList();
            } else if (v.getId() == R.id.tab_host) {
                TabHost tabLayout = (TabHost) v;
                // Tab data sits under the key "3" of the controls row, with one DataServer per tab
                // in tab order.
                DataServer dataServer = ((List<DataServer>) scrollableControl.getControlData().get(String.valueOf(3))).get(tabLayout.getCurrentTab());
                // This aliases mControl, so the query name and ID set below stay on the fragment's
                // control for later requests.
                Control targetControl = mControl;
                // An API of the form name=number sets the query name and a numeric ID. For
                // example, "Status=4" sets varQuery "Status" and varID 4.
                if (dataServer.getSettingDatas().getApi() != null && dataServer.getSettingDatas().getApi().contains("=")) {
                    String apis[] = dataServer.getSettingDatas().getApi().split("=");
                    targetControl.setVarQuery(apis[0]);
                    targetControl.setVarID(Integer.parseInt(apis[1]));
                }
                getListForTabs(targetControl);
            }

        } else if (pos == 1 && mColorImg.getHeaderCellResourceID() != 0 && v instanceof AppCompatCheckBox) {
            // Checks or clears every row from the header checkbox, then redraws the rows, as the
            // check-all listener does.
            selectAllFields(((AppCompatCheckBox)v).isChecked());
            adapter.updateList(mReport.getList().getData(), ((AppCompatCheckBox)v).isChecked());
        }

    }

    /**
     * Clears DataBack and sets onRefresh before reloading, so the tab's response replaces the
     * current rows.
     */
    private void getListForTabs(Control targetControl) {
        DataBack = false;
        onRefresh = true;
        refreshItems();
    }


    /**
     * Implemented by the host activity to receive a report list.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Report.ListBean item);
    }
}
