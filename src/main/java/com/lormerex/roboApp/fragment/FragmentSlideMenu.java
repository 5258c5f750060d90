/*
 * Drives a side drawer menu: a RecyclerView of menu items with a logo and a background, where
 * tapping an item highlights it, restores the previously highlighted row and opens the item's
 * target screen. getInstance stores a MenuResult and an optional background Bitmap.
 * onActivityCreated reads them on a fresh inflation and calls initView, which builds the list and
 * routes clicks to clickMenuItem. The activity, list, menu data and selection markers are static,
 * so all instances and the static resetMenu share them. resetMenu reloads the menu from the server
 * after logout and sets flags that the next clickMenuItem reads to fix up the selection.
 */
package com.lormerex.roboApp.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.adapter.SlideMenuListAdapter;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentSlideMenu extends Fragment {

    private static final String TAG="SlideMenu";
    View v;
    Items selectedItem;
    /**
     * Set by resetMenu when the reloaded list keeps its selection. The next click then clears the
     * highlight at prevSelectedPos and resets this flag.
     */
    static boolean isRestMenu;
    /**
     * When true, resetMenu clears every item's selection and marks item 0 instead.
     */
    private static boolean selectFirstItem;
    static SlideMenuActivity activity;
    LoadImageView loadImageView;
    ModuleActionsController moduleController;
    MenuTargetFragmentController menuTargetFragmentController;

    /**
     * True from initView until the first click, which then treats the first attached row as the
     * previously highlighted one.
     */
    static boolean isFirstTime = true;
    private View lastView;
    private FrameLayout container;
    private Bitmap bg;
    LinearLayoutManager mLayoutManager;
    View prevSelectedView;
    boolean isInflated = false;
    private ColorValidation colorValidation;

    static RecyclerView listView;
    int selectedPos;
    /**
     * Position of the highlighted row. initView and a first-item reset set it to 0, and each click
     * sets it to the clicked position.
     */
    static int prevSelectedPos;

    static MenuResult menuResult;
    private ImageView logoIv;
    View selectedView;
    public static FragmentSlideMenu getInstance(MenuResult menuResult, Bitmap bg) {
        FragmentSlideMenu frag = new FragmentSlideMenu();
        Bundle b = new Bundle();
        b.putSerializable("menuResult", menuResult);
        b.putParcelable("bg",bg);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept. isInflated tells onActivityCreated whether this pass
        // produced a new view that still needs initView.
        if(v == null){
            v=inflater.inflate(R.layout.fragment_slide_menu, container, false);
            isInflated=true;
        } else isInflated=false;
        return v;
    }

    /**
     * Rereads menuResult from this fragment's arguments and rebuilds the whole list through
     * initView, which also resets the selection to item 0.
     */
    public void updateView(MenuResult menuData){
        menuResult = (MenuResult)getArguments().getSerializable("menuResult");
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isInflated){
            activity = (SlideMenuActivity)getActivity();
            moduleController = ModuleActionsController.getInstance(activity);
            menuTargetFragmentController = new MenuTargetFragmentController();
            menuResult = (MenuResult)getArguments().getSerializable("menuResult");
            bg=(Bitmap)getArguments().getParcelable("bg");
            initView();
        }
    }

    private Items getSelectedMenuItem(int pos){
        return  menuResult.getItems().get(pos);
    }
    void initView() {
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();
        loadImageView =  new LoadImageView(ops, activity);
        container = (FrameLayout)v.findViewById(R.id.menu_container);
        logoIv=(ImageView)v.findViewById(R.id.sideLogo);
        // In live mode the logo comes from the menu data; otherwise a bundled drawable is shown.
        if(activity.myApp.isLive()){
            loadImageView.loadImage(menuResult.getMenu().getLogo(),logoIv);
        }else {
            logoIv.setImageDrawable(Utils.getDrawable(R.drawable.logo_matgry,activity));
        }
        listView = (RecyclerView)v.findViewById(R.id.listView);
        // Each rebuild starts with item 0 highlighted and prevSelectedPos at 0, so the first click
        // clears item 0's state. An empty item list leaves nothing selected.
        prevSelectedPos = 0;
        isFirstTime = true;
        if(menuResult.getItems().size()>0)
            menuResult.getItems().get(0).setIsSelected(true);
        listView.setAdapter(new SlideMenuListAdapter(getActivity(), R.layout.drawer_list_item_ar , menuResult.getItems()));
        mLayoutManager = new LinearLayoutManager(getActivity());
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setHasFixedSize(true);
        listView.setLayoutManager(mLayoutManager);
        colorValidation = new ColorValidation();

        // In live mode the passed Bitmap is used first, then the app's menu colour if it is
        // non-null and valid; with neither, the layout's own background stays. Outside live mode a
        // bundled drawable is used.
        if (activity.myApp.isLive()) {
            if (bg != null) {
                container.setBackgroundDrawable(new BitmapDrawable(bg));
            } else if (activity.myApp.getSelectedApp().getMenuColorBG() != null  && colorValidation.validate(activity.myApp.getSelectedApp().getMenuColorBG())){
                container.setBackgroundColor(Color.parseColor(activity.myApp.getSelectedApp().getMenuColorBG()));
            }
        } else  {
            Utils.setBackground(R.drawable.matgry_bg,container,activity);
        }
        ((SlideMenuListAdapter) listView.getAdapter()).setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v) {
                clickMenuItem(pos,v);
            }
        });

    }
