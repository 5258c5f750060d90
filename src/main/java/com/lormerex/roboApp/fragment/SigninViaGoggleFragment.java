/*
 * Shows a Google sign-in button and hands the prepared sign-in options to the host activity when
 * it is tapped. onAttach requires the host to implement ChildInterface and onCreateView inflates
 * the root view. onActivityCreated then builds the options and sets up the button, which needs
 * that root view. The sign-in itself is left to the host's ExecuteAction.
 */
package com.lormerex.roboApp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SignInActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class SigninViaGoggleFragment extends Fragment implements View.OnClickListener {


    public SigninViaGoggleFragment() {
        // Required empty public constructor
    }

    View RootView;
    SignInActivity activity;
    ChildInterface mChildInterface;
    SignInButton signInButton;
    GoogleSignInOptions googleSignInOptions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ChildInterface; otherwise attaching fails with a
            // ClassCastException that names the context.
            mChildInterface = (ChildInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Interface");
        }
    }

    /**
     * Callback through which the host receives the options and starts the sign-in itself.
     */
    public interface ChildInterface {
        void ExecuteAction(GoogleSignInOptions gso);
    }

    @Override
    public void onClick(View view) {
        // googleSignInOptions is always set by the time a click arrives, because InitsigninButton
        // builds it before registering this listener.
        mChildInterface.ExecuteAction(googleSignInOptions);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitsigninButton();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RootView = inflater.inflate(R.layout.fragment_signin, container, false);

        return RootView;
    }


    public void InitsigninButton() {
        // Extra scope requested on top of the default sign-in and the email.
        Scope RED_PLUS_COLOR = new Scope("https://www.googleapis.com/auth/drive.file");

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(RED_PLUS_COLOR).build();

        signInButton = (SignInButton) RootView.findViewById(R.id.SigninButton);

        signInButton.setVisibility(View.VISIBLE);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        // The button gets the same scope array as the sign-in request.
        signInButton.setScopes(googleSignInOptions.getScopeArray());

        signInButton.setOnClickListener(SigninViaGoggleFragment.this);

    }
}
