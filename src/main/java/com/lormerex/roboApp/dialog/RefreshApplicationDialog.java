/*
 * Shows a splash with animated loading text while the app's data is refreshed from the server,
 * then removes itself from the back stack. If the menu fragment is current, it reloads the menu
 * and header colour and rewrites the existing FragmentMenu's arguments. Otherwise it reruns the
 * creator task and marks the themes as changed. All server work goes through the activity's
 * serverConenctionHandler, using the selected app's ID and the screen resolution.
 */
package com.lormerex.roboApp.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.utils.Typefaces;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.Titanic;
import com.lormerex.roboApp.view.custom.TitanicTextView;

public class RefreshApplicationDialog extends Fragment {

    /**
     * Kept across onCreateView calls so the same splash view is reused when the fragment's view is
     * rebuilt.
     */
    View v;
    ParentActivity activity;
    boolean isInflated = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.application_splash, container,
                    false);
            isInflated = true;
        } else {
            // A view can have only one parent, so it is detached from its old container before
            // being returned again.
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
        // The host must be a ParentActivity. v is already set, because onCreateView runs before
        // this method.
        activity = (ParentActivity) getActivity();
        // Passing all four flags as false hides the floating buttons while the splash is shown.
        activity.showFloatingButton(false, false, false, false);

        ((TitanicTextView) v.findViewById(R.id.loading)).setTypeface(Typefaces
                .get(activity, "fonts/swissra_bold.ttf"));

        Titanic titanic = new Titanic();
        titanic.start((TitanicTextView) v.findViewById(R.id.loading));

        if (activity.isMenuCurrentFragment()) {
            doChangeMenu();
        } else {
            activity.serverConenctionHandler.doCreatorTask(activity.myApp.getSelectedApp().getID(), activity.myApp.getScreenResolution(), new ServerControl.creatorTaskCallBack() {
                @Override
                public void creatorTaskDone(boolean isDone) {
                    activity.setThemesChanged(true);
                    activity.getSupportFragmentManager().popBackStackImmediate();


                }
            });
        }

    }

    void doChangeMenu() {
        // Requests the menu with a null third argument. On success it updates the header colour
        // first, then applies the new menu layout in that callback.
        activity.serverConenctionHandler.doMenu(activity.myApp.getSelectedApp().getID(),
                activity.myApp.getScreenResolution(), null, new ServerControl.menuTaskDoneCallBack() {
                    @Override
                    public void doneMenu(boolean isDone, final MenuResult menuResult) {

                        // A failed request and a null result both show serverError, then pop the
                        // splash with the asynchronous popBackStack.
                        if (isDone) {
                            if (menuResult == null) {
                                activity.showHandler(activity.getResources().getString(
                                        R.string.serverError));
                                activity.getSupportFragmentManager().popBackStack();
                            } else {


                                activity.serverConenctionHandler.doUpdateHeaderColor(new ServerControl.OperationDone() {
                                    @Override
                                    public void doAction(boolean isDone) {
                                        // The version ID must be numeric text, or parseInt throws
                                        // NumberFormatException; it selects the stored MenuView.
                                        String menuVersionID = menuResult.getMenu().getMenu_Version_ID();
                                        MenuController control = new MenuController(activity);
                                        MenuView view = control.getMenuView(Integer.parseInt(menuVersionID));
                                        // clearData runs after getMenuView, so the fetched view is
                                        // already held in view.
                                        control.clearData();
                                        // Only when a stored view exists are the menu arguments
                                        // rewritten and the splash popped.
                                        if (view != null) {

                                            // Looks the menu fragment up by its class-name tag.
                                            // Both the fragment and its arguments Bundle must
                                            // exist, since both are dereferenced.
                                            FragmentMenu tempFragMenu = (FragmentMenu) activity
                                                    .getSupportFragmentManager().findFragmentByTag(
                                                            FragmentMenu.class.getName());

                                            // The layout names from the view are resolved to
                                            // resource IDs by Utils.getResourceIDByName before
                                            // being stored.
                                            tempFragMenu.getArguments().putInt("fragmentResource",
                                                    Utils.getResourceIDByName(view.getFragmentResource(), activity));
                                            tempFragMenu.getArguments().putInt("listResource",
                                                    Utils.getResourceIDByName(view.getListViewResource(), activity));
                                            // The numCol argument takes its value from the view's
                                            // getNum_row.
                                            tempFragMenu.getArguments().putInt("numCol",
                                                    view.getNum_row());
                                            tempFragMenu.getArguments().putBoolean("isGrid",
                                                    view.isIsgrid());
                                            tempFragMenu.getArguments().putBoolean("isHorz",
                                                    view.isIshorz());
                                            tempFragMenu.getArguments().putParcelable("menuIcon",
                                                    view.getMenuIcon());
                                            tempFragMenu.getArguments().putSerializable("menuData",
                                                    menuResult);

                                            // The static flag is set before popping, so it is
                                            // already true when the menu fragment is shown again.
                                            FragmentMenu.updateMenuView = true;
                                            activity.getSupportFragmentManager().popBackStack();


                                        }
                                    }
                                });

                            }
                        } else {
                            activity.showHandler(activity.getResources().getString(
                                    R.string.serverError));
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    }
                });
    }


}
