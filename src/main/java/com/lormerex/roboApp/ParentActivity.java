/*
 * A base activity that carries the toolbar, a floating settings menu, fragment navigation, Volley
 * requests, social login and sharing, and notification launches. onCreate installs an icon-aware
 * layout inflater, then does one-time setup: it registers a network receiver and opens the module
 * named by a notification intent. The do*Request methods send an ActionRequest through the
 * application's request queue and report back through MyAction and a set of progress and message
 * hooks, which are empty in this class. The floating button calls showMenu, which chooses the
 * settings rows from module, store and visitor flags; floatingActionButton and handleClicks attach
 * those rows to fragments through replaceCurrentFragment. The view fields are not assigned in this
 * class, so they must be set before any method that touches them runs, or that call throws
 * NullPointerException.
 */
package com.lormerex.roboApp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.iconics.context.IconicsLayoutInflater;
import com.lormerex.roboApp.applist.FragmentApplicationList;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.dialog.RefreshApplicationDialog;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.fragment.ChangeKeyValueFragment;
import com.lormerex.roboApp.fragment.FragmentChangeAdsPosition;
import com.lormerex.roboApp.fragment.FragmentChangeAnimation;
import com.lormerex.roboApp.fragment.FragmentChangeColor;
import com.lormerex.roboApp.fragment.FragmentMainChangeLayout;
import com.lormerex.roboApp.fragment.FragmentStore;
import com.lormerex.roboApp.fragment.LayoutDetailsFragment;
import com.lormerex.roboApp.gcm.MyGcmListenerService;
import com.lormerex.roboApp.gcm.RegistrationIntentService;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.menu.FragmentChangeMenuThemes;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.Ads;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.KeyValue;
import com.lormerex.roboApp.model.LayoutDesignV2;
import com.lormerex.roboApp.model.LoginData;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.services.NetworkChangeReceiver;
import com.lormerex.roboApp.twittercontroller.ConstantValues;
import com.lormerex.roboApp.twittercontroller.TwitterLogin;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.blurry.Blurry;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentActivity extends AppCompatActivity {


	/**
	 * Read by changeToolBarBackGround; it must be assigned before either overload is called.
	 */
	public Toolbar toolbar;
	public TwitterLogin twitterLogin;
	public ServerControl serverConenctionHandler;
	/**
	 * Possible values of changeThemeMode. The menu-themes row opens its fragment only when the
	 * mode equals menuMode (2).
	 */
	public static final byte ModulesMode = 1 ;
	public static final byte menuMode = 2 ;
	public LinearLayout bulkReportLayout;
	public ImageView bulkReportBackground;
	public boolean isBulkVisible=false;
	/**
	 * In-flight flag shared by doRequest and doRequestWithCash1. While it is true, both methods
	 * return at once and give the MyAction no callback.
	 */
	boolean isLoading=false;
	/**
	 * Guards the one-time block in onCreate. A new activity instance starts with false, so the
	 * block runs once per instance.
	 */
	boolean isInit=false;
	private String appID = "503";
	/**
	 * Created while the activity is being constructed, so it posts to the main thread; slidePager,
	 * onResume and onPause all use it for the auto-slide runnable.
	 */
	private Handler handler = new Handler();
	/*
	swipe timer
	 */
	private Timer swipeTimer;
	/**
	 * The latest auto-slide step built by slidePager; it is null until slidePager has been called,
	 * and it is replaced on each call.
	 */
	Runnable runnable;
	String fColor ;
	ArabicTextView pageTitle;
	public ImageView pageLogo;
	boolean isThemesChanged=false;
	boolean isAdChanged=false;

	/*
	data to get bitmap icons
	 */
	ImageView firstIcon ;
	/**
	 * firstIcon and secondIcon are filled by showIcons. That method does nothing unless both are
	 * set.
	 */
	ImageView secondIcon;
	/**
	 * The floating settings button: showFloatingButton shows it and gives it a click handler that
	 * toggles showMenu.
	 */
	RelativeLayout popupButton;
	ImageView popImageButton;
	/**
	 * The backdrop behind the open popup. showMenu makes it visible and gives it a click handler
	 * that closes the menu.
	 */
	ImageView mPopUpMenuBackground;
	public MyApplication myApp;
	/**
	 * The menu variant that showMenu shows instead of the regular menu when its store flag is set.
	 */
	protected LinearLayout popUpMenuForVisitors;
	/**
	 * Each of these containers wraps one settings row; showMenu sets their visibility case by
	 * case, and its hide branch sets all of them to GONE.
	 */
	protected LinearLayout menuBg;
	protected LinearLayout colorBg;
	protected LinearLayout keyValueBg;
	protected LinearLayout layoutBg;
	protected LinearLayout adBg;
	protected LinearLayout buyBg;
	protected LinearLayout homeBg;
	protected LinearLayout refreshBg;
	protected LinearLayout contactUsBg;
	protected ImageView mThemeChange;
	protected ImageView refreshBtn;
	protected ImageView mPagesImg;
	protected ImageView mKeyValueImg;
	protected ImageView mAdsImg;
	MenuResult currentMenu;
	protected ImageView mColorImg;
	protected ImageView home;
	protected ImageView contactUs;
	protected ImageView buy;
	protected ImageView mAnimationImg;
	protected LinearLayout animBg;
	LinearLayout menu;
	/**
	 * Reported by isSlideMenuActivated and set by its setter; nothing in this class reads it
	 * otherwise.
	 */
	protected boolean isSlideMenuActivated;

	/**
	 * Must be set before handleOnDoneClick or showDoneText is called, because both use it without
	 * a null check.
	 */
	protected TextView doneTextView;
	boolean isAnimationChange;
	ImageView menuIcon;
	LoginManager loginManger ;
	/**
	 * Replaced on each Facebook login and on each share. onActivityResult forwards results to
	 * whichever instance is current.
	 */
	public CallbackManager callbackManager;
	protected ImageView storeImg;
	public String selectedMenuAnimationID;
	ImageView menuImg;
	protected RelativeLayout container;
	/**
	 * Set by setSensorMoveState. Nothing else in this class reads it.
	 */
	boolean enableMoveSensor=false;
	boolean menuIsCurrentFragment=false;
	/**
	 * True while the layout-details overlay sits on the blurred main content; the theme-change
	 * click sets it and a click on color_blur clears it.
	 */
	protected boolean isColorOn=false;

	/**
	 * Shown or hidden by toggleToolbars(int) and given its listener by setSearchFunctionality, so
	 * it must be assigned before either runs.
	 */
	protected SearchView searchView;

	public void setfColor(String fColor) {
		this.fColor = fColor;
	}

	public String getfColor() {
		return fColor;
	}
	public  void setMenuCurrentFragment (boolean isMenu){
		menuIsCurrentFragment=isMenu;
	}
	public boolean isMenuCurrentFragment(){
		return menuIsCurrentFragment;
	}

	public void setIsAnimationChange(boolean isAnimationChange) {
		this.isAnimationChange = isAnimationChange;
	}

	public boolean getIsAnimationChange() {
		return isAnimationChange;
	}

	public void setCurrentMenu(MenuResult currentMenu) {
		this.currentMenu = currentMenu;
	}

	public MenuResult getCurrentMenu() {
		return currentMenu;
	}



	public void setIsAdChanged(boolean isAdChanged) {
		this.isAdChanged = isAdChanged;
	}

	public boolean isAdChanged() {
		return isAdChanged;
	}

	public void setSelectedMenuAnimationID( String selectedMenuAnimationID) {
		this.selectedMenuAnimationID = selectedMenuAnimationID;
	}
	public String getSelectedMenuAnimationID(){
		return  selectedMenuAnimationID;
	}
	public void setItemID(int itemID){
		currentItemID=itemID;
	}
	public int getCurrentItemID(){
		return currentItemID;
	}

	int currentItemID;
	/**
	 * When isTwoActionActivated is true, the theme-change click sends this action ID instead of
	 * currentActionID.
	 */
	protected String innerAction;

	/**
	 * Request code handed to the Play Services error dialog in checkPlayServices.
	 */
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;



	/**
	 * The inflater factory is installed before super.onCreate because AppCompat installs its own
	 * factory during onCreate, and a LayoutInflater accepts only one factory.
	 * IconicsLayoutInflater wraps the AppCompat delegate, so AppCompat's view substitution still
	 * applies to inflated views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		LayoutInflaterCompat.setFactory(getLayoutInflater(), new IconicsLayoutInflater(getDelegate()));
		super.onCreate(savedInstanceState);
		if(!isInit){
			isInit=true;
			myApp=(MyApplication) getApplication();
			serverConenctionHandler = new ServerControl(this);
			// handleMove is an empty hook in this class.
			handleMove();
			startNetworkBraodcast();
			// Handles a launch that came from a notification. Intents that arrive while the
			// activity is running come through onNewIntent instead.
			handleLocalAppNotifcation(getIntent());
		}
		// Built on every onCreate, so the client exists before onStart connects it and before
		// onStop disconnects it.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	private  void startNetworkBraodcast() {
		// Listens for one Wi-Fi supplicant action. The receiver is stored so that onDestroy can
		// unregister the same instance.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");        networkChangeReceiver = new NetworkChangeReceiver();
		registerReceiver(networkChangeReceiver, intentFilter);
	}
	/**
	 * Empty in this class; onCreate calls it once during first setup.
	 */
	void handleMove() {
	}

	public void setRefreshBTNVis (boolean isVis){

	}
	/*
	set badge for icon
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the launcher badge to the shared notification counter, which
		// handleLocalAppNotifcation decrements when a notification is opened.
		ShortcutBadger.with(getApplicationContext()).count(MyGcmListenerService.notID);
		if(handler!=null){
			// Restarts the auto-slide 10 seconds after resume. onPause removes pending posts of
			// this same runnable; slidePager removes those of a runnable it replaces.
			handler.postDelayed(runnable,10000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(handler!=null){
			// Stops pending slide steps while the activity is paused; onResume posts the runnable
			// again.
			handler.removeCallbacks(runnable);
		}
	}

	/*
	automatic slide
	 */

	public void slidePager(final int time, final ViewPager pager, final int size) {
		// A one-element array lets the inner runnable change the page counter that it captures.
		// For size 3 the pages go 0, 1, 2; the counter then reaches 3, resets to 0, and the cycle
		// repeats. The post-increment passes the old value to setCurrentItem.
		final int[] currentPage = {0};

		// Cancels the previous timer and removes the previous runnable before the fields are
		// overwritten. Without this, an old timer would keep posting steps to an old pager.
		stopSlidePager();
		swipeTimer=new Timer();
		runnable  = new Runnable() {
			@Override
			public void run() {

				// setCurrentItem has to run on the UI thread. runOnUiThread runs the step at once
				// when the caller is already on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(currentPage[0] ==size) {
							currentPage[0] = 0;
						}
						pager.setCurrentItem(currentPage[0]++,true);
					}
				});
			}
		};

		// The timer thread first fires after time ms and then every 3000 ms, and each tick posts
		// the step with a further delay of time ms. For time 2000, the first page change comes at
		// about 4000 ms, and later changes come about every 3000 ms.
		swipeTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.postDelayed(runnable,time );
			}
		}, time, 3000);
	}
	//Part of Back Stack Control
	public void replaceCurrentFragment(Fragment targetFragment, boolean addToBackStack, boolean animate, boolean animateupdown) {
		// Uses the fragment's class name as its tag and puts it in f_sub with vertical animations.
		// If a back-stack entry with that name exists, entries above it are popped and nothing
		// else happens. Otherwise the fragment is added only when no fragment already carries that
		// tag. removeLayoutDetails depends on this class-name tag.
		FragmentManager manager = getSupportFragmentManager();
		if (!manager.popBackStackImmediate(targetFragment.getClass().getName(), 0)) {
			if (manager.findFragmentByTag(targetFragment.getClass().getName()) == null) {
				FragmentTransaction ft = manager.beginTransaction();
				if(animate){
					ft.setCustomAnimations(R.anim.down_from_top,R.anim.up_from_bottom,R.anim.down_from_top,R.anim.up_from_bottom);
				}
				ft.replace(R.id.f_sub, targetFragment, targetFragment.getClass().getName());
				if (addToBackStack) {
					ft.addToBackStack(targetFragment.getClass().getName());
				}
				ft.commit();
			}
		}
	}

	//Part of Back Stack Control
	public void replaceCurrentFragment(Fragment targetFragment,String tag, boolean addToBackStack, boolean animate) {
		// Same pop-or-replace rule as the overload above, but it uses the caller's tag and the
		// FLMain container with the platform slide animations.
		FragmentManager manager = getSupportFragmentManager();
		if (!manager.popBackStackImmediate(tag, 0)) {
			if (manager.findFragmentByTag(tag) == null) {
				FragmentTransaction ft = manager.beginTransaction();
				if(animate){
					ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
				ft.replace(R.id.FLMain, targetFragment,tag);
				if (addToBackStack) {
					ft.addToBackStack(tag);
				}
				ft.commit();
			}
		}
	}
	//Part of Back Stack Control
	public void replaceCurrentFragment(Fragment targetFragment , boolean addToBackStack,boolean animate) {
		// Used by the settings rows. Because the tag is the class name, tapping a row whose
		// fragment is already showing pops nothing and then finds the existing tag, so the call
		// does nothing.
		FragmentManager manager = getSupportFragmentManager();
		if (!manager.popBackStackImmediate(targetFragment.getClass().getName(), 0)) {
			if (manager.findFragmentByTag(targetFragment.getClass().getName()) == null) {
				FragmentTransaction ft = manager.beginTransaction();
				if(animate){
					ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
				ft.replace(R.id.FLMain, targetFragment,targetFragment.getClass().getName());
				if (addToBackStack) {
					ft.addToBackStack(targetFragment.getClass().getName());
				}
				ft.commit();
			}
		}
	}

	//Part Of BackStack Control
	public void replaceCurrentFragment(int container,Fragment targetFragment ,FragmentManager fm,String tag, boolean addToBackStack,boolean animate) {
		// Works on the caller's FragmentManager and container. Unlike the overloads above, it has
		// no findFragmentByTag check, so when nothing is popped a fragment with the same tag is
		// replaced by the new instance.
		FragmentManager manager = fm;
		if (!manager.popBackStackImmediate(tag, 0)) {
			FragmentTransaction ft = manager.beginTransaction();
			if(animate){
				ft.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
			}
			ft.replace(container, targetFragment,tag);
			if (addToBackStack) {
				ft.addToBackStack(tag);
			}
			ft.commit();
		}
	}

	//Part of Back Stack Control
	public void replaceCurrentFragment(int container,Fragment targetFragment ,String tag, boolean addToBackStack,boolean animate) {
		// Same as the overload above, but it uses the activity's own FragmentManager.
		FragmentManager manager = getSupportFragmentManager();
		if (!manager.popBackStackImmediate(tag, 0)) {
			FragmentTransaction ft = manager.beginTransaction();
			if(animate){
				ft.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
			}
			ft.replace(container, targetFragment,tag);
			if (addToBackStack) {
				ft.addToBackStack(tag);
			}
			ft.commit();
		}
	}

	//  Part of Server
	public void doRequest(int method, String Url, final MyAction myAction) {
		// Only one gated request runs at a time. A second call made before the response or error
		// arrives is dropped without any call to its MyAction.
		if (!isLoading) {
			isLoading = true;
			// When offline, the request is not sent: the action gets NoIntenrnet(true), and an
			// internet-problem message goes to the hooks.
			if (serverConenctionHandler.isConnected()) {
				cancelHandler();
				showProgress();
				// ActionRequest takes its POST body from myAction.getParams.
				StringRequest request = new ActionRequest(method, Url, myAction, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							isLoading = false;
							// A body that is the text null, compared without regard to case, is
							// treated like a missing body. hasAwarning and doIt therefore always
							// get a non-null string.
							if (response == null || (response != null && response.equalsIgnoreCase("null"))) {
								response = "";
							}
							// hasAwarning decides the outcome: a null or empty message means
							// success, and any other text is shown as an error while doIt is
							// skipped.
							String message = myAction.hasAwarning(response);
							if (message == null || (message != null && message.length() == 0)) {
								stopProgressOk();
								myAction.doIt(response);
								cancelHandler();
							} else {
								stopProgressError();
								showHandler(message);
							}
						} catch (Exception e) {
							// Exceptions thrown by hasAwarning or doIt end up here. isLoading was
							// already cleared at the top of onResponse.
							stopProgressError();
							showHandler(e.toString());
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a Volley error, doIt is not called. hasAwarning gets the error text
						// and its return value is ignored, so only the generic server-error
						// message is shown.
						try {
							isLoading = false;
							stopProgressError();
							showHandler(getResources().getString(R.string.serverError));
							myAction.hasAwarning(error.toString());
						} catch (Exception e) {
							isLoading = false;
							e.printStackTrace();
						}
					}
				});
				// Caching is off, so each call gets a fresh response; doRequestWithCash1 turns it
				// on.
				request.setShouldCache(false);
				int socketTimeout = 30000;//30 seconds
				// A 30-second timeout with zero retries means exactly one attempt.
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
				request.setRetryPolicy(policy);
				((MyApplication) getApplication()).getRequestQueue().add(request);
			} else {
				isLoading = false;
				myAction.NoIntenrnet(true);
				stopProgressError();
				showHandler(getResources().getString(R.string.internetProblem));
			}
		}
	}

	//  Part of Server
	public void doRequestWithCash1(int method, String Url, final MyAction myAction, String Tag) {
		// The same gate and flow as doRequest, except that the response is printed, caching is
		// enabled and the request tag is an empty string. On success, doIt runs before
		// stopProgressOk, while doRequest stops the progress first.
		if (!isLoading) {
			isLoading = true;
			if (serverConenctionHandler.isConnected()) {
				cancelHandler();
				showProgress();
				StringRequest request = new ActionRequest(method, Url, myAction, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							isLoading = false;
							System.out.println(response);
							if (response == null || (response != null && response.equalsIgnoreCase("null"))) {
								response = "";
							}

							String message = myAction.hasAwarning(response);
							if (message == null || (message != null && message.length() == 0)) {

								myAction.doIt(response);
								cancelHandler();
								stopProgressOk();
							} else {
								stopProgressError();
								showHandler(message);
							}
						} catch (Exception e) {
							stopProgressError();
							showHandler(e.toString());
							e.printStackTrace();
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							isLoading=false;
							stopProgressError();
							showHandler(getResources().getString(R.string.serverError));
							myAction.hasAwarning(error.toString());
						} catch (Exception e) {
							isLoading=false;
							// Unlike doRequest's error handler, this catch also stops the
							// progress.
							stopProgressError();
							e.printStackTrace();
						}
					}
				}
				);request.setShouldCache(true);
				request.setTag("");
				int socketTimeout = 30000;//30 seconds
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
				request.setRetryPolicy(policy);
				((MyApplication) getApplication()).getRequestQueue().add(request);
			} else {
				isLoading = false;
				myAction.NoIntenrnet(true);
				stopProgressError();
				showHandler(getResources().getString(R.string.internetProblem));
			}
		}
	}

	/**
	 * Empty, so results of permission requests made through RequestPermission are not acted on in
	 * this class.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}


	//  Part of Server, for outer links
	public void doOuterRequestWithoutProgress(int method, String Url, final MyAction myAction) {
		// Has no isLoading gate and no progress hooks, so it can run alongside a gated request.
		// Every error is reported as an internet problem, whatever its cause.
		if (serverConenctionHandler.isConnected()) {
			cancelHandler();
			StringRequest request = new ActionRequest(method, Url, myAction, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					try {
						System.out.println(response);
						if (response == null || (response != null && response.equalsIgnoreCase("null"))) {
							response = "";
						}

						String message = myAction.hasAwarning(response);
						if (message == null || (message != null && message.length() == 0)) {

							myAction.doIt(response);
							cancelHandler();
						} else {
							showHandler(message);
						}
					} catch (Exception e) {
						// A failure inside hasAwarning or doIt only calls stopProgressOk and
						// prints the trace; no message is shown.
						stopProgressOk();
						e.printStackTrace();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						showHandler(getString(R.string.internetProblem));
						myAction.hasAwarning(error.toString());
					} catch (Exception e) {
						showHandler(getString(R.string.internetProblem));
						e.printStackTrace();
					}
				}
			});
			request.setShouldCache(false);
			int socketTimeout = 30000;//30 seconds
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
			request.setRetryPolicy(policy);
			((MyApplication) getApplication()).getRequestQueue().add(request);
		} else {
			myAction.NoIntenrnet(true);
			showHandler(getResources().getString(R.string.internetProblem));
		}
	}

	//  Part of Server, for outer links
	public void doOuterRequest(int method, String Url, final MyAction myAction) {
		// Shows progress but is not gated by isLoading, so several of these calls can be in flight
		// at once.
		if (serverConenctionHandler.isConnected()) {
			cancelHandler();
			showProgress();
			StringRequest request = new ActionRequest(method, Url, myAction, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					try {

						if (response == null || (response != null && response.equalsIgnoreCase("null"))) {
							response = "";
						}

						String message = myAction.hasAwarning(response);
						if (message == null || (message != null && message.length() == 0)) {

							myAction.doIt(response);
							cancelHandler();
							stopProgressOk();
						} else {
							stopProgressError();
							showHandler(message);
							// After the warning text, a missing network adds the internet-problem
							// message through a second showHandler call.
							if(!Utils.isNetworkConnected()){
								showHandler(getString(R.string.internetProblem));
							}
						}
					} catch (Exception e) {
						stopProgressError();
						showHandler(e.toString());
						e.printStackTrace();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						stopProgressError();
						showHandler(error.toString());
						myAction.hasAwarning(error.toString());
						// The filter accepts every request, so this cancels everything pending in
						// the application's shared queue, including requests started by the other
						// methods. Clearing isLoading afterwards also reopens the doRequest gate.
						myApp.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
							@Override
							public boolean apply(Request<?> request) {
								return true;
							}
						});
						isLoading = false;
					} catch (Exception e) {

						stopProgressError();
						showHandler(getString(R.string.internetProblem));
						Log.e("Connection","error",e);
					}
				}


			});
			request.setShouldCache(true);
			int socketTimeout = 30000;//30 seconds
			// One retry. Volley's backoff adds the current timeout times the multiplier, so the
			// first attempt waits 30 s and the retry waits 60 s.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
			request.setRetryPolicy(policy);
			((MyApplication) getApplication()).getRequestQueue().add(request);
		} else {
			myAction.NoIntenrnet(true);
			stopProgressError();
			showHandler(getResources().getString(R.string.internetProblem));
		}
	}
	// part of application
	public void showProgress() {
	}
	// part of application
	public void stopProgressOk() {

	}

	/**
	 * This hook, like showProgress, stopProgressOk, showHandler and cancelHandler, is empty in
	 * this class. The request methods call them at fixed points, so overriding them adds feedback
	 * without changing the request code.
	 */
	public void stopProgressError() {
	}

	//	 part of application
	public void showHandler(String message) {
	}

	//   part of application
	public void cancelHandler() {
	}

	public boolean isThemesChanged (){
		return isThemesChanged;
	}

	public void setThemesChanged(boolean isThemesChanged){
		this.isThemesChanged=isThemesChanged;
	}

	/**
	 * A null title leaves the current text unchanged. pageTitle must already be assigned.
	 */
	public void setPageTitle(String title){
		if(title!=null) {
			pageTitle.setText(title);
		}
	}
	/**
	 * Each colour string is checked by ColorValidation before Color.parseColor, which throws on
	 * text it cannot parse. An invalid value leaves that part of the UI unchanged. The status bar
	 * colour needs API 21 or later and the system-bar-background flag before it takes effect.
	 */
	public void changeToolBarBackGround(String toolbarColor,String statusBarColor,String titleColor) {
		ColorValidation colorValidation = new ColorValidation();
		if(colorValidation.validate(toolbarColor)) {
			toolbar.setBackgroundColor(Color.parseColor(toolbarColor));
		}

		if(colorValidation.validate(statusBarColor)&&Build.VERSION.SDK_INT >= 21){
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(statusBarColor));
		}
		if(colorValidation.validate(titleColor)) {
			pageTitle.setTextColor(Color.parseColor(titleColor));
		}
	}
	/**
	 * The int overload takes colours that are already ARGB values, so it applies all three without
	 * validation; the status bar is still coloured only on API 21 and later.
	 */
	public void changeToolBarBackGround(int toolbarColor,int statusBarColor,int titleColor) {
		ColorValidation colorValidation = new ColorValidation();
		toolbar.setBackgroundColor(toolbarColor);
		if(Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(statusBarColor);
		}
		pageTitle.setTextColor(titleColor);
	}
	public void setSensorMoveState(boolean state){
		enableMoveSensor=state;
	}

	enum StatusBarState  {
		Light,
		Dark
	}

	/**
	 * Starts at 0, which matches neither ModulesMode nor menuMode.
	 */
	private byte changeThemeMode=0;
	public byte getChangeThemeMode() {
		return changeThemeMode;
	}

	public void setChangeThemeMode(byte changeThemeMode) {
		this.changeThemeMode = changeThemeMode;
	}
	public String currentMainModuleID;
	public String currentModuleId;
	public String currentActionID ;
	int currentLayoutID;
	/**
	 * These IDs are read by showMenu's ads and key-value checks and by the theme-change click.
	 * When mainModuleID is non-null, all three ID strings must parse as integers, or showMenu
	 * throws NumberFormatException.
	 */
	public void setChangeThemesSetting(String mainModuleID, String moduleId , String actionID , int layoutID){
		currentMainModuleID=mainModuleID;
		currentModuleId = moduleId;
		currentActionID = actionID;
		currentLayoutID=layoutID;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Facebook login and share results reach their callbacks only through this forwarding
		// call.
		if(callbackManager!=null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Remembers the showModule flag from the last visible showFloatingButton call, so the button's
	 * click opens the matching menu.
	 */
	boolean isShownForModule;
	/**
	 * Tracks whether the popup is open. showMenu sets it, and the floating button's click reads it
	 * to decide between opening and closing.
	 */
	boolean popMenuOn=false;
	/**
	 * The player for the floating button's click sound. It is released when showFloatingButton
	 * replaces it and in onDestroy.
	 */
	private MediaPlayer floatingButtonPlayer;

	/**
	 * Closes the menu first. For a visitor, or when show is false, the button is hidden and
	 * isShownForModule keeps its previous value. isFragment reaches showMenu as its isStore
	 * argument.
	 */
	public void showFloatingButton(boolean show , boolean showModule,final boolean isFragment,final boolean isVisitor) {
		showMenu(false,false,false,false);
		if(show && !isVisitor) {
			isShownForModule=showModule;
			popupButton.setVisibility(View.VISIBLE);
		}else{
			popupButton.setVisibility(View.GONE);
		}
		// Each call creates a new player, so the previous one is released first to free its native
		// resources.
		if(floatingButtonPlayer!=null){
			floatingButtonPlayer.release();
		}
		final MediaPlayer mp = MediaPlayer.create(ParentActivity.this, R.raw.onsetting_btn_clicked_sound);
		floatingButtonPlayer=mp;
		popupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mp.start();
				if(!popMenuOn) {
					// to show or hide pop window
					showMenu(true,isShownForModule,isFragment,isVisitor);

				}else{
					showMenu(false,false,false,false);
				}
			}
		});
	}

	/**
	 * Three cases when showing: a menu screen (refresh, animation, menu and color rows), a module
	 * screen (refresh, layout and color rows, plus ads and key-value rows when they apply) and the
	 * store, which shows only buy and home, or only contact-us for a visitor.
	 */
	protected void showMenu(boolean show , boolean showForModule , boolean isStore,boolean isVisitor){
		if(show){
			popMenuOn=true;
			Animation popupAction = AnimationUtils.loadAnimation(this, R.anim.popup_menu);
			popImageButton.startAnimation(popupAction);
			mPopUpMenuBackground.setVisibility(View.VISIBLE);

			if(isStore){
				menu.setVisibility(View.GONE);
				popUpMenuForVisitors.setVisibility(View.VISIBLE);
			}else{
				menu.setVisibility(View.VISIBLE);
				popUpMenuForVisitors.setVisibility(View.GONE);
				menu.startAnimation(AnimationUtils.loadAnimation(this, R.anim.jump_from_down));
				buyBg.setVisibility(View.GONE);
				homeBg.setVisibility(View.GONE);
				contactUsBg.setVisibility(View.GONE);
			}
			mPopUpMenuBackground.startAnimation(AnimationUtils.loadAnimation(this, R.anim.jump_from_down));
			mPopUpMenuBackground.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu(false,false,false,false);
				}
			});
			if(!showForModule && !isStore){
				refreshBg.setVisibility(View.VISIBLE);
				layoutBg.setVisibility(View.GONE);
				keyValueBg.setVisibility(View.GONE);
					animBg.setVisibility(View.VISIBLE);
					menuBg.setVisibility(View.VISIBLE);
				colorBg.setVisibility(View.VISIBLE);

			}else if(showForModule && !isStore){
				refreshBg.setVisibility(View.VISIBLE);
				animBg.setVisibility(View.GONE);
				menuBg.setVisibility(View.GONE);
				layoutBg.setVisibility(View.VISIBLE);
				// The ads row is only ever made visible here and is never hidden. It relies on the
				// hide branch having set it to GONE before the menu opens.
				if(currentMainModuleID!=null) {

					// Integer.parseInt throws if any of the three IDs is null or not numeric, so
					// currentModuleId and currentActionID must be set together with the main
					// module ID.
					ArrayList<Ads> modulesAds = myApp.getModuleAds(Integer.parseInt(currentMainModuleID), Integer.parseInt(currentModuleId), Integer.parseInt(currentActionID));
					if (modulesAds != null && modulesAds.size() != 0) {
						adBg.setVisibility(View.VISIBLE);
					}
				}else{
					adBg.setVisibility(View.GONE);
				}
				colorBg.setVisibility(View.VISIBLE);

				// This is a substring test: action IDs "6", "16" and "60" all match. The key-value
				// row's visibility is decided later, when the server callback returns, and the row
				// appears only if the layout has at least one group.
				if (currentActionID != null && currentActionID.contains("6")) {
					serverConenctionHandler.getKeyAndValueLAyout(myApp.getAppID(), currentModuleId, new ServerControl.KeyAndValueCallBack() {
						@Override
						public void returnKeyAndValueLayout(KeyValue layout) {

							if (layout != null) {
								if (layout.getGroups() != null && layout.getGroups().size() != 0) {
									keyValueBg.setVisibility(View.VISIBLE);
								} else {
									keyValueBg.setVisibility(View.GONE);
								}
							} else {
								keyValueBg.setVisibility(View.GONE);
							}
						}
					});
				}else{
					keyValueBg.setVisibility(View.GONE);
				}

			}else if(isStore){

				layoutBg.setVisibility(View.GONE);
				keyValueBg.setVisibility(View.GONE);
				colorBg.setVisibility(View.GONE);
				animBg.setVisibility(View.GONE);
				adBg.setVisibility(View.GONE);
				menuBg.setVisibility(View.GONE);
				refreshBg.setVisibility(View.GONE);
				// Non-visitors get buy and home; visitors get only contact-us.
				if(!isVisitor){
					buyBg.setVisibility(View.VISIBLE);
					homeBg.setVisibility(View.VISIBLE);
					contactUsBg.setVisibility(View.GONE);

				}else{
					buyBg.setVisibility(View.GONE);
					homeBg.setVisibility(View.GONE);
					contactUsBg.setVisibility(View.VISIBLE);
				}



			}



		} else {
			// The close branch hides every row and the backdrop, plays rotate_out on the button
			// image and clears popMenuOn.
			Animation popupAction = AnimationUtils.loadAnimation(this, R.anim.rotate_out);
			popImageButton.startAnimation(popupAction);
			menuBg.setVisibility(View.GONE);
			popUpMenuForVisitors.setVisibility(View.GONE);
			layoutBg.setVisibility(View.GONE);
			keyValueBg.setVisibility(View.GONE);
			colorBg.setVisibility(View.GONE);
			animBg.setVisibility(View.GONE);
			adBg.setVisibility(View.GONE);
			menuBg.setVisibility(View.GONE);
			mPopUpMenuBackground.setVisibility(View.GONE);
			refreshBg.setVisibility(View.GONE);
			buyBg.setVisibility(View.GONE);
			homeBg.setVisibility(View.GONE);
			contactUsBg.setVisibility(View.GONE);
			popMenuOn=false;
		}
	}




	public void showProgressWithBackground(){

	}
	public void stopProgressWithBackground(){

	}


	/**
	 * The App Indexing client, built in onCreate, connected in onStart and disconnected in onStop.
	 */
	private GoogleApiClient client;


	@Override
	public void onStart() {
		super.onStart();
		client.connect();
		// onStop ends an action built with the same arguments as this one before disconnecting, so
		// each start has a matching end.
		Action viewAction = Action.newAction("http://schema.org/ViewAction", "Parent Page", Uri.parse("http://host/path"), Uri.parse("android-app://com.lormerex.roboApp/http/host/path"));
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();
		Action viewAction = Action.newAction("http://schema.org/ViewAction", "Parent Page", Uri.parse("http://host/path"), Uri.parse("android-app://com.lormerex.roboApp/http/host/path"));
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}

	/**
	 * Results arrive in onRequestPermissionsResult, which is empty in this class.
	 */
	public void RequestPermission(String[] perm, int id) {
		ActivityCompat.requestPermissions(this, perm, id);
	}

	public void loginWithFaceBook(final String baseURL,final String moduleID,final isFaceBookLoginCallBack isLogin,final int typeLogin) {
		// For a user login, any existing Twitter, Facebook or server login blocks a new one and
		// only shows the already-logged-in message. Admin logins skip this check.
		if(typeLogin == Utils.USERLOGIN &&
				(myApp.isLoginWithTwitter ||
				myApp.isLoginWithFB ||
				myApp.isLoginWithServer)
				){
			showHandler(getResources().getString(R.string.alreadyLogin));
		}else{
			loginManger = LoginManager.getInstance();
			callbackManager = CallbackManager.Factory.create();
			// The callback is registered after the login starts. This still works because the
			// result comes back later through onActivityResult, which hands it to this
			// callbackManager.
			loginManger.logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
			loginManger.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
					final AccessToken accessTocken = loginResult.getAccessToken();
					Profile profile = Profile.getCurrentProfile();

					// The profile can still be null right after login. A ProfileTracker starts
					// tracking when it is created, handles the first profile change and then
					// stops, so the server login runs once.
					if (profile == null) {
						// wait until the profile is loaded
						new ProfileTracker() {
							@Override
							protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
								// typeLogin picks the user or admin server login. The admin path
								// passes null instead of the module ID.
								if (typeLogin==Utils.USERLOGIN) {
									serverConenctionHandler.doUserLoginWithFB(baseURL, moduleID,accessTocken, currentProfile, isLogin);
								} else {
									serverConenctionHandler.doAdminLoginWithFB(baseURL,null, accessTocken, currentProfile, isLogin);
								}
								stopTracking();
							}
						};
					} else {
						if (typeLogin==Utils.USERLOGIN) {
							serverConenctionHandler.doUserLoginWithFB(baseURL, moduleID,accessTocken, profile, isLogin);
						} else {
							serverConenctionHandler.doAdminLoginWithFB(baseURL,null, accessTocken, profile, isLogin);
						}
					}
				}

				// A cancelled login gets no message and no callback.
				@Override
				public void onCancel() {

				}
				@Override
				public void onError(FacebookException e) {
					showHandler(e.toString());
				}
			});
		}
	}
	public void logoutFB(){
		// Logs out only when a login was started in this activity instance, since loginManger is
		// set only in loginWithFaceBook.
		if(loginManger!=null){
			loginManger.logOut();
		}
	}

	/**
	 * Passed through to ServerControl's Facebook login methods, which report the login outcome
	 * through it.
	 */
	public interface isFaceBookLoginCallBack {
		void isFaceBookLogin(boolean isLogin);
	}


	ShareDialog shareDialog;
	public void publishStoryFB(String title, String desc, String linkShare, String imgUrl) {

		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		// Null fields become empty strings because Uri.parse throws NullPointerException on null.
		if (desc == null) {
			desc = "";
		}
		if (title == null) {
			title = "";
		}
		if (linkShare == null) {
			linkShare = "";
		}
		if (imgUrl == null) {
			imgUrl = "";
		}
		// If the share dialog cannot show link content, the method does nothing and gives no
		// message.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// share as a link
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle(title)
					.setImageUrl(Uri.parse(imgUrl))
					.setContentDescription(desc)
					.setContentUrl(Uri.parse(linkShare))
					.build();

			shareDialog.show(linkContent);
		}
	}

	private void sendShareTwit(String desc, String imgURL) {
		try{
			// Builds a send intent with the text, then loads the image asynchronously. The chooser
			// or the Twitter activity is started from the bitmap callback, after the image has
			// been saved to external storage.
			final Intent tweetIntent = new Intent(Intent.ACTION_SEND);
			tweetIntent.putExtra(Intent.EXTRA_TEXT, desc);
			try{

				LoadImageView loadImg = new LoadImageView(null, ParentActivity.this);
				loadImg.getBitmap(imgURL, new onGetBitmapURLCallBack() {
					@Override
					public void ongetBitmap(Bitmap bitmap) {
						if(bitmap!=null){
							saveImageToSD(bitmap);

							tweetIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(casted_image));
						}
						// The type is image/jpeg whether or not an image was attached, and that
						// type decides which activities match.
						tweetIntent.setType("image/jpeg");
						PackageManager pm = getPackageManager();
						List<ResolveInfo> lract = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
						boolean resolved = false;
						// Takes the first matching activity whose class name contains "twitter".
						// If none matches, a chooser opens with the app's title text.
						for(ResolveInfo ri:lract){
							if(ri.activityInfo.name.contains("twitter")){
								tweetIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
								resolved = true;
								break;
							}
						}
						startActivity(resolved ? tweetIntent : Intent.createChooser(tweetIntent, getResources().getString(R.string.Chooseone)));

					}
				});

			}catch(Exception ex){
				ex.printStackTrace();
			}
		}catch (ActivityNotFoundException ex){
			Toast.makeText(this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The file most recently written by String_to_File or saveImageToSD. Both methods overwrite
	 * the same attachment.jpg at the root of external storage.
	 */
	File casted_image;
	/**
	 * Downloads the URL into attachment.jpg in 1 KB chunks. Errors are printed and the file is
	 * still returned, so a failed download can yield an empty or partial file.
	 */
	public File String_to_File(String img_url) {
		FileOutputStream fos = null;
		InputStream in = null;
		HttpURLConnection c = null;
		try {
			File root = Environment.getExternalStorageDirectory();
			casted_image = new File(root, "attachment.jpg");
			if (casted_image.exists()) {
				casted_image.delete();
			}
			casted_image.createNewFile();
			fos = new FileOutputStream(casted_image);
			URL url = new URL(img_url);
			c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			in = c.getInputStream();
			byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = in.read(buffer)) > 0) {
				fos.write(buffer, 0, size);
			}
			fos.close();
		} catch (Exception e) {
			System.out.print(e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				System.out.print(e);
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				System.out.print(e);
			}
			// The stream and connection are closed in finally, so they are released even when the
			// copy fails partway.
			if (c != null) {
				c.disconnect();
			}
		}
		return casted_image;
	}

	/**
	 * Encodes the bitmap as JPEG at quality 100 into memory and then writes the bytes to
	 * attachment.jpg. On failure, the trace is printed and casted_image still names the file.
	 */
	private void saveImageToSD(Bitmap bitmap){
		try {
			File root = Environment.getExternalStorageDirectory();
			casted_image = new File(root, "attachment.jpg");
			if (casted_image.exists()) {
				casted_image.delete();
			}
			casted_image.createNewFile();
			FileOutputStream fos = new FileOutputStream(casted_image);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			fos.write(bytes.toByteArray());
			fos.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void showLoginAlert(String msg) throws JSONException {
		// msg must be a JSON object with a "Msg" string, or the JSONException reaches the caller
		// before any dialog is shown. Both buttons only dismiss the dialog.
		JSONObject object = new JSONObject(msg);
		new AlertDialog.Builder(this)
				.setTitle(R.string.login)
				.setMessage(object.getString("Msg"))
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();

	}

	public void showShareDialog(final String title, final String desc, final String linkShare, final String imgUrl) {
		// The dialog stays open after a choice, so the user can share to both targets. The Twitter
		// path sends the title as the tweet text.
		final Dialog shareDialog = new Dialog(this, R.style.PauseDialog);
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.setContentView(R.layout.share_dialog);
		shareDialog.setCancelable(true);
		shareDialog.show();
		// share to facebook
		shareDialog.findViewById(R.id.facebookShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				publishStoryFB(title, desc, linkShare, imgUrl);
			}
		});
		// share  to twitter
		shareDialog.findViewById(R.id.twittershare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendShareTwit(title, imgUrl);
			}
		});

	}
	public  void  sendScreenNameToTracker(String screenName){
		// Null or empty names are skipped. The tracker keeps the screen name it is given, so later
		// hits also carry it.
		if(screenName!=null && (!screenName.contentEquals(""))){
			myApp.getDefaultTracker().setScreenName(screenName);
			myApp.getDefaultTracker().send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	public void  sendActionToTracker(String category , String action ,String label){
		// Sends one event hit with the given category, action and label and a value of 1.
		myApp.getDefaultTracker().send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(1)
				.build());
	}



	@Override
	protected void onDestroy() {
		if(loginManger!=null) {
			loginManger.logOut();
		}
		// Undoes the registration made in onCreate.
		unregisterReceiver(networkChangeReceiver);
		// Cancels the swipe timer thread so that it stops posting slide steps after the activity
		// is gone.
		stopSlidePager();
		if(floatingButtonPlayer!=null){
			floatingButtonPlayer.release();
			floatingButtonPlayer=null;
		}
		super.onDestroy();


	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent!=null)
		{
			Uri uri=intent.getData();
			// An intent whose data starts with the Twitter callback URL completes the Twitter
			// login; twitterLogin must be assigned by then. Any other intent is checked for
			// notification extras.
			if(uri!=null && uri.toString().startsWith(ConstantValues.TWITTER_CALLBACK_URL))
			{
				twitterLogin.initControl(intent);
			}else{
				handleLocalAppNotifcation(intent);
			}
		}
	}

	private NetworkChangeReceiver networkChangeReceiver;

	private void handleLocalAppNotifcation(Intent intent) {
		// Acts only on intents that carry a mainmoduleid extra. The IDs it copies overwrite those
		// set by setChangeThemesSetting, so showMenu and the theme click then use the
		// notification's module.
		if(intent.getExtras()!=null&&intent.hasExtra("mainmoduleid")){
			currentMainModuleID=intent.getExtras().getString("mainmoduleid");

			currentModuleId=intent.getExtras().getString("moduleid");
			currentActionID=intent.getExtras().getString("actionid");
			additionalURL=intent.getExtras().getString("additionalurl");
			String id = intent.getExtras().getString("ID");
			if (myApp.applicationModules!=null) {
				// The pre-decrement lowers the shared counter before it is shown: a counter of 3
				// updates the badge to 2.
				ShortcutBadger.with(getApplicationContext()).count(--MyGcmListenerService.notID);
				if(!myApp.isLive() || myApp.getSelectedApp()!=null) {
					// The instance is fetched before the static getControlData call, so the
					// controller exists when its data is read.
					ModuleActionsController.getInstance(this);
					Control mControl = new Control();
					String layoutID = intent.getExtras().getString("layoutID");
					try {
						ModuleActionsController.getControlData(currentModuleId,currentMainModuleID,currentActionID,myApp.
										getSelectedModuleByModuleID(currentModuleId).getTitle(),myApp.getSelectedModuleByModuleID(currentModuleId).getBase_Url(),myApp.getSelectedModuleByModuleID(currentModuleId).isGetDataFromDetails(), mControl);
						mControl.setNotifcation(true);
						mControl.setAdditionalPath(additionalURL);
						openFragmentToNotifcation(mControl);

					} catch (CellNotFoundException e1) {
						showHandler(e1.toString());
					} catch (ActionNotFoundException e2) {
						showHandler(e2.toString());
					}
				}
			}
		}
	}

	void openFragmentToNotifcation(Control mControl){
		// A module ID of "0" opens nothing.
		if(!mControl.getModuleID().equals("0")) {
			MenuTargetFragmentController menuTargetFragmentController = new MenuTargetFragmentController();
			menuTargetFragmentController.detectTargetFragment(mControl,0, this, null);
		}
	}

	/**
	 * Hiding the keyboard needs a window token, which comes from the focused view; with no focused
	 * view, nothing happens.
	 */
	public void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	public void googleCloudeRegister(){
		// The registration service starts only when Play Services is usable.
		if (checkPlayServices()) {
			// Start IntentService to register this application with GCM.
			Intent intent = new Intent(this, RegistrationIntentService.class);
			startService(intent);
		}
	}

	/**
	 * A user-resolvable problem shows Google's error dialog. Any other problem finishes the
	 * activity. Both cases return false.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
						.show();
			} else {
				Log.i("MainActivity", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}
	public void toggleBetweenStoreAndApps(boolean isStore,boolean none){

	}
	/**
	 * Replaces any earlier listener on doneTextView.
	 */
	public  void  handleOnDoneClick( View.OnClickListener onDoneLister){
		doneTextView.setOnClickListener(onDoneLister);
	}
	public void showDoneText(boolean show){
		if(show){
			doneTextView.setVisibility(View.VISIBLE);
		}else{
			doneTextView.setVisibility(View.GONE);
		}
	}
	boolean isRegisterHandlePushNoti=false;
	/**
	 * Filled from the notification's additionalurl extra and passed on as the control's additional
	 * path.
	 */
	protected String additionalURL;

	void openLocalApp() {

		// Reads the bundled selected_app asset and takes its Login_App object. The application
		// list is replaced only when stat is 1, but index 0 is selected either way. After that
		// come GCM registration, the app's toolbar colours and its splash screen.
		String response= Utils.loadJSONFromAsset("selected_app",ParentActivity.this);
		if(response!=null){
			JsonParser parser= new JsonParser();
			JsonObject j= parser.parse(response.toString()).getAsJsonObject();
			Gson g = new GsonBuilder().create();
			LoginData loginData = g.fromJson(j.get("Login_App"), LoginData.class);
			if(loginData.getStat()==1) {
				myApp.setApplicationList(loginData.getApplication());
			}
			myApp.setApplicationSelectedIndex(0);
			googleCloudeRegister();
			changeToolBarBackGround(myApp.getSelectedApp().getHeader(),myApp.getSelectedApp().getStateBarColor(),myApp.getSelectedApp().getTitle_Color());
			ApplicationSplash applicationSplash = new ApplicationSplash(this ,null);
			applicationSplash.show();
		}
	}
	public void playMediaForSelection(){
		// Each tap gets its own player, which releases itself when playback ends, so overlapping
		// taps do not share a player.
		MediaPlayer mp = MediaPlayer.create(ParentActivity.this, R.raw.selectbtn);
		releaseWhenDone(mp);
		mp.start();
	}
	/** Takes away the layout details screen shown over the blurred theme overlay, if it is there. */
	void removeLayoutDetails() {
		// The tag is the class name because the overload that opens LayoutDetailsFragment tags
		// fragments that way.
		Fragment details = getSupportFragmentManager().findFragmentByTag(LayoutDetailsFragment.class.getName());
		if(details!=null){
			getSupportFragmentManager().beginTransaction().remove(details).commit();
		}
	}
	private void stopSlidePager() {
		// A cancelled Timer cannot be reused, which is why slidePager creates a new one each time.
		if(swipeTimer!=null){
			swipeTimer.cancel();
		}
		if(runnable!=null){
			handler.removeCallbacks(runnable);
		}
	}
	private void releaseWhenDone(MediaPlayer mp) {
		// Frees the native player as soon as the sound finishes, so callers do not have to hold a
		// reference to it.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
	}
	public void showStoreIcon(boolean isStore){

	}
	public void showHomeIcon(boolean show){

	}
	/**
	 * Returns null in this class.
	 */
	public View setFunctionalityOfSlideMenu(boolean isRTL , Control mainControl){
		return null;
	}

	/**
	 * Bitmap 0 goes to the first icon and bitmap 1 to the second. When a show flag is true but the
	 * list is too short, that icon's visibility is left as it was. For example, showFirst and
	 * showSecond both true with one bitmap shows the first icon and leaves the second untouched.
	 */
	public void showIcons(boolean showFirst, boolean showSecond, List<Bitmap> bitmaps) {
		if(firstIcon!=null &&secondIcon!=null) {
			if (showFirst&&bitmaps!=null&&bitmaps.size()>0){
				firstIcon.setVisibility(View.VISIBLE);
				firstIcon.setImageDrawable(new BitmapDrawable(bitmaps.get(0)));
			}
			if(!showFirst){
				firstIcon.setVisibility(View.GONE);
			}
			if (showSecond&&bitmaps!=null&&bitmaps.size()>1){
				secondIcon.setVisibility(View.VISIBLE);
				secondIcon.setImageDrawable(new BitmapDrawable(bitmaps.get(1)));
			}
			if(!showSecond){
				secondIcon.setVisibility(View.GONE);
			}
		}

	}

	public void toggleToolbars(boolean showOrignal){

	}

	/**
	 * Flag 1 shows only the title, 2 shows the search view and the title, and 3 shows only the
	 * logo. Any other value changes nothing.
	 */
	public  void toggleToolbars(int toolbarFlag  ){
		if( toolbarFlag  == 1){
			searchView.setVisibility(View.GONE);
			pageTitle.setVisibility(View.VISIBLE);
			pageLogo.setVisibility(View.GONE);
		}else if(  toolbarFlag  == 2){
			searchView.setVisibility(View.VISIBLE);
			pageTitle.setVisibility(View.VISIBLE);
			pageLogo.setVisibility(View.GONE);
		}
		if(  toolbarFlag  == 3){
			searchView.setVisibility(View.GONE);
			pageTitle.setVisibility(View.GONE);
			pageLogo.setVisibility(View.VISIBLE);
		}
	};

	public  void  setSearchFunctionality (SearchView.OnQueryTextListener searchTextListener){
	searchView.setOnQueryTextListener(searchTextListener);
};

	public boolean isCustomToolbarActivated() {
		return isCustomToolbarActivated;
	}

	boolean isCustomToolbarActivated  ;

	public boolean isSlideMenuActivated() {
		return isSlideMenuActivated;
	}

	public void setIsSlideMenuActivated(boolean isSlideMenuActivated) {
		this.isSlideMenuActivated = isSlideMenuActivated;
	}

	DrawerLayout drawerLayout;

	/**
	 * Wires the settings rows and starts with the menu and the floating button hidden. Every view
	 * it touches must already be assigned.
	 */
	protected void floatingActionButton() {
		showMenu(false,false,false,false);
		showFloatingButton(false, false,false,false);
		menuImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The menu row opens the menu-themes screen only in menuMode; in other modes it
				// just closes the popup.
				if(getChangeThemeMode()==menuMode) {
					replaceCurrentFragment(FragmentChangeMenuThemes.getInstance(), true, true);
				}
				showMenu(false,false,false,false);
			}
		});
		mColorImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				replaceCurrentFragment(new FragmentChangeColor(),  true, true);
				showMenu(false,false,false,false);

			}
		});
		mKeyValueImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				replaceCurrentFragment(new ChangeKeyValueFragment(),  true, true);
				showMenu(false,false,false,false);
			}
		});
		mThemeChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In two-action mode, the inner action stands in for the current action when the
				// layout design is requested.
				String actionID = isTwoActionActivated?innerAction:currentActionID;
				serverConenctionHandler.doLayoutTask(currentMainModuleID, actionID, myApp.getAppID(), currentModuleId, new ServerControl.LayoutDesignCallBackV2() {
					@Override
					public void returnLayoutDesign(LayoutDesignV2 layout) {
						// A null layout does nothing, so the menu stays open.
						if(layout!=null)
						if (layout.getDepts() != null && layout.getDepts().size() != 0) {
							replaceCurrentFragment(FragmentMainChangeLayout.newInstance(layout), true, true);
						}else {
							showMenu(false,false,false,false);
							isColorOn=true;
							findViewById(R.id.f_sub).setVisibility(View.VISIBLE);
							findViewById(R.id.color_blur).setVisibility(View.VISIBLE);
							// Blurs FLMain with radius 15 and sampling 2 and places the blurred
							// image onto that view group.
							Blurry.with(ParentActivity.this)
									.radius(15)
									.sampling(2)
									.onto((ViewGroup) findViewById(R.id.FLMain));
							findViewById(R.id.FLMain).setClickable(false);
							findViewById(R.id.FLMain).setFocusable(false);
							replaceCurrentFragment(LayoutDetailsFragment.newInstance(layout.getLayout(), null, true), false, true,true);
						}
					}
				});
			}
		});
		findViewById(R.id.color_blur).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Undoes each step of the overlay: removes the blur, hides the overlay views,
				// clears isColorOn and removes the details fragment.
				Blurry.delete((ViewGroup) findViewById(R.id.FLMain));
				findViewById(R.id.color_blur).setVisibility(View.GONE);
				findViewById(R.id.f_sub).setVisibility(View.GONE);
				isColorOn=false;
				removeLayoutDetails();
			}
		});
		mAnimationImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the color and key-value rows, the animation and ads rows do not close the
				// popup.
				replaceCurrentFragment(new FragmentChangeAnimation(), true, true);
			}
		});
		mAdsImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				replaceCurrentFragment(new FragmentChangeAdsPosition(), true, true);
			}
		});
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(false,false,false,false);
				replaceCurrentFragment(new RefreshApplicationDialog(), true, true);
			}
		});
	}
	protected void handleClicks(){
		// Wires the store, home and buy buttons. The store button marks the user as not a visitor
		// before the store opens.
		storeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				myApp.setIsVisitor(false);
				final MediaPlayer mp = MediaPlayer.create(ParentActivity.this, R.raw.onsetting_btn_clicked_sound);
				releaseWhenDone(mp);
				mp.start();
				replaceCurrentFragment(new FragmentStore(), true, true);
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// pop the back stack up to and including the application list
				getSupportFragmentManager().popBackStack(FragmentApplicationList.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				// The inclusive pop removes the list's back-stack entry, so this call finds
				// nothing to pop and adds a fresh list at level 1.
				replaceCurrentFragment(FragmentApplicationList.getInstance(1), true, true);
			}
		});

		buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final MediaPlayer mp = MediaPlayer.create(ParentActivity.this, R.raw.store);
				releaseWhenDone(mp);
				mp.start();
				// Nothing happens when no app is selected. On a successful purchase, the selected
				// app is added to the list and the list is rebuilt; on failure, a generic error is
				// shown.
				if (myApp.getSelectedApp()!=null) {
					serverConenctionHandler.purchaseAppFromStore(myApp.getSelectedApp().getID(), new ServerControl.creatorTaskCallBack() {
						@Override
						public void creatorTaskDone(boolean isTaskDone) {
							if (isTaskDone) {
								showProgress();
								// The bought app joins the admin's list before the list is shown again.
								myApp.getApplicationList().add(myApp.getSelectedApp());
								getSupportFragmentManager().popBackStack(FragmentApplicationList.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
								replaceCurrentFragment(FragmentApplicationList.getInstance(1), true, true);
							} else {
								showHandler(getString(R.string.error));
							}
						}
					});
				}
			}
		});
	}

	public void setIsTwoActionActivated(boolean isTwoActionActivated) {
		this.isTwoActionActivated = isTwoActionActivated;
	}
	boolean isTwoActionActivated=false;

	public boolean isTwoActionActivated() {
		return isTwoActionActivated;
	}

	/**
	 * Stores the action ID that the theme-change click uses in two-action mode.
	 */
	public void setParentAction(String action) {
		this.innerAction = action;
	}
	public String getInnerAction() {
		return innerAction;
	}

	/** A request whose POST body is the form fields that its MyAction gives, such as a password. */
	private static class ActionRequest extends StringRequest {
		/**
		 * The MyAction that supplies the form fields for the request body.
		 */
		private final MyAction myAction;

		ActionRequest(int method, String url, MyAction myAction, Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super(method, url, listener, errorListener);
			this.myAction = myAction;
		}

		/**
		 * Volley reads this map when it builds a POST or PUT body. A null or empty map sends no
		 * body.
		 */
		@Override
		protected Map<String, String> getParams() {
			return myAction.getParams();
		}
	}
}
