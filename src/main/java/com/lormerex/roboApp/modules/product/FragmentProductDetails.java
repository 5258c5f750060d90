/*
 * Product details screen built on FragmentBaseDetails, using the inherited fields mColorImg, v,
 * item, havePager, imgPager and holderView. getInstance packs the control, key id and flags into
 * the argument Bundle. initView picks a view holder from the view-type number in mColorImg and
 * records whether that layout has an image pager, then creates, reattaches or hides the pager.
 * updateViewPager later pushes a new image list and title into the same adapter. pagerAdapter is
 * shared by both methods: it is built once and reused after that, so a recreated view gets the
 * existing adapter rather than a new one.
 */
package com.lormerex.roboApp.modules.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ImagePagerAdapterHandleChangeView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator_Time;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_ImgAndZoomIconAndAuthor;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer2_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_Review;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow_Review;

public class FragmentProductDetails extends FragmentBaseDetails {

    /**
     * Null until the first pager layout is shown with an item present; after that it survives view
     * recreation and is only updated or reattached.
     */
    ImagePagerAdapterHandleChangeView pagerAdapter;

    /**
     * Builds the fragment with its arguments; the Parcelable control and the flags are read back
     * under these same keys, so the key strings must match the reading side.
     */
    public static FragmentProductDetails getInstance(Control mControl, int keyID, boolean fromMenu, boolean getDataFromDetails, DataServer item) {
        FragmentProductDetails frag = new FragmentProductDetails();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putInt("keyID", keyID);
        b.putBoolean("frommenu", fromMenu);
        b.putBoolean("getdatafromdetails", getDataFromDetails);
        // The item is stored under "detailsdata" only when getDataFromDetails is false, so with
        // the flag true the Bundle holds no item at all.
        if (!getDataFromDetails)
            b.putSerializable("detailsdata", item);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setCommentLayout() {

    }

    @Override
    protected void setupFooter() {

    }

    @Override
    protected void handleTopItem() {

    }

    @Override
    public void updateViewPager() {
        // Does nothing for layouts that initView marked as pager-less.
        if (havePager) {
            // The first call builds the adapter on the current ViewPager; later calls keep the
            // adapter and its pages and only swap in the new image list and title.
            if (pagerAdapter == null) {

                imgPager = (ViewPager) v.findViewById(R.id.imgPager);
                pagerAdapter = new ImagePagerAdapterHandleChangeView(getChildFragmentManager(), item.getBasicDatas().getImgList(), true, item.getBasicDatas().getTitle(), false);
                // Runs in both branches, after the adapter is set or its data is updated.
                setClipingToPager();
                imgPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.updateData(item.getBasicDatas().getImgList(), item.getBasicDatas().getTitle());
                setClipingToPager();
            }
        }
    }

    @Override
    public void initView() {
        // havePager is not reset here, so for a type with no branch (for example 10, 13 or 17) it
        // keeps whatever value it held before, and holderView stays null.
        holderView = null;
        // Maps view type to holder: for example type 18 uses the same holder as type 4 but with a
        // pager, and type 16 uses the same holder as type 12.
        if (mColorImg.getRemineViewType() == 4) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1(activity, v, mControl);
            havePager = false;

        } else if (mColorImg.getRemineViewType() == 5) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer2_Pager(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 6) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3_Pager(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 7) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_Pager(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 8) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author(activity, v, mControl);
            havePager = false;

        } else if (mColorImg.getRemineViewType() == 9) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_ImgAndZoomIconAndAuthor(activity, v, mControl);
            havePager = false;

        } else if (mColorImg.getRemineViewType() == 11) {
            // Types 11, 14, 19 and 20 also receive the service fields, options and imgPager;
            // imgPager here is the value held before the lookup further down.
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 12) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 14) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 15) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator_Time(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 18) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 16) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator(activity, v, mControl);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 19) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow_Review(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 20) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_Review(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;
        }

        // If the layout has no view with id imgPager, the cast yields null and the next call on it
        // throws; the catch only prints the trace and leaves the screen without a pager.
        try {
            // Case one: the layout has a pager, no adapter exists yet and data is present, so the
            // adapter is built from the item's images and title.
            if (havePager && pagerAdapter == null && item != null) {
                imgPager = (ViewPager) v.findViewById(R.id.imgPager);
                pagerAdapter = new ImagePagerAdapterHandleChangeView(getChildFragmentManager(), item.getBasicDatas().getImgList(), true, item.getBasicDatas().getTitle(), false);
                setClipingToPager();
                // activity is refreshed from getActivity before the adapter is attached.
                activity = (ParentActivity) getActivity();
                imgPager.setAdapter(pagerAdapter);
            } else if (pagerAdapter != null && havePager) {
                imgPager = (ViewPager) v.findViewById(R.id.imgPager);
                imgPager.setAdapter(pagerAdapter);
                setClipingToPager();
            } else if (pagerAdapter != null && !havePager) {
                imgPager = (ViewPager) v.findViewById(R.id.imgPager);
                imgPager.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
