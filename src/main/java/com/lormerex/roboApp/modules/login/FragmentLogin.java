/*
 * Login screen for one module, offering Facebook, Twitter and username-and-password sign-in, with
 * its Control and icon URLs taken from the arguments built by getInstance. The inflated root is
 * cached in v and reused when the view is recreated, and isInflated makes onActivityCreated wire
 * listeners and load icons only after a fresh inflation. On success each login path stores the
 * module's base URL and module ID through activity.myApp; the password path posts the credentials,
 * parses the JSON reply and, when Stat is 1, saves the user data and replaces itself with
 * ProfileFragment.
 */
package com.lormerex.roboApp.modules.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.fragment.FragmentSlideMenu;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.twittercontroller.TwitterLogin;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicEditText;

import org.json.JSONObject;

import java.util.Map;

public class FragmentLogin extends Fragment {


    /**
     * Root view kept across onCreateView calls; null until the first inflation.
     */
    View v;

    /**
     * Each value goes in under a fixed key that onActivityCreated reads back; note that the login
     * argument is stored as login_btn.
     */
    public static FragmentLogin getInstance(Control control, String twitter,String facebook,String username_icon, String pw_icon,String login,String bar)
    {
        FragmentLogin frag=new FragmentLogin();
        Bundle b=new Bundle();
        b.putString("twitterimg",twitter);
        b.putString("facebookimg",facebook);
        b.putString("username_icon",username_icon);
        b.putString("pw_icon",pw_icon);
        b.putString("login_btn",login);
        b.putString("bar",bar);
        b.putParcelable("control",control);
        frag.setArguments(b);
        return frag;

    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First call inflates and sets isInflated; later calls return the same cached view.
        if (v == null)
        {
            v = inflater.inflate(R.layout.login_module_layout_2, container, false);
            isInflated =true;
        }
        else
        {
            // A view can have only one parent, so the cached view is detached from its old
            // container first; adding it while still attached throws IllegalStateException.
            if (v.getParent() != null){
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // Clearing the flag makes onActivityCreated skip setup, because the reused view
            // already has its listeners and images.
            isInflated=false;
        }
        return v;
    }

    /**
     * The annotation covers View.setBackground used below, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isInflated==true)
        {
        // mControl, ops and loadImgURLToView are set here, before any listener below can read them
        // at click time.
        mControl= getArguments().getParcelable("control");
        loadOPS();
        // Throws ClassCastException if the host activity is not a ParentActivity.
        activity = (ParentActivity) getActivity();

        // The view with id facebookbgn serves as the Facebook button and later receives the
        // facebookimg image.
        loginButton = (ArabicButton) v.findViewById(R.id.facebookbgn);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLogin is not read: each call of the callback saves the base URL and module ID;
                // Utils.USERLOGIN is passed to the activity as the login kind.
                activity.loginWithFaceBook( mControl.getBaseURL(),mControl.getModuleID(),new ParentActivity.isFaceBookLoginCallBack() {
                    @Override
                    public void isFaceBookLogin(boolean isLogin)
                    {

                        activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(),"http://backend.example/engine/api/?");
                        activity.myApp.saveLoginModule(mControl.getModuleID());

                    }
                },Utils.USERLOGIN);

            }
        });

        v.findViewById(R.id.twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The TwitterLogin is kept in activity.twitterLogin; unlike the Facebook path, its
                // callback also saves LOGIN_WITH_TW as the login type and sets the Twitter login
                // flag.
                activity.twitterLogin =new TwitterLogin(activity, new ParentActivity.isFaceBookLoginCallBack() {
                    @Override
                    public void isFaceBookLogin(boolean isLogin) {
                        activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(),"http://backend.example/engine/api/?");
                        activity.myApp.saveLoginModule(mControl.getModuleID());
                        activity.myApp.saveTypeOfLogin(Utils.LOGIN_WITH_TW);
                        activity.myApp.setLoginWithTwitter(true);

                    }
                });
                activity.twitterLogin.doLogin(Utils.USERLOGIN,mControl.getBaseURL());
                // The module ID is handed to the TwitterLogin only after doLogin has been called.
                activity.twitterLogin.setUserLogin_moduleID(mControl.getModuleID());

            }
        });

        final ArabicEditText ETUserName = (ArabicEditText) v.findViewById(R.id.ETUserName);
        final ArabicEditText EtPass = (ArabicEditText) v.findViewById(R.id.ETPass);

        // Pressing Next in the username field moves focus to the password field; returning true
        // consumes that action, while any other action returns false and gets the default
        // handling.
        ETUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    EtPass.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        activity.myApp.getSelectedApp().getHeader();

        // Background is a rounded drawable tinted with the green colour through
        // Utils.createRectBtn.
        v.findViewById(R.id.loginbtn).setBackground(Utils.createRectBtn(ContextCompat.getDrawable(activity, R.drawable.empty_rounded_drawable), activity.getResources().getColor(R.color.green), activity));
        v.findViewById(R.id.loginbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Server login is attempted only when none of the Facebook, server or Twitter
                // login flags is set; otherwise the alreadyLogin message is shown.
                if(activity.myApp.isLoginWithFb()==false && activity.myApp.isLoginWithServer()==false &&activity.myApp.isLoginWithTwitter()==false ) {
                    final String userName = ETUserName.getText().toString();
                    final String userPass = EtPass.getText().toString();
                    activity.hideKeyboard();

                    // Both fields must be non-empty; a value of only spaces still passes this
                    // check.
                    if (!userName.contentEquals("") && !userPass.contentEquals("")) {


                        // POSTs to the module's login URL; getParams builds the form fields from
                        // the username and password captured at click time, and doIt receives the
                        // reply as a String.
                        activity.doRequest(Request.Method.POST, activity.serverConenctionHandler.getUserLoginURL(mControl.getBaseURL(),mControl.getModuleID()), new MyAction() {
                            @Override
                            public Map<String, String> getParams() {
                                return ServerControl.getLoginParams(userName, userPass);
                            }

                            @Override
                            public void doIt(String response) {
                                try {
                                    JSONObject mainObj = new JSONObject(response);
                                    // Stat equal to 1 means success; a reply such as Stat 0 shows
                                    // its Msg text instead. A missing key or malformed JSON throws
                                    // and reaches the catch below.
                                    if (mainObj.getInt("Stat") == 1) {
                                        // userID and Img are both read from the object under the
                                        // key paramters.
                                        activity.myApp.saveUserID(mainObj.getJSONObject("paramters").getString("userID"));
                                        activity.myApp.saveUserName(userName);
                                        activity.myApp.saveUserPass(userPass);
                                        activity.myApp.saveTypeOfLogin(Utils.LOGIN_WITH_Server);
                                        activity.myApp.setLoginWithServer(true);
                                        activity.myApp.saveUserPhoto((mainObj.getJSONObject("paramters").getString("Img")));
                                        activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(),"http://backend.example/engine/api/?");
                                        activity.myApp.saveLoginModule(mControl.getModuleID());
                                        activity.showHandler(getResources().getString(R.string.youarlogin));

                                        // Target control and setting data both name the profile
                                        // action with layout 0 and are passed to
                                        // ModuleActionsController.getControlData before
                                        // ProfileFragment replaces this fragment.
                                        Control targetcontrol=new Control();
                                        targetcontrol.setActionID(Utils.Action_Profile);

                                        SettingData settingData = new SettingData();
                                        settingData.setTarget_Action_ID(Utils.Action_Profile);
                                        settingData.setTarget_Layout_ID(String.valueOf(0));
                                        ModuleActionsController.getControlData(mControl, targetcontrol, settingData);
                                        activity.replaceCurrentFragment(ProfileFragment.newInstance(mControl),false,true);
                                        // Sent after the login data is saved; the slide menu is
                                        // also reset directly when the host is a
                                        // SlideMenuActivity.
                                        activity.sendBroadcast(new Intent(Utils.UpdateMenu));
                                        if (activity instanceof SlideMenuActivity)
                                            FragmentSlideMenu.resetMenu();

                                    } else
                                    {
                                        activity.showHandler(mainObj.getString("Msg"));
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown after the checks, including from the
                                    // saves or the fragment replacement, also ends here, and steps
                                    // already done are not undone.
                                    e.printStackTrace();
                                    activity.showHandler(getResources().getString(R.string.notLogin));
                                }

                            }

                            // Neither the no-connection hook nor the warning hook acts here;
                            // hasAwarning returns null.
                            @Override
                            public void NoIntenrnet(boolean isConnected) {

                            }

                            @Override
                            public String hasAwarning(String response) {
                                return null;
                            }
                        });

                    } else
                        activity.showHandler(getResources().getString(R.string.emptycell));


                }else
                    activity.showHandler(getResources().getString(R.string.alreadyLogin));
            }
        });

            // Icons load only on this first-setup path, after the listeners are set, each from a
            // URL in the arguments with the options built in loadOPS.
            loadImgURLToView.loadImageToView(getArguments().getString("twitterimg"), v.findViewById(R.id.twitter));
            loadImgURLToView.loadImageToView(getArguments().getString("facebookimg"), loginButton);
            loadImgURLToView.loadImageToView(getArguments().getString("username_icon"), v.findViewById(R.id.userNameicon));
            loadImgURLToView.loadImageToView(getArguments().getString("pw_icon"), v.findViewById(R.id.passicon));
            loadImgURLToView.loadImageToView(getArguments().getString("login_btn"), v.findViewById(R.id.loginbtn));

        }
  }

    /**
     * Images are scaled exactly to the target, cached on disk but not in memory, and the view is
     * reset before each load.
     */
    private void loadOPS() {
        this.ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();
        loadImgURLToView = new LoadImageView(ops, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set during first setup and kept on the instance, since setup does not run again for a reused
     * view.
     */
    ParentActivity activity;
     ArabicButton loginButton;
    LoadImageView loadImgURLToView;
    DisplayImageOptions ops;
     Control mControl;
    boolean isInflated =false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
