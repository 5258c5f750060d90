/*
 * A fragment that fetches a page of items from the server and shows them in a RecyclerView, then
 * opens a form screen for the item the user taps. onAttach keeps the host ParentActivity.
 * onViewCreated reads the Control from the arguments, builds the list and sends the request with
 * this fragment as the callback. dataBack and parse turn the JSON array reply into DataServer
 * items and hand them to the adapter. The click handler indexes the same formGeneratorItems list,
 * so that list has to match what the adapter shows.
 */
package com.lormerex.roboApp.modules.formgenerator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentFormGeneratorList extends Fragment implements DataBackHandler {
	/**
	 * Restored from the "control" argument in onViewCreated; it is sent with the request and
	 * copied into the Control built for a tapped item.
	 */
	Control mControl;

	View v;
	protected RecyclerView listView;
	ParentActivity activity;
	/**
	 * Stays null until a reply with at least one element is parsed; setAdapter passes whatever it
	 * holds when the view is first built.
	 */
	ArrayList<DataServer> formGeneratorItems;

	/**to check if the view is inflated before or not*/
	boolean isInflated = false;
	/**
	 * Cleared each time getList sends a request.
	 */
	protected boolean DataBack = true;
	/**
	 * Page number sent with every request; it starts at 1 and is not changed here.
	 */
	int current_page=1;
	/**
	 * The Control goes under the "control" key, which onViewCreated reads back, so it has to be
	 * Parcelable.
	 */
	public static FragmentFormGeneratorList getinstance(Control mControl) {
		FragmentFormGeneratorList frag = new FragmentFormGeneratorList();
		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		frag.setArguments(b);
		return frag;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		// Inflate the layout for this fragment

		// using isInflated which we declared as boolean when initializing class
		// attributes we can check if there is already view or not
		if (v == null) {
			isInflated = true;
			v = inflater.inflate(R.layout.fragment_recycle_view, container,
					false);
		} else {
			isInflated = false;
			// A view can have only one parent, so the reused view is detached from its old
			// container before it is returned again; isInflated is true only on the call that
			// really inflated.
			if (v.getParent() != null)
				((ViewGroup) v.getParent()).removeView(v);
		}

		return v;
	}
	ModuleActionsController moduleController;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a ParentActivity or this cast throws; onAttach runs before
		// onViewCreated, so activity is set by the time getList uses it.
		activity = (ParentActivity) context;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// This runs every time the view is created, so a reused view also sends a fresh request
		// for current_page.
		mControl = getArguments().getParcelable("control");
		initView();
		getList();
	}

	/**
	 * The reply arrives asynchronously through dataBack on this fragment, which is passed as the
	 * last argument.
	 */
	public void getList() {
		DataBack = false;
		activity.serverConenctionHandler.getApplicationList(mControl, true, current_page, -1,
				null, this);
	}

	private void initView() {
		// get elements by id
		listView = (RecyclerView) v.findViewById(R.id.listView);
		// set item animation to default
		listView.setItemAnimator(new DefaultItemAnimator());
		// set the recycler item animation
		listView.getItemAnimator().setAddDuration(1000);
		// any item must change its shape it will be smoothly change to the new state
		// after 1 sec from animation start
		listView.getItemAnimator().setChangeDuration(1000);
		// Add, change, move and remove animations all last 1000 ms.
		listView.getItemAnimator().setMoveDuration(1000);
		listView.getItemAnimator().setRemoveDuration(1000);


		// The adapter must be set before the listener below, because that code casts getAdapter()
		// to FormGeneratorListAdapter.
		setAdapter();
	    setLayoutManger();

		listView.setHasFixedSize(true);

		((FormGeneratorListAdapter)listView.getAdapter()).setOnItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClickListener(int pos, View v) {
				{
					Control targetListControl = new Control();
					try {
						moduleController.getControlData(mControl, targetListControl, null);
						// pos indexes formGeneratorItems, so the new Control carries the ID of the
						// tapped item's basic data, together with the query name "Form_ID".
						targetListControl.setVarID(formGeneratorItems.get(pos).getBasicDatas().getID());
						targetListControl.setVarQuery("Form_ID");
						activity.replaceCurrentFragment(FormGeneratorActivity.getInstance(targetListControl, true), true, true);
					} catch (CellNotFoundException e) {
						// Both lookup failures are shown to the user through the activity and do
						// not open a new screen.
						activity.showHandler(e.toString());
					} catch (ActionNotFoundException e) {
						activity.showHandler(e.toString());
					}

				}
			}
		});
	}

	private void setAdapter() {
		// set adapter
	    listView.setAdapter(new FormGeneratorListAdapter(activity, formGeneratorItems));
	}

	private void setLayoutManger() {
		// set linear layout manager for the recycler
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	@Override
	public void dataBack(boolean done, String response) {
		// Failed replies are dropped without any message.
		if (done)  parse(null,response);
	}
	@Override
	public void parse(String tag, String response) {
		try {
			// The tag is not read. A non-empty array replaces the list: for example, "[{..},{..}]"
			// gives two items. "[]" keeps the previous list, which may still be null, and still
			// passes it to updateList. A bad element is skipped. A reply that is not an array goes
			// to showHandler.
			JSONArray jsonArray = new JSONArray(response);
			if (jsonArray.length() > 0) {
				formGeneratorItems = new ArrayList<>();
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					formGeneratorItems.add(DataServer.parse(jsonArray.getJSONObject(i)));

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			((FormGeneratorListAdapter)listView.getAdapter()).updateList(formGeneratorItems);
		} catch (JSONException e) {
			activity.showHandler(e.toString());
		}

	}
}
