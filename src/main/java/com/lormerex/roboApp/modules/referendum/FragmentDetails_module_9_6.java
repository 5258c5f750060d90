/*
 * Shows one vote: it fetches the question and its answers from the server, draws each answer as a
 * tappable row with a radio-button image, and on the vote button sends the chosen answer's ID
 * before opening the results screen. onCreateView inflates the layout once and keeps it, and
 * onActivityCreated does the one-time setup (colors and images, screen tracking, the details
 * request) only after that first inflation, while the button listeners are attached every time.
 * The reply comes back through dataBack to parse, and handleBackData stores it in item and builds
 * the rows, so both buttons do nothing until then. Selection state lives on the Answar objects in
 * item, and each row's view ID is its index into that list.
 */
package com.lormerex.roboApp.modules.referendum;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.model.Answar;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDetails_module_9_6 extends Fragment implements
		DataBackHandler {
	DataServer item;
	ParentActivity activity;
	View v;
	ColorValidation colorValidate;
	ColorImgsController colorAndImgsController;
	ColorAndImg mColorImg;
	Control mControl;
	LinearLayout keyValueLayout;
	int keyID;
	ModuleActionsController moduleController;
	boolean isInflated = false;
	LoadImageView loadImgView;

	/**
	 * Packs the control and key into the arguments bundle so they survive the fragment being
	 * recreated; onCreateView reads them back on first inflation.
	 */
	public static FragmentDetails_module_9_6 getInstance(Control mControl,
			int keyID) {
		FragmentDetails_module_9_6 frag = new FragmentDetails_module_9_6();
		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		b.putInt("keyID", keyID);
		frag.setArguments(b);
		return frag;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept across view recreation; a reused root is first detached from its
		// old parent, since a view can have only one parent and adding an attached one again would
		// fail. isInflated tells onActivityCreated whether setup still has to run.
		if (v == null) {
			mControl = getArguments().getParcelable("control");
			keyID = getArguments().getInt("keyID");
			v = inflater
					.inflate(mControl.getRemineCellResource(), container, false);
			isInflated = true;
		} else {
			isInflated = false;
			if (v.getParent() != null) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		}
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Setup runs only after a fresh inflation; a reused view already has its colors,
			// images and data. createColorAndImgs must come first because it creates loadImgView
			// and fills mColorImg, which the next line uses.
			if (this.isInflated) {
				activity = (ParentActivity) getActivity();
				colorValidate = new ColorValidation();
				createColorAndImgs();
				loadImgView.loadImageToView(mColorImg.getVoteBtn(),
						v.findViewById(R.id.btnResult));
				activity.sendScreenNameToTracker(Utils.getPageName(
						mControl.getTitle(), mControl.getActionID(),
						getActivity()));
				getDetailsData();
			}

			v.findViewById(R.id.btnVote).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (item == null)
								return;
							// -1 marks no selection, and the loop stops at the first selected
							// answer; the row click handler clears any other selected answer
							// whenever one is picked, so normally only one is found.
							int selectedID = -1;
							for (int i = 0; i < item.getOthersData()
									.getAnswars().size(); i++) {
								if (item.getOthersData().getAnswars().get(i)
										.isSelected()) {
									selectedID = item.getOthersData()
											.getAnswars().get(i).getID();
									break;
								}
							}

							if (selectedID != -1) {
								// Sends this question's ID with the chosen answer's ID; on success
								// a confirmation is shown and the results screen opens.
								activity.doRequest(
										1,
										activity.serverConenctionHandler
												.getInsertVoteURL(mControl
														.getBaseURL(),
														mControl.getModuleID(),
														mControl.getActionID(),
														item.getBasicDatas()
																.getID(),
														selectedID),
										new MyAction() {
											@Override
											public void doIt(String data) {
												activity.showHandler(activity
														.getResources()
														.getString(
																R.string.insertvote));
												openVoteResult();
											}

											@Override
											public String hasAwarning(
													String data) {
												// An empty reply yields the server-error message;
												// any other reply yields null.
												if (data.contentEquals("")
														|| data.length() < 1)
													return activity
															.getResources()
															.getString(
																	R.string.serverError);
												else
													return null;
											}

											@Override
											public void NoIntenrnet(
													boolean hasInternet) {

											}
										});
							} else {
								activity.showHandler(getResources().getString(
										R.string.pleaseInsertVote));

							}

						}
					});
			moduleController = ModuleActionsController.getInstance(activity);
			v.findViewById(R.id.btnResult).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (item == null)
								return;
							openVoteResult();
						}
					});

		} catch (ActionNotFoundException e) {
			// An ActionNotFoundException, which createColorAndImgs declares, is only shown as a
			// message; everything after the failing call, including listeners not yet attached, is
			// skipped.
			activity.showHandler(e.toString());
		}
	}

	private void getDetailsData() {
		// Controls opened from a notification are fetched without keyID; otherwise keyID selects
		// the vote. Either way the reply arrives through dataBack.
		if (mControl.isNotifcation()) {
			activity.serverConenctionHandler.getVoteDetails(mControl, this);
		} else {
			activity.serverConenctionHandler.getVoteDetails(mControl, keyID,
					this);
		}
	}

	private void openVoteResult() {
		// Target action 9 is set on this fragment's mControl before its detail settings are copied
		// into a fresh Control for the results screen, which gets the vote's basic-data ID as its
		// key. Either lookup failure only shows a message and leaves this screen in place.
		Control targetDetailsControl = new Control();
		mControl.setTargetAction("9");
		try {
			ModuleActionsController.getControlDataDetails(mControl,
					targetDetailsControl, item.getSettingDatas());
			activity.replaceCurrentFragment(
					FragmentDetails_module_9_9.getInstance(
							targetDetailsControl, item.getBasicDatas().getID()),
					true, true);
		} catch (CellNotFoundException e) {
			activity.showHandler(e.toString());
		} catch (ActionNotFoundException e) {
			activity.showHandler(e.toString());
		}
	}

	/**
	 * A color is applied only when non-null and accepted by ColorValidation; otherwise the text
	 * keeps the layout's color.
	 */
	public void setTextColor(ArabicTextView TextView, String hexiColor) {
		if (hexiColor != null && colorValidate.validate(hexiColor)) {
			TextView.setTextColor(Color.parseColor(hexiColor));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.setSensorMoveState(false);
	}

	/**
	 * A null result leaves the screen unchanged. Answers are added as rows in list order, so row i
	 * matches answer i, which the row click handlers rely on.
	 */
	private void handleBackData(DataServer backItem) {
		if (backItem != null) {
			item = backItem;
			((ArabicTextView) v.findViewById(R.id.title)).setText(item
					.getBasicDatas().getTitle());
			setTextColor((ArabicTextView) v.findViewById(R.id.title),
					mColorImg.getTitle_Color(false));
			loadImgView.loadImageToView(mColorImg.getVoteBtn(),
					v.findViewById(R.id.btnVote));
			((ArabicButton) v.findViewById(R.id.btnResult)).setText(getResources()
					.getString(R.string.result));
			((ArabicButton) v.findViewById(R.id.btnVote)).setText(getResources()
					.getString(R.string.vote));

			if (colorValidate.validate(mColorImg.getOther_Color(false))) {
				((ArabicButton) v.findViewById(R.id.btnVote))
						.setTextColor(Color.parseColor(mColorImg
								.getOther_Color(false)));
				((ArabicButton) v.findViewById(R.id.btnResult))
						.setTextColor(Color.parseColor(mColorImg
								.getOther_Color(false)));
			}
			for (int i = 0; i < item.getOthersData().getAnswars().size(); i++)
				addRow(item.getOthersData().getAnswars().get(i), i);
		}

	}

	/**
	 * A target layout ID of 0 means the images and colors come from the control's action; any
	 * other value selects that layout of the module instead.
	 */
	private void createColorAndImgs() throws ActionNotFoundException {
		keyValueLayout = (LinearLayout) v.findViewById(R.id.layKeyValue);
		mColorImg = new ColorAndImg();
		createLoadImageViewObj();
		colorAndImgsController = new ColorImgsController(getActivity(),
				mControl.getmModuleID(), mControl.getActionID());
		if (mControl.getTragetLayoutID() == 0)
			colorAndImgsController.getViewImgs(
					mColorImg,
					activity.myApp.getSelectedModuleByModuleID(
							mControl.getModuleID()).getActionByActionID(
							mControl.getActionID()));
		else
			colorAndImgsController.getViewImgs(mColorImg,
					activity.myApp.getSelectedModuleByModuleID(
							mControl.getModuleID()).getLayoutByLayoutID(
							mControl.getTragetLayoutID()));
	}

	/**
	 * Each row gets its answer index as its view ID, and the click handler reads it back to find
	 * the Answar, so rows must be added in list order through this method.
	 */
	private synchronized void addRow(Answar ans, int index) {

		View view = activity.getLayoutInflater().inflate(
				R.layout.module_9_6_1_ans_row, keyValueLayout, false);
		loadImgView.loadImage(mColorImg.getradioBtnNormal(),
				((ImageView) view.findViewById(R.id.radioBtn)), null);

		((ArabicTextView) view.findViewById(R.id.ans)).setText(ans.getAns());
		setTextColor((ArabicTextView) view.findViewById(R.id.ans),
				mColorImg.getDes_Color(false));
		view.setId(index);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle: tapping a selected row clears it and shows the normal image; tapping an
				// unselected one selects it and shows the pressed image.
				if (item.getOthersData().getAnswars().get(view.getId())
						.isSelected()) {
					item.getOthersData().getAnswars().get(view.getId())
							.setIsSelected(false);
					loadImgView.loadImage(mColorImg.getradioBtnNormal(),
							((ImageView) view.findViewById(R.id.radioBtn)),
							null);
				} else {
					item.getOthersData().getAnswars().get(view.getId())
							.setIsSelected(true);
					loadImgView.loadImage(mColorImg.getRadioBtnPressed(),
							((ImageView) view.findViewById(R.id.radioBtn)),
							null);
				}
				// Then the first other row still marked selected is cleared and the search stops,
				// which keeps a single choice. For example, with answer 0 selected, tapping row 2
				// selects answer 2, finds answer 0 selected, and resets it to the normal image.
				for (int i = 0; i < keyValueLayout.getChildCount(); i++) {
					if (keyValueLayout.getChildAt(i).getId() != view.getId())
						if (item.getOthersData()
								.getAnswars()
								.get(keyValueLayout.getChildAt(i).getId())
								.isSelected()) {
							loadImgView.loadImage(mColorImg.getradioBtnNormal(),
									((ImageView) keyValueLayout.getChildAt(i)
											.findViewById(R.id.radioBtn)), null);
							item.getOthersData()
									.getAnswars()
									.get(keyValueLayout.getChildAt(i).getId())
									.setIsSelected(false);
							break;
						}
				}
			}
		});
		keyValueLayout.addView(view);
	}

	void createLoadImageViewObj() {
		DisplayImageOptions ops;
		// Images here are cached on disk only, not in memory.
		ops = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
				.cacheOnDisc(true).resetViewBeforeLoading(true).build();
		loadImgView = new LoadImageView(ops, getActivity());

	}

	@Override
	public void dataBack(boolean isCompleted, String data) {
		// Failed requests are ignored, so the screen stays without data.
		if (isCompleted) {
			parse(null, data);
		}

	}

	@Override
	public void parse(String tag, String response) {
		// Each step falls back on failure: bad JSON leaves this empty JSONObject, and a
		// DataServer.parse error leaves the blank DataServer made here, which still goes to
		// handleBackData because it isn't null.
		JSONObject jsonObject = new JSONObject();
		DataServer dataServer = new DataServer();
		try {
			jsonObject = new JSONObject(response);

		} catch (JSONException e) {
			activity.showHandler(e.toString());
			e.printStackTrace();
		}
		try {
			dataServer = DataServer.parse(jsonObject);

		} catch (JSONException e) {
			activity.showHandler(e.toString());
			e.printStackTrace();
		}

		handleBackData(dataServer);

	}

}
