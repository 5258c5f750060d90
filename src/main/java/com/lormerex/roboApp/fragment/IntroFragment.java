/*
 * Shows an intro screen with the splash bitmap as background, a Start button tinted with the app's
 * header color, and a ViewPager of slides fetched from the server. onCreate reads the arguments,
 * and the view is inflated once and reused. onActivityCreated does its setup only after a fresh
 * inflation: it hides the action bar, applies colors, calls init to create the lists and image
 * loader, then sends the request. Each parsed slide is added to startModel and triggers
 * updateDisplay, which loads images and rebinds the pager. Start either replaces this fragment
 * with FragmentMenu built from the same arguments or launches SlideMenuActivity.
 */
package com.lormerex.roboApp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.adapter.IntroViewPagerAdapter;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.model.MenuIcon;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.StartModel;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.ColorValidation;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroFragment extends Fragment {
    /**
     * Bundle keys shared by both newInstance variants and onCreate.
     */
    static String ARG_menuData = "menuData";
    static String ARG_fragmentResource = "fragmentResource";
    static String ARG_listResource = "listResource";
    static String ARG_isGrid = "isGrid";
    static String ARG_isHorz = "isHorz";
    static String ARG_menuIcon = "menuIcon";
    static String ARG_bitmap = "bitmap";
    static String ARG_numCol = "numCol";
    static String ARG_isSidemenu = "isSidemenu";
    /**
     * Request that returns the intro slides of the app whose id follows, as a JSON array.
     */
    static String URL = "http://api.example/engine/api/?Module_ID=8&Action_ID=105&Application_ID=";
    List<Bitmap> mIntroBitmaps;
    List<String> mIntroImages;
    List<String> mIntroTitles;
    List<String> mIntroDesc;
    Bitmap mSplashBitmap;
    MenuResult menuResult;
    ParentActivity activity;
    int mFragmentResource, mListResource, mNumCol;
    MenuIcon menuIconName;
    boolean mIsGrid, mIsHorz;
    View v;
    LoadImageView loadImageView;
    CirclePageIndicator indicator;
    ViewPager vPager;
    boolean isSideMenu;
    ArrayList<StartModel> startModel;
    private boolean isInflated = false;

    /**
     * Menu-path factory. ARG_isSidemenu is never set here, so onCreate reads false and Start opens
     * FragmentMenu with these layout settings.
     */
    public static IntroFragment newInstance(MenuResult menuData, int fragmentResource, int listResource, boolean isGrid, boolean isHorz, int numCol, MenuIcon menuIconName, Bitmap splashBitmap1) {
        Bundle b = new Bundle();
        b.putInt(ARG_fragmentResource, fragmentResource);
        b.putInt(ARG_listResource, listResource);
        b.putInt(ARG_numCol, numCol);
        b.putBoolean(ARG_isGrid, isGrid);
        b.putBoolean(ARG_isHorz, isHorz);
        b.putParcelable(ARG_menuIcon, menuIconName);
        b.putSerializable(ARG_menuData, menuData);
        b.putParcelable(ARG_bitmap, splashBitmap1);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Side-menu factory. Only the menu data, bitmap and flag are stored, so onCreate reads 0,
     * false or null for the other keys, and Start launches SlideMenuActivity.
     */
    public static Fragment newInstance(MenuResult menuData, Bitmap splashBtimb) {
        Bundle b = new Bundle();
        b.putBoolean(ARG_isSidemenu, true);
        b.putSerializable(ARG_menuData, menuData);
        b.putParcelable(ARG_bitmap, splashBtimb);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, every field keeps its Java default.
        if (args != null) {
            menuIconName = args.getParcelable(ARG_menuIcon);
            menuResult = (MenuResult) args.getSerializable(ARG_menuData);
            mSplashBitmap = args.getParcelable(ARG_bitmap);
            mIsGrid = args.getBoolean(ARG_isGrid);
            mIsHorz = args.getBoolean(ARG_isHorz);
            mNumCol = args.getInt(ARG_numCol);
            mListResource = args.getInt(ARG_listResource);
            mFragmentResource = args.getInt(ARG_fragmentResource);
            isSideMenu = args.getBoolean(ARG_isSidemenu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. On reuse, v is removed from its old parent,
        // and isInflated turns false so setup is not repeated.
        if (v == null) {
            v = inflater.inflate(R.layout.start_screen_avtivity, container, false);
            isInflated = true;
        } else {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            isInflated = false;
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {
            activity = (ParentActivity) getActivity();
            activity.getSupportActionBar().hide();
            activity.showFloatingButton(false, false, false, false);

            // The int 1 is used when the header string fails ColorValidation. Color.parseColor
            // only sees strings that passed; for example, "#FF0000" becomes 0xFFFF0000.
            int currentColor = 1;
            String colorInHex = activity.myApp.getSelectedApp().getHeader();
            ColorValidation colorValid = new ColorValidation();
            if (colorValid.validate(colorInHex)) {
                currentColor = Color.parseColor(colorInHex);
            }
            v.findViewById(R.id.btnStart).setBackgroundColor(currentColor);
            v.findViewById(R.id.container).setBackgroundDrawable(new BitmapDrawable(mSplashBitmap));
            // set Actionbar background and colors
            activity.changeToolBarBackGround(activity.myApp.getSelectedApp().getHeader(), activity.myApp.getSelectedApp().getStateBarColor()
                    , activity.myApp.getSelectedApp().getTitle_Color());

            // init must run before the request, because doIt and updateDisplay use startModel,
            // mIntroTitles, vPager and loadImageView, which init creates.
            init();

            // The app id is appended to URL. Only doIt acts on the reply: it expects a JSON array
            // of objects with "Img", "Des" and "Title" keys. A missing key makes getString throw;
            // the loop stops there and the entries added before it remain. A null reply is
            // ignored.
            activity.doOuterRequest(0, URL + activity.myApp.getAppID(), new MyAction() {
                @Override
                public void NoIntenrnet(boolean noInternet) {

                }

                @Override
                public String hasAwarning(String s) {
                    return null;
                }

                @Override
                public void doIt(String s) {
                    if (s != null) {
                        try {
                            JSONArray jsonArr = new JSONArray(s);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);

                                startModel.add(new StartModel(object.getString("Img"), object.getString("Des")));
                                mIntroTitles.add(object.getString("Title"));
                                // Runs after each entry is added, so an array of three slides
                                // rebuilds the pager three times, the last time with all three.
                                updateDisplay();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            v.findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSideMenu comes from this fragment's own arguments, set by the newInstance
                    // variant that created it.
                    if (!isSideMenu) {
                        // FragmentMenu receives the same layout arguments this fragment was
                        // created with.
                        activity.replaceCurrentFragment
                                (FragmentMenu.getInstance(menuResult, mFragmentResource, mListResource,
                                        mIsGrid, mIsHorz, mNumCol, menuIconName, mSplashBitmap), true, false);
                    } else {
                        // menuResult travels as an Intent extra to SlideMenuActivity.
                        Intent i = new Intent(activity.getApplicationContext(), SlideMenuActivity.class);
                        i.putExtra("menuResult", menuResult);
                        activity.startActivity(i);
                    }
                }
            });
        }
    }

    /**
     * Gives each inflation fresh, empty lists, so slides from an earlier setup are discarded. The
     * loader options scale images exactly, cache them in memory and on disc, and clear the view
     * before each load.
     */
    private void init() {
        indicator = (CirclePageIndicator) v.findViewById(R.id.indic);
        vPager = (ViewPager) v.findViewById(R.id.pagerV);
        mIntroDesc = new ArrayList<>();
        mIntroImages = new ArrayList<>();
        mIntroTitles = new ArrayList<>();
        mIntroBitmaps = new ArrayList<>();
        startModel = new ArrayList<>();

        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();
        loadImageView = new LoadImageView(ops, activity);

    }

    /**
     * Starts one asynchronous load per slide. finalI copies i because the anonymous callback can
     * only capture effectively final locals, and each arriving bitmap is stored as a
     * BitmapDrawable on the model at that index. A new adapter over the same startModel list is
     * then set, and the indicator is re-bound to the pager.
     */
    private void updateDisplay() {
        for (int i = 0; i < startModel.size(); i++) {
            final int finalI = i;
            loadImageView.loadImageWithCallBack(startModel.get(i).getImageString(), new onGetBitmapURLCallBack() {
                @Override
                public void ongetBitmap(Bitmap b) {
                    startModel.get(finalI).setDrawable(new BitmapDrawable(b));
                }
            });
        }
        vPager.setAdapter(new IntroViewPagerAdapter(activity, startModel));
        indicator.setViewPager(vPager);
    }

    /**
     * Hides the action bar and floating buttons again each time the fragment resumes, for example
     * after returning from the back stack. It relies on activity being assigned in an earlier
     * onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.getSupportActionBar().hide();
        activity.showFloatingButton(false, false, false, false);
    }
}
