/*
 * A full-screen dialog covers startup while the selected application's data and menu are fetched,
 * and it dismisses itself once the next screen has been handed over or a request fails. onCreate
 * shows the splash image and an animated loading label, reads a parameter from resources and, when
 * an application is selected, calls getData. getData resets the module map and ads object shared
 * on activity.myApp, fires the ads, settings and cache requests, then runs the creator task, whose
 * success chains into doMenu. doMenu picks the next screen from the menu version ID and whether an
 * intro action exists.
 */
package com.lormerex.roboApp;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.fragment.IntroFragment;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.AdsResult;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.model.Module;
import com.lormerex.roboApp.utils.Typefaces;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.Titanic;
import com.lormerex.roboApp.view.custom.TitanicTextView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * splash dialog with a loading text on the bottom
 * and a splash image from the drawable folder on top
 */
public class ApplicationSplash extends Dialog {

	/**
	 * Cleared by destroySplash; getInstance returns it when set and otherwise builds a new dialog.
	 */
	public static ApplicationSplash instance;
	ParentActivity activity;
	private LoadImageView loadImageView;
	private Bitmap bg;
	Bitmap splashBitmap;
	ImageView img;
	GifImageView gifSplash;
	/**
	 * Filled from R.string.param in getScreenResolution and passed to the creator and menu
	 * requests; it stays empty until onCreate runs.
	 */
	String param = "";

	/**
	 * The context must be a ParentActivity, or the cast throws ClassCastException; the bitmap is
	 * only stored in splashBitmap.
	 */
	public ApplicationSplash(Context context, Bitmap bitmap) {
		super(context, R.style.OpenFullScreenDialogWithAnim);
		setCancelable(true);
		splashBitmap = bitmap;
		activity = (ParentActivity) context;
	}

	public static void destroySplash() {
		if (instance != null) {
			instance = null;
		}
	}

	public static ApplicationSplash getInstance(Context context, Bitmap bitmap) {
		return instance == null ? new ApplicationSplash(context, bitmap) : instance;
	}

	/**
	 * get resolution from string.xml file in client side
	 */
	void getScreenResolution() {
		param = activity.getResources().getString(R.string.param);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.application_splash);
		// This must run before setScreenResolution and getData below, because both read param.
		getScreenResolution();
		TitanicTextView tv = (TitanicTextView) findViewById(R.id.loading);
		tv.setTypeface(Typefaces.get(activity, "fonts/Harmattan-R.ttf"));
		Titanic titanic = new Titanic();
		titanic.start(tv);
		activity.myApp.setScreenResolution(param);
		img = (ImageView) findViewById(R.id.splash);

