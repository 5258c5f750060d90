/*
 * Lists PDF entries from the page JSON in a dialog and opens the one that is tapped. onCreate
 * reads the "Json" array from the page item's title and adds one row per entry, labelled with its
 * Title. Tapping a row replaces the current fragment with a PDF viewer for that entry's PDF and
 * Title, then cancels the dialog.
 */
package com.lormerex.roboApp.modules.pages.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.fragment.FragmentViewPdf;
import com.lormerex.roboApp.model.ContentJson;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPdfDialog extends Dialog {
	ContentJson pageItem;
	LinearLayout layoutKeyValue;
	ParentActivity activity;
	JSONArray jsonArr;

	public ListPdfDialog(Activity a, ContentJson pageItem) {
		super(a);
		// This must run before onCreate sets the content view. The Activity is cast to
		// ParentActivity, so only that type can host this dialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = (ParentActivity) a;
		this.pageItem = pageItem;

	}

	/**
	 * Registering a cancel listener only clears jsonArr; the listener passed in is not stored.
	 */
	@Override public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		jsonArr = null;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf_dialog);
		setCancelable(true);

		layoutKeyValue = (LinearLayout)findViewById(R.id.layKeyValue);
		// A missing key or bad JSON stops the loop. Rows already added stay in place, and the
		// error is shown.
		try {
			jsonArr = new JSONObject(pageItem.getTitle()).getJSONArray("Json");
			for (int i = 0; i < jsonArr.length(); i++) {
				addRow(jsonArr.getJSONObject(i).getString("Title"), i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showHandler(e.toString());

		}
	}



	private synchronized void addRow(String pdfName, int index) {
		View view = activity.getLayoutInflater().inflate(R.layout.module_6_pdf_singleitem, layoutKeyValue, false);
		((ArabicTextView) view.findViewById(R.id.pdfItem)).setText("" + pdfName);
		// The row's ID is its array index, which the click handler uses to find the entry: the
		// third row has ID 2 and opens jsonArr entry 2.
		view.setId(index);
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				try {
					activity.replaceCurrentFragment(FragmentViewPdf.getInstance(jsonArr.getJSONObject(view.getId())
							.getString("PDF"), jsonArr.getJSONObject(view.getId()).getString("Title"),false), true, true);
					cancel();
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					activity.showHandler(e.toString());
				}

			}
		});

		layoutKeyValue.addView(view);
	}
}
