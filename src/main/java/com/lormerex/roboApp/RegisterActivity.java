package com.lormerex.roboApp;

import android.os.Bundle;
import android.support.design.widget.Snackbar;

import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.modules.login.FragmentRegister;

/**
 * "Create account" screen opened from the login screens. It hosts the app's register form,
 * FragmentRegister, in R.id.FLMain (where that form also puts ProfileFragment after a successful
 * registration). The form registers against the app-creator module 8 (the module of the admin
 * login, M8/A40) on the default API host, which ServerControl.getRegisterURL uses when the
 * control has no base URL.
 */
public class RegisterActivity extends ParentActivity {

    static final String CREATOR_MODULE_ID = "8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (savedInstanceState == null) {
            Control control = new Control();
            control.setModuleID(CREATOR_MODULE_ID);
            // No form images are configured outside an app, so the form keeps its layout's look.
            replaceCurrentFragment(FragmentRegister.getInstance(control, null, null, null, null, null, null), false, false);
        }
    }

    // This screen has no toolbar nor floating menu for ProfileFragment to set.
    @Override
    public void setPageTitle(String title) {
    }

    @Override
    public void showFloatingButton(boolean show, boolean showModule, boolean isFragment, boolean isVisitor) {
    }

    @Override
    public void showHandler(String message) {
        Snackbar.make(findViewById(R.id.FLMain), message, Snackbar.LENGTH_SHORT).show();
    }
}
