/*
 * Shows a loading dialog that rebuilds the app's shared state and then opens its menu, driven by a
 * chain of asynchronous server callbacks. When the host activity is ready, the dialog empties the
 * shared module map and ads, runs the creator task, and then starts the single-app fetch and the
 * cached-data request. A successful fetch sets the application flags and requests the menu. For
 * menu version "1", the dialog loads the background bitmap, builds a Control from the ids passed
 * in the arguments, routes to the target fragment and hands the menu to the listener. Any other
 * version swaps in a FragmentMenu instead. A failed step dismisses the dialog and shows the server
 * error text.
 */
package com.lormerex.roboApp.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.AdsResult;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.utils.Utils;

import java.util.HashMap;

public class FragmentLoadingDialog extends DialogFragment{

    /**
     * Host activity, set in onAttach; every server call and all shared app state in this dialog go
     * through it.
     */
    ParentActivity activity;
    /**
     * Called without a null check in the version "1" path, so it must be set with
     * setmNotificationListener before that image callback runs.
     */
    notificationListener mNotificationListener;
    View v;
    /**
     * These four ids come from the arguments in onCreate and stay null when the fragment has no
     * arguments.
     */
    private String moduleID;
    private String actionID;
    private String additionalURL;
    private String mainModuleId;


    /**
     * The same app id goes to the creator task, the single-app fetch and the menu request.
     */
    private String appID = "503";



