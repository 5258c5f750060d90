/*
 * Shows one page that holds an address and a map location. getInstance packs the page's Control
 * and ContentJson into the fragment arguments. onCreateView inflates the layout named by the
 * Control once and then reuses that view. onActivityCreated runs setup only on the call that
 * follows a fresh inflate. The page JSON comes either from the ContentJson passed in or, when its
 * title is null, from a server request whose reply goes through dataBack, parse and
 * handleDataBack. setData reads Address, Latitude and Longitude from that JSON, fills the address
 * box and embeds a child map fragment.
 */
package com.lormerex.roboApp.modules.pages;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.fragment.FragmentMap;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.ContentJson;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapFragment extends Fragment implements DataBackHandler {
    View v;
    ParentActivity activity;
    LoadImageView loadImgView;
    ColorImgsController colorAndImgsController;
    Control mControl;
    ContentJson pageItem;

    ColorValidation colorValidate;
    ColorAndImg mColorImg;

    /**
     * True only when the latest onCreateView inflated a new view; onActivityCreated checks it so
     * that a reused view is not set up a second time.
     */
    boolean isInflated = false;


    /**
     * The Control is stored as a Parcelable and the ContentJson as a Serializable, under the keys
     * that onCreateView reads back.
     */
    public static MapFragment getInstance(ContentJson pageItem,Control mControl) {
        MapFragment frag =new MapFragment();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putSerializable("pageItem", pageItem);
        frag.setArguments(b);
        return frag;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in v, so coming back to this fragment keeps its content. A reused
        // view must first be detached from its old parent, because a view can have only one
        // parent.
        if(v==null) {
            mControl = (Control) getArguments().getParcelable("control");
            pageItem = (ContentJson) getArguments().getSerializable("pageItem");
            v = inflater.inflate(mControl.getRemineCellResource(), container, false);
            isInflated = true;
        }else{
            isInflated = false;
            if (v.getParent() != null)
                ((ViewGroup)v.getParent()).removeView(v);
        }

        return v;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isInflated){
            activity=(ParentActivity) getActivity();
            colorValidate =new  ColorValidation();
            mColorImg =new ColorAndImg();
            activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(),mControl.getActionID(),getActivity()));
            createLoadImageViewObj();
            colorAndImgsController =new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
            try {
                // getViewImgs fills mColorImg from the action that the selected module holds for
                // this control's action ID. If there is no such action, the error goes to
                // showHandler and setup carries on.
                colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
            } catch (ActionNotFoundException e) {
                activity.showHandler(e.toString());
                Log.d("Exception", e.toString());
            }
            // A non-null title on pageItem means the page JSON was supplied up front. Otherwise it
            // is fetched, and setData runs later from handleDataBack.
            if (!(pageItem.getTitle() == null))
                setData();
            else
                getContentFromWeb();
        }
    }

    /**
     * Requests the page details with key 0; the reply comes back to this fragment's dataBack.
     */
    private void getContentFromWeb() {
        ((ParentActivity)getActivity()). serverConenctionHandler.getDetails(mControl, 0, false, this);
    }

    private void setData() {
        try {
            // The title string holds JSON whose "Json" object carries the fields. getString throws
            // when a key is missing, and every failure here, including a coordinate that cannot be
            // parsed, lands in the catch below and skips the remaining steps.
            String address=  new JSONObject(pageItem.getTitle()).getJSONObject("Json").getString("Address");
            if(address!=null&&!address.contentEquals("")) {
                ((ArabicTextView) v.findViewById(R.id.address)).setText(address);
                Drawable drawable=Utils.getDrawable( R.drawable.empty_rect_drawable, activity);
                // The address box gets a 1-pixel stroke in the selected app's colour string, which
                // Color.parseColor must be able to read.
                Utils.setBackground(  Utils.createRectWithStroke(drawable , Color.parseColor( activity.myApp.getSelectedApp().getfColor()), 1, 0, activity), v.findViewById(R.id.addContainer));
                ((ArabicTextView) v.findViewById(R.id.address)).setAlpha(.2F);

            }
            String latstr=  new JSONObject(pageItem.getTitle()).getJSONObject("Json").getString("Latitude");
            String lngstr=  new JSONObject(pageItem.getTitle()).getJSONObject("Json").getString("Longitude");
            double lat = Double.parseDouble(latstr);
            double lng = Double.parseDouble(lngstr);
            // Zero in both coordinates counts as no location: "0" and "0" adds no map, while "0"
            // and "46.6" still adds one.
            if (lat != 0 || lng != 0) {
                getChildFragmentManager().beginTransaction().replace(R.id.mapcontainer, FragmentMap.getInstance(lat, lng)).commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.toString());
        }
    }



    void createLoadImageViewObj() {
        DisplayImageOptions ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImgView =new LoadImageView(ops, getActivity());
    }


    /**
     * Uses the activity stored during setup and shows the header title of the current pageItem.
     */
    @Override public void onResume() {
        super.onResume();
        activity.setPageTitle(pageItem.getHeaderTitle());
        activity.setSensorMoveState(false);
    }



    /**
     * A failed request (done false) is dropped without any message.
     */
    @Override public void dataBack(boolean done, String response) {
        if (done)
            parse("Pages", response);

    }

    /**
     * The reply may be a single JSON object or an array. For an array, each element is parsed in
     * turn but only the last result is handled, and an empty array passes on the blank DataServer
     * made above. Text that is neither shows an error.
     */
    @Override public void parse(String tag, String response) {
        DataServer dataServer = new DataServer();
        try {
            JSONObject object = new JSONObject(response);
            dataServer = DataServer.parse(object);
            handleDataBack(dataServer);

        } catch (JSONException e) {
            try {
                JSONArray object = new JSONArray(response);
                for (int i = 0; i < object.length(); i++) {
                    dataServer = DataServer.parse(object.getJSONObject(i));
                }
                handleDataBack(dataServer);
            } catch (JSONException e1) {
                activity.showHandler(e1.toString());
                Log.d("Exception", e1.toString());
            }
        }
    }

    /**
     * The server title replaces the page title, and pageItem is swapped for the returned content
     * so that setData reads the fresh JSON.
     */
    private void handleDataBack(DataServer dataServer) {
        if (dataServer != null) {
            activity.setPageTitle(dataServer.getBasicDatas().getTitle());
            pageItem = dataServer.getAdvancedDatas().getContentJson();
            setData();
        }
    }


}
