/*
 * Shows the signed-in user's profile. onCreate reads the Control, onCreateView inflates once and
 * reuses the view, and onActivityCreated sets up the host chrome, finds the views, builds the
 * image options, and asks the server for profile data with this fragment as the DataBackHandler.
 * The reply comes back through dataBack, is parsed into a DataServer, and handleDataBack fills the
 * background, photo, name, email and description. loadImgURLToView and mColorImg must be set by
 * createColorAndImgs before the reply arrives.
 */
package com.lormerex.roboApp.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements DataBackHandler {

    // argument key for the control
    static String PARAM_ARG1 = "control";

    View v;
    boolean isInflated = false;
    Control mControl;
    ParentActivity activity;
    ImageView profileImg;
    ArabicTextView nameTv;
    ArabicTextView emailTv;
    ArabicTextView contentTv;
    private DisplayImageOptions ops;
    private ColorAndImg mColorImg;
    private LoadImageView loadImgURLToView;


    public static ProfileFragment newInstance(Control param1) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_ARG1, param1);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mControl = getArguments().getParcelable(PARAM_ARG1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_profile, container, false);
            // Unlike the other login fragments, isInflated is not reset when the cached view is
            // reused, so once it is true each later onActivityCreated repeats the setup and the
            // profile request.
            isInflated = true;
        } else {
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
            activity.setPageTitle(activity.getString(R.string.profile));
            // Adjusts the host screen for the profile: passes false/true to
            // toggleBetweenStoreAndApps and hides the floating buttons.
            activity.toggleBetweenStoreAndApps(false, true);
            activity.showFloatingButton(false, false, false, false);
            initViews();

            try {
                // A failed action or layout lookup is only logged; the profile request below is
                // still sent.
                createColorAndImgs();
            } catch (ActionNotFoundException e) {
                Log.e("Profile", "error", e);
            }

            // The request uses the app id, this module's id and the user id that registration
            // stored in myApp.
            activity.serverConenctionHandler.getProfileData(activity.myApp.getAppID(), mControl.getModuleID(), activity.myApp.getUserID(), this);

        }
    }

    private void initViews() {
        profileImg = (ImageView) v.findViewById(R.id.img);
        nameTv = (ArabicTextView) v.findViewById(R.id.name);
        emailTv = (ArabicTextView) v.findViewById(R.id.email);
        contentTv = (ArabicTextView) v.findViewById(R.id.desc);
    }

    private void createColorAndImgs() throws ActionNotFoundException {

        // Unlike the registration pages, these options turn off disk caching as well as memory
        // caching.
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false).cacheOnDisc(false).resetViewBeforeLoading(true).build();
        loadImgURLToView = new LoadImageView(ops, activity);

        mColorImg = new ColorAndImg();
        ColorImgsController colorAndImgsController = new ColorImgsController(getActivity(),
                mControl.getmModuleID(), mControl.getActionID());
        ModuleActionsController.getInstance(activity);

        // A target layout id of 0 means the images come from the action definition; otherwise they
        // come from the layout with that id.
        if (mControl.getTragetLayoutID() == 0) {
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
        } else {
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID()));
        }

    }

    @Override
    public void dataBack(boolean isFromNet, String jsonData) {
        // Only network replies are handled; data marked as not from the net is ignored.
        if (isFromNet) {
            parse("profile", jsonData);
        }
    }

    @Override
    public void parse(String tag, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            DataServer dataServer = DataServer.parse(jsonObject);
            handleDataBack(dataServer);
        } catch (JSONException e) {
            // Malformed JSON is logged under the given tag, and the views keep whatever they
            // showed before.
            Log.e(tag, "error", e);
        }

    }

    private void handleDataBack(DataServer dataServer) {

        // The profile background comes from mColorImg rather than from the server reply.
        loadImgURLToView.loadImageToView(mColorImg.getProfileBg(), v.findViewById(R.id.profile_bg));

        // The photo is loaded only when the pic URL is non-empty; the empty circle shows while it
        // loads and if it fails, resized to 100sdp square and center-cropped.
        if (dataServer.getBasicDatas().getPic() != null && !dataServer.getBasicDatas().getPic().isEmpty()) {
            Picasso.with(activity)
                    .load(dataServer.getBasicDatas().getPic())
                    .placeholder(R.drawable.empty_circle)
                    .error(R.drawable.empty_circle)
                    .resizeDimen(R.dimen._100sdp, R.dimen._100sdp)
                    .centerCrop()
                    .into(profileImg);
        }

        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        nameTv.setText("" + dataServer.getBasicDatas().getTitle());
        emailTv.setText("" + dataServer.getOthersData().getMail());
        contentTv.setText("" + dataServer.getBasicDatas().getDes());

    }
}