    /**
     * The keys written here must match the ones onCreate reads back; arguments are kept by the
     * framework when the fragment is recreated.
     */
    public static FragmentLoadingDialog newInstance(String mainModule , String moduleID , String actionID ,String additionalPath) {

        Bundle args = new Bundle();
        args.putString("mainmoduleid" , mainModule);
        args.putString("actionid" , actionID);
        args.putString("moduleid" , moduleID);
        args.putString("additionalurl" , additionalPath);


        FragmentLoadingDialog fragment = new FragmentLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The cast requires the host to be a ParentActivity; any other host throws
        // ClassCastException here.
        this.activity = (ParentActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mainModuleId = getArguments().getString("mainmoduleid");
            moduleID = getArguments().getString("moduleid");
            actionID = getArguments().getString("actionid");
            additionalURL = getArguments().getString("additionalurl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; no views are looked up, since all work happens in the
        // callbacks.
        v = inflater.inflate(R.layout.fragment_loading_dialog, container , false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // A non-empty map is cleared in place, while a null or already empty map is replaced by a
        // new HashMap, so the fetched app starts with no modules.
        if (activity.myApp.applicationModules != null && activity.myApp.applicationModules.size()>0)
            activity.myApp.applicationModules.clear();
        else
            activity.myApp.applicationModules = new HashMap<>();

        // Ads are cleared in place when present, otherwise a fresh AdsResult is created.
        if (activity.myApp.ApplicationAds != null)
            activity.myApp.ApplicationAds.clearData();
        else
            activity.myApp.ApplicationAds = new AdsResult();

        // First link of the chain; creatorTaskDone does not look at its flag, so the single-app
        // fetch follows whatever it reports.
        activity.serverConenctionHandler.doCreatorTask(appID, getString(R.string.param), new ServerControl.creatorTaskCallBack() {

            @Override
            public void creatorTaskDone(boolean done) {

                // Both requests start back to back, so the cached-data request does not wait for
                // the single-app result.
                getsingleApp();
                activity.serverConenctionHandler.doGetCashed();

            }


        });

    }



    public void setmNotificationListener(notificationListener mNotificationListener) {
        this.mNotificationListener = mNotificationListener;
    }

    /**
     * Get single application
     */
    private void getsingleApp() {
        activity.serverConenctionHandler.getSingleApp(appID, new ServerControl.OperationDone() {


            @Override
            public void doAction(boolean doAction) {

                // On a failed fetch the chain stops here: the menu is never requested and the
                // dialog closes with an error.
                if (doAction)
                {
                    // The visitor, store-app, language and selected-index settings are all applied
                    // before the menu is requested, so the menu loads under them.
                    activity.myApp.setIsVisitor(true);
                    activity.myApp.setIsStoreApp(false);
                    System.gc();
                    activity.showProgress();
                    // Passes a fixed language value; the selected application index is then reset
                    // to the first entry.
                    activity.myApp.changeLanguage("2");

                    activity.myApp.setApplicationSelectedIndex(0);

                    activity.googleCloudeRegister();
                    getMenu();

                }
                else
                {
                    dismiss();
                    activity.showHandler(activity.getResources().getString(R.string.serverError));
                }

            }


        });

    }

    /**
     * Get Menu for this app
     */
    private void getMenu() {

        // The background is scaled exactly and cached neither in memory nor on disk, so it is
        // fetched again on every load.
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).cacheOnDisc(false).resetViewBeforeLoading(true)
                .build();

        // Declared final so both image callbacks below can capture it.
        final LoadImageView loadImageView = new LoadImageView(ops , activity);

        activity.serverConenctionHandler.doMenu(appID, getString(R.string.param), null, new ServerControl.menuTaskDoneCallBack() {

            @Override
            public void doneMenu(boolean done, final MenuResult menuResult) {
                if (done)
                {
                    // A successful call that returns no result is handled like a failed call.
                    if (menuResult == null)
                    {
                        dismiss();
                        activity.showHandler(activity.getResources().getString(R.string.serverError));
                    }
                    else
                    {
                       // The version id decides the path: the exact string "1" takes the Control
                       // path, and anything else is parsed as a menu view number.
                       String menuVersionID = menuResult.getMenu().getMenu_Version_ID();
                        // The current menu is stored on the activity before either path starts its
                        // image load.
                        activity.setCurrentMenu(menuResult);

                        if (menuVersionID.equals("1"))
                        {
                            loadImageView.loadImageWithCallBack(menuResult.getMenu().getBackGround(), new onGetBitmapURLCallBack() {
                                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                                @Override
                                public void ongetBitmap(Bitmap b) {

                                    // A null bitmap opens the menu without a background bitmap.

                                    MyApplication.menuResult = menuResult;


                                    // Both checked exceptions from building the control are
                                    // handled the same way: dismiss and show the server error.
                                    try {

                                        Control mControl = new Control();
                                        // The returned instance is not kept; the call runs before
                                        // the static getControlData call below.
                                        ModuleActionsController.getInstance(activity);
                                        // Looks up the module by moduleID three times, to fill in
                                        // its title, base URL and details flag on mControl.
                                        ModuleActionsController.getControlData(moduleID , mainModuleId , actionID , activity.myApp.getSelectedModuleByModuleID(moduleID).getTitle() ,
                                                activity.myApp.getSelectedModuleByModuleID(moduleID).getBase_Url() , activity.myApp.getSelectedModuleByModuleID(moduleID)
                                                        .isGetDataFromDetails(), mControl);

                                        // Marks the control as coming from a notification and
                                        // attaches the extra path from the arguments.
                                        mControl.setNotifcation(true);
                                        mControl.setAdditionalPath(additionalURL);

                                        // A module id of "0" skips navigation, but the listener is
                                        // still notified and the dialog still closes.
                                        if (!mControl.getModuleID().equals("0"))
                                        {
                                            MenuTargetFragmentController.detectTargetFragment(mControl,  0, activity, null);
                                        }

                                        // The listener runs before dismiss and receives the bitmap
                                        // exactly as the loader returned it.
                                        mNotificationListener.onLoadingFinished(menuResult , b);
                                        dismiss();

                                    } catch (CellNotFoundException e) {
                                        // Same handling as the catch below.
                                        e.printStackTrace();
                                        dismiss();
                                        activity.showHandler(activity.getResources().getString(R.string.serverError));
                                    } catch (ActionNotFoundException e) {
                                        e.printStackTrace();
                                        dismiss();
                                        activity.showHandler(activity.getResources().getString(R.string.serverError));
                                    }




                                }
                            });

                        }

                        else
                        {

                            // Logs the chosen menu version.
                            Log.i("MENU", menuVersionID + "");
                            MenuController menuController = new MenuController(activity);
                            // Integer.parseInt throws NumberFormatException for a non-numeric id;
                            // for example, "3" asks the controller for view 3.
                            final MenuView menuView = menuController.getMenuView(Integer.parseInt(menuVersionID));
                            // The controller's data is cleared right after the lookup; the
                            // MenuView reference is already held in a final local.
                            menuController.clearData();

                            if (menuView != null) {

                                // The fragment swap waits for the background bitmap, because the
                                // bitmap is passed into FragmentMenu.
                                loadImageView.loadImageWithCallBack(menuResult.getMenu().getBackGround(), new onGetBitmapURLCallBack() {
                                    @Override
                                    public void ongetBitmap(Bitmap b) {

                                        // The layout names in the MenuView are turned into
                                        // resource ids through Utils before the menu fragment is
                                        // built.
                                        activity.replaceCurrentFragment(FragmentMenu.getInstance(menuResult ,
                                                Utils.getResourceIDByName(menuView.getFragmentResource(), activity),
                                                Utils.getResourceIDByName(menuView.getListViewResource(), activity)
                                                , menuView.isIsgrid(), menuView.isIshorz(), menuView.getNum_row(),menuView.getMenuIcon(), b), true, false);

                                        // The dialog closes only after the menu fragment has
                                        // replaced the current one.
                                        dismiss();
                                    }
                                });
                                // Progress stops as soon as the image load starts, not when it
                                // finishes.
                                activity.stopProgressWithBackground();
                            }
                        }

                    }


                }
                else
                {
                    // Failed menu request.
                    dismiss();
                    activity.showHandler(activity.getResources().getString(R.string.serverError));

                }

            }
        });
    }

    /**
     * Receives the menu result and the background bitmap once the version "1" path completes.
     */
    public interface notificationListener
    {
        void onLoadingFinished(MenuResult result , Bitmap b);
    }


}
