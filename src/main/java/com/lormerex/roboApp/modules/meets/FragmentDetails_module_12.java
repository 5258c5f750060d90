/*
 * Shows the detail page of one data item: the fragment inflates the control's layout once, styles
 * it with colors and images taken from the module's action or target layout, and asks the
 * activity's server connection handler for the item. The reply comes back through dataBack, is
 * parsed into a DataServer and then fills the page title, the description, an image pager and one
 * key/value row per question. The root view is cached in v, so a recreated view reuses it and only
 * the title is set again. The styling objects must exist before the reply is handled, because
 * handleBackData relies on loadImgView, mColorImg and imgPager.
 */
package com.lormerex.roboApp.modules.meets;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ImagePagerAdapter;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Question;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDetails_module_12 extends Fragment implements DataBackHandler {
	/**
	 * Host activity, set in onActivityCreated; it supplies the app state, the page title, the
	 * tracker and the server handler.
	 */
	ParentActivity activity;
	/**
	 * Item from the last handled reply; null until the first reply arrives.
	 */
	DataServer item;
	/**
	 * Root view, kept across view recreation so the fetched content survives when the fragment
	 * comes back.
	 */
	View v;
	Control mControl;

	ViewPager imgPager;

	ColorAndImg mColorImg;
	ColorValidation colorValidate;
	ColorImgsController colorAndImgsController;

	LinearLayout layKeyValue;

	/**
	 * True only when onCreateView inflated a fresh view; onActivityCreated uses it to choose
	 * between a full setup and restoring only the title.
	 */
	boolean isInflated = false;
	// keyID of the data item to load
	int keyID;
	DisplayImageOptions ops;
	LoadImageView loadImgView;
	/**
	 * Side padding of the image pager in dp, converted to pixels in setClipingToPager.
	 */
	private static final int pagerPadding = 15;
	/**
	 * Passed on to the detail request when the item is not opened from a notification.
	 */
	boolean fromMenu = false;

	/**
	 * Stores the control, item key and menu flag in the arguments, so onCreateView can read them
	 * back even after the system recreates the fragment.
	 */
	public static FragmentDetails_module_12 getInstance(Control mControl, int keyID, boolean fromMenu) {
		FragmentDetails_module_12 frag = new FragmentDetails_module_12();
		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		b.putInt("keyID", keyID);
		b.putBoolean("frommenu", fromMenu);
		frag.setArguments(b);
		return frag;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read and the layout inflated only the first time; later calls return the
		// same view.
		if (v == null) {
			mControl = getArguments().getParcelable("control");
			keyID = getArguments().getInt("keyID");
			fromMenu = getArguments().getBoolean("frommenu");
			v = inflater.inflate(mControl.getRemineCellResource(), container, false);
			isInflated = true;
		} else {
			isInflated = false;
			// A cached view may still be attached to its old parent, and a view cannot be added to
			// a second parent, so it is detached first.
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
			activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());
			activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(), mControl.getActionID(), getActivity()));
			// Order matters: createColorAndImg sets mColorImg and loadImgView, initView finds the
			// pager and the rows container, and only then is the request sent whose reply uses all
			// of them.
			try {
				createColorAndImg();
				initView();
				getDetailsData();
			} catch (ActionNotFoundException e) {
				activity.showHandler(e.toString());
			}
		} else {
			// Reused view: the content is already there, so only the activity title, which another
			// page may have changed, is restored.
			setHeaderPageTitle();
		}
	}

	private void getDetailsData() {
		// A notification control is requested on its own; otherwise the key and menu flag go with
		// it. In both cases this fragment is passed as the DataBackHandler for the reply.
		if (mControl.isNotifcation())
			// open details from notifcation
			activity.serverConenctionHandler.getDetails(mControl, this);

		else
			activity.serverConenctionHandler.getDetails(mControl, keyID, fromMenu, this);

	}

	/**
	 * fill Data then create Text View
	 */

	private void handleBackData(DataServer newItem) {
		// A null item leaves the page unchanged.
		if (newItem != null) {
			item = newItem;
			if (item != null) {
				// The title falls back to the department title when the basic title is missing; if
				// both are missing, the current title stays.
				if (item.getBasicDatas().getTitle() != null)
					activity.setPageTitle(item.getBasicDatas().getTitle());
				else if (item.getAdvancedDatas().getDept() != null && item.getAdvancedDatas().getDept().getTitle() != null)
					activity.setPageTitle(item.getAdvancedDatas().getDept().getTitle());
			}
			// With a description, its text is shown over the first background image; without one,
			// the text and its divider are hidden.
			if (item.getBasicDatas().getDes() != null) {
				((ArabicTextView) v.findViewById(R.id.desc)).setText(item.getBasicDatas().getDes());
				loadImgView.loadImageToView(mColorImg.getBg1(false), v.findViewById(R.id.desc));

			} else {
				v.findViewById(R.id.desc).setVisibility(View.GONE);
				v.findViewById(R.id.tvLineBelowDesc).setVisibility(View.GONE);
			}
			// The padding depends on the image count of the new item, so it is decided here rather
			// than in initView.
			setClipingToPager();
			// A new adapter replaces any previous one and pages through the item's image list.
			imgPager.setAdapter(new ImagePagerAdapter(getChildFragmentManager(), item.getBasicDatas().getImgList(), true, item.getBasicDatas()
					.getTitle(), false));

			// One row per question, in list order; addRow may add nothing for a question whose
			// answer is empty.
			for (int i = 0; i < item.getOthersData().getQuestions().size(); i++) {
				addRow(((Question) item.getOthersData().getQuestions().get(i)).getKey(), ((Question) item.getOthersData().getQuestions().get(i)).getValue());

			}

		}
	}

	/**
	 * Fills mColorImg from the action's entry when the control has no target layout (ID 0), else
	 * from that layout's entry. If ActionNotFoundException is thrown, loadOPS is not reached and
	 * loadImgView stays unset.
	 */
	private void createColorAndImg() throws ActionNotFoundException {
		mColorImg = new ColorAndImg();
		colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
		if (mControl.getTragetLayoutID() == 0)
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(
					mControl.getActionID()));
		else
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(
					mControl.getTragetLayoutID()));

		loadOPS();
	}

	/**
	 * Only finds views and creates the validator; it needs v from onCreateView.
	 */
	void initView() {
		layKeyValue = (LinearLayout) v.findViewById(R.id.layKeyValue);
		colorValidate = new ColorValidation();
		imgPager = (ViewPager) v.findViewById(R.id.imgPager);
	}

	/**
	 * if there are many images then pad the viewPager so the left and right
	 * images show beside the current one
	 */

	private void setClipingToPager() {
		// Example: with 3 images and a screen density of 2.0, 15 dp becomes 30 px on each side,
		// and with clipping off the neighbouring pages show in that margin. With 0 or 1 image the
		// pager keeps its layout padding.
		if (item != null && item.getBasicDatas().getImgList() != null && item.getBasicDatas().getImgList().size() > 1) {
			imgPager.setClipToPadding(false);
			int paddingLeftAndRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pagerPadding, getResources().getDisplayMetrics());
			imgPager.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
		}
	}

	/**
	 * 
	 * Create Text View depending on its color and Image
	 */

	private synchronized void addRow(String question, String ans) {
		// The row is inflated without being attached. The key is filled and styled only for a
		// non-empty question, and the row is added to layKeyValue only for a non-empty answer. A
		// question with no answer therefore produces no row, while an answer with no question
		// shows a blank key.
		View view = getActivity().getLayoutInflater().inflate(R.layout.question_ans, layKeyValue, false);
		ArabicTextView KeyView;
		ArabicTextView valueView;
		if (question != null && !question.contentEquals("")) {
			KeyView = ((ArabicTextView) view.findViewById(R.id.key));
			KeyView.setText("" + question);
			// The key gets the second background image and the title color; the value gets only
			// the description color.
			loadImgView.loadImageToView(mColorImg.getBg2(false), view.findViewById(R.id.key));
			setTextColor((ArabicTextView) view.findViewById(R.id.key), mColorImg.getTitle_Color(false));
		}
		if (ans != null && !ans.contentEquals("")) {

			valueView = ((ArabicTextView) view.findViewById(R.id.value));
			valueView.setText("" + ans);
			setTextColor((ArabicTextView) view.findViewById(R.id.value), mColorImg.getDes_Color(false));
			layKeyValue.addView(view);
		}

	}

	public void setTextColor(ArabicTextView TextView, String hexiColor) {
		// Color.parseColor throws IllegalArgumentException on text it cannot read, so only
		// non-null colors that pass ColorValidation are applied; otherwise the view keeps its
		// layout color.
		if (hexiColor != null && colorValidate.validate(hexiColor)) {
			TextView.setTextColor(Color.parseColor(hexiColor));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the page, unlike the one-time setup, so the sensor state and
		// floating button are reapplied here.
		activity.setSensorMoveState(false);
		activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());

	}

	// build the image display options and the image loader
	void loadOPS() {
		// Images are scaled exactly to the view, cached in memory and on disk, and the view is
		// cleared before each load.
		ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(true).build();
		loadImgView = new LoadImageView(ops, activity);
	}

	/**
	 * set the title again when the view is reused
	 */
	private void setHeaderPageTitle() {
		// Does nothing before a reply has set item, and also checks getBasicDatas for null.
		if (item != null) {
			if (item.getBasicDatas() != null && item.getBasicDatas().getTitle() != null)
				activity.setPageTitle(item.getBasicDatas().getTitle());
			else if (item.getAdvancedDatas().getDept() != null && item.getAdvancedDatas().getDept().getTitle() != null)
				activity.setPageTitle(item.getAdvancedDatas().getDept().getTitle());
		}
	}

	@Override
	public void dataBack(boolean done, String response) {
		// A failed request is ignored, and the page keeps what it shows.
		if (done) {
			parse(null, response);
		}
	}

	@Override
	public void parse(String tag, String response) {

		// If the response is not valid JSON, the error is shown and this empty object is parsed
		// instead. If DataServer.parse fails, the new empty DataServer made here is passed on.
		// Either way handleBackData is still called.
		JSONObject jsonObject = new JSONObject();
		DataServer DataServer = new DataServer();

		try {

			jsonObject = new JSONObject(response);

		} catch (JSONException e) {
			activity.showHandler(e.toString());

			e.printStackTrace();
		}
		try {
			DataServer = DataServer.parse(jsonObject);

		} catch (JSONException e) {
			activity.showHandler(e.toString());

			e.printStackTrace();
		}
		handleBackData(DataServer);

	}

}
