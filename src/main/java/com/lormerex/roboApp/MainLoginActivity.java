/*
 * Shows the login-type chooser fragment in framConntainer next to a store icon. Tapping the store
 * marks the session as a visitor and opens the store screen. Loading uses a single gif, and
 * messages use a snackbar anchored to login_container.
 */
package com.lormerex.roboApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;

import com.lormerex.roboApp.fragment.LogInTypesFragment;

public class MainLoginActivity extends ParentActivity implements View.OnClickListener {

    private ImageView store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_types_activity);
        store = (ImageView) findViewById(R.id.store);
        store.setOnClickListener(this);
        // call User Type Fragment
        replaceCurrentFragment(R.id.framConntainer, new LogInTypesFragment(), LogInTypesFragment.class.getName(), false, true);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the id is checked.
        hideKeyboard();
        // Only the store icon is handled; any other click only hides the keyboard.
        switch (v.getId()) {
            case R.id.store:

                // Set before starting the store, so the flag is in place by the time that screen
                // is created.
                myApp.setIsVisitor(true);
                Intent intent = new Intent(MainLoginActivity.this , Storeactivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showProgress() {
        findViewById(R.id.loading_gif).setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressOk() {
        findViewById(R.id.loading_gif).setVisibility(View.GONE);
    }

    @Override
    public void stopProgressError() {
        // Error and success both just hide the gif; this screen has no separate error display.
        findViewById(R.id.loading_gif).setVisibility(View.GONE);
    }

    @Override
    public void showHandler(String message) {
        // Anchored to login_container; as on the main screen, Undo has an empty handler and only
        // dismisses the bar.
        Snackbar.make(findViewById(R.id.login_container), message, Snackbar.LENGTH_SHORT).
                setAction(getResources().getString(R.string.Undo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
