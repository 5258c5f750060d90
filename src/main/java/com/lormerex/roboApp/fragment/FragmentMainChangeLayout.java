/*
 * Lets the user pick a page design: the departments from a LayoutDesignV2 argument are listed in a
 * RecyclerView. Tapping a department toggles a LayoutDetailsFragment in fragment_container, with
 * that department's layouts and a blurred snapshot of the tapped row. The inflated view is kept
 * across recreations, and isInflated makes sure setup runs only on the first inflate.
 * getAvailableThemes fetches the departments again from the server, swaps them into the adapter
 * and scrolls toward a department that has a selected layout.
 */
package com.lormerex.roboApp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.menu.DeptViewsAdapter;
import com.lormerex.roboApp.model.LayoutDesignV2;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class FragmentMainChangeLayout extends Fragment {

	ParentActivity activity;
	private View v;
	ProgressDialog mDialog;
	RecyclerView mainListv;
	LayoutDesignV2 layouts;
	List<LayoutDesignV2.DeptsEntity> modelsArrayList;
	int totaleItemsCount = 0;

	FrameLayout finalContainer;

	private ArrayList<LayoutDesignV2.LayoutEntity> layOutdList;

	int height;

	LayoutDesignV2.DeptsEntity model;
	ImageView selectedImg;
	/**
	 * This field is static, so it is shared by every instance and holds the row that was tapped
	 * last.
	 */
	static View selectedView;

	int firstVisible;

	/**
	 * Flips on each tap: true while the details fragment is on screen.
	 */
	boolean isDetailsAppear = false;
	/**
	 * True only when onCreateView inflated a new view; onActivityCreated checks it before doing
	 * any setup.
	 */
	boolean isInflated = false;

	RequestQueue requestQueue;

	public static FragmentMainChangeLayout newInstance(LayoutDesignV2 layout) {


		FragmentMainChangeLayout fragmentMainChangeLayout = new FragmentMainChangeLayout();
		Bundle b = new Bundle();
		b.putParcelable("layout", layout);
		fragmentMainChangeLayout.setArguments(b);

		return fragmentMainChangeLayout;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Stays null if the arguments have no "layout" entry.
			layouts = getArguments().getParcelable("layout");
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is kept in a field. On recreation it must first be removed from its old parent,
		// because a view that already has a parent cannot be added to another.
		if (v == null) {
			v = inflater.inflate(R.layout.main_list_dep_fragment, container, false);
			isInflated = true;
		} else {

			if (v.getParent() != null)
				((ViewGroup) v.getParent()).removeView(v);
			isInflated = false;

		}

		return v;

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (isInflated) {
			// The activity is set here, before initList, which passes it to the adapter.
			activity = (ParentActivity) getActivity();
			activity.setPageTitle(activity.getString(R.string.PageDesignSelection));
			activity.showFloatingButton(false, false, false, false);
			// initViews creates mainListv and mDialog, so it must run before initList and before
			// the dialog calls below.
			initViews();

			initList();

			mDialog.setMessage("Please wait...");
			mDialog.setCancelable(false);

			finalContainer = (FrameLayout) v.findViewById(R.id.fragment_container);

			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The screen height in pixels, taken from the default display.
			height = size.y;

			((DeptViewsAdapter) mainListv.getAdapter()).updateList(layouts.getDepts());

			((DeptViewsAdapter) mainListv.getAdapter()).setOnItemClickListener(new ItemClickListener() {

				@Override
				public void onItemClickListener(int pos, View view) {

					// Kept in the static field shared by all instances.
					selectedView = view;
					FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
					ft.setCustomAnimations(R.anim.up_from_bottom, R.anim.down_from_top, R.anim.top_from_down, R.anim.bottom_from_up);

					Fragment mFragment = new LayoutDetailsFragment();
					selectedImg = (ImageView) view.findViewById(R.id.selectedImg);

					// get current fragment item

					model = layouts.getDepts().get(pos);
					// Fills layOutdList before it is put into the details fragment's arguments
					// below.
					getDetailsList(model.getID());

					// The first tap opens the details, and the next tap on any row closes them.
					if (!isDetailsAppear)
					{
						Blurry.with(getActivity()).capture(view).into(selectedImg);

						Bundle arg = new Bundle();
						arg.putSerializable("list", layOutdList);
						arg.putString("img", model.getHD());
						mFragment.setArguments(arg);

						// Added to the back stack so that the onBackPressed call in the other
						// branch can pop it.
						ft.replace(R.id.fragment_container, mFragment).addToBackStack(null).commit();
						isDetailsAppear = true;


					}

					else {
						isDetailsAppear = false;

						// Pops the details fragment, then loads the department's HD image into
						// selectedImg over the blurred snapshot.
						getActivity().onBackPressed();
						Picasso.with(getActivity()).load(model.getHD()).into(selectedImg);


					}

				}
			});

		}


	}

	// init list
	private void initList() {

		// Setting a fixed size lets the RecyclerView skip re-measuring itself when the adapter
		// contents change.
		mainListv.setHasFixedSize(true);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mainListv.addItemDecoration(new InsetDecoration(getActivity(), Utils.getDimenByName(0, getActivity()), Utils.getDimenByName(0, getActivity())));
		mainListv.setLayoutManager(mLayoutManager);
		// The adapter starts empty and is filled later through updateList.
		mainListv.setAdapter(new DeptViewsAdapter(new ArrayList<LayoutDesignV2.DeptsEntity>(), activity));

	}

	// init views
	private void initViews() {

		mainListv = (RecyclerView) v.findViewById(R.id.mainListV);

		mDialog = new ProgressDialog(getActivity());

	}

	// get details list
	private ArrayList<LayoutDesignV2.LayoutEntity> getDetailsList(String DepID) {

		// Integer.parseInt throws on a non-numeric department id; the result is stored in
		// layOutdList as well as returned.
		layOutdList = LayoutDesignV2.getLayoutFromHashmap(Integer.parseInt(DepID));
		return layOutdList;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void getAvailableThemes(String mainModule, String actionID, String appID, String moduleID) {
		// The app id sent here comes from myApp.getAppID().
		activity.serverConenctionHandler.doLayoutTask(mainModule, actionID,
				activity.myApp.getAppID(), moduleID, new ServerControl.LayoutDesignCallBackV2() {

					@Override
					public void returnLayoutDesign(LayoutDesignV2 layoutDesign) {

						// A null or empty department list shows a message and leaves the current
						// list and layouts unchanged.
						if (layoutDesign.getDepts() == null
								|| layoutDesign.getDepts().size() < 1) {
							activity.showHandler(getResources().getString(
									R.string.noOtherViwes));
						} else


						{
							// Replaces layouts so that later taps index into the new department
							// list.
							layouts = layoutDesign;
							((DeptViewsAdapter) mainListv.getAdapter()).updateList(layoutDesign.getDepts());

							for (int j = 0; j < layoutDesign.getDepts().size(); j++) {

								// Departments without a stored layout list are skipped.
								if (LayoutDesignV2.getLayoutFromHashmap(Integer.parseInt(layoutDesign.getDepts().get(j).getID())) != null) {
									for (int i = 0; i < LayoutDesignV2.getLayoutFromHashmap(Integer
											.parseInt(layoutDesign.getDepts().get(j).getID())).size(); i++) {


										if (LayoutDesignV2.getLayoutFromHashmap(Integer
												.parseInt(layoutDesign.getDepts().get(j).getID())).get(i).getSelected().contains("1"))

										{
											// break leaves only the inner loop, so every
											// department with a selected layout issues a scroll,
											// in list order; for example, if only the department
											// at position 2 has one, the list scrolls to 2.
											mainListv.smoothScrollToPosition(j);
											break;


										}


									}
								}


							}
						}



					}
				});
	}

}
