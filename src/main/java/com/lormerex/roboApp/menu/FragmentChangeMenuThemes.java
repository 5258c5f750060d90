/*
 * Lets the user pick a menu layout for the selected app and applies it through the server. Once
 * the view is attached, initView asks the server for departments and their layouts, fills a
 * horizontal department list and a cover-flow pager, and preselects the layout whose selected flag
 * is 1. Tapping a department swaps the pager to that department's layouts, and the pager's current
 * item is kept in selectedItem. The select button sends the chosen layout ID, then doChangeMenu
 * reloads the menu, updates the header color, writes the new menu view settings into
 * FragmentMenu's arguments and pops back to it.
 */
package com.lormerex.roboApp.menu;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.CoverLayoutsAdapter;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.LayoutResult;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.viewpagerindicator.CirclePageIndicator;

import fancycoverflow.FancyCoverFlow;

import java.util.ArrayList;
import java.util.List;

public class FragmentChangeMenuThemes extends Fragment {

	ParentActivity activity;
	View v;
	RecyclerView colorListView;
	ArabicButton selectTheme;

	/**
	 * Index of the pager item last reported by its selection listener. The select button reads it
	 * both as an adapter position and as an index into a layout list.
	 */
	int selectedItem;

	LayoutResult layoutDesign;

	FancyCoverFlow pager;
	CirclePageIndicator indicator;
	DisplayImageOptions ops;
	/**
	 * True only when onCreateView inflated a new view. onActivityCreated runs setup just then, so
	 * a reused cached view keeps its listeners and data.
	 */
	boolean isInflated = false;
	private int currentColor;
	/**
	 * colorID starts at -1 and is sent to the server as held. layoutID is filled in when the
	 * select button is tapped.
	 */
	int colorID = -1, layoutID = -1;
	private ImageButton rightArrowBtn;
	private ImageButton leftArrowBtn;
	/**
	 * Target index for the arrow buttons, moved by 5 per tap. From the start value 5, one right
	 * tap scrolls to 10 and one left tap scrolls to 0.
	 */
	private int position = 5;
	private int lastSelected = -1;
	int pagerPadding = 15;
	LinearLayoutManager mLayoutManager;
	/**
	 * Department cell highlighted last, kept so it can be reset to transparent when another cell
	 * is tapped.
	 */
	private View lastView;

