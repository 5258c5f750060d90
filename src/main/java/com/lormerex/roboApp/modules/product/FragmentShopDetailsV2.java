/*
 * Shows a shop's details as a header with image, title and rating bar above a two-tab body whose
 * pages come from a view pager. getInstance packs the arguments, and onActivityCreated reads them,
 * builds the header/body layout and asks the activity's server handler for details with this
 * fragment as callback. It also prepares the image loader and color settings that the reply
 * handling later relies on. The reply arrives through dataBack, is parsed into a DataServer and
 * handed to handleDataBackFromServer, which resolves views, fills the header, reads the favourite
 * flag from the local database and links tabs and pager. Changing the rating opens a dialog that
 * sends the rating to a web endpoint.
 */
package com.lormerex.roboApp.modules.product;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.api.GsonRequest;
import com.lormerex.roboApp.api.MySingleton;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.ResponseModel;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.vcaen.androidautohideheader.AutoHideHeaderLayout;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShopDetailsV2 extends Fragment implements DataBackHandler {
    @Override
    public void dataBack(boolean done, String response) {
        // When done is false the response is ignored, so no parse and no progress stop happen
        // here.
        if (done)
            parse(colorAndImgsController.getParseTag(), response);
    }

    @Override
    public void parse(String tag, String response) {
        // Both locals start as fresh objects so that dataServer is never null when handed on
        // below, even if parsing throws.
        JSONObject jsonObject = new JSONObject();
        DataServer dataServer = new DataServer();
        try {
            jsonObject = new JSONObject(response);

            dataServer = DataServer.parse(jsonObject);
        } catch (JSONException e) {
            // On malformed JSON the user is told to log in, this screen is popped and the progress
            // ends in error; handleDataBackFromServer is still called afterwards with whatever
            // dataServer holds.
            activity.showHandler(activity.getString(R.string.needLoginFirst));
            activity.getSupportFragmentManager().popBackStackImmediate();
            Log.e(tag, "error", e);
            activity.stopProgressError();
        }
        handleDataBackFromServer(dataServer);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleDataBackFromServer(DataServer item) {

        if (item != null) {
            dataServer = item;
            // The favourite flag comes from the local database, not the server: it is opened for
            // reading, queried with keyId, the module ID parsed as an int and 0, then closed
            // before any view work.
            FavProductDB favProductDB = new FavProductDB(activity);
            favProductDB = favProductDB.openToRead();

            // Integer.parseInt throws NumberFormatException if the control's module ID is not
            // numeric.
            dataServer.setFav(favProductDB.isFavFound(keyId, Integer.parseInt(mControl.getModuleID()), 0));
            favProductDB.close();
            // Views must be resolved here, because everything below writes into them and findView
            // depends on headerView and childView built in onActivityCreated.
            findView();
            loadImgURLToView.loadImage(dataServer.getBasicDatas().getPic(), img, null);

            // The page title falls back to the department title when the basic title is null, and
            // stays unchanged if both are null.
            if (dataServer.getBasicDatas().getTitle() != null) {
                activity.setPageTitle(dataServer.getBasicDatas().getTitle());
            } else if (dataServer.getAdvancedDatas().getDept() != null) {
                if (dataServer.getAdvancedDatas().getDept().getTitle() != null) {
                    activity.setPageTitle(dataServer.getAdvancedDatas().getDept().getTitle());
                }
            }

            titleTV.setText(dataServer.getBasicDatas().getTitle());
            // The initial rating is set before the listener is attached, so filling it in does not
            // open the rating dialog.
            rateingBar.setRating(item.getOthersData().getShop().getShop_rating());


            rateingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override

                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Every rating change, such as a tap giving 3.5, opens the dialog with "3.5"
                    // and the item's basic ID as the shop ID.
                    ShowAlert(String.valueOf(ratingBar.getRating()),String.valueOf(item.getBasicDatas().getID()) );
                }
            });


            // setup() is required before tabs can be added to a TabHost not hosted by a
            // TabActivity.
            tabhost.setup();

            // Exactly two tabs are built, tagged "0" and "1"; their indices must match the pages
            // of ShopPagerAdapter because tab index and pager position are used interchangeably.
            for (int i = 0; i < 2; i++) {

                TabHost.TabSpec productSpec = tabhost.newTabSpec(String.valueOf(i));

                // Tab content is an empty placeholder view; the visible pages come from tabsPager.
                productSpec.setContent(new FakeContent(activity));


                if (i == 0)
                    productSpec = productSpec.setIndicator(activity.getString(R.string.product_list));

                if (i == 1)
                    productSpec.setIndicator(activity.getString(R.string.about_us));


                tabhost.addTab(productSpec);
                // Each tab's title is found through the platform title id and forced to black
                // regardless of tab colors.
                TextView tv = (TextView)
                        tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                tv.setTextColor(Color.parseColor("#000000"));
            }
            tabhost.setCurrentTab(0);
            tabsPager.setAdapter(new ShopPagerAdapter(dataServer, getChildFragmentManager(), activity, mColorImg, mControl));

            // Tab selection drives the pager and pager selection drives the tab, keeping both on
            // the same index in either direction.
            tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onTabChanged(String tabId) {

                    tabsPager.setCurrentItem(tabhost.getCurrentTab(), true);

                    setTabColor(tabhost);


                }

            });
            tabsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    tabhost.setCurrentTab(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Colors are applied once after setup so the initial tab is highlighted before any
            // change event.
            setTabColor(tabhost);


        }
        // Progress is stopped as successful even when item is null and nothing was shown.
        activity.stopProgressOk();

    }

    /**
     * All tabs are painted with the unselected color first, then the current one is overridden, so
     * calling this after each change leaves only one highlighted; each color is applied only if
     * ColorValidation accepts it, otherwise that color layer is skipped.
     */
    public void setTabColor(TabHost tabhost) {
        String selectedTab = mColorImg.getSelectedColor(false);
        String unSelectedTab = mColorImg.getUnSelectedColor(false);
        ColorValidation colorValidation = new ColorValidation();
        if (colorValidation.validate(unSelectedTab)) {
            for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
                tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor(unSelectedTab)); // unselected
            }
        }
        if (colorValidation.validate(selectedTab))
            tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor(selectedTab));


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the child fragment manager so the fragment can be attached again
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // A missing field or blocked access is rethrown unchecked, so such a failure crashes
            // on detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // Empty tab content; the pages are shown by the view pager
    private class FakeContent implements TabHost.TabContentFactory {
        /**
         * Context given by the caller; handleDataBackFromServer passes the activity.
         */
        private final Context mContext;

        public FakeContent(Context context) {
            mContext = context;
        }

        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            TextView tv = new TextView(activity);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setId(titleTV.getId());

            return v;
        }

    }

    /**
     * Shared by all instances: counts how many instances completed their first setup.
     */
    static int createdNumber = 0;
    static String className = FragmentShopDetailsV2.class.getSimpleName();

    /**
     * Recomputed in onActivityCreated; after the third setup it reads "3FragmentShopDetailsV2",
     * giving each new screen a distinct name.
     */
    public static String CREATEDNUM = createdNumber + className;

    /**
     * The bundle keys "control", "keyID" and "frommenu" must stay identical to those read in
     * onActivityCreated.
     */
    public static FragmentShopDetailsV2 getInstance(Control mControl, int keyID, boolean fromMenu) {
        FragmentShopDetailsV2 frag = new FragmentShopDetailsV2();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
		b.putInt("keyID", keyID);
        b.putBoolean("frommenu", fromMenu);

        frag.setArguments(b);
        return frag;
    }


    TabHost tabhost;
    LinearLayout layKeyValue;
    LinearLayout titleBG;
    ArabicTextView titleTV;
    ImageView img;
    LoadImageView loadImgURLToView;
    DisplayImageOptions ops;
    private View childView, headerView;
    ViewPager tabsPager;
    DataServer dataServer;
    ParentActivity activity;
    private RatingBar rateingBar;
    private ColorValidation colorValidation;
    private AutoHideHeaderLayout wrapperView;
    /**
     * Root view kept across view recreation so the layout and its loaded data are reused rather
     * than rebuilt.
     */
    View v;
    private String appColor;
    ColorImgsController colorAndImgsController;
    Control mControl;
    ColorAndImg mColorImg;
    ModuleActionsController moduleController;
    int keyId;
    boolean fromMenu;
    static ColorValidation colorValidate;

    /**
     * True only on the call that inflated v; onActivityCreated uses it to run setup once.
     */
    boolean isInflated = false ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
        // On later calls the kept view is detached from its old parent first, since Android
        // refuses to add a view that already has one.
        if(v==null) {
            v = inflater.inflate(R.layout.scrolling_header_view, container, false);
            isInflated = true;
        }
        else{
            isInflated = false;
            if(v.getParent()!=null)
                ((ViewGroup)v.getParent()).removeView(v);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when the view was reused, so the server request, counter bump and layout
        // building do not repeat.
        if(isInflated) {

        activity = ((ParentActivity) getActivity());
        createdNumber++;
        CREATEDNUM = createdNumber + className;

        wrapperView = (AutoHideHeaderLayout) v.findViewById(R.id.autohideview);

        // Header and body are inflated against wrapperView for layout params but not attached; the
        // auto-hide layout places them itself.
        childView = LayoutInflater.from(activity).inflate(R.layout.shop_display, wrapperView, false);
        headerView = LayoutInflater.from(activity).inflate(R.layout.shopdislay_header, wrapperView, false);

        wrapperView.setHeader(headerView);
        wrapperView.setBodyView(childView);

        // Assigns the static validator used by setTextColor, which therefore needs at least one
        // instance to have reached this point.
        colorValidate = new ColorValidation();
        mControl = getArguments().getParcelable("control");
		keyId = getArguments().getInt("keyID");
		fromMenu = getArguments().getBoolean("frommenu");
        appColor = activity.myApp.getSelectedApp().getHeader();
        colorValidation = new ColorValidation();
        activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(), mControl.getActionID(), getActivity()));
        // Notification controls are fetched without keyId and fromMenu; either way this fragment
        // receives the reply through dataBack.
        activity.showProgress();
        if(mControl.isNotifcation()) {
            activity.serverConenctionHandler.getDetails(mControl, this);
        } else {
            activity.serverConenctionHandler.getDetails(mControl, keyId, fromMenu,this);
        }
        try {
            // These create loadImgURLToView, mColorImg and colorAndImgsController, which the reply
            // handling reads later.
            loadOPS();
            getViewColorAndImg();

        } catch (ActionNotFoundException e) {
            // A missing action is shown to the user, and the pending request is left running.
            activity.showHandler(e.toString());
        }
    }
    }

    private void findView() {
        titleTV = (ArabicTextView) headerView.findViewById(R.id.title);
        layKeyValue = (LinearLayout) childView.findViewById(R.id.layKeyValue);
        titleBG = (LinearLayout) headerView.findViewById(R.id.titleBG);
        tabhost = (TabHost) childView.findViewById(R.id.tabhost);
        // The pager is looked up inside the tab host, so it must be a descendant of R.id.tabhost
        // in the body layout.
        tabsPager = (ViewPager) tabhost.findViewById(R.id.tab_pager);
        rateingBar = (RatingBar) headerView.findViewById(R.id.rtbProductRating);
        img = (ImageView) headerView.findViewById(R.id.imgPager);
    }

    private void loadOPS() {
        // Images are scaled to the exact view size, cached on disc but not in memory, and the view
        // is cleared before each load so a previous image does not linger.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImgURLToView = new LoadImageView(ops, activity);
    }

    private void getViewColorAndImg() throws ActionNotFoundException {

        mColorImg = new ColorAndImg();
        colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
        moduleController = ModuleActionsController.getInstance(activity);

        // A target layout ID of 0 means the colors and images come from the control's action; any
        // other value selects that layout of the module instead.
        if (mControl.getTragetLayoutID() == 0)
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
        else
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID()));
    }


    public static void setTextColor(ArabicTextView TextView, String hexiColor) {
        // The null check comes first so validate is never called with null; invalid colors leave
        // the text color unchanged.
        if (hexiColor != null && colorValidate.validate(hexiColor))
            TextView.setTextColor(Color.parseColor(hexiColor));
    }

    private void ShowAlert(final String rating, final String itemID) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        dialog.setTitle(activity.getResources().getString(R.string.evaluation));
        // The message shows the bar's current value, which can differ from the rating argument if
        // the bar changed after the dialog opened.
        dialog.setMessage(activity.getResources().getString(R.string.eva_msg) + rateingBar.getRating());
        dialog.setPositiveButton(activity.getResources().getString(R.string.evaluation), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The request sends module, application, shop ID and the rating string as query
                // parameters in a GET URL.
                String url = "http://shop-api.example/engine/api/?Str=1&Page=1&Module_ID=" + mControl.getModuleID() + "&Application_ID=" + activity.myApp.getAppID() + "&Action_ID=119&Shop_ID="+ itemID + "&Rate=" + rating;
                Log.i("PAS", "url>>>" + url);

                GsonRequest<ResponseModel> request = new GsonRequest<ResponseModel>(url, ResponseModel.class, null, new Response.Listener<ResponseModel>() {
                    @Override
                    public void onResponse(ResponseModel response) {
                        ResponseModel obj = response;

                        // Success shows whatever message the server put in the response model.
                        Toast.makeText(activity, obj.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Any network or parse failure shows only a generic error toast.
                        Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }

                });

                // The request runs on the app-wide Volley queue, so its callbacks may arrive after
                // this fragment is gone.
                MySingleton.getInstance(activity).getRequestQueue().add(request);
            }
        });

        dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
