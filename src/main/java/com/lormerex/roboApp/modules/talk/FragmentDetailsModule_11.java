/*
 * Shows a paged list of talks for one topic, fetched from the server, and lets the user post a new
 * comment to it. Page requests go through the activity's connection handler with this fragment as
 * the callback. The answer flows from dataBack to parse to handleBackData, which merges it into
 * talkDetails and hands the list to the adapter. Clicking a row records its index and opens the
 * sub-comments screen, which reads this fragment through its getters and writes back through
 * upDateSupList and setUpdateListView. The inflated view is kept in v and reused, so list state
 * survives returning from that screen.
 */
package com.lormerex.roboApp.modules.talk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.SubTalksDetails;
import com.lormerex.roboApp.model.TalksDetails;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicEditText;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDetailsModule_11 extends Fragment implements DataBackHandler
{
	/**
	 * Kept across onCreateView calls so the same view tree and list come back after navigating
	 * away and back.
	 */
	View v;
	// Activity
	ParentActivity activity;

	// List
	Module_11_TalkAdapter adapter;
	/**
	 * Stays -1 until a row is clicked; the sub-comment getters index the talks list with it.
	 */
	int selectedSubCommentIndex = -1;
	/**
	 * When true, the next answer replaces the list contents instead of being appended, and is then
	 * reset.
	 */
	boolean onRefresh = false;
	/**
	 * Gates the scroll listener: false while a page request is in flight.
	 */
	boolean isScroll = true;
	/**
	 * Becomes false after a null answer or a page without talks, which stops scroll paging until
	 * onActivityCreated sets it again.
	 */
	boolean DataBack = true;

	// Color And Image Loader
	ColorImgsController colorAndImgsController;
	ColorAndImg mColorImg;
	LoadImageView loadImageToView;
	/**
	 * Starts at 1, is reset to 1 by refreshItems, and grows by one only after a page that brought
	 * talks.
	 */
	int current_page =1;
	// Controls
	Control mControl;
	/**
	 * Passed to getDetailsList and sent, as a string, as the target of a new comment.
	 */
	int keyID;
	String title;
	// talkDetails
	DataServer talkDetails;
	// Actions Controller
	ModuleActionsController moduleController;

	// Views
	RecyclerView listView;
	LinearLayoutManager mLayoutManager;

	// Image Options
	DisplayImageOptions ops;

	/**
	 * Forwarded to getDetailsList only for controls that are not notifications.
	 */
	boolean fromMenu;

	/**
	 * True only on the onCreateView call that inflated v; onActivityCreated uses it to choose
	 * between full setup and a theme refresh.
	 */
	boolean isInflated;

	LinearLayout msg_layout;
	RelativeLayout edt_bg;
	ArabicEditText msg_edt;
	ArabicButton send_btn;

	/**
	 * The bundle keys written here must match the ones onCreateView reads back; arguments are kept
	 * by the framework when the fragment is recreated.
	 */
	public static FragmentDetailsModule_11 getInstance(Control mControl, int keyID, boolean fromMenu, String title)
	{
		FragmentDetailsModule_11 frag = new FragmentDetailsModule_11();

		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		b.putInt("keyID", keyID);
		b.putBoolean("frommenu", fromMenu);
		b.putString("title", title);
		frag.setArguments(b);
		return frag;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The first call reads the arguments and inflates the layout named by the control's
		// remaining-cell resource. Later calls return the kept view, first detaching it from its
		// old parent because a view can have only one parent.
		if (v == null)
		{
			mControl = getArguments().getParcelable("control");
			keyID = getArguments().getInt("keyID");
			fromMenu = getArguments().getBoolean("frommenu");
			title = getArguments().getString("title");
			v = inflater.inflate(mControl.getRemineCellResource(), container, false);
			isInflated = true;
		}
		else
		{
			isInflated = false;

			if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
		}

		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The order matters: findView needs loadImageToView and mColorImg from createColorAndImgs,
		// and getList must follow initView because handleBackData uses the adapter and the swipe
		// layout.
		if (isInflated)
		{
			activity = (ParentActivity) getActivity();
			activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(), mControl.getActionID(), getActivity()));
			isScroll = true;
			DataBack = true;
			try
			{
				createColorAndImgs();
				findView();
				initView();
				getList();
			}
			catch (ActionNotFoundException e)
			{
				activity.showHandler(e.toString());
			}
		}
		else
		{
			try
			{
				// A reused view is only redrawn when the theme changed: the colour set is cleared
				// and refilled from the action when the target layout id is 0, otherwise from that
				// layout.
				if (activity.isThemesChanged())
				{
					activity.setThemesChanged(false);

					mColorImg.clearData();
					if (mControl.getTragetLayoutID() == 0)
						colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
					else
						colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID()));

					// This call is given mControl and runs before UpdateLis reads the first-cell
					// and remaining-cell resources from mControl.
					moduleController.getDetailsResource(mControl.getmModuleID(), mControl.getActionID(), moduleController.getFirstCell(mControl.getModuleID(), mControl.getActionID(),
							mControl.getTragetLayoutID()), moduleController.getRemineCell(mControl.getModuleID(), mControl.getActionID(),
							mControl.getTragetLayoutID()), mControl);

					// A new layout manager replaces the old one; the scroll listener reads the
					// mLayoutManager field, so it follows the new instance.
					setLayoutManger();
					((Module_11_TalkAdapter) listView.getAdapter()).UpdateLis((ArrayList) talkDetails.getOthersData().getTalksDetailses(), mControl.getFirstCellResource(),
							mControl.getRemineCellResource(), mColorImg);
				}
			}
			catch (ActionNotFoundException e)
			{
				activity.showHandler(e.toString());
			}
		}
		// Runs on both paths, so the title is restored each time the fragment's activity is
		// created.
		activity.setPageTitle(title);
	}

	void setLayoutManger()
	{
		mLayoutManager = new LinearLayoutManager(getActivity());
		listView.setLayoutManager(mLayoutManager);
	}

	private void findView()
	{

		msg_layout = (LinearLayout) v.findViewById(R.id.msg_layout);
		edt_bg = (RelativeLayout) v.findViewById(R.id.edt_bg);
		msg_edt = (ArabicEditText) v.findViewById(R.id.msg_edt);
		send_btn = (ArabicButton) v.findViewById(R.id.send_btn);
		// An empty message only shows a notice. If the current module's login flag is "1", a
		// comment is sent only when a user id is set; otherwise the login notice is shown. Without
		// that flag the comment is sent directly. Both sends pass the key id, the text, the app id
		// and -1.
		send_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					if (msg_edt.getText().toString().contentEquals(""))
					{
						activity.showHandler(getResources().getString(R.string.emptymsg));
					}
					else
					{
						activity.hideKeyboard();
						Log.i("comment", "" + activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getLogin());
						if (activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getLogin().contentEquals("1"))
						{

							if (activity.myApp.getUserID() != null)
							{

								activity.serverConenctionHandler.doSendComment(mControl.getBaseURL(), mControl.getModuleID(), "" + keyID, msg_edt.getText().toString(), activity.myApp.getAppID(), -1,
										new ServerControl.CommentCallBack()
										{

											@Override
											public void doComment(String responce)
											{
												try
												{
													// The server's answer holds the new comment under
													// "Talk"; any parse failure is printed and the list
													// is left unchanged.
													parseComment(new JSONObject(responce).getJSONObject("Talk"));
												}
												catch (Exception e)
												{
													e.printStackTrace();
												}
											}
										});
							}
							else
							{
								activity.showHandler(getString(R.string.needLoginFirst));

							}
						}
						else
						{
							activity.serverConenctionHandler.doSendComment(mControl.getBaseURL(), mControl.getModuleID(), "" + keyID, msg_edt.getText().toString(), activity.myApp.getAppID(), -1,
									new ServerControl.CommentCallBack()
									{

										@Override
										public void doComment(String responce)
										{
											try
											{
												parseComment(new JSONObject(responce).getJSONObject("Talk"));
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}
										}
									});
						}
					}
				}
				catch (ActionNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		});
		// These images are loaded from mColorImg, so createColorAndImgs must have filled it first.
		loadImageToView.loadImageToView(mColorImg.getSendtxtbox(), msg_edt);
		loadImageToView.loadImageToView(mColorImg.getMsgbg(), msg_layout);
		loadImageToView.loadImageToView(mColorImg.getBtnBG(), send_btn);
		// Color.parseColor throws IllegalArgumentException if the header string is not a colour it
		// can parse.
		send_btn.setBackgroundColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

	}

	private void createColorAndImgs() throws ActionNotFoundException
	{
		// The display options are built first because LoadImageView takes them.
		loadOPS();
		loadImageToView = new LoadImageView(ops, activity);
		mColorImg = new ColorAndImg();
		colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
		moduleController = ModuleActionsController.getInstance(activity);

		// A target layout id of 0 selects the action's images; any other id selects that layout's
		// images.
		if (mControl.getTragetLayoutID() == 0)
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
		else
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID()));
	}

	void setAdapter()
	{

		// The adapter gets the talks list when topic, its other data and its list are all present,
		// and null otherwise.
		if (talkDetails != null)

			if (talkDetails.getOthersData() != null)
				if (talkDetails.getOthersData().getTalksDetailses() != null)
				{
					adapter = new Module_11_TalkAdapter(activity, (ArrayList) talkDetails.getOthersData().getTalksDetailses(), mControl.getFirstCellResource(), mControl.getRemineCellResource(),
							mColorImg, false);
				}
				else
				{
					adapter = new Module_11_TalkAdapter(activity, null, mControl.getFirstCellResource(), mControl.getRemineCellResource(), mColorImg, false);
				}
			else
			{
				adapter = new Module_11_TalkAdapter(activity, null, mControl.getFirstCellResource(), mControl.getRemineCellResource(), mColorImg, false);
			}
		else
		{
			adapter = new Module_11_TalkAdapter(activity, null, mControl.getFirstCellResource(), mControl.getRemineCellResource(), mColorImg, false);
		}
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ItemClickListener()
		{

			@Override
			public void onItemClickListener(int pos, View v)
			{
				// The index is stored before the sub-comments screen opens so its calls to the
				// getters below see the clicked row.
				selectedSubCommentIndex = pos;
				activity.replaceCurrentFragment(new FragmentDetails_module_11_SubComments(), true, true);
			}
		});
	}

	void initView()
	{
		listView = (RecyclerView) v.findViewById(R.id.listView);
		setAdapter();
		listView.setItemAnimator(new DefaultItemAnimator());
		listView.setHasFixedSize(true);
		setLayoutManger();

		// The wave colour is only set when an app is selected.
		if (activity.myApp.getSelectedApp() != null) ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

		((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refreshItems();
			}
		});
		listView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// Once the last row is shown, the next page is asked for, unless a request is in
				// flight or the last page brought no talks.
				if (isScroll && DataBack && mLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) getList();

			}
		});

	}

	/**
	 * Starts again from page 1; onRefresh makes the answer replace the current list. Example:
	 * after pages 1 to 3, a refresh asks for page 1 and the list holds only its talks.
	 */
	void refreshItems()
	{
		onRefresh = true;
		isScroll = true;
		current_page = 1;
		getList();
	}

	/**
	 * Called on every answer, success or failure, so the refresh animation always stops.
	 */
	void onItemsLoadComplete()
	{
		((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		activity.setSensorMoveState(false);
		activity.setChangeThemeMode((byte) 1);
		activity.setChangeThemesSetting(mControl.getmModuleID(), mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
		// Set by setUpdateListView; on return from the sub-comments screen only the selected row
		// is redrawn, once.
		if (updateListView)
		{
			updateListView = false;
			adapter.updateItem((ArrayList) talkDetails.getOthersData().getTalksDetailses(), selectedSubCommentIndex);
		}

	}

	void loadOPS()
	{
		// Images are scaled exactly to the view, cached in memory and on disk, and the view is
		// reset before each load.
		ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
	}

	/**
	 * Rebuilds the sub list of the talk at pos from subList. Example: a subList of 3 entries
	 * leaves entries 1 and 2 in the talk. If the talk has no sub list yet and subList has 0 or 1
	 * entries, nothing changes; an existing sub list with a 1-entry subList is emptied.
	 */
	public void upDateSupList(ArrayList<SubTalksDetails> subList, int pos)
	{
		if (talkDetails.getOthersData().getTalksDetailses().get(pos).getSub() == null)
		{
			if (subList.size() <= 1) return;
			talkDetails.getOthersData().getTalksDetailses().get(pos).createSubList();
		}

		talkDetails.getOthersData().getTalksDetailses().get(pos).getSub().clear();
		// the first entry of subList is skipped
		for (int i = 1; i < subList.size(); i++)
			talkDetails.getOthersData().getTalksDetailses().get(pos).addSub(subList.get(i));
		adapter.updateItem((ArrayList) talkDetails.getOthersData().getTalksDetailses(), pos);
	}

	void getList()
	{
		// isScroll is false while a request is in flight and becomes true again when it answers.
		isScroll = false;
		// Notification controls use the request form without key id and fromMenu.
		if (mControl.isNotifcation())
		{
			activity.serverConenctionHandler.getDetailsList(mControl, current_page, this);
		}
		else
		{
			activity.serverConenctionHandler.getDetailsList(mControl, keyID, current_page, fromMenu, this);
		}

	}

	/**
	 * A null result sets DataBack to false and only stops the refresh animation. A page without
	 * talks also sets DataBack to false, so scrolling asks for no further page.
	 */
	private void handleBackData(final DataServer detailsList)
	{
		// Reset on every answer, including a null one, so scrolling may ask again.
		isScroll = true;
		if (detailsList != null)
		{
			// A page counts as having talks when both its other data and its talks list are
			// present.
			DataBack = detailsList.getOthersData() != null && detailsList.getOthersData().getTalksDetailses() != null;

			// The first answer is kept as the whole topic object; later answers only contribute
			// their talks.
			if (talkDetails == null)
			{
				talkDetails = detailsList;
			}
			else
			{
				if (onRefresh)
				{
					talkDetails.getOthersData().getTalksDetailses().clear();

					talkDetails.getOthersData().getTalksDetailses().addAll(detailsList.getOthersData().getTalksDetailses());
					onRefresh = false;
				}

				else if (DataBack)
					talkDetails.getOthersData().getTalksDetailses().addAll(detailsList.getOthersData().getTalksDetailses());
			}

			// The next request asks for the page after one that brought talks.
			if (DataBack) current_page++;
			onItemsLoadComplete();
			// The adapter always receives the same list object held by talkDetails.
			adapter.UpdateLis((ArrayList) talkDetails.getOthersData().getTalksDetailses(), mControl.getFirstCellResource(), mControl.getRemineCellResource(), mColorImg);

		}
		else
		{
			DataBack = false;
			onItemsLoadComplete();
		}
	}

	/**
	 * Missing required keys throw JSONException to the click callback, which prints it. A "Manger"
	 * value of the text "null" leaves the manager flag unset; "1" marks a manager, and only
	 * managers read Link_Share, whose absence is printed and ignored.
	 */
	private void parseComment(JSONObject response) throws Exception
	{

		TalksDetails appItem = new TalksDetails();
		appItem.setID(response.getInt("ID"));
		appItem.setTime(response.getLong("Time"));
		appItem.setContent(response.getString("Content"));
		appItem.setUTitle(response.getString("UTitle"));
		if (!response.getString("Manger").contentEquals("null"))
		{
			appItem.setManger(response.getString("Manger").contentEquals("1"));
			try
			{
				if (appItem.isManger()) appItem.setLink_share(response.getString("Link_Share"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// The new comment is appended at the end of the current list; a topic that had no talks
		// gets its list here.
		if (talkDetails.getOthersData().getTalksDetailses() == null) talkDetails.getOthersData().setTalksDetailses(new ArrayList<TalksDetails>());
		talkDetails.getOthersData().getTalksDetailses().add(appItem);
		((Module_11_TalkAdapter) listView.getAdapter()).UpdateLis((ArrayList) talkDetails.getOthersData().getTalksDetailses(), mControl.getFirstCellResource(),
				mControl.getRemineCellResource(), mColorImg);
	}

	/**
	 * Set from outside by setUpdateListView and consumed in onResume.
	 */
	boolean updateListView = false;

	public void setUpdateListView()
	{
		updateListView = true;
	}

	@Override
	public void dataBack(boolean done, String response)
	{
		// When done is false nothing is parsed; only the refresh indicator is stopped.
		if (done)
		{
			parse(null, response);
		}
		else
		{
			onItemsLoadComplete();
		}
	}

	/**
	 * The tag is not used. Invalid JSON shows the error and leaves an empty object, which is still
	 * passed to DataServer.parse; if that parse fails, dataServer stays null and handleBackData
	 * treats it as a failed load.
	 */
	@Override
	public void parse(String tag, String response)
	{
		JSONObject jsonObject = new JSONObject();
		DataServer dataServer = null;

		try
		{
			jsonObject = new JSONObject(response);
		}
		catch (JSONException e)
		{
			activity.showHandler(e.toString());
			e.printStackTrace();
		}

		try
		{
			dataServer = DataServer.parse(jsonObject);

		}
		catch (JSONException e)
		{
			activity.showHandler(e.toString());
			e.printStackTrace();
		}

		handleBackData(dataServer);
	}

	public ColorAndImg getmColorImg()
	{
		return mColorImg;
	}

	/**
	 * Precondition: a row was clicked, so selectedSubCommentIndex is a valid position in the
	 * loaded talks list.
	 */
	public TalksDetails getTalkDetails()
	{
		return talkDetails.getOthersData().getTalksDetailses().get(selectedSubCommentIndex);
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * Returns the clicked talk's own sub list, so changes through it show up in this fragment's
	 * data; same precondition as getTalkDetails.
	 */
	public ArrayList<SubTalksDetails> getSubComment()
	{

		return talkDetails.getOthersData().getTalksDetailses().get(selectedSubCommentIndex).getSub();

	}

	public LoadImageView getImageLoadHelper()
	{
		return loadImageToView;
	}

	public Control getmControl()
	{
		return mControl;
	}

	public int getKeyId()
	{
		return keyID;
	}

	/**
	 * Same precondition as getTalkDetails; returns the server id of the clicked talk.
	 */
	public int getTalkDetailsSelectedID()
	{
		return talkDetails.getOthersData().getTalksDetailses().get(selectedSubCommentIndex).getID();
	}

	public int getSelectedSubCommentIndex()
	{
		return selectedSubCommentIndex;
	}
}
