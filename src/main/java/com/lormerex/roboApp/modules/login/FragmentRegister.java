/*
 * Registration page: the layout is inflated once and the same view is returned on later
 * onCreateView calls, so typed text and image state carry over. On that first inflation only,
 * onActivityCreated loads the images named in the arguments and wires the sign-up button, while
 * onResume rebinds the two gender toggles on every resume. On submit, the fields are checked, a
 * register request goes through the host ParentActivity, and a Stat of 1 saves the user details,
 * refreshes the menu and opens ProfileFragment. The gender field is shared between the toggle
 * listeners and the request callback.
 */
package com.lormerex.roboApp.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentSlideMenu;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicEditText;

import org.json.JSONObject;

public class FragmentRegister extends Fragment {

    /**
     * Image loader built by loadOPS during onActivityCreated, which runs before onResume, so it
     * exists when the gender listeners use it.
     */
    LoadImageView loadImgURLToView;
    /**
     * True only when onCreateView inflated a fresh view; it gates the one-time image loading and
     * button wiring in onActivityCreated.
     */
    boolean isInflated=false;
    DisplayImageOptions ops;
    /**
     * Cached root view, kept across view re-creation so the same widgets and their contents are
     * reused.
     */
    View v;
    ImageView signMale,signFemale;
    /**
     * 1 means male and 2 means female; the default 1 matches the male toggle that
     * onActivityCreated first shows as selected.
     */
    int gender=1;
    ParentActivity activity;
    Control mControl;

