/*
 * Asks the server for a password-reset mail. The user types an address, and a tap on the submit
 * button sends it as a request and shows the message the server returns.
 */
package com.lormerex.roboApp.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.observer.MyAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordFragment extends Fragment implements View.OnClickListener{

    EditText email;
    Button submitBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.forgetpass_fragment,container,false);


        email=v.findViewById(R.id.edtEmail);
        submitBtn=v.findViewById(R.id.btnSubmit);
        submitBtn.setOnClickListener(this);


        // The font is loaded from assets on every view creation and applied to both the button and
        // the field.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/swissra_normal.ttf");
        submitBtn.setTypeface(custom_font);
        email.setTypeface(custom_font);
        return v;
    }

    @Override
    public void onClick(View v) {
        final ParentActivity activity = (ParentActivity) getActivity();
        activity.hideKeyboard();
        activity.doRequest(0, ServerControl.LINK + "Module_ID=8&Action_ID=42&Mail=" + Uri.encode(email.getText().toString()), new MyAction() {
            @Override
            public void doIt(String intent) {
                try {
                    // getString throws JSONException when the reply is not JSON or has no Msg key,
                    // and that case falls back to the generic server error text.
                    activity.showHandler(new JSONObject(intent).getString("Msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.showHandler(activity.getResources().getString(R.string.serverError));
                }
            }

            @Override
            public void NoIntenrnet(boolean active) {

            }

            @Override
            public String hasAwarning(String content) {
                return null;
            }
        });
    }


}
