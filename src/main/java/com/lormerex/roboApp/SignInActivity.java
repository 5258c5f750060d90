/*
 * Runs Google Sign-In on the main layout, starting with FragmentOpenAppDirectly. When a child
 * fragment passes sign-in options through ExecuteAction, the activity builds a GoogleApiClient
 * once and launches the interactive sign-in screen. Results arrive in onActivityResult under
 * SIGN_IN_REQUEST_CODE, or through SilentSignin's callback, and both go to handleSigninResult. On
 * success that method saves email, id and display name to MyApplication and opens the barcode
 * scanner; on failure it clears the saved user. Connection failures are shown as a long toast.
 */
package com.lormerex.roboApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.lormerex.roboApp.BarCodeReader.FullScannerFragment;
import com.lormerex.roboApp.fragment.FragmentOpenAppDirectly;
import com.lormerex.roboApp.fragment.SigninViaGoggleFragment;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class SignInActivity extends ParentActivity implements GoogleApiClient.OnConnectionFailedListener
        , SigninViaGoggleFragment.ChildInterface {
    /**
     * onActivityResult acts only on this request code; any other result just goes to super.
     */
    static final int SIGN_IN_REQUEST_CODE = 1;
    GoogleSignInOptions googleSignInOptions;
    GoogleApiClient googleApiClient;
    GoogleSignInResult googleSignInResult;
    GoogleSignInAccount googleSignInAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Resource id 0 means this window gets no window animation style.
        getWindow().setWindowAnimations(0);
        init();
        showFloatingButton(false, false, false, false);
        floatingActionButton();
        setSupportActionBar(toolbar);
        replaceCurrentFragment(new FragmentOpenAppDirectly(), false, false);
    }

    /**
     * Mirrors the main screen's lookups without the filter panel. toolbar, pageTitle, menuIcon,
     * home and contactUs are each assigned twice, and the later lookup is the one kept.
     */
    private void init() {
        toolbar = ( Toolbar ) findViewById(R.id.toolbar);
        pageTitle = ( ArabicTextView ) toolbar.findViewById(R.id.pageTitle);
        menuIcon = ( ImageView ) toolbar.findViewById(R.id.menu);
        refreshBtn = ( ImageView ) findViewById(R.id.refreshApp);
        drawerLayout = ( DrawerLayout ) findViewById(R.id.drawer_layout);
        container = ( RelativeLayout ) findViewById(R.id.container);
        menu = ( LinearLayout ) findViewById(R.id.popup_menu);
        popUpMenuForVisitors = ( LinearLayout ) findViewById(R.id.popup_menu_for_visitors);
        toolbar = ( Toolbar ) findViewById(R.id.toolbar);
        pageLogo = ( ImageView ) toolbar.findViewById(R.id.logo);
        searchView = ( SearchView ) findViewById(R.id.search);
        doneTextView = ( TextView ) toolbar.findViewById(R.id.done);
        pageTitle = ( ArabicTextView ) toolbar.findViewById(R.id.pageTitle);
        menuIcon = ( ImageView ) toolbar.findViewById(R.id.menu);
        contactUs = ( ImageView ) toolbar.findViewById(R.id.contact_us);
        storeImg = ( ImageView ) toolbar.findViewById(R.id.store);
        home = ( ImageView ) toolbar.findViewById(R.id.home);
        // floating button
        popupButton = ( RelativeLayout ) findViewById(R.id.popup_menu_btn);
        popImageButton = ( ImageView ) findViewById(R.id.popup_img);
        mKeyValueImg = ( ImageView ) menu.findViewById(R.id.keyValue);
        mAnimationImg = ( ImageView ) menu.findViewById(R.id.animation);
        mPagesImg = ( ImageView ) menu.findViewById(R.id.pageImg);
        menuImg = ( ImageView ) findViewById(R.id.menu_options);
        mPopUpMenuBackground = ( ImageView ) findViewById(R.id.background_popmenu);
        mThemeChange = ( ImageView ) findViewById(R.id.pageImg);
        mColorImg = ( ImageView ) findViewById(R.id.color_theme);
        mAdsImg = ( ImageView ) findViewById(R.id.ads);
        home = ( ImageView ) findViewById(R.id.home);
        buy = ( ImageView ) findViewById(R.id.buy);
        contactUs = ( ImageView ) findViewById(R.id.contact_us);
        adBg = ( LinearLayout ) findViewById(R.id.ads_bg);
        menuBg = ( LinearLayout ) findViewById(R.id.menu_bg);
        animBg = ( LinearLayout ) findViewById(R.id.anim_bg);
        colorBg = ( LinearLayout ) findViewById(R.id.color_bg);
        layoutBg = ( LinearLayout ) findViewById(R.id.layout_bg);
        keyValueBg = ( LinearLayout ) findViewById(R.id.keyValue_bg);
        refreshBg = ( LinearLayout ) findViewById(R.id.refresh_bg);
        homeBg = ( LinearLayout ) findViewById(R.id.home_bg);
        buyBg = ( LinearLayout ) findViewById(R.id.buy_bg);
        contactUsBg = ( LinearLayout ) findViewById(R.id.contact_us_bg);
    }

    @Override
    public void showDoneText(boolean isVisible) {
        if ( isVisible ) {
            doneTextView.setVisibility(View.VISIBLE);
        } else {
            doneTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(getApplicationContext() , connectionResult.getErrorMessage() , Toast.LENGTH_LONG).show();
    }

    public void SilentSignin() {
        // Needs googleApiClient to be built by ExecuteAction first. The callback runs whether the
        // silent result is ready at once or arrives later.
        OptionalPendingResult<GoogleSignInResult> sPendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        sPendingResult.setResultCallback(new ResultCallback<GoogleSignInResult>() {
            @Override
            public void onResult(GoogleSignInResult googleSignInResult) {
                handleSigninResult(googleSignInResult);
            }
        });
    }

    public void Signin() {
        // Same precondition as the silent path; the account chooser's result comes back through
        // onActivityResult with SIGN_IN_REQUEST_CODE.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent , SIGN_IN_REQUEST_CODE);
    }

    public void handleSigninResult(GoogleSignInResult result) {
        MyApplication myApplication = ( MyApplication ) getApplication();
        // On success the account is stored and the scanner replaces the current fragment. On
        // failure only the saved user data is reset, and the current fragment stays.
        if ( result.isSuccess() ) {
            googleSignInAccount = result.getSignInAccount();
            Bundle bundle = new Bundle();
            // Saved under the keys email, id and username; code reading the bundle must use the
            // same keys.
            bundle.putString("email" , googleSignInAccount.getEmail());
            bundle.putString("id" , googleSignInAccount.getId());
            bundle.putString("username" , googleSignInAccount.getDisplayName());
            myApplication.SaveUserBundle(bundle);
            myApplication.saveloginState(true);
            replaceCurrentFragment(new FullScannerFragment(), false, true);
        } else {
            myApplication.ResetUserBundle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        if ( requestCode == SIGN_IN_REQUEST_CODE ) {
            googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result is treated like a failed sign-in and clears the saved user.
            if ( googleSignInResult != null ) {
                handleSigninResult(googleSignInResult);
            } else {
                (( MyApplication ) getApplication()).ResetUserBundle();
            }
        }
    }

    /**
     * Switching between store and apps does nothing on this screen.
     */
    @Override
    public void toggleBetweenStoreAndApps(boolean isStore, boolean showNone) {

    }

    @Override
    public void ExecuteAction(GoogleSignInOptions googleSignInOptions) {
        this.googleSignInOptions = googleSignInOptions;
        // The client is built only on the first call and reused afterwards, so options passed
        // later are stored in the field but not applied to the client. enableAutoManage ties the
        // connection to this activity's lifecycle and routes failures to onConnectionFailed.
        if ( googleApiClient == null )
            this.googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this , this)
                .addApi(Auth.GOOGLE_SIGN_IN_API , googleSignInOptions)
                .build();

        // Every call opens the interactive sign-in screen, even if a user was signed in before.
        Signin();
    }

    @Override
    public void handleOnDoneClick(View.OnClickListener clickListener) {
        doneTextView.setOnClickListener(clickListener);

    }

    @Override
    public void onBackPressed() {
        // Pops while more than one entry remains; otherwise finishes, as on the main screen but
        // without closing any menus first.
        if ( getSupportFragmentManager().getBackStackEntryCount() > 1 ) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
            super.onBackPressed();
        }
    }
}