	/**
	 * Attaches an empty arguments bundle, so getArguments returns a bundle rather than null for
	 * this fragment.
	 */
	public static FragmentChangeMenuThemes getInstance() {
		FragmentChangeMenuThemes frag = new FragmentChangeMenuThemes();
		Bundle b = new Bundle();
		frag.setArguments(b);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The view is cached in v and reused when the fragment's view is created again. A reused
		// view must first be removed from its old parent, because adding a view that still has a
		// parent throws.
		if (v == null) {
			v = inflater.inflate(R.layout.change_menu_themes, container, false);
			isInflated = true;
		} else {
			if (v.getParent() != null) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			isInflated = false;
		}
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isInflated) {
			activity = (ParentActivity) getActivity();
			activity.setPageTitle(activity
					.getString(R.string.menuSelection));
			selectTheme = (ArabicButton) v.findViewById(R.id.selectTheme);
			String colorInHex = activity.myApp.getSelectedApp().getHeader();
			ColorValidation colorValid = new ColorValidation();
			// If the app's header string isn't a valid color, currentColor stays 1. That ARGB
			// value has a zero alpha byte, so the button and the list highlights come out
			// transparent.
			currentColor = 1;
			if (colorValid.validate(colorInHex)) {
				currentColor = Color.parseColor(colorInHex);
			}
			selectTheme.setBackgroundColor(currentColor);
			ops = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
					.cacheOnDisc(true).resetViewBeforeLoading(true).build();
			initView();
		}
	}

	void initView()

	{
		activity.setThemesChanged(true);
		activity.showFloatingButton(false, false, false, false);
		activity.showDoneText(false);
		activity.showStoreIcon(false);
		rightArrowBtn = (ImageButton) v.findViewById(R.id.next);
		leftArrowBtn = (ImageButton) v.findViewById(R.id.prev);

		pager = (FancyCoverFlow) v.findViewById(R.id.cell_pager);
		layoutDesign = new LayoutResult();
		initListView();

		rightArrowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				position += 5;
				colorListView.smoothScrollToPosition(position);
			}
		});
		leftArrowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				position -= 5;
				colorListView.smoothScrollToPosition(position);
			}
		});

		viewsOfList = new ArrayList<View>();
		// The reply arrives in a callback. Until then layoutDesign is the freshly constructed
		// LayoutResult set above.
		activity.serverConenctionHandler
				.doLayoutAndColorTask(new ServerControl.LayoutDesignCallBack() {

					@Override
					public void returnLayoutDesign(LayoutResult layout) {
						layoutDesign = layout;
						// With no departments, the pager and list are left as they are. Otherwise
						// the first department's layouts are shown, and they are replaced below if
						// a selected layout is found.
						if (layoutDesign.getMenuDepts() != null
								&& layoutDesign.getMenuDepts().size() >= 1) {
							pager.setAdapter(new CoverLayoutsAdapter(activity,
									layoutDesign.getLayout(layoutDesign
											.getMenuDepts().get(0).getID())));
							((DeptViewsAdapter) colorListView.getAdapter())
									.updateLis(layoutDesign.getMenuDepts());

							// Scroll to the department holding the currently selected layout
							for (int j = 0; j < layoutDesign.getMenuDepts()
									.size(); j++) {
								// Looks for the layout flagged with getSelected() == 1. For
								// example, if department 2's fourth layout is flagged, the list
								// scrolls to 2, the pager shows department 2 and selects index 3.
								// The break leaves only the inner loop, so the search goes on with
								// the next department.
								for (int i = 0; i < layoutDesign
										.getLayout(layoutDesign.getMenuDepts()
												.get(j).getID()).size(); i++) {
									if (layoutDesign
											.getLayout(
													layoutDesign
															.getMenuDepts()
															.get(j).getID())
											.get(i).getSelected() == 1) {
										colorListView.smoothScrollToPosition(j);
										pager.setAdapter(new CoverLayoutsAdapter(
												activity, layoutDesign.getLayout(layoutDesign
														.getMenuDepts()
														.get(j).getID())));
										pager.setSelection(i);
										break;
									}
								}
							}
						}
					}
				});
		pager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored so the select button knows which cover is in front.
				selectedItem = position;
				pager.setSelection(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Guards against sending the theme change twice. It is set on the first tap and cleared
		// when the change fails and in onResume, so later taps meanwhile just shake the button.
		isClicked = false;
		selectTheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!isClicked) {
					activity.showProgress();
					activity.playMediaForSelection();
					isClicked = true;
					if (layoutDesign != null) {

						int position = selectedItem;

						// layoutID is first the pager adapter's item ID at the selected position,
						// and that ID is then used as a key into layoutDesign. When the key has a
						// non-empty layout list, the element at the same position supplies the
						// final ID; otherwise the adapter's item ID is sent as is.
						layoutID = (int) pager.getAdapter().getItemId(position);
						if (layoutDesign != null
								&& layoutDesign.getLayout(layoutID) != null
								&& layoutDesign.getLayout(layoutID).size() > 0) {
							layoutID = layoutDesign.getLayout(layoutID).get(position)
									.getID();
						}
						activity.serverConenctionHandler.doChangeMenuThemesTask(layoutID, colorID,
								new ServerControl.creatorTaskCallBack() {

									@Override
									public void creatorTaskDone(boolean done) {
										// On failure nothing is reloaded; progress is closed as an
										// error and the button is enabled again.
										if (done) {
											// Set here and again in doChangeMenu once the menu
											// arguments have been rewritten.
											FragmentMenu.updateMenuView = true;
											doChangeMenu();
										} else {
											activity.stopProgressError();
											isClicked = false;
										}

									}

								});
					}
				} else {
					selectTheme.setAnimation(AnimationUtils
							.loadAnimation(activity, R.anim.shake));
					return;
				}
			}
		});

	}

	public void setClipingToPager() {

	}

	/**
	 * Builds the horizontal department list with one-second item animations and an inset
	 * decoration whose two sizes come from Utils.getDimenByName(10, ...). It must run after
	 * activity and layoutDesign are set, because both are passed to the adapter.
	 */
	void initListView() {
		colorListView = (RecyclerView) v.findViewById(R.id.listView);
		colorListView.setItemAnimator(new DefaultItemAnimator());
		colorListView.getItemAnimator().setAddDuration(1000);
		colorListView.getItemAnimator().setChangeDuration(1000);
		colorListView.getItemAnimator().setMoveDuration(1000);
		colorListView.getItemAnimator().setRemoveDuration(1000);

		colorListView.setAdapter(new DeptViewsAdapter(layoutDesign
				.getMenuDepts(), activity));
		colorListView.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false);

		colorListView.addItemDecoration(new InsetDecoration(getActivity(), Utils
				.getDimenByName(10, getActivity()), Utils.getDimenByName(10,
				getActivity())));
		colorListView.setLayoutManager(mLayoutManager);
		((DeptViewsAdapter) colorListView.getAdapter())
				.setOnItemClickListener(new ItemClickListener() {

					@Override
					@TargetApi(Build.VERSION_CODES.LOLLIPOP)
					public void onItemClickListener(int pos, View v) {
						pager.setAdapter(new CoverLayoutsAdapter(activity,
								layoutDesign.getLayout(layoutDesign
										.getMenuDepts().get(pos).getID())));
						// The tapped cell gets a translucent fill of the header color, and the
						// previous cell is reset to transparent. Tapping the same cell again
						// leaves it highlighted.
						v.setBackgroundDrawable(createStateListDrawable(currentColor));
						if (lastView != null && lastView != v) {
							lastView.setBackgroundColor(activity
									.getResources().getColor(
											R.color.transparent));
						}
						lastView = v;
					}
				});

	}

	/**
	 * Runs three steps in sequence, each inside the previous step's callback: fetch the menu for
	 * the selected app and screen resolution, update the header color, then apply the new menu
	 * view. A failed or empty menu reply shows a server error and ends progress as an error.
	 */
	void doChangeMenu() {
		activity.serverConenctionHandler.doMenu(activity.myApp
				.getSelectedApp().getID(), activity.myApp
				.getScreenResolution(), null, new ServerControl.menuTaskDoneCallBack() {

			@Override
			public void doneMenu(boolean done, final MenuResult menuResult) {
				if (done) {
					if (menuResult == null) {
						activity.showHandler(activity.getResources().getString(
								R.string.serverError));
						activity.stopProgressError();

					} else {

						activity.serverConenctionHandler
								.doUpdateHeaderColor(new ServerControl.OperationDone() {
									@Override
									public void doAction(boolean doAction) {
										// Runs whatever doAction holds. The version ID is parsed
										// with Integer.parseInt, so a non-numeric value throws
										// NumberFormatException.
										String menuVersionID = menuResult
												.getMenu().getMenu_Version_ID();

										MenuController menuController = new MenuController(
												activity);
										MenuView menuView = menuController
												.getMenuView(Integer
														.parseInt(menuVersionID));
										menuController.clearData();
										// FragmentMenu's arguments are rewritten and the back
										// stack popped only when a menu view exists for that
										// version. Progress is ended as a success in both cases.
										if (menuView != null) {
											FragmentMenu tempFragMenu = (FragmentMenu) activity
													.getSupportFragmentManager()
													.findFragmentByTag(
															FragmentMenu.class
																	.getName());
											// FragmentMenu is found by its class-name tag, and its
											// existing argument bundle is updated in place. The
											// layout and list resource IDs are resolved by name,
											// followed by column count, grid and horizontal flags,
											// the icon and the whole menu result.
											tempFragMenu
													.getArguments()
													.putInt("fragmentResource",
															Utils.getResourceIDByName(
																	menuView.getFragmentResource(),
																	activity));
											tempFragMenu
													.getArguments()
													.putInt("listResource",
															Utils.getResourceIDByName(
																	menuView.getListViewResource(),
																	activity));
											tempFragMenu.getArguments().putInt(
													"numCol",
													menuView.getNum_row());
											tempFragMenu.getArguments()
													.putBoolean("isGrid",
															menuView.isIsgrid());
											tempFragMenu.getArguments()
													.putBoolean("isHorz",
															menuView.isIshorz());
											tempFragMenu.getArguments()
													.putParcelable(
															"menuIcon",
															menuView
																	.getMenuIcon());
											tempFragMenu
													.getArguments()
													.putSerializable(
															"menuData",
															menuResult);

											FragmentMenu.updateMenuView = true;
											activity.getSupportFragmentManager()
													.popBackStack();

										}
										activity.stopProgressOk();
									}
								});
					}
				} else {
					activity.showHandler(activity.getResources().getString(
							R.string.serverError));
					activity.stopProgressError();
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	private List<View> viewsOfList;

	private boolean isClicked;

	@Override
	public void onResume() {
		super.onResume();
		// Enables the select button again each time the fragment resumes.
		isClicked = false;
		activity.setSensorMoveState(false);

	}

	/**
	 * The pressed and default states use the same color, so the highlight looks the same when
	 * pressed. An alpha of 45 out of 255 makes it about 18% opaque, and it fades over 400 ms when
	 * leaving a state.
	 */
	private StateListDrawable createStateListDrawable(int currentColor) {
		StateListDrawable res = new StateListDrawable();
		res.setExitFadeDuration(400);
		res.setAlpha(45);

		// Pressed state
		res.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(currentColor));

		// Default state
		res.addState(new int[] {}, new ColorDrawable((currentColor)));
		return res;
	}
}
