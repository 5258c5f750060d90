/*
 * Shop details screen: it inflates its layout once, requests the details from the server with
 * itself as the callback, and fills title, description, picture and a list of key/value rows when
 * the reply arrives. onActivityCreated runs setup only after a fresh inflation: it reads the
 * arguments, reports the screen name, starts the request, builds the image options and loader and
 * loads the view colors into mColorImg. The reply flows dataBack → parse →
 * handleDataBackFromServer, which stores the DataServer, marks it favorite from the local
 * database, binds the views through findView and sets the page title. mColorImg and
 * loadImgURLToView, prepared during setup, are read later by the row builders.
 */
package com.lormerex.roboApp.modules.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShopDetails extends Fragment implements DataBackHandler {
    Control mControl;
    int keyId;
    boolean fromMenu;
    View v;
    ParentActivity activity;
    ColorAndImg mColorImg;
    /**
     * True only when the latest onCreateView call inflated a new view, so setup and the server
     * request run once per fragment instance and not again when the kept view is reused.
     */
    boolean isInflated = false;
    LoadImageView loadImgURLToView;
    ColorImgsController colorAndImgsController;
    ModuleActionsController moduleController;
    DisplayImageOptions ops;
    LinearLayout titleBG;
    /**
     * Static and so shared by every instance; it is set in onActivityCreated, and the static
     * setTextColor depends on it having been set.
     */
    static ColorValidation colorValidate;
    ArabicTextView titleTV, descTV;
    LinearLayout layKeyValue;
    /**
     * Null until a server reply has been handled.
     */
    DataServer dataServer;

    /**
     * No item is passed; the details always come from the server request started in
     * onActivityCreated.
     */
    public static FragmentShopDetails getInstance(Control mControl, int keyID, boolean fromMenu) {
        FragmentShopDetails frag = new FragmentShopDetails();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putInt("keyID", keyID);
        b.putBoolean("frommenu", fromMenu);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is kept across calls; a reused view is detached from its old parent first,
        // because Android throws if a view that still has a parent is added to another one.
        if (v == null) {

            v = inflater.inflate(R.layout.fragment_27_54_1, container, false);
            isInflated = true;
        } else {
            isInflated = false;
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
        }

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {

            activity = (ParentActivity) getActivity();
            colorValidate = new ColorValidation();
            mControl = (Control) getArguments().getParcelable("control");
            keyId = getArguments().getInt("keyID");
            fromMenu = getArguments().getBoolean("frommenu");
            activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(),mControl.getActionID(),getActivity()));
            // Notification controls use the request overload without the key id and menu flag.
            if (mControl.isNotifcation())
                activity.serverConenctionHandler.getDetails(mControl, this);
            else
                activity.serverConenctionHandler.getDetails(mControl, keyId, fromMenu, this);
            // loadImgURLToView, which findView uses once data arrives, is created only in loadOPS.
            // loadOPS runs first, so it is created even if getViewColorAndImg throws.
            try {
                loadOPS();
                getViewColorAndImg();

            } catch (ActionNotFoundException e) {
                activity.showHandler(e.toString());
            }
        }

    }

    private void findView() {
        titleTV = (ArabicTextView) v.findViewById(R.id.title);
        layKeyValue = (LinearLayout) v.findViewById(R.id.layKeyValue);
        titleBG = (LinearLayout) v.findViewById(R.id.titleBG);
        descTV = (ArabicTextView) v.findViewById(R.id.desc);
        if (dataServer != null && dataServer.getBasicDatas() != null) {

            descTV.setText(dataServer.getBasicDatas().getDes());
            titleTV.setText(dataServer.getBasicDatas().getTitle());
            loadImgURLToView.loadImage(dataServer.getBasicDatas().getPic(), (ImageView) v.findViewById(R.id.img), (ProgressBar) v.findViewById(R.id.progressBar));
        }
        // Rows are added in a fixed order: rating and delivery time always, then address, phone
        // and fax only when the value is non-null. With no icon URL passed, each row hides its
        // icon.
        if (dataServer.getOthersData() != null) {

            addRateBarRow(null, getResources().getString(R.string.rateBar), dataServer.getOthersData().getShop().getShop_rating());
            addRow(null, getResources().getString(R.string.deliveryTime), dataServer.getOthersData().getShop().getDelivery_time());
            if (dataServer.getOthersData().getShop().getShop_address() != null)
                addRow(null, getResources().getString(R.string.address), dataServer.getOthersData().getShop().getShop_address());
            if (dataServer.getOthersData().getShop().getShop_Phone() != null)
                addRow(null, getResources().getString(R.string.phoneNum), "" + dataServer.getOthersData().getShop().getShop_Phone());
            if (dataServer.getOthersData().getShop().getShop_fax() != null)
                addRow(null, getResources().getString(R.string.faxNum), "" + dataServer.getOthersData().getShop().getShop_fax());

        }
    }

    /**
     * Images are scaled exactly, cached on disk but not in memory, and the target view is cleared
     * before each load; activity must already be set because the loader takes it.
     */
    private void loadOPS() {
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImgURLToView = new LoadImageView(ops, activity);

    }

    /**
     * A target layout id of 0 means the colors and images come from the control's action; any
     * other id selects that layout of the module. A missing action surfaces as
     * ActionNotFoundException to the caller.
     */
    private void getViewColorAndImg() throws ActionNotFoundException {
        mColorImg = new ColorAndImg();
        colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
        moduleController = ModuleActionsController.getInstance(activity);

        if (mControl.getTragetLayoutID() == 0) {
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
        } else {

            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID()));

        }
    }

    /**
     * Inflates against layKeyValue without attaching, so the row gets the parent's layout params
     * and is added explicitly at the end. The local v shadows the fragment's root view. For
     * example addRow(null, "Address", "X") sets the key text to "Address: ", hides the icon and
     * appends the row.
     */
    private synchronized void addRow(String keyImgIcon, String key, String value) {
        View v = activity.getLayoutInflater().inflate(R.layout.product_key_value_icon, layKeyValue, false);
        if (key != null && !key.contentEquals("")) {
            ((ArabicTextView) v.findViewById(R.id.key)).setText(key + ": ");
            setTextColor(((ArabicTextView) v.findViewById(R.id.key)), mColorImg.getKey_Color(false));

        }
        ((ArabicTextView) v.findViewById(R.id.value)).setText("" + value);
        setTextColor(((ArabicTextView) v.findViewById(R.id.value)), mColorImg.getValue_Color(false));

        if (keyImgIcon != null && !keyImgIcon.contentEquals("")) {
            loadImgURLToView.loadImageToView(keyImgIcon, v.findViewById(R.id.keyIcon));
        } else
            v.findViewById(R.id.keyIcon).setVisibility(View.GONE);

        layKeyValue.addView(v);
    }

    /**
     * Same row pattern as addRow, except that the int rating goes straight into the RatingBar, for
     * example 4 shows 4.0 stars.
     */
    private synchronized void addRateBarRow(String keyImgIcon, String key, int rate) {
        View v = activity.getLayoutInflater().inflate(R.layout.key_rate_icon, layKeyValue, false);
        RatingBar rateBar = (RatingBar) v.findViewById(R.id.rtbProductRating);
        if (key != null && !key.contentEquals("")) {
            ((ArabicTextView) v.findViewById(R.id.key)).setText(key + ": ");
            setTextColor(((ArabicTextView) v.findViewById(R.id.key)), mColorImg.getKey_Color(false));

        }

        rateBar.setRating(rate);

        if (keyImgIcon != null && !keyImgIcon.contentEquals("")) {
            loadImgURLToView.loadImageToView(keyImgIcon, v.findViewById(R.id.keyIcon));
        } else
            v.findViewById(R.id.keyIcon).setVisibility(View.GONE);

        layKeyValue.addView(v);
    }

    /**
     * Leaves the color unchanged for null or invalid input; validating first keeps
     * Color.parseColor from throwing IllegalArgumentException on a bad string.
     */
    public static void setTextColor(ArabicTextView TextView, String hexiColor) {
        if (hexiColor != null && colorValidate.validate(hexiColor)) {
            TextView.setTextColor(Color.parseColor(hexiColor));
        }
    }


    @Override
    public void dataBack(boolean done, String response) {
        // A failed request is ignored, so the screen stays unfilled.
        if (done) {
            parse(colorAndImgsController.getParseTag(), response);
        }
    }

    @Override
    public void parse(String tag, String response) {


        // Starts from an empty object and a fresh DataServer, so a bad response or a failed parse
        // still hands a non-null object to handleDataBackFromServer after the error is shown. The
        // local dataServer shadows the field, which is set only in handleDataBackFromServer.
        JSONObject jsonObject = new JSONObject();
        DataServer dataServer = new DataServer();
        try {
            jsonObject = new JSONObject(response);

        } catch (JSONException e1) {
            activity.showHandler(e1.toString());
            e1.printStackTrace();
        }
        try {
            dataServer = DataServer.parse(jsonObject);

        } catch (JSONException e) {
            activity.showHandler(e.toString());
            e.printStackTrace();
        }
        handleDataBackFromServer(dataServer);

    }

    private void handleDataBackFromServer(DataServer item) {
        // A null item is ignored.
        if (item != null) {
            dataServer = item;
            FavProductDB favProductDB = new FavProductDB(activity);
            // The database is opened for reading, queried once for the favorite flag and closed
            // again before the views are bound.
            favProductDB = favProductDB.openToRead();

            // Integer.parseInt throws NumberFormatException if either module id string is not
            // numeric.
            dataServer.setFav(favProductDB.isFavFound(keyId, Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID())));
            favProductDB.close();

            findView();


            // The page title comes from the basic data title, falling back to the advanced data's
            // department title; if neither exists the title is left unchanged.
            if (dataServer.getBasicDatas() != null && dataServer.getBasicDatas().getTitle() != null)
                activity.setPageTitle(dataServer.getBasicDatas().getTitle());
            else if (dataServer.getAdvancedDatas() != null && dataServer.getAdvancedDatas().getDept() != null && dataServer.getAdvancedDatas().getDept().getTitle() != null)
                activity.setPageTitle(dataServer.getAdvancedDatas().getDept().getTitle());

        }
    }

}
