/*
 * Builds and runs a configurable action footer for a detail screen. The caller supplies a Control,
 * a DataServer item and a ColorAndImg, either through newInstance or through the setters. onCreate
 * reads them back from the arguments, onCreateView creates an empty LinearLayout root once, and
 * onActivityCreated sets up the activity, the image loader and the lists only on that first
 * creation. updateView must then be called to fill the root with either a row of fixed buttons or
 * a paged strip of single-button child fragments, chosen by the footer's Layout_ID. Every button
 * carries a name string, and both the icon lookup in setButtonsData and the action dispatch in
 * OnClickItemInFooter switch on that name.
 */
package com.lormerex.roboApp.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.modules.comment.FragmentComment;
import com.lormerex.roboApp.modules.message.FragmentMessageDetails;
import com.lormerex.roboApp.modules.video.adapter.VideoPagerAdapterHandleChangeView;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FragmentFooter extends Fragment implements View.OnClickListener, FragmentSingleButtonFooter.OnFragmentInteractionListener {

    private static final String ARG_PARAM1 = "control";
    private static final String ARG_PARAM2 = "item";
    private static final String ARG_PARAM3 = "color_img";
    /**
     * Request code passed with the CALL_PHONE permission request, so the result can be matched to
     * that request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 5;
    private Control mControl;
    private ColorAndImg mColorImg;
    private DisplayImageOptions ops;
    private DataServer item;
    private LoadImageView loadImgURLToView;
    /**
     * Only assigned for the paged layout; stays null when the fixed button row is used.
     */
    ViewPager pager;
    /**
     * Per-button footer flags and data taken from the item's settings; updateView sets it, and the
     * list and view builders and the Message action read it.
     */
    private SettingData.ControlEntity footerControl;
    /**
     * Button names for the paged layout, in page order; VideoPagerAdapterHandleChangeView builds
     * one page per entry.
     */
    private List<String> footerControls;
    /**
     * Buttons made visible in the fixed layout, in the order setViews finds them; updateView loads
     * an icon into each one.
     */
    List<View> views;
    private ContainerBG holder;
    ParentActivity activity;
    /**
     * Current zoom text size, held in a one-element array starting at 17; the Zoom and Zoom_out
     * actions change it in steps of 5.
     */
    private int[] textSize = {17};
    /**
     * The inflated footer layout; the Fav action searches it for the favourite button so it can
     * refresh the icon.
     */
    View v;
    /**
     * True when Layout_ID "2" chose the paged footer, false for the fixed button row of Layout_ID
     * "1".
     */
    boolean isPagerFooter;
    View rootView;
    /**
     * True only when onCreateView built a new root, so that onActivityCreated sets up its state
     * once and not again on a rebuilt view.
     */
    boolean isInflated;

    public void setmControl(Control mControl) {
        this.mControl = mControl;
    }

    public void setmColorImg(ColorAndImg mColorImg) {
        this.mColorImg = mColorImg;
    }

    public void setItem(DataServer item) {
        this.item = item;
    }

    public FragmentFooter() {
        // Required empty public constructor
    }

    /**
     * Packs the three inputs into the arguments Bundle, so onCreate can restore them when the
     * system recreates the fragment.
     */
    public static FragmentFooter newInstance(Control control, DataServer item, ColorAndImg colorImg) {
        FragmentFooter fragment = new FragmentFooter();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, control);
        args.putSerializable(ARG_PARAM2, item);
        args.putSerializable(ARG_PARAM3, colorImg);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mControl = getArguments().getParcelable(ARG_PARAM1);
            item = (DataServer) getArguments().getSerializable(ARG_PARAM2);
            mColorImg = (ColorAndImg) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field and reused when the view is rebuilt, so the footer the
        // fragment already built is not lost.
        if (rootView == null) {
            rootView = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            isInflated = true;
        } else {
            // On a rebuild, the parent of the footer layout (the root, once updateView has added
            // it) is emptied before the same root is returned.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeAllViews();
            }
            isInflated = false;
        }

        return rootView;
    }

    public void updateView() {

        // Call this only after onActivityCreated, because it uses activity, footerControls and
        // views, which are set there.
        footerControl = item.getSettingDatas().getFooter().getControl();
        if (item.getSettingDatas().getFooter().getLayout_ID().equalsIgnoreCase("1")) {
            // The root is passed only to supply layout parameters; attachToRoot is false because
            // addView below attaches the layout.
            v = LayoutInflater.from(activity).inflate(R.layout.footer_layout_1, ((ViewGroup) rootView), false);
            isPagerFooter = false;
        } else if (item.getSettingDatas().getFooter().getLayout_ID().equalsIgnoreCase("2")) {
            v = LayoutInflater.from(activity).inflate(R.layout.footer_layout_2, null, false);
            isPagerFooter = true;
        }
        ((ViewGroup) rootView).addView(v);
        if (isPagerFooter) {
            setArrayOfFooterControl();
            pager = (ViewPager) v.findViewById(R.id.footer_slider);
            CirclePageIndicator indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
            // Each page is a child fragment, so the adapter works through this fragment's child
            // manager, which onActivityCreated may have reset.
            pager.setAdapter(new VideoPagerAdapterHandleChangeView(footerControls, getChildFragmentManager(), mColorImg));
            indicator.setViewPager(pager);
            // The indicator takes the app's header colour only when ColorValidation accepts the
            // string; otherwise it keeps its default fill.
            ColorValidation colorValidation = new ColorValidation();
            String color = activity.myApp.getSelectedApp().getHeader();
            if (colorValidation.validate(color))
                indicator.setFillColor(Color.parseColor(color));
        } else {
            setViews();
            // Each button in views already carries its name tag from setViews, and setButtonsData
            // uses that tag to pick the icon.
            for (int i = 0; i < views.size(); i++) {//a loop to set data of firing event buttons
                setButtonsData(views.get(i));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {
            activity = ((ParentActivity) getActivity());

            // Icons are loaded at exact scale with no memory or disk caching, and each view is
            // cleared before a new image loads into it.
            ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).cacheOnDisc(false).resetViewBeforeLoading(true).build();
            loadImgURLToView = new LoadImageView(ops, activity);
            footerControls = new ArrayList<>();
            views = new ArrayList<>();
            // reset the child fragment manager through reflection
            if (item != null) {
                try {
                    Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                    childFragmentManager.setAccessible(true);
                    childFragmentManager.set(this, null);

                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }

        }
    }

    /**
     * A flag equal to "1", in any case, appends that button's name, so for example Fav plus Zoom
     * gives [Fav, Zoom, Zoom_out]. Zoom adds two pages, and the call page gets the localised
     * contact string as its name.
     */
    private void setArrayOfFooterControl() {

        if (footerControl.getFav().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Fav");
        }
        if (footerControl.getShare().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Share");
        }
        if (footerControl.getZoom().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Zoom");
            footerControls.add("Zoom_out");
        }
        if (footerControl.getMap().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Map");
        }
        if (footerControl.getShopping().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Shopping");
        }
        if (footerControl.getCall().getFooter().equalsIgnoreCase("1")) {
            footerControls.add(getString(R.string.contact_with_seller));
        }
        if (footerControl.getComment().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Comment");
        }
        if (footerControl.getReminder().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Reminder");
        }
        if (footerControl.getMessage().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Message");
        }

    }

    /**
     * For each enabled flag, the wrapper view is shown, the button gets this fragment as its click
     * listener and its name as its tag, and the button is added to views. Call is checked last
     * here, while in setArrayOfFooterControl it sits after Shopping.
     */
    private void setViews() {

        //show buttons if values are equal 1
        if (footerControl.getFav().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.fav_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.fav_btn1).setOnClickListener(this);
            v.findViewById(R.id.fav_btn1).setTag("Fav");
            views.add(v.findViewById(R.id.fav_btn1));

        }
        if (footerControl.getShare().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.share_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.share_btn1).setOnClickListener(this);
            v.findViewById(R.id.share_btn1).setTag("Share");
            views.add(v.findViewById(R.id.share_btn1));

        }
        if (footerControl.getZoom().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.zoom_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.zoom_btn).setOnClickListener(this);
            v.findViewById(R.id.zoom_btn).setTag("Zoom");
            views.add(v.findViewById(R.id.zoom_btn));

            v.findViewById(R.id.zoom_out_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.zoom_out_btn).setOnClickListener(this);
            v.findViewById(R.id.zoom_out_btn).setTag("Zoom_out");
            views.add(v.findViewById(R.id.zoom_out_btn));
        }
        if (footerControl.getMap().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.map_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.map_btn).setOnClickListener(this);
            v.findViewById(R.id.map_btn).setTag("Map");
            views.add(v.findViewById(R.id.map_btn));
        }
        if (footerControl.getShopping().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.shopping_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.shopping_btn).setOnClickListener(this);
            v.findViewById(R.id.shopping_btn).setTag("Shopping");
            views.add(v.findViewById(R.id.shopping_btn));
        }
        if (footerControl.getComment().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.comment_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.commentBtn).setOnClickListener(this);
            v.findViewById(R.id.commentBtn).setTag("Comment");
            views.add(v.findViewById(R.id.commentBtn));
        }
        if (footerControl.getReminder().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.reminder_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.reminder_btn).setOnClickListener(this);
            v.findViewById(R.id.reminder_btn).setTag("Reminder");
            views.add(v.findViewById(R.id.reminder_btn));
        }
        if (footerControl.getMessage().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.msg_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.msg_btn).setOnClickListener(this);
            v.findViewById(R.id.msg_btn).setTag("Message");
            views.add(v.findViewById(R.id.msg_btn));
        }
        if (footerControl.getCall().getFooter().equalsIgnoreCase("1")) {
            v.findViewById(R.id.call_btn_bg).setVisibility(View.VISIBLE);
            v.findViewById(R.id.call_btn).setOnClickListener(this);
            v.findViewById(R.id.call_btn).setTag("Call");
            views.add(v.findViewById(R.id.call_btn));
        }
    }

    /**
     * The view's tag must be a non-null String, because a switch on a null String throws
     * NullPointerException.
     */
    public void setButtonsData(View v) {

        String imageUrl = null;

        String tag = (String) v.getTag();

        switch (tag) { //get data from the resources of colorandimg class, then set them to the menu buttons
            case "Fav":
                //check if item is fav or not
                if (item.isFav()) {
                    // A favourite item shows the hover icon, so after the Fav action toggles the
                    // flag, calling this again swaps the icon.
                    imageUrl = mColorImg.getFav_hover_icon();
                } else {
                    imageUrl = mColorImg.getFav_icon();
                }
                break;
            case "Zoom":
                imageUrl = mColorImg.getZoom_icon();
                break;
            case "Zoom_out":
                imageUrl = mColorImg.getZoomOut_icon();
                break;
            case "Map":
                imageUrl = mColorImg.getMapBtn();
                break;
            case "Comment":
                imageUrl = mColorImg.getCommentBtn();
                break;
            // Reminder has no icon, so imageUrl stays null and null is passed to the loader.
            case "Reminder":
                break;
            case "Message":
                imageUrl = mColorImg.getMsgIcon();
                break;
            case "Shopping":
                imageUrl = mColorImg.getShoppingBtn();
                break;
            case "Call":
                imageUrl = mColorImg.getCallIcon();
                break;
            case "Share":
                imageUrl = mColorImg.getShare_icon();
                break;
        }
        loadImgURLToView.loadImageToView(imageUrl, v);
    }

    /**
     * Each name is tested in a separate case-insensitive if, and since the names differ, one call
     * runs at most one action; an unknown name does nothing. Both the fixed buttons and the child
     * pages arrive here.
     */
    public void OnClickItemInFooter(String btnName) {

        // those if conditions to let the firing events happen when click on specific button
        if (btnName.equalsIgnoreCase("Comment")) {
            // The target action is written into the shared mControl itself, so other users of that
            // object see "63" afterwards.
            mControl.setTargetAction("63");
            Control targetDetailsControl = new Control();
            try {
                ModuleActionsController.getControlData(mControl, targetDetailsControl, item.getSettingDatas());
                targetDetailsControl.setActionID("63");
                String imgURL = item.getBasicDatas().getPic();
                // The list image is used only when the item has at least one image and its main
                // picture is null or shorter than 2 characters after trimming, as with "" or " x".
                if (item.getBasicDatas().getImgList() != null && item.getBasicDatas().getImgList().size() > 0 && (imgURL == null || imgURL.trim().length() < 2)) {
                    imgURL = ((ParentImg_Video) item.getBasicDatas().getImgList().get(0)).getImg();
                }
                // When there is no advanced user data, an empty string is passed in place of the
                // user image.
                activity.replaceCurrentFragment(FragmentComment.getinstance(targetDetailsControl, item.getBasicDatas().getID(), item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getKey(), (item.getAdvancedDatas() != null && item.getAdvancedDatas().getUser() != null) ? item.getAdvancedDatas().getUser().getImg() : "", imgURL, 0), true, true);
            } catch (CellNotFoundException e) {
                e.printStackTrace();
            } catch (ActionNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (btnName.equalsIgnoreCase("Share")) {
            activity.showShareDialog(item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getLink_share(), item.getBasicDatas().getPic());
            activity.sendActionToTracker(mControl.getTitle(), activity.getResources().getString(R.string.share), item.getBasicDatas().getTitle());

        }
        if (btnName.equalsIgnoreCase("Message")) {

            Control targetListControl = new Control();
            try {
                // The target layout ID is parsed as an int; the catches below do not cover a
                // NumberFormatException from that parse.
                targetListControl.setTragetLayoutID(Integer.parseInt(footerControl.getMessage().getTarget_Layout_ID()));
                ModuleActionsController.getControlData(footerControl.getMessage().getTarget_Module_ID(),
                        mControl.getmModuleID(), footerControl.getMessage().getTarget_Action_ID(), "Message", mControl.getBaseURL(), false, targetListControl);
            } catch (CellNotFoundException e) {
                e.printStackTrace();
            } catch (ActionNotFoundException e) {
                e.printStackTrace();
            }
            // A non-zero cell resource means getControlData filled in the target; otherwise,
            // including when it threw, the user sees the not-available message.
            if (targetListControl.getRemineCellResource() != 0) {
                activity.replaceCurrentFragment(FragmentMessageDetails.getInstance(targetListControl, item.getBasicDatas().getID()), true, true);
            } else {
                activity.showHandler(getString(R.string.messages_not_availiable));
            }

        }
        if (btnName.equalsIgnoreCase("Fav")) {
            // The database is opened for writing and closed again within this branch.
            FavProductDB favProductDB = new FavProductDB(activity).openToWrite();

            //toggle the fav state of the item and update the fav database
            if (item.isFav()) {
                item.setFav(false);
                // The IDs from the control strings are parsed to ints, so both must be numeric;
                // the item ID is turned into a String for the delete and kept as is for the
                // insert.
                favProductDB.deleteFromFav(item.getBasicDatas().getID() + "", Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()));
                activity.sendActionToTracker(mControl.getTitle(), activity.getResources().getString(R.string.Tracker_remove_fav), item.getBasicDatas().getTitle());
            } else {
                item.setFav(true);

                activity.sendActionToTracker(mControl.getTitle(), activity.getResources().getString(R.string.Tracker_add_fav), item.getBasicDatas().getTitle());
                favProductDB.insertFav(item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()), item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getPic(), mControl.getBaseURL());
            }
            favProductDB.close();
            // findViewWithTag looks through the footer layout's descendants, so this also reaches
            // a button inside a pager page that is attached; if none has the tag, the icon is not
            // refreshed here.
            View favView = v.findViewWithTag("Fav");
            if (favView != null)
                setButtonsData(favView);
        }
        if (btnName.equalsIgnoreCase("Call")) {

            Dialog callDialog = new Dialog(activity, R.style.PauseDialog);
            callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            callDialog.setContentView(R.layout.call_dialog);
            callDialog.setCancelable(true);
            callDialog.show();

            LinearLayout containerView = (LinearLayout) callDialog.findViewById(R.id.container);
            // The call data may list several numbers separated by commas: "111, 222" gives two
            // rows that dial "111" and "222" after trimming.
            final String number = item.getSettingDatas().getFooter().getControl().getCall().getData();
            if (number != null && number.contains(",")) {
                final String[] tels = number.split(",");
                for (int i = 0; i < tels.length; i++) {
                    final int finalI = i;
                    // This local v hides the field v, the footer layout, inside the loop.
                    View v = LayoutInflater.from(activity).inflate(R.layout.textview, containerView, false);
                    TextView telTv = (ArabicTextView) v;
                    telTv.setText(tels[i]);
                    containerView.addView(v);
                    telTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uri = "tel:" + tels[finalI].trim();
                            // Without CALL_PHONE permission, the tap only asks for it through the
                            // activity with code 5 and does not call; the user has to tap again
                            // after granting.
                            if (ContextCompat.checkSelfPermission(FragmentFooter.this.activity,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(FragmentFooter.this.activity,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            } else {

                                calling(uri);
                            }
                        }
                    });

                }
            }
            // A single number, with no comma, gets one row; a null or empty number adds no rows,
            // so the dialog stays empty.
            if (number != null && !number.isEmpty() && !number.contains(",")) {
                View v = LayoutInflater.from(activity).inflate(R.layout.textview, containerView, false);
                TextView telTv = (ArabicTextView) v;
                telTv.setText(number);
                containerView.addView(v);
                telTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uri = "tel:" + number.trim();
                        if (ContextCompat.checkSelfPermission(FragmentFooter.this.activity,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(FragmentFooter.this.activity,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {

                            calling(uri);
                        }
                    }
                });
            }
        }
        if (btnName.equalsIgnoreCase("Map")) {
            Log.i("fragmentGeneral", item.getSettingDatas().getFooter().getControl().getMap().getData() + " map");
            // The map data is added after "geo:" as it is, so it must already be in a form a geo
            // URI accepts, such as "lat,lng".
            Uri gmmIntentUri = Uri.parse("geo:" + item.getSettingDatas().getFooter().getControl().getMap().getData());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Only the Google Maps app can handle this intent; if it is not installed,
            // startActivity throws ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }
        if (btnName.equalsIgnoreCase("Shopping")) {
            activity.replaceCurrentFragment(ShoppingDetailsFragment.newInstance(String.valueOf(item.getBasicDatas().getID())), true, true);
        }
        if (btnName.equalsIgnoreCase("Reminder")) {
            //TODO handle reminder
        }
        // Starting at 17, each tap adds 5 (22, 27, 32, 37); at 37 the test "< 35" fails, so the
        // maximum-size message appears instead. holder must be set through setHolder before this
        // runs.
        if (btnName.equalsIgnoreCase("Zoom")) {
            if (textSize[0] < 35) {
                textSize[0] += 5;
                holder.zoomIn(textSize[0]);
            } else
                activity.showHandler(activity.getString(R.string.maximumSize));
        }
        if (btnName.equalsIgnoreCase("Zoom_out")) {
            // Going down from 17 gives 12, 7 and then 2; at 2 the test "> 5" fails, so the
            // minimum-size message appears instead.
            if (textSize[0] > 5) {
                textSize[0] -= 5;
                holder.zoomOut(textSize[0]);
            } else
                activity.showHandler(activity.getString(R.string.minimumSize));
        }
        if (btnName.equalsIgnoreCase("Sms")) {
        }
    }

    /**
     * ACTION_CALL dials straight away and needs CALL_PHONE, which the Call action checks before it
     * gets here.
     */
    private void calling(String uri) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse(uri));
        startActivity(callIntent);
    }

    @Override
    public void onFragmentInteraction(String func) {
        OnClickItemInFooter(func);
    }

    @Override
    public void updateFragmentViews(View v) {

        setButtonsData(v);

    }

    @Override
    public void onClick(View v) {

        OnClickItemInFooter((String) v.getTag());
    }

    /**
     * The detail-view holder whose text the Zoom and Zoom_out actions resize.
     */
    public void setHolder(ContainerBG holder) {
        this.holder = holder;
    }

    public ContainerBG getHolder() {
        return holder;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A pager adapter that keeps its own position-to-fragment cache and queues adds and detaches
     * on one transaction, which finishUpdate commits.
     */
    class FooterPagerAdapter extends FragmentPagerAdapter {
        List<String> controls;
        FragmentManager fm;

        public FooterPagerAdapter(List<String> controls, FragmentManager activity) {
            super(activity);
            this.controls = controls;
            fm = activity;
            // The cache holds page fragments by position; a page is created only when its slot is
            // empty.
            mFragments = new SparseArray<>();
        }

        public void add(Fragment fragment) {
            mFragments.put(getId(), fragment);
        }

        private FragmentTransaction mCurTransaction;
        private SparseArray<Fragment> mFragments;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            assert (position >= 0 && position < size - 1);

            // A page is created through getItem only the first time its position is needed, and is
            // added under the tag "fragment:" plus its position, for example "fragment:2".
            if (mFragments.get(position) == null) {
                mFragments.put(position, getItem(position));
                // The pager can call this several times in one update, so the transaction is
                // created lazily and shared until finishUpdate.
                if (mCurTransaction == null) {
                    mCurTransaction = fm.beginTransaction();
                }
                mCurTransaction.add(container.getId(),
                        mFragments.get(position), "fragment:" + position);
            }

            return mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            assert (position >= 0 && position < mFragments.size());

            if (mCurTransaction == null) {
                mCurTransaction = fm.beginTransaction();
            }
            // The fragment is detached and removed from the cache, so a later instantiateItem at
            // this position builds a new page.
            mCurTransaction.detach(mFragments.get(position));
            mFragments.remove(position);

        }

        @Override
        public boolean isViewFromObject(View view, Object fragment) {
            // A page object matches a view when that view is the fragment's root view.
            return ((Fragment) fragment).getView() == view;
        }

        int size;

        @Override
        public int getCount() {
            // A null control list counts as zero pages; the result is also stored in size.
            if (controls == null)
                size = 0;
            else
                size = controls.size();
            return size;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a FragmentSingleButtonFooter for one control name, drawn with the same
            // colours and images as this footer.
            return FragmentSingleButtonFooter.newInstance(controls.get(position), mColorImg);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Commits the queued adds and detaches even if state has been saved, then runs them at
            // once so the pages have views before the pager measures them.
            if (mCurTransaction != null) {
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                if (fm != null)
                    fm.executePendingTransactions();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
