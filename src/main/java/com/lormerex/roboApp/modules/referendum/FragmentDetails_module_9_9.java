/*
 * Shows a vote's results: it asks the server for the results of the vote keyed by keyID, lists
 * each answer with its share of the total as a colored bar and a percentage, and loads a local
 * chart page in a WebView. Setup in onActivityCreated runs once per inflated view and ends with
 * that request. The reply reaches parse through dataBack, which fills item and then calls
 * handleBackData to build the rows and start the chart. The chart page reads the answers back
 * through WebAppInterface, so item must be set before the page loads, and handleBackData's order
 * ensures this.
 */
package com.lormerex.roboApp.modules.referendum;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.Answar;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.VoteDisplay;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.Random;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class FragmentDetails_module_9_9 extends Fragment implements
		DataBackHandler {

	VoteDisplay item;
	ParentActivity activity;
	View v;
	ColorValidation colorValidate;
	ColorImgsController colorAndImgsController;
	ColorAndImg mColorImg;
	Control mControl;
	LinearLayout keyValueLayout;
	int keyID;
	boolean isInflated = false;
	LoadImageView loadImgView;
	WebView webView;
	Random rnd = new Random();

	public static FragmentDetails_module_9_9 getInstance(Control mControl,
			int keyID) {
		FragmentDetails_module_9_9 frag = new FragmentDetails_module_9_9();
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
		// The inflated root is kept and detached from any old parent on reuse, and isInflated
		// tells onActivityCreated whether to redo setup and the request.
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
			if (this.isInflated) {
				activity = (ParentActivity) getActivity();
				createLoadImageViewObj();
				colorValidate = new ColorValidation();
				keyValueLayout = (LinearLayout) v.findViewById(R.id.layKeyValue);
				mColorImg = new ColorAndImg();
				colorAndImgsController = new ColorImgsController(getActivity(),
						mControl.getmModuleID());
				// A target layout ID of 0 takes colors and images from the control's action,
				// otherwise from that layout of the module.
				if (mControl.getTragetLayoutID() == 0)
					colorAndImgsController.getViewImgs(mColorImg, activity.myApp
							.getSelectedModuleByModuleID(
									mControl.getModuleID()).getActionByActionID(
									mControl.getActionID()));
				else
					colorAndImgsController.getViewImgs(mColorImg, activity.myApp
							.getSelectedModuleByModuleID(
									mControl.getModuleID()).getLayoutByLayoutID(
									mControl.getTragetLayoutID()));
				activity.sendScreenNameToTracker(Utils.getPageName(
						mControl.getTitle(), mControl.getActionID(),
						getActivity()));
				activity.serverConenctionHandler.doVoteResult(mControl, keyID,
						this);

			}

		} catch (ActionNotFoundException e) {
			activity.showHandler(e.toString());

		}
	}

	private void handleBackData() {
		((ArabicTextView) v.findViewById(R.id.title)).setText(item
				.getQuestion());

		setTextColor((ArabicTextView) v.findViewById(R.id.title),
				mColorImg.getTitle_Color(false));

		for (int i = 0; i < item.getAns().size(); i++)
			addRow(item.getAns().get(i));
		// The interface is registered before the page loads so the page's scripts can find the
		// object named Android; JavaScript must be enabled for them to run at all.
		webView = ((WebView) v.findViewById(R.id.pieChart));
		webView.addJavascriptInterface(new WebAppInterface(), "Android");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/chart.html");
	}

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

	private synchronized void addRow(Answar ans) {

		View view = activity.getLayoutInflater().inflate(
				R.layout.module_9_9_1_row, keyValueLayout, false);
		ImageView percentageTV = (ImageView) view.findViewById(R.id.percentage);
		ArabicTextView ansTV = ((ArabicTextView) view.findViewById(R.id.ans));

		// Each row gets a random opaque color, with each channel from 0 to 255.
		int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
				rnd.nextInt(256));

		percentageTV.setBackgroundColor(color);

		// The cast to float keeps the integer division from truncating the share to 0. With
		// percentages 3 and 1 and a total of 4, the first row shows 75% and its bar is set to 75
		// pixels wide.
		float parcentage = ((float) ans.getPercentage())
				/ item.getPercentageTotal();

		((ArabicTextView) view.findViewById(R.id.percNum)).setText(((int) (parcentage * 100))
				+ "%");
		// Answers below 1 hide the bar but keep its space in the row.
		if (ans.getPercentage() < 1)
			view.findViewById(R.id.percentage).setVisibility(View.INVISIBLE);
		else
			view.findViewById(R.id.percentage).getLayoutParams().width = (int) (parcentage * 100);
		ansTV.setText(ans.getAns() + "");

		setTextColor(ansTV, mColorImg.getDes_Color(false));
		keyValueLayout.addView(view);
	}

	@Override
	public void dataBack(boolean isCompleted, String data) {
		if (isCompleted) {
			parse(null, data);
		}

	}

	@Override
	public void parse(String tag, String response) {

		item = new VoteDisplay();

		try {
			// Only Others_Data is read. Question is optional, while a missing Vote_Answers or
			// answer field throws. Any exception, including one raised while building views in
			// handleBackData, is logged and the rest is skipped.
			JSONObject OtherDataJson = new JSONObject(response)
					.getJSONObject("Others_Data");

			if (OtherDataJson.has("Question"))
				item.setQuestion(OtherDataJson.getString("Question"));

			for (int i = 0; i < OtherDataJson.getJSONArray("Vote_Answers")
					.length(); i++) {
				Answar ans = new Answar();
				ans.setAns(OtherDataJson.getJSONArray("Vote_Answers")
						.getJSONObject(i).getString("Answer"));
				ans.setPercentage(OtherDataJson.getJSONArray("Vote_Answers")
						.getJSONObject(i).getInt("Percentage"));
				ans.setID(OtherDataJson.getJSONArray("Vote_Answers")
						.getJSONObject(i).getInt("ID"));
				item.addAns(ans);
				// The running total is what each row's share is divided by in addRow.
				item.plusTotalPercantage(ans.getPercentage());
			}

			handleBackData();

		} catch (Exception e) {
			Log.e("Error", "", e);
		}
	}

	// Exposed to the chart page as "Android"
	public class WebAppInterface {

		/**
		 * Called from the chart page on the WebView's own background thread, not the UI thread; i
		 * is an answer index and must be below getVoteSize.
		 */
		@JavascriptInterface
		public int getNum(int i) {
			return item.getAns().get(i).getPercentage();
		}

		@JavascriptInterface
		public String getName(int i) {
			return item.getAns().get(i).getAns();
		}

		@JavascriptInterface
		public int getVoteSize() {
			return item.getAns().size();
		}

		@JavascriptInterface
		public String getChartName() {
			return getResources().getString(R.string.voteResult);
		}
	}

	/**
	 * Images here are cached on disk only, not in memory.
	 */
	void createLoadImageViewObj() {
		DisplayImageOptions ops;
		ops = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
				.cacheOnDisc(true).resetViewBeforeLoading(true).build();
		loadImgView = new LoadImageView(ops, getActivity());

	}

}