		int splashObject = R.drawable.matgry_splash;
		if (splashObject != 0) {
			img.setImageBitmap(Utils.scaleBitMap(activity, splashObject));
		}
		// The language is changed and the data loaded only when an application is selected;
		// otherwise the splash closes once it is shown.
		if (activity.myApp.getSelectedApp() != null) {
			activity.myApp.changeLanguage("1");
			getData();
		} else {
			activity.stopProgressWithBackground();
			// Posting queues the dismiss on the current thread's looper, so it runs after onCreate
			// returns rather than while the dialog is still being created.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			});
		}
	}

	/**
	 * prepare for the data from the server
	 */
	private void prepareForData() {
		// A non-empty map is cleared in place; a null or empty one is replaced by a new HashMap.
		if (activity.myApp.applicationModules != null && activity.myApp.applicationModules.size() > 0) {
			activity.myApp.applicationModules.clear();
		} else {
			activity.myApp.applicationModules = new HashMap<>();
		}
		if (activity.myApp.ApplicationAds != null) {
			activity.myApp.ApplicationAds.clearData();
		} else {
			activity.myApp.ApplicationAds = new AdsResult();
		}

		// No memory or disc caching, and the target is reset before each load; doMenu uses
		// loadImageView, so prepareForData must run first.
		DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).cacheOnDisc(false)
				.resetViewBeforeLoading(true).build();
		loadImageView = new LoadImageView(options, activity);
	}

	/**
	 * call the service to get
	 *            the data from the server
	 */
	public void getData() {
		prepareForData();

		// These three requests are fired without waiting; getSelectedApp() must be non-null, which
		// onCreate checks before calling getData.
		activity.serverConenctionHandler.doAds(activity.myApp.getSelectedApp().getID());
		activity.serverConenctionHandler.doSetting(activity.myApp.getSelectedApp().getID());
		activity.serverConenctionHandler.doGetCashed();

		// The progress overlay shown here is stopped when the menu is shown or a request fails.
		activity.showProgressWithBackground();
		// Only a successful creator task goes on to the menu request; a failure stops the progress
		// and closes the splash.
		activity.serverConenctionHandler.doCreatorTask(activity.myApp.getSelectedApp().getID(), param, new ServerControl.creatorTaskCallBack() {

			@Override
			public void creatorTaskDone(boolean done) {
				if (done) {
					activity.setRefreshBTNVis(true);
					activity.changeToolBarBackGround(activity.myApp.getSelectedApp().getHeader(), activity.myApp.getSelectedApp().getStateBarColor(),
							activity.myApp.getSelectedApp().getTitle_Color());
					doMenu();
				} else {
					activity.stopProgressWithBackground();
					dismiss();
				}
			}
		});
	}

	/**
	 * load the menu
	 */
	void doMenu() {
		activity.serverConenctionHandler.doMenu(activity.myApp.getSelectedApp().getID(), param, null, new ServerControl.menuTaskDoneCallBack() {

			@Override
			public void doneMenu(boolean done, final MenuResult menuResult) {
				if (done) {

					// A successful call with no result is handled the same way as a failed
					// request.
					if (menuResult == null) {
						activity.stopProgressWithBackground();
						dismiss();
						activity.showHandler(activity.getResources().getString(R.string.serverError));
					} else {
						Action introAc = null;
						activity.setfColor(menuResult.getMenu().getFColor());
						try {
							// If the lookup throws, introAc stays null, which selects the branches
							// without an intro screen.
							Module mainModule = activity.myApp.getSelectedModuleByModuleID(String.valueOf(Utils.MAIN_MODULE));
							introAc = mainModule.getActionByActionID(String.valueOf(Utils.ACTION_INTRO));
						} catch (ActionNotFoundException e) {
							Log.i("SPLASH", e.toString());
							e.printStackTrace();
						}
						String menuVersionID = menuResult.getMenu().getMenu_Version_ID();
						activity.setCurrentMenu(menuResult);

						if (menuVersionID.equals("1")) {
							if (introAc != null) {
								// The intro fragment replaces the current one only after the
								// background bitmap arrives, but the progress is stopped at once,
								// before the image load ends.
								loadImageView.loadImageWithCallBack(menuResult.getMenu().getBackGround(), new onGetBitmapURLCallBack() {

									@Override
									public void ongetBitmap(Bitmap b) {
										bg = b;
										activity.replaceCurrentFragment(IntroFragment.newInstance(menuResult, bg), true, false);
										dismiss();
									}
								});
								activity.stopProgressWithBackground();
							} else {
								// When the app is live, the background is loaded and passed to
								// SlideMenuActivity; otherwise that activity starts after 500 ms
								// without any bitmap.
								if (activity.myApp.isLive()) {
									loadImageView.loadImageWithCallBack(menuResult.getMenu().getBackGround(), new onGetBitmapURLCallBack() {

										@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
										@Override
										public void ongetBitmap(Bitmap b) {
											// A null bitmap opens the menu without the "bitmap"
											// extra.
											if (b != null) {
												Intent i = new Intent(activity.getApplicationContext(), SlideMenuActivity.class);
												i.putExtra("menuResult", menuResult);

												// The scaled bitmap travels as PNG bytes under
												// "bitmap"; PNG is lossless, so the quality value 50
												// has no effect.
												Bitmap image = Utils.scaleBitMap(activity, b);
												ByteArrayOutputStream bs = new ByteArrayOutputStream();
												image.compress(Bitmap.CompressFormat.PNG, 50, bs);
												// NEW_TASK with CLEAR_TASK starts the menu in a
												// fresh task with no back stack, and this activity
												// is finished right after.
												i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
												i.putExtra("bitmap", bs.toByteArray());
												i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
												activity.startActivity(i);
												activity.finish();
												Handler handler = new Handler();
												// The dialog is dismissed 500 ms after the activity
												// switch, not in the same step.
												handler.postDelayed(new Runnable() {

													@Override
													public void run() {
														dismiss();
													}
												}, 500);
											} else {
												Intent i = new Intent(activity.getApplicationContext(), SlideMenuActivity.class);
												i.putExtra("menuResult", menuResult);
												activity.startActivity(i);
												activity.stopProgressWithBackground();
												dismiss();
											}
										}
									});
								} else {
									Handler handler = new Handler();
									handler.postDelayed(new Runnable() {

										@Override
										public void run() {
											Intent i = new Intent(activity.getApplicationContext(), SlideMenuActivity.class);
											i.putExtra("menuResult", menuResult);
											activity.startActivity(i);
											dismiss();
										}
									}, 500);
								}
							}
						} else {
							Log.i("MENU", menuVersionID);
							MenuController menuController = new MenuController(activity);
							// menuVersionID must be numeric here, since parseInt throws on other
							// text; for example "3" asks for menu view 3.
							final MenuView menuView = menuController.getMenuView(Integer.parseInt(menuVersionID));
							menuController.clearData();
							if (menuView != null) {
								// When menuView is null, neither fragment is shown and the
								// progress is not stopped on this path.
								if (introAc != null) {
									loadImageView.loadImageWithCallBack(menuResult.getMenu().getBackGround(), new onGetBitmapURLCallBack() {

										@Override
										public void ongetBitmap(Bitmap b) {
											// The fragment and list layouts come as resource names
											// and are turned into IDs before the fragment is
											// built.
											activity.replaceCurrentFragment(
													IntroFragment.newInstance(menuResult, Utils.getResourceIDByName(menuView.getFragmentResource(), activity),
															Utils.getResourceIDByName(menuView.getListViewResource(), activity), menuView.isIsgrid(), menuView.isIshorz(), menuView.getNum_row(),
															menuView.getMenuIcon(), b), true, false);
											dismiss();
										}
									});
								} else {

									loadImageView.loadImageWithCallBack(menuResult.getMenu().getBackGround(), new onGetBitmapURLCallBack() {

										@Override
										public void ongetBitmap(Bitmap b) {
											activity.replaceCurrentFragment(
													FragmentMenu.getInstance(menuResult, Utils.getResourceIDByName(menuView.getFragmentResource(), activity),
															Utils.getResourceIDByName(menuView.getListViewResource(), activity), menuView.isIsgrid(), menuView.isIshorz(),
															menuView.getNum_row(), menuView.getMenuIcon(), b), true, false);
											dismiss();
										}
									});

								}
								// The progress stops while the background image may still be
								// loading; each image callback dismisses the dialog.
								activity.stopProgressWithBackground();
							}
						}
					}
				} else {
					// A failed menu request closes the splash and shows the server error message.
					activity.stopProgressWithBackground();
					dismiss();
					activity.showHandler(activity.getResources().getString(R.string.serverError));
				}
			}
		});
	}
}
