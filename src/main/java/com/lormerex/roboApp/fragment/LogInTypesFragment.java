/*
 * Shows the entry screen with buttons for Facebook, Twitter, app-account login, registration and
 * visitor access, and routes every tap through one shared onClick switch. onCreateView must run
 * first: it caches the hosting ParentActivity and the views, makes this fragment their click
 * listener and applies one asset font to them. The social logins go through ParentActivity, either
 * its loginWithFaceBook method or a TwitterLogin object stored on it, and on success open
 * MainActivity after a one-second delay. The other buttons open other activities or swap in a
 * login fragment.
 */
package com.lormerex.roboApp.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.LoginFragment;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.RegisterActivity;
import com.lormerex.roboApp.SignInActivity;
import com.lormerex.roboApp.Storeactivity;
import com.lormerex.roboApp.twittercontroller.TwitterLogin;
import com.lormerex.roboApp.utils.Utils;

public class LogInTypesFragment extends Fragment implements View.OnClickListener {
    Button btnFacebook;
    Button btnLogin;
    Button btnTwitter;
    TextView creatNew;
    ParentActivity activity;
    Button btnVisitor;
    ImageView store;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.login_types_fragment, container, false);
        // Cast once here and used by the click handlers, so the host must be a ParentActivity or
        // this cast throws ClassCastException.
        activity = ((ParentActivity) getActivity());
        btnFacebook = (Button) v.findViewById(R.id.btnFacebook);
        btnTwitter = (Button) v.findViewById(R.id.btnTwitter);
        btnLogin = (Button) v.findViewById(R.id.btnLogin);
        btnVisitor = (Button) v.findViewById(R.id.visitor_btn);


        // The register control is a TextView rather than a Button, but it shares the same listener
        // and font.
        creatNew = (TextView) v.findViewById(R.id.btnRegister);
        btnLogin.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        creatNew.setOnClickListener(this);

        btnVisitor.setOnClickListener(this);


        // Loaded from the app's assets each time the view is created, and one Typeface object is
        // shared by all five controls.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/swissra_normal.ttf");


        btnLogin.setTypeface(custom_font);
        btnFacebook.setTypeface(custom_font);
        btnTwitter.setTypeface(custom_font);
        btnVisitor.setTypeface(custom_font);
        creatNew.setTypeface(custom_font);


        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.btnFacebook: {
                // The callback receives the login result; only true leads anywhere, so a failed
                // login leaves the user on this screen.
                activity.loginWithFaceBook("http://store.example/engine/api/?", null, new ParentActivity.isFaceBookLoginCallBack() {
                    @Override
                    public void isFaceBookLogin(boolean isLogin) {
                        if (isLogin) {

                            // A Handler built with no argument binds to the calling thread's
                            // Looper, so the callback must run on a thread that has one, such as
                            // the main thread; MainActivity starts 1000 ms later.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                }
                            }, 1000);

                        }

                    }
                }, Utils.ADMINLOGIN);
                break;
            }

            case R.id.btnTwitter: {

                // Stored in the activity's field, so the object outlives this method and each tap
                // replaces the previous one; its callback mirrors the Facebook one.
                activity.twitterLogin = new TwitterLogin(activity, new ParentActivity.isFaceBookLoginCallBack() {
                    @Override
                    public void isFaceBookLogin(boolean isLogin) {
                        if (isLogin) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                }
                            }, 1000);

                        }
                    }


                });
                // doLogin starts the Twitter flow, with the same login flag and API address as the
                // Facebook case.
                activity.twitterLogin.doLogin(Utils.ADMINLOGIN, "http://store.example/engine/api/?");

            }
            break;

            // Puts a new FragmentMainAppLogin into the container; the tag passed is the Facebook
            // LoginFragment class name, not this fragment's name.
            case R.id.btnLogin: {
                ((ParentActivity) getActivity()).replaceCurrentFragment(R.id.framConntainer, new FragmentMainAppLogin(), LoginFragment.class.getName(), true, true);

                break;
            }

            case R.id.btnRegister: {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.visitor_btn: {

                Intent intent = new Intent(getActivity(), SignInActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.store: {
                Intent intent3 = new Intent(getActivity(), Storeactivity.class);
                startActivity(intent3);

                break;
            }


        }
    }

}
