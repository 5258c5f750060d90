/*
 * Loads the comment list for one item and hands it to a view holder. The constructor stores its
 * collaborators and builds the colour and image set for the control's action or target layout. It
 * then requests page data from the server, with itself as the callback. When the response arrives,
 * dataBack passes successful text to parse, which turns the JSON array into DataServer items and
 * forwards them to the holder. Nothing reaches the holder when the request fails or the response
 * is not a JSON array.
 */
package com.lormerex.roboApp.modules.comment;

import android.util.Log;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentsHandler implements DataBackHandler{

	private static final String TAG = "CommentsHandler";

	ParentActivity activity;
	ContainerBG holder;
	ColorAndImg mColorImg;
	Control mControl;
	int commentType;
	/**
	 * Never assigned in this class, so the request always asks for page 0.
	 */
	private int current_page;

	public CommentsHandler(ParentActivity activity, Control mControl,int keyID, ContainerBG holder, int commentType) throws ActionNotFoundException {

		//getComments
		this.activity = activity;
		this.holder = holder;
		this.mControl = mControl;
		this.commentType = commentType;
		// Runs before the request so mColorImg is ready when the holder receives it; if it throws
		// ActionNotFoundException, the constructor exits and no request is sent.
		createColorAndImgs();
		activity.serverConenctionHandler.getApplicationList(mControl, false, current_page, keyID, null, this);
	}


	@Override
	public void dataBack(boolean done, String response) {
		if(done)
			parse("", response);		
	}


	@Override
	public void parse(String tag, String response) {
		boolean isDone = true;
		JSONArray jsonArray = new JSONArray();
		ArrayList<DataServer> dataServer = new ArrayList<DataServer>();
		try{
			jsonArray = new JSONArray(response);								
		}catch(JSONException e){
			Log.e(TAG, "ERROR", e);
			isDone = false;
		}
		// A malformed element is logged and skipped, so the holder may receive fewer items than
		// the array holds.
		for(int i = 0; i < jsonArray.length(); i++){
			try {
				DataServer item = DataServer.parse(jsonArray.getJSONObject(i));
				dataServer.add(item);
				// A comment with an attached user shows that user's image in place of its own
				// picture.
				if(item.getAdvancedDatas().getUser() != null)
					item.getBasicDatas().setPic(item.getAdvancedDatas().getUser().getImg());
			} catch (JSONException e) {
				Log.e(TAG, "ERROR", e);
			}								
		}

		handleBackData(isDone, dataServer);
	}

	private void handleBackData(boolean done, ArrayList<DataServer> dataServer) {
		if(done){			

			holder.setComments(dataServer, commentType, mColorImg, mControl);
			holder.addCommentsData();
		}		
	}


	private void createColorAndImgs() throws ActionNotFoundException {
		mColorImg = new ColorAndImg();
		ColorImgsController colorAndImgsController = 
				new ColorImgsController(activity, mControl.getmModuleID(), mControl.getActionID());
		if(mControl.getTragetLayoutID() == 0)
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
		else 
			colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID()));
	}

}
