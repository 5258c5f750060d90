/*
 * Runs the main login screen. It binds the fields, sets one asset font on every control, pre-fills
 * the saved admin credentials, and sends each click to one of three actions. A login is checked by
 * the server asynchronously; on success the screen registers for cloud messaging, saves the typed
 * credentials and opens MainActivity. The other two taps open the password-reset fragment or the
 * registration activity.
 */
package com.lormerex.roboApp.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.RegisterActivity;
import com.lormerex.roboApp.controller.ServerControl;

public class FragmentMainAppLogin extends Fragment implements View.OnClickListener {

    /**
     * Taken from getActivity() in onCreateView; the cast throws if the host is not a
     * ParentActivity.
     */
    ParentActivity activity;
    EditText edtUserName;
    EditText edtPassword;
    Button logInBtn;
    TextView forgetTxt;
    TextView newAccountTxt;
    private View v;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.main_login_layout, container, false);
        activity = (ParentActivity) getActivity();

        logInBtn = (Button) v.findViewById(R.id.btnLogin);
        forgetTxt = (TextView) v.findViewById(R.id.txt_forgetPass);
        newAccountTxt = (TextView) v.findViewById(R.id.txt_creatNew);

        edtPassword = (EditText) v.findViewById(R.id.edtPassword);
        edtUserName = (EditText) v.findViewById(R.id.edtUserName);

        logInBtn.setOnClickListener(this);
        forgetTxt.setOnClickListener(this);
        newAccountTxt.setOnClickListener(this);


        // The font is loaded from the app's assets each time the view is created.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/swissra_normal.ttf");

        logInBtn.setTypeface(custom_font);
        newAccountTxt.setTypeface(custom_font);
        forgetTxt.setTypeface(custom_font);
        edtPassword.setTypeface(custom_font);
        edtUserName.setTypeface(custom_font);
        String username = activity.myApp.getAdminUserName();
        String pwd = activity.myApp.getAdminUserPass();
        // Pre-fills only when both stored values are non-null; if either one is missing, both
        // fields stay empty.
        if (username != null && pwd != null) {
            edtUserName.setText(username);
            edtPassword.setText(pwd);
        }
        // Moves focus to the password field when the keyboard's next action is pressed
        edtUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                // Only the Next action is consumed; returning false for any other action leaves it
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edtPassword.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        return v;
    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden for every click, before the switch runs.
        activity.hideKeyboard();
        switch (v.getId()) {
            case R.id.btnLogin:
                // Progress is shown before the asynchronous login, and each result branch stops it
                // with its own outcome.
                activity.showProgress();
                activity.serverConenctionHandler.doLogin(edtUserName.getText().toString(), edtPassword.getText().toString(), new ServerControl.LoginCallBack() {
                    @Override
                    public void success(boolean isLogin) {
                        Log.i("Login", "" + isLogin);
                        if (isLogin) {
                            // Register Google Cloud
                            activity.googleCloudeRegister();
                            // The credentials are read from the fields again when the callback
                            // runs, so these are the values saved.
                            activity.myApp.saveAdminUserName(edtUserName.getText().toString());
                            activity.myApp.saveAdminUserPAss(edtPassword.getText().toString());
                            activity.stopProgressOk();


                            // MainActivity is started from the host activity, which is not
                            // finished here.
                            activity.startActivity(new Intent(activity, MainActivity.class));


                        } else {
                            // On a rejected login, the error text is shown and then progress stops
                            // with the error state.
                            activity.showHandler(activity.getString(R.string.loginerror));
                            activity.stopProgressError();
                        }
                    }
                });
                break;
            // Replaces the contents of framConntainer with a new ForgetPasswordFragment, tagged
            // with its class name.
            case R.id.txt_forgetPass:
                ((ParentActivity) getActivity()).replaceCurrentFragment(R.id.framConntainer, new ForgetPasswordFragment(),
                        ForgetPasswordFragment.class.getName(), true, true);


                break;
            case R.id.txt_creatNew: {
                // Registration opens in its own activity rather than as a fragment.
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);

                break;
            }


        }

    }
}
