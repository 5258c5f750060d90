/*
 * Shows a conversation for one key: the fragment fetches messages through the activity's server
 * handler, parses the JSON array into DataServer items and hands them to a MessageAdapter in a
 * RecyclerView. A text box and send button post a new message by URL. When the server reports
 * success, the sent text is appended locally as a new DataServer instead of reloading the list.
 * The root view is cached, so setup runs only on the first inflation, and the styling objects must
 * be built before the images and message bar that use them.
 */
package com.lormerex.roboApp.modules.message;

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
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Message;
import com.lormerex.roboApp.model.OthersData;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicEditText;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMessageDetails extends Fragment implements DataBackHandler {

	ParentActivity activity;
	View v;
	Control mControl;
	ColorImgsController colorAndImgsController;
	ColorValidation colorValidate;
	protected RecyclerView listView;

	/**
	 * True only after a fresh inflation; on a reused view onActivityCreated does no setup.
	 */
	boolean isInflated = false;
	// item retrived from web service
	ArrayList<DataServer> items;
	// keyID used to retrieve the messages
	int keyID;
	protected LinearLayoutManager mLayoutManager;

	ImageView sendBtn, smile;
	ArabicEditText msg_edt;
	ColorAndImg mColorImg;

	LoadImageView loadImgView;

	/**
	 * Stores the control and key in the arguments, which onCreateView reads back.
	 */
	public static FragmentMessageDetails getInstance(Control mControl, int keyID) {
		FragmentMessageDetails frag = new FragmentMessageDetails();
		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		b.putInt("keyID", keyID);

		frag.setArguments(b);
		return frag;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (v == null) {
			mControl = getArguments().getParcelable("control");
			keyID = getArguments().getInt("keyID");
			v = inflater.inflate(mControl.getRemineCellResource(), container, false);
			isInflated = true;
		} else {
			isInflated = false;

			// A cached view may still sit in its old parent and must be detached before it is
			// returned.
			if (v.getParent() != null)
				((ViewGroup) v.getParent()).removeView(v);
		}
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (isInflated) {
			activity = (ParentActivity) getActivity();
			colorValidate = new ColorValidation();
			activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(), mControl.getActionID(), getActivity()));
			// initView creates the list and its adapter; createColorAndImgs then sets mColorImg
			// and loadImgView. The button image and initMsg use these, and the reply passes
			// mColorImg to the adapter, so this order has to stay.
			try {

				initView();
				createColorAndImgs();
				loadImgView.loadImageToView(mColorImg.getVoteBtn(), v.findViewById(R.id.btnResult));
				// Requests the messages for keyID, with this fragment handling the reply.
				activity.serverConenctionHandler.getApplicationList(mControl, false, 1, keyID, null, this);
				initMsg();
			} catch (ActionNotFoundException e) {
				activity.showHandler(e.toString());
			}

		}
	}

	private void initMsg() {
		sendBtn = (ImageView) v.findViewById(R.id.sendBtn);
		smile = (ImageView) v.findViewById(R.id.smile);
		msg_edt = (ArabicEditText) v.findViewById(R.id.msg_edt);
		// load the images
		loadImgView.loadImage(mColorImg.getBtnBG(), sendBtn, null);
		loadImgView.loadImage(mColorImg.getSmileIcon(), smile, null);

		loadImgView.loadImageToView(mColorImg.getTxtBg(false), msg_edt);

		sendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank or whitespace-only text is not sent.
				if (msg_edt.getText().toString().trim().length() > 0) {
					// keep the typed text to show it once the message is sent
					final String sentText = msg_edt.getText().toString();
					String msg = null;
					try {
						// The text goes into the request URL built by getSendMsgURL, so it is
						// URL-encoded as UTF-8; if encoding throws, msg stays null.
						msg = URLEncoder.encode(msg_edt.getText().toString(), "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}

					activity.hideKeyboard();
					activity.doRequest(1, activity.serverConenctionHandler.getSendMsgURL(mControl.getBaseURL(), mControl.getModuleID(), keyID, msg),
							new MyAction() {

								@Override
								public void doIt(String response) {

									try {
										JSONObject temJson = new JSONObject(response);
										// A Stat of 1 is treated as success. The text box is
										// cleared, and a local message is appended through
										// addNewMessage with the sent text, the current time,
										// keyID as sender ID and the user's name, so the list
										// updates without a new request. Any other Stat shows the
										// server's Msg text.
										if (temJson.getInt("Stat") == 1) {
											msg_edt.setText("");
											DataServer tempMessage = new DataServer();
											BasicData basicData = new BasicData();
											basicData.setTitle(sentText);
											basicData.setDateTime(System.currentTimeMillis());
											OthersData othersData = new OthersData();
											Message message = new Message();
											message.setFromUserID(keyID);
											message.setFromUser("" + activity.myApp.getUserName());
											message.setRead(false);
											othersData.setMessage(message);
											tempMessage.setOthersData(othersData);
											tempMessage.setBasicDatas(basicData);

											((MessageAdapter) listView.getAdapter()).addNewMessage(tempMessage);

										} else {
											activity.showHandler(temJson.getString("Msg"));
										}
									} catch (Exception e) {
										// Invalid JSON or a missing Stat or Msg key ends up here
										// and shows the generic server error.
										e.printStackTrace();
										activity.showHandler(getResources().getString(R.string.serverError));
									}

								}

								@Override
								public String hasAwarning(String response) {
									// Returns the server error text for an empty or
									// whitespace-only response, and null for any other response.
									if (response.trim().length() < 1)
										return getResources().getString(R.string.serverError);
									return null;
								}

								@Override
								public void NoIntenrnet(boolean noInternet) {

								}

							});

				}

			}
		});
	}

	/**
	 * loadImgView is created first. Then mColorImg is filled from the action's entry when there is
	 * no target layout (ID 0), or from that layout's entry otherwise.
	 */
	private void createColorAndImgs() throws ActionNotFoundException {
		mColorImg = new ColorAndImg();
		createLoadImageViewObj();
		colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
		if (mControl.getTragetLayoutID() == 0)
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(
					mControl.getActionID()));
		else
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(
					mControl.getTragetLayoutID()));

	}

	void createLoadImageViewObj() {
		// Unlike the loader in the details fragment, memory caching is off here; images are still
		// cached on disk and scaled to the view.
		DisplayImageOptions ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).cacheOnDisc(true)
				.resetViewBeforeLoading(true).build();
		loadImgView = new LoadImageView(ops, getActivity());
	}

	@Override
	public void dataBack(boolean done, String response) {

		// Failed requests are ignored.
		if (done) {
			parse(null, response);
		}
	}

	@Override
	public void parse(String tag, String response) {

		// A response that is not a JSON array shows the error and ends the method;
		// handleBackData(false, null) changes nothing.
		JSONArray jsonArray = new JSONArray();
		ArrayList<DataServer> dataServer = null;

		try {
			jsonArray = new JSONArray(response);
			dataServer = new ArrayList<DataServer>();

		} catch (JSONException e) {
			activity.showHandler(e.toString());
			e.printStackTrace();
			Log.d("Exception", e.toString());
			handleBackData(false, null);
			return;
		}
		// Each element is parsed on its own: a bad element is shown and logged, while the rest are
		// still added, so the list may be shorter than the array.
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				dataServer.add(DataServer.parse(jsonArray.getJSONObject(i)));

			} catch (JSONException e) {
				activity.showHandler(e.toString());

				e.printStackTrace();
				handleBackData(false, null);

				Log.d("Exception", e.toString());
			}
		}

		handleBackData(true, dataServer);

	}

	private void handleBackData(boolean done, ArrayList<DataServer> DataServers) {
		if (done) {

			// items is replaced in both cases. An empty list shows the noData message and leaves
			// the adapter as it was; otherwise the adapter gets the full list together with the
			// current colors.
			items = DataServers;
			if (items.size() > 0) {
				((MessageAdapter) listView.getAdapter()).UpdateLis(items, mColorImg);
			} else
				activity.showHandler(getResources().getString(R.string.noData));
		}
	}

	public void initView() {
		listView = (RecyclerView) v.findViewById(R.id.listView);

		// Add, change, move and remove animations each last 1000 ms, which also animates messages
		// appended after sending.
		listView.setItemAnimator(new DefaultItemAnimator());
		listView.getItemAnimator().setAddDuration(1000);
		listView.getItemAnimator().setChangeDuration(1000);
		listView.getItemAnimator().setMoveDuration(1000);
		listView.getItemAnimator().setRemoveDuration(1000);
		// The adapter starts with items and mColorImg as they stand here, before any reply or
		// styling; UpdateLis later gives it the list and colors.
		listView.setAdapter(new MessageAdapter(activity, items, mColorImg));
		listView.setLayoutManager(new LinearLayoutManager(activity));
		// Tells RecyclerView that content changes do not change its own size, so it can skip a
		// relayout when messages are added.
		listView.setHasFixedSize(true);
	}
}
