/*
 * Hosts the login and register pages as tabs: a ViewPager filled by LoginRegPagerAdapter, tied to
 * a TabLayout. The layout is inflated once and reused, and the tab setup runs only after that
 * first inflation. getColorAndImgs fills a ColorAndImg with the image URLs for this action and
 * sets the page title and tracker name. The pager then hands that object to both pages. If the
 * action cannot be found, the resulting exception is shown through the host activity and the pager
 * is left unset.
 */
package com.lormerex.roboApp.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.utils.Utils;

public class Fragment_Register_Login extends Fragment {
    ParentActivity activity;
    View v;
    Control mControl;
    ColorImgsController colorAndImgsController;
    LoadImageView loadImgURLToView;
    DisplayImageOptions ops;
    /**
     * True only right after a fresh inflation, so onActivityCreated builds the pager once per
     * cached view.
     */
    boolean isInflated = false;
    ModuleActionsController moduleController;
    ColorAndImg mColorImg;

    public static Fragment_Register_Login getInstance(Control mControl) {
        Fragment_Register_Login frag = new Fragment_Register_Login();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            // Read together with the first inflation; later calls keep the Control already stored
            // in the field.
            mControl = getArguments().getParcelable("control");
            v = inflater.inflate(R.layout.fragment_27_31_48, container, false);
            isInflated = true;
        } else {
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            // The reused view already holds a configured pager, so onActivityCreated is told to
            // skip setup.
            isInflated = false;
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (isInflated) {
                // Set before getColorAndImgs, which passes activity to the image loader and reads
                // myApp from it.
                activity = (ParentActivity) getActivity();

                getColorAndImgs();

                TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
                ViewPager viewPager = (ViewPager) v.findViewById(R.id.pager);
                // The child fragment manager is used because the login and register pages are
                // nested inside this fragment.
                viewPager.setAdapter(new LoginRegPagerAdapter(mControl, getChildFragmentManager(), getActivity(), mColorImg));
                tabLayout.setupWithViewPager(viewPager);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Switching tabs closes the soft keyboard left open by the other page's
                        // fields.
                        activity.hideKeyboard();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (ActionNotFoundException e) {
            // Reached when the action lookup throws before the pager is created, so the tabs stay
            // empty.
            activity.showHandler(e.toString());
        }
    }

    /**
     * Throws ActionNotFoundException when the module has no action with the Control's action id;
     * mColorImg is filled before the pager needs it.
     */
    void getColorAndImgs() throws ActionNotFoundException {

        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImgURLToView = new LoadImageView(ops, activity);

        mColorImg = new ColorAndImg();
        colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
        moduleController = ModuleActionsController.getInstance(activity);

        // Fills mColorImg with the URLs defined for this module action; the pager pages draw their
        // images from it.
        colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));

        activity.setPageTitle(mControl.getTitle());
        activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(),mControl.getActionID(),getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title is set again on resume, so it is restored when this page returns to the
        // foreground.
        activity.setPageTitle(mControl.getTitle());
    }
}
