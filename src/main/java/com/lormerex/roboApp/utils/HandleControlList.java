/*
 * Turns a ControlEntity's ordered list of entries into on-screen views and splits that list into
 * pinned and scrollable groups. Each entry's ID string picks the widget: search views and the
 * comment view are inflated here, and the slider, tab, sponsor and title controls build themselves
 * into the container. Views are appended in list order, and each search view is wired to the
 * caller's ItemClickListener. categorizeControls reads the entity given to the constructor, not
 * one passed to it, so a caller builds the instance with the full control set first and then asks
 * it to fill two empty entities.
 */
package com.lormerex.roboApp.utils;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.Controls.SliderControl;
import com.lormerex.roboApp.Controls.Sponsers.SponsorControl;
import com.lormerex.roboApp.Controls.Tabs.TabControl;
import com.lormerex.roboApp.Controls.TitleControl;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HandleControlList {
    private Control mControl;
    int position;
    ControlEntity controlEntity;
    ParentActivity activity;
    LoadImageView loadImageView;
    /**
     * Each newInstance call overwrites this static field, so it only ever holds the most recently
     * created handler.
     */
    static HandleControlList mInstance;
    ItemClickListener mItemClickListener;


    /**
     * Builds a handler with the constructor and also stores it as the shared static instance
     * before returning it.
     */
    public static HandleControlList newInstance(
            ControlEntity controlEntity, ParentActivity activity,
            LoadImageView loadImageView, Control control) {

        mInstance = new HandleControlList(controlEntity, activity,
                loadImageView, control);
        return mInstance;
    }

    public ControlEntity addControlToView(ControlEntity controlEntity,
                                          final Activity activity, ViewGroup container,
                                           final ItemClickListener itemClickListener
    ) {

        // The container is set to fill its parent's width and wrap its height before any child is
        // added.
        RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        container.setLayoutParams(containerParam);
        // Children are added one per entry in list order, so the list order is the on-screen
        // stacking order; an entry whose ID matches no branch, such as "6", adds nothing.
        for (int i = 0; i < controlEntity.getArrEntity().size(); i++) {
            ControlEntity.ArrEntity arrEntity = (ControlEntity.ArrEntity) controlEntity.getArrEntity().get(i);

            // ID "1" is a search entry whose layout ID selects the search layout; a layout ID
            // other than "1" or "2" adds no view.
            if (arrEntity.getID().equalsIgnoreCase("1")) {
                if (arrEntity.getLayout_ID().equalsIgnoreCase("1")) {
                    final View searchView = activity.getLayoutInflater()
                            .inflate(R.layout.search_view, null);
                    // The tag is the entry's index in the list, so a view can be matched back to
                    // its entry.
                    searchView.setTag(i);
                    container.addView(searchView);
                    View img = searchView.findViewById(R.id.imgBtnSearch);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button reports position 0 and passes the text field itself,
                            // leaving the listener to read the typed query.
                            itemClickListener.onItemClickListener(0, searchView.findViewById(R.id.ETSearch));
                        }
                    });
                }
                else if (arrEntity.getLayout_ID().equalsIgnoreCase("2")) {
                    final View searchView = activity.getLayoutInflater()
                            .inflate(R.layout.searchview_control_layout2, null);
                    searchView.setTag(i);
                    container.addView(searchView);
                    final SearchView _searchView = (SearchView)searchView.findViewById(R.id.search_view);

                    // Only submit notifies the listener; returning false from onQueryTextChange
                    // leaves typing to the SearchView's default handling.
                    _searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                         @Override
                         public boolean onQueryTextSubmit(String s) {
                            itemClickListener.onItemClickListener(0, (SearchView) searchView.findViewById(R.id.search_view));
                            return true;
                         }

                         @Override
                         public boolean onQueryTextChange(String s) {
                            return false;
                        }
                    });
                }

            }
            /**
             * SliderControl
             */
            if (arrEntity.getID().equalsIgnoreCase("2")) {

                final SliderControl sliderControl = new SliderControl(
                        activity, arrEntity);
                // Each control's data is looked up in the control-data map under its class's
                // VIEW_ID as a string, not under the entry's own ID.
                sliderControl.setDataServer(controlEntity
                        .getControlData().get(String.valueOf(SliderControl.VIEW_ID)));
                // Integer.parseInt throws NumberFormatException if the layout ID is not a plain
                // number, which stops the whole loop.
                sliderControl.setLayoutType(Integer.parseInt(arrEntity
                        .getLayout_ID()));
                sliderControl.finalView(container);
            }
            /**
             * TabControl
             */
            if (arrEntity.getID().equalsIgnoreCase("3")) {

                final TabControl tabControl = new TabControl(activity, arrEntity);
                tabControl.setDataServer(controlEntity
                        .getControlData().get(String.valueOf(TabControl.VIEW_ID)));
                tabControl.setLayoutType(Integer.parseInt(arrEntity
                        .getLayout_ID()));
                // Of the delegated controls, only the tab control is given the click listener.
                tabControl.setmItemClickListener(itemClickListener);
                tabControl.finalView(container);
            }
            /**
             * Sponsor Control
             */
            if (arrEntity.getID().equalsIgnoreCase("4")) {
                SponsorControl sponsorControl = new SponsorControl(activity,
                        arrEntity);
                sponsorControl.setDataServer(controlEntity
                        .getControlData().get(String.valueOf(SponsorControl.VIEW_ID)));
                sponsorControl.setLayoutType(Integer.parseInt(arrEntity
                        .getLayout_ID()));
                sponsorControl.finalView(container);
            }
            /**
             * Title Background Control
             */
            if (arrEntity.getID().equalsIgnoreCase("5")) {
                TitleControl titleControl = new TitleControl(activity,
                        arrEntity);
                titleControl.setDataServer(controlEntity
                        .getControlData().get(String.valueOf(TitleControl.VIEW_ID)));
                titleControl.setLayoutType(Integer.parseInt(arrEntity
                        .getLayout_ID()));
                titleControl.finalView(container);
            }
            /**
             * Comment
             */
            if (arrEntity.getID().equalsIgnoreCase("7")) {

                // The comment view always uses the same layout whatever the entry's layout ID, and
                // gets its own fill-width, wrap-height params.
                View commentView = activity.getLayoutInflater().inflate(R.layout.comment_layout_4, null);
                commentView.setTag(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                commentView.setLayoutParams(params);
                container.addView(commentView);
            }
        }
        // The filled container is stored on the entity that was passed in, and that same entity is
        // returned.
        controlEntity.setControlViews(container);
        return controlEntity;
    }

    public HandleControlList(ControlEntity controlEntity,
                             ParentActivity activity, LoadImageView loadImageView,
                             Control control) {

        this.controlEntity = controlEntity;
        this.activity = activity;
        this.loadImageView = loadImageView;
        this.mControl = control;
    }

    /**
     * split the main controls into two parts one for fixing controls and the
     * second for non-fixing controls
     *
     * @param pinnedControls
     * @param scrollableControls
     */
    public void categorizeControls(ControlEntity pinnedControls, ControlEntity scrollableControls) {
        // With no source entity or an empty list, the method returns early and both output
        // entities are left as they were.
        if (controlEntity == null || controlEntity.getArrEntity() == null || controlEntity.getArrEntity().isEmpty())
            return;

        List<ControlEntity.ArrEntity> scrollArrEntity = new ArrayList<>();
        List<ControlEntity.ArrEntity> nonScrollArrEntity = new ArrayList<>();
        HashMap<String, List<DataServer>> scrollData = new HashMap<>();
        HashMap<String, List<DataServer>> nonScrollData = new HashMap<>();

        for (int i = 0; i < controlEntity.getArrEntity().size(); i++) {
            ControlEntity.ArrEntity arrEntity = (ControlEntity.ArrEntity) controlEntity.getArrEntity().get(i);
            // Only a scroll value of "1" (any case) goes to the scrollable group; every other
            // value goes to the pinned group.
            if (arrEntity.getScroll().equalsIgnoreCase("1")) {
                // A search entry with layout "2" (ID "1", layout "2") is put in neither group.
                // Example: entries ID 2 scroll "1", ID 1 layout "2" scroll "0", ID 5 scroll "0"
                // give scrollable [2] and pinned [5].
                if (!(arrEntity.getID().equalsIgnoreCase("1") && (arrEntity.getLayout_ID().equalsIgnoreCase("2")))) {
                    scrollArrEntity.add(arrEntity);
                    // Data is keyed by entry ID, so two entries sharing an ID write the same key;
                    // if the source has no data map, the output maps stay empty.
                    if (controlEntity.getControlData() != null)
                        scrollData.put(arrEntity.getID(), controlEntity.getControlData().get(arrEntity.getID()));
                }
            } else {
                if (!(arrEntity.getID().equalsIgnoreCase("1") && (arrEntity.getLayout_ID().equalsIgnoreCase("2")))) {
                    nonScrollArrEntity.add(arrEntity);
                    if (controlEntity.getControlData() != null)
                        nonScrollData.put(arrEntity.getID(), controlEntity.getControlData().get(arrEntity.getID()));
                }
            }
        }
        // Both output entities have their list and data map replaced, not merged with what they
        // held.
        scrollableControls.setArrEntity(scrollArrEntity);
        scrollableControls.setControlData(scrollData);
        pinnedControls.setArrEntity(nonScrollArrEntity);
        pinnedControls.setControlData(nonScrollData);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

}