    /**
     * Every value goes into the arguments under a fixed key, and those same key strings are what
     * the rest of this class reads back through getArguments.
     */
    public static FragmentRegister getInstance(Control mControl,String bar, String signUpBtn, String circleRegister, String radioBtnSelect, String radioBtnNormal, String plusRegister) {
        FragmentRegister frag=new FragmentRegister();
        Bundle b=new Bundle();
        b.putString("bar",bar);
        b.putString("sign_up_btn",signUpBtn);
        b.putString("circle_register",circleRegister);
        b.putString("radio_btn_select",radioBtnSelect);
        b.putString("radio_btn_normal",radioBtnNormal);
        b.putString("plus_register", plusRegister);
        b.putParcelable("control", mControl);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate only once; a later call detaches the cached view from its old parent, because a
        // View with a parent cannot be added to another container.
        if (v==null){
            v = inflater.inflate(R.layout.fragment_register_14_31,container, false);
            isInflated=true;
        }else {
            if (v.getParent() != null)
                ((ViewGroup)v.getParent()).removeView(v);
            // Reset so that onActivityCreated does not reload images or attach a second set of
            // setup work to the reused view.
            isInflated=false;
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; setOnClickListener replaces any earlier listener, so repeated
        // resumes do not stack handlers.
        signMale = (ImageView) v.findViewById(R.id.signMale);
        signFemale = (ImageView) v.findViewById(R.id.signFemale);

        v.findViewById(R.id.femaleContainer).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Female chosen: the selected image goes on the female sign, and the male
                        // bitmap is cleared first so the old selected image is not shown while the
                        // normal image loads.
                        gender=2;
                        loadImgURLToView.loadImageToView(getArguments().getString("radio_btn_select"), signFemale);
                        signMale.setImageBitmap(null);
                        loadImgURLToView.loadImageToView(getArguments().getString("radio_btn_normal"), signMale);
                    }
                }
        );
        v.findViewById(R.id.maleContainer).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the female handler: male gets the selected image and the
                        // female sign is cleared, then reloaded with the normal image.
                        gender=1;
                        loadImgURLToView.loadImageToView(getArguments().getString("radio_btn_select"), signMale);
                        signFemale.setImageBitmap(null);
                        loadImgURLToView.loadImageToView(getArguments().getString("radio_btn_normal"), signFemale);
                    }
                }
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isInflated){
            // mControl supplies the base URL and module id for the request, and it is passed on to
            // ProfileFragment.
            mControl = getArguments().getParcelable("control");
            activity= (ParentActivity) getActivity();
            // Must come before the loads below, since it creates loadImgURLToView.
            loadOPS();

            loadImgURLToView.loadImageToView(getArguments().getString("circle_register"),v.findViewById(R.id.circleRegisterIcon));
            loadImgURLToView.loadImageToView(getArguments().getString("plus_register"),v.findViewById(R.id.register_plus_icon));
            loadImgURLToView.loadImageToView(getArguments().getString("sign_up_btn"),v.findViewById(R.id.signUpBtn));
            // Initial toggle state: male shows the selected image and female the normal one,
            // matching gender = 1.
            loadImgURLToView.loadImageToView(getArguments().getString("radio_btn_select"),v.findViewById(R.id.signMale));
            loadImgURLToView.loadImageToView(getArguments().getString("radio_btn_normal"),v.findViewById(R.id.signFemale));



            // Declared final so the click listener can read the fields at click time.
            final ArabicEditText ETUserName =(ArabicEditText) v.findViewById(R.id.userName);
            final ArabicEditText EtName =(ArabicEditText) v.findViewById(R.id.name);
            final ArabicEditText EtEmail =(ArabicEditText) v.findViewById(R.id.email);
            final ArabicEditText EtPass =(ArabicEditText) v.findViewById(R.id.pass);



            v.findViewById(R.id.signUpBtn).setBackgroundColor(activity.getResources().getColor(R.color.green));
            v.findViewById(R.id.signUpBtn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userName=ETUserName.getText().toString();
                            String name=EtName.getText().toString();
                            String email=EtEmail.getText().toString();
                            String pass=EtPass.getText().toString();

                            activity.hideKeyboard();
                            // contentEquals("") only catches truly empty text, so a field holding
                            // just spaces passes this check.
                            if (userName.contentEquals("")||name.contentEquals("")||email.contentEquals("")||pass.contentEquals("")){
                                activity.showHandler(getResources().getString(R.string.emptycell));
                            }else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                activity.showHandler(getResources().getString(R.string.InvlidEmail));
                            }else {
                                // The register URL is built from the base URL, gender, module id
                                // and the four field values; doIt receives the response body as a
                                // string.
                                activity.doRequest(0, activity.serverConenctionHandler.getRegisterURL(mControl.getBaseURL(), gender, mControl.getModuleID() , userName, pass, email, name),
                                        new MyAction() {
                                            @Override
                                            public void doIt(String intent) {
                                                try {
                                                    JSONObject mainObj=new JSONObject(intent);
                                                    // A Stat of 1 means success; any other value shows
                                                    // the server's Msg text. A parse error or a missing
                                                    // key lands in the catch and shows the generic
                                                    // not-registered message.
                                                    if (mainObj.getInt("Stat")== 1){
                                                        activity.showHandler(getResources().getString(R.string.youareregister));
                                                        // The new user id comes from the nested "paramters"
                                                        // object, and the local form values are stored
                                                        // alongside it.
                                                        activity.myApp.saveUserID(mainObj.getJSONObject("paramters").getString("userID"));
                                                        activity.myApp.saveUserName(userName);
                                                        activity.myApp.saveFName(name);
                                                        activity.myApp.saveUserEmail(email);
                                                        activity.myApp.saveUserPass(pass);
                                                        activity.myApp.saveUserGender(gender);
                                                        activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(), "http://api.example/engine/api/?");
                                                        activity.myApp.saveLoginModule(mControl.getModuleID());
                                                        activity.myApp.saveTypeOfLogin(Utils.LOGIN_WITH_Server);
                                                        activity.myApp.setLoginWithServer(true);
                                                        // The broadcast tells listeners to refresh their
                                                        // menus; the slide menu is also reset directly when
                                                        // the host is a SlideMenuActivity.
                                                        activity.sendBroadcast(new Intent(Utils.UpdateMenu));
                                                        if (activity instanceof SlideMenuActivity)
                                                            FragmentSlideMenu.resetMenu();
                                                        // Swaps this page for the profile, passing the same
                                                        // Control so the profile reads the same module id.
                                                        activity.replaceCurrentFragment(ProfileFragment.newInstance(mControl),false,true);

                                                    }else {
                                                        activity.showHandler(mainObj.getString("Msg"));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    activity.showHandler(getResources().getString(R.string.notregister));
                                                }
                                            }

                                            @Override
                                            public void NoIntenrnet(boolean active) {

                                            }

                                            @Override
                                            public String hasAwarning(String content) {
                                                // Returning null means no warning text is supplied
                                                // for the response.
                                                return null;
                                            }
                                        });
                            }
                        }
                    }
            );
        }

    }

    private void loadOPS()
    {
        // Exact scaling, disk cache only, and a view reset before each load so a stale image is
        // not shown while the new one arrives.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImgURLToView=new LoadImageView(ops, getActivity());
    }
}