/**
 * Handles a tap: highlights row v at pos, restores the previous row, clears image caches, then
 * opens the item's target or logs out. Example: after initView, tapping pos 2 takes child row 0 as
 * lastView and deselects item 0. Since 2 differs from prevSelectedPos 0, row 0 gets a transparent
 * background, a header-coloured line, its Title colour and its normal picture, and prevSelectedPos
 * becomes 2. Tapping pos 2 again skips the restore step.
 */
@TargetApi(21)
    private void clickMenuItem(int pos,View v) {
        activity.closeDrawer();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();


        selectedView = v;
        selectedPos = pos;
        selectedItem = menuResult.getItems().get(pos);
        selectedItem.setIsSelected(true);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // popBackStack is queued rather than run at once, so the count stays fixed during the
        // loop. One pop is queued per back stack entry.
        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

        // Only the first click after initView takes row 0 as the last view and clears item 0's
        // initial selection from initView.
        if(isFirstTime){
            lastView = listView.getChildAt(0);
            menuResult.getItems().get(0).setIsSelected(false);
            isFirstTime = false;
        }

        // After a resetMenu that kept the selection, lastView is looked up by prevSelectedPos. If
        // that row is not laid out, the lookup gives null and only the item's model flag is
        // cleared.
        if(isRestMenu){
            lastView = mLayoutManager.findViewByPosition(prevSelectedPos);
            menuResult.getItems().get(prevSelectedPos).setIsSelected(false);
            isRestMenu = false;
        }

        // The selected colours come from the item's colour map. Each is applied only if it passes
        // ColorValidation, since Color.parseColor rejects unparseable text.
        String selectedBar = menuResult.getItems().get(pos).getColor().get("Bar_Color_Selected");
        String selectedTitle= menuResult.getItems().get(pos).getColor().get("Title_Color_Selected");
        if(colorValidation.validate(selectedBar)){
            v.setBackgroundColor(Color.parseColor(selectedBar));
        }
        ArabicTextView title = (ArabicTextView)v.findViewById(R.id.title);
        if(colorValidation.validate(selectedTitle)){
            title.setTextColor(Color.parseColor(selectedTitle));
        }
        ImageView imageView = (ImageView)v.findViewById(R.id.Img);
        ImageView line = (ImageView)v.findViewById(R.id.line);

        loadImageView.loadImage(selectedItem.getPic_Selected(), imageView, null);
        if(colorValidation.validate(selectedBar)){
            line.setColorFilter(Color.parseColor(selectedBar));

        }


        // The previous row is restored only when a different row was tapped and that row's view is
        // known.
        if(pos != prevSelectedPos && lastView!= null){
            lastView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

            ImageView _line = (ImageView)lastView.findViewById(R.id.line);
            _line.setColorFilter(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));
            Items prevSelectedItem = menuResult.getItems().get(prevSelectedPos);

            prevSelectedItem.setIsSelected(false);
            ArabicTextView _title = (ArabicTextView)lastView.findViewById(R.id.title);
            String normalTitle =prevSelectedItem.getColor().get("Title");
            if(colorValidation.validate(normalTitle)){
                _title.setTextColor(Color.parseColor(normalTitle));
            }

            ImageView _imageView = (ImageView)lastView.findViewById(R.id.Img);
                loadImageView.loadImage(prevSelectedItem.getPic(), _imageView, null);
        }


        // The tapped row becomes the previous one for the next click.
        lastView = v;
        prevSelectedPos = pos;
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();

        System.gc();
        activity.closeDrawer();
        activity.setMenuCurrentFragment(false);

        // getControlData fills mControl for the tapped item and may throw the two exceptions
        // caught below, which are shown to the user as text.
        Control mControl = new Control();
        try {


            moduleController.getControlData(pos, mControl, getSelectedMenuItem(pos));

            // A logout action goes to the server only when one of the server, Twitter or FB login
            // flags is set. Any other action, or a logout with none of those flags, is passed to
            // MenuTargetFragmentController.
            if (mControl.getActionID().equalsIgnoreCase(Utils.ACTION_LOGOUT) && (activity.myApp.isLoginWithServer || activity.myApp.isLoginWithTwitter || activity.myApp.isLoginWithFB)) {
                activity.serverConenctionHandler.doLogout(activity.myApp.getAppID(), menuResult.getItems().get(pos).getModule_ID(), new ServerControl.OperationDone() {
                    @Override
                    public void doAction(boolean doAction) {
                        // On a successful logout the user is reset and the menu is reloaded
                        // through resetMenu, which replaces menuResult and the list contents.
                        if (doAction) {
                            activity.myApp.resetUser();
                            resetMenu();
                            activity.showHandler(getString(R.string.logout));
                        } else
                            activity.showHandler(getString(R.string.logoutFaild));
                    }
                });
            }else {
                MenuTargetFragmentController.setIsFromSlideMenu(true);
                MenuTargetFragmentController.detectTargetFragment(mControl, pos, activity, getSelectedMenuItem(pos));
            }
        } catch (CellNotFoundException e) {
            activity.showHandler(e.toString());
        } catch (ActionNotFoundException e) {
            activity.showHandler(e.toString());
        }


    }

    /**
     * Fetches the menu for the selected app again and, when the request succeeds with a non-null
     * result, replaces the shared menuResult. The list is refreshed only when the menu version ID
     * is "1". A failed request changes nothing, and a null result shows a server error.
     */
    public static void resetMenu(){
        String param = activity.getResources().getString(R.string.param);
        activity.serverConenctionHandler.doMenu(activity.myApp.getSelectedApp().getID(), param, null, new ServerControl.menuTaskDoneCallBack() {
            @Override
            public void doneMenu(boolean done, MenuResult mResult) {
                if(done){
                    if( mResult == null){
                        activity.showHandler(activity.getResources().getString(R.string.serverError));
                    }else{
                        menuResult = mResult;
                        if(menuResult.getMenu().getMenu_Version_ID().equals("1")){
                            // With selectFirstItem set, all items are deselected, item 0 is marked
                            // and prevSelectedPos returns to 0. Otherwise isRestMenu makes the
                            // next click clear the old highlight.
                            if(selectFirstItem){

                                for(int i=0; i<menuResult.getItems().size();i++){
                                    menuResult.getItems().get(i).setIsSelected(false);
                                }
                                selectFirstItem = false;
                                menuResult.getItems().get(0).setIsSelected(true);
                                ((SlideMenuListAdapter)listView.getAdapter()).UpdateLis(menuResult.getItems(),false);
                                prevSelectedPos = 0;
                            }else{
                                ((SlideMenuListAdapter)listView.getAdapter()).UpdateLis(menuResult.getItems(),true);
                                isRestMenu = true;
                            }
                            ((SlideMenuListAdapter)listView.getAdapter()).UpdateLis(menuResult.getItems());
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns a drawable that shows color while pressed or selected and transparent otherwise. The
     * empty state set matches any state, so it is added last, because StateListDrawable uses the
     * first matching entry.
     */
    private StateListDrawable createStateListDrawable(int color) {
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        res.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(color));
        res.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return res;
    }

}
