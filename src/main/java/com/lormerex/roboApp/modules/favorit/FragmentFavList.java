/*
 * Shows the favourites list passed in through the fragment arguments in a RecyclerView, lets the
 * user swipe rows away to delete them, and styles the surrounding screen. getinstance stores the
 * list in the arguments, and onCreateView inflates the layout once and then reuses it.
 * onActivityCreated reads the arguments and wires everything up through initView, but only after a
 * fresh inflation. The list object is handed to FavListAdapter, which removes entries from that
 * same list and from the favourites database when a row is swiped.
 */
package com.lormerex.roboApp.modules.favorit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.model.FavItem;
import com.lormerex.roboApp.modules.favorit.adapter.FavListAdapter;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;

import java.util.ArrayList;

public class FragmentFavList extends Fragment
{
	/**
	 * Read from the arguments in onActivityCreated and shared by reference with the adapter, so
	 * swiped removals change this list too.
	 */
	ArrayList<FavItem> favList;
	/**
	 * True only when onCreateView inflated a new view; onActivityCreated uses it to skip repeat
	 * setup when the cached view is reused.
	 */
	boolean isInflated = false;
	ParentActivity activity;
	RecyclerView listView;
	View v;
	FavListAdapter adapter;
	boolean fromMenu = true;
	LinearLayout container;
	ModuleActionsController moduleController ;
	android.support.v7.widget.LinearLayoutManager mLayoutManager;
	/**
	 * The list goes into the arguments as a parcelable list, so each FavItem must be Parcelable,
	 * and the fragment can be rebuilt from its arguments.
	 */
	public static FragmentFavList getinstance(ArrayList<FavItem> favList)
	{
		FragmentFavList frag = new FragmentFavList();
		Bundle b= new Bundle();
		b.putParcelableArrayList("favList",favList);
		frag.setArguments(b);
		return frag;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
     // The inflated view is kept in v and returned again on later calls, so the list, adapter and
     // listeners that were set up once stay in place.
     if(v==null)
     {
		 v  =inflater.inflate(R.layout.fragment_recycle_view,container,false);
		 isInflated=true;
	 }
	 else
	 {
		 isInflated = false;
		// A reused view may still be attached to its old container; detaching it avoids the
		// IllegalStateException Android throws when a view that already has a parent is added
		// again.
		if(v.getParent() != null)
		((ViewGroup)v.getParent()).removeView(v);
	 }
		return v;

	}


	@Override
	public void onActivityCreated( @Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);


        if(isInflated)
		{
			favList  = getArguments().getParcelableArrayList("favList");
			activity = (ParentActivity)getActivity();
			moduleController=ModuleActionsController.getInstance(activity);
			activity.showFloatingButton(false,false,false,false);
			activity.toggleBetweenStoreAndApps(false,true);

			container = (LinearLayout)v.findViewById(R.id.container);
         // initView needs favList, activity, container and v, so it must run after the assignments
         // above.
         initView();



		}

	}
	void setLayoutManger()
	{
		 mLayoutManager = new LinearLayoutManager(getActivity());
		listView.setLayoutManager(mLayoutManager);
	}

	void setAdapter()
	{
        adapter = new FavListAdapter(activity,favList);
        listView.setAdapter(adapter);

	}

	void initView()
	{
		listView = (RecyclerView) v.findViewById(R.id.listView);
		// The swipe-refresh wave takes the selected app's header colour only when an app is
		// selected; Color.parseColor throws IllegalArgumentException on a string it cannot read.
		if(activity.myApp.getSelectedApp()!= null)
		((WaveSwipeRefreshLayout)v.findViewById(R.id.swipeRefreshLayout)).setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

		// swiping an item left or right removes it from the favourites
		ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
			{
				// Drag-to-reorder is off: the drag flags passed to the callback are 0, and moves
				// are refused here as well.
				return false;
			}

			// Any swipe direction deletes the row at its current adapter position, both from the
			// database and from the list.
			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir)
			{
					((FavListAdapter)listView.getAdapter()).removeItem(viewHolder.getAdapterPosition());
			}
		};
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
		itemTouchHelper.attachToRecyclerView(listView);

		// The adapter must be set before the click listener is attached at the end of this method,
		// because that step reads it back through getAdapter.
		setAdapter();
		listView.setItemAnimator(new DefaultItemAnimator());
		listView.setHasFixedSize(true);
		setLayoutManger();

		((WaveSwipeRefreshLayout)v.findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshItems();
			}
		});
		((FavListAdapter)listView.getAdapter()).setOnItemClickListener(new ItemClickListener()
		{
			@Override
			public void onItemClickListener(int pos, View v)
			{
			}
		});
	}
	/**
	 * A refresh reloads nothing here; it goes straight to onItemsLoadComplete, which re-applies
	 * the wave colour and stops the refresh animation.
	 */
	void refreshItems()
	{
	   onItemsLoadComplete();

	}

	void onItemsLoadComplete()
	{
		if(activity.myApp.getSelectedApp()!= null)
		((WaveSwipeRefreshLayout)v.findViewById(R.id.swipeRefreshLayout)).setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));
		((WaveSwipeRefreshLayout)v.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Relies on activity having been set by the first onActivityCreated; the field stays set
		// on this instance when the view is reused.
		activity.setSensorMoveState(false);
		activity.setPageTitle(getResources().getString(R.string.fav));
		setBGColor();
	}
	void setBGColor()
	{
			container.setBackgroundColor(Color.parseColor("#123456"));

	}

	int getResourceIDByName(String resourceName,Activity activity)
	{
		return activity.getResources().getIdentifier(resourceName, "layout", activity.getPackageName());
	}
}
