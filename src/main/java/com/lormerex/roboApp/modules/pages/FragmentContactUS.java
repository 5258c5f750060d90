/*
 * Shows a contact page: description, address, call, email and website buttons, and a map. The data
 * comes from a JSON string stored in the page item's title, or from the server when that title is
 * null. onCreateView inflates the layout once and keeps the view, so a later view recreation
 * reuses it, and isInflated tells onActivityCreated whether to run setup. Server replies go
 * through dataBack, parse and handleDataBack. That path replaces the page item and then calls
 * setData, the same method used when the data is already present. Each button is shown only when
 * its field exists, and the map is added only for a non-zero location.
 */
package com.lormerex.roboApp.modules.pages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.fragment.FragmentMap;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.ContentJson;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentContactUS extends Fragment implements DataBackHandler{
	Control mControl;
	ParentActivity activity;
	ContentJson pageItem;
	LoadImageView loadImgView;
	ColorImgsController colorAndImgsController;
	ColorAndImg mColorImg;
	LinearLayout keyValueLayout;
	ColorValidation colorValidate;
	View v;
	/**
	 * True only on the pass that first inflated v; onActivityCreated runs setup only then, so
	 * returning to the fragment does not redo loading or add a second map.
	 */
	boolean isInflated=false;
	String pageTitle;
	
	/**
	 * Packs the control, page item and title into the arguments so onCreateView can read them back
	 * on first inflation.
	 */
	public static FragmentContactUS getInstance(Control mControl,ContentJson pageItem, String title) {
		FragmentContactUS frag = new FragmentContactUS();
		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		b.putSerializable("pageItem", pageItem);
		b.putString("title", title);
		frag.setArguments(b);
		return frag;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		if(v==null){
			mControl = (Control) getArguments().getParcelable("control");
			pageItem = (ContentJson) getArguments().getSerializable("pageItem");
			pageTitle = getArguments().getString("title");

			// The layout resource comes from the control rather than a fixed layout.
			v = inflater.inflate(mControl.getRemineCellResource(), container, false);
			isInflated=true;
		}
		else{
			isInflated=false;
			// The kept view may still be attached to the previous container, and a view cannot be
			// returned while it has another parent.
			if (v.getParent() != null)
			((ViewGroup)v.getParent()).removeView(v);
		}
		return v;	
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try{
			if(isInflated){
				activity = (ParentActivity) getActivity();
		        activity.sendScreenNameToTracker(Utils.getPageName(
		                mControl.getTitle(),mControl.getActionID(), getActivity()));
		        colorValidate = new ColorValidation();
				keyValueLayout = (LinearLayout) v.findViewById(R.id.layKeyValue);
				mColorImg = new ColorAndImg();
				createLoadImageViewObj();
				loadImgView.loadImage(pageItem.getImg(), (ImageView) v.findViewById(R.id.img), (ProgressBar) v.findViewById(R.id.Progress));
				
				// Fills mColorImg with this module and action's images; setData later reads the
				// button background from it.
				colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
				colorAndImgsController.getViewImgs(mColorImg,
						activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()));

				// A non-null title means the page content is already present as JSON; otherwise it
				// is fetched, and the reply arrives through dataBack.
				if(pageItem.getTitle() != null){
					setData();
				} else {
					getContentFromWeb();
				}
				
			}
		} catch (ActionNotFoundException e) {
			activity.showHandler(e.toString());
			Log.d("Exception", e.toString());
		}
		catch(Exception e){
			activity.showHandler(e.toString());
			Log.d("Exception", e.toString());
		}
   }
	
	private void getContentFromWeb() {
		((ParentActivity)getActivity()).serverConenctionHandler.getDetails(mControl, 0, false, this);
	}
	/**
	 * Expects the title to hold an object whose "Json" member maps field names to objects with a
	 * "Value". Des, Address, Latitude and Longitude must be present, or org.json throws
	 * JSONException.
	 */
	private void setData() throws JSONException {
		final JSONObject jsonObj = new JSONObject(pageItem.getTitle()).getJSONObject("Json");

		if(jsonObj.getJSONObject("Des").getString("Value")!=null && !jsonObj.getJSONObject("Des").getString("Value").contentEquals(""))
			((ArabicTextView) v.findViewById(R.id.desc)).setText(jsonObj.getJSONObject("Des").getString("Value"));
		if(jsonObj.getJSONObject("Address").getString("Value")!=null && !jsonObj.getJSONObject("Address").getString("Value").contentEquals("") )
			((ArabicTextView) v.findViewById(R.id.address)).setText(jsonObj.getJSONObject("Address").getString("Value"));
		// Mobile, Email and Website are optional. Each present one styles its button with the
		// theme background, shows it and wires its action; each absent one hides its button.
		if(jsonObj.has("Mobile") && jsonObj.getJSONObject("Mobile").getString("Value")!=null){
			loadImgView.loadImageToView(mColorImg.getBtnBG(), v.findViewById(R.id.callUS));
			v.findViewById(R.id.callUS).setVisibility(View.VISIBLE);
			v.findViewById(R.id.callUS).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
					    String phone = jsonObj.getJSONObject("Mobile").getString("Value");
						// ACTION_CALL places the call directly instead of opening the dialer; a
						// device with nothing to handle it gets a message instead.
						Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						try {
							activity.startActivity(phoneIntent);
						} catch (ActivityNotFoundException activityException) {
				        	activity.showHandler(getResources().getString(R.string.nophoneclients));
						}
					} catch (Exception e) {
					}
				}
			});
		}
		else
			v.findViewById(R.id.callUS).setVisibility(View.GONE);
		
		if(jsonObj.has("Email") && jsonObj.getJSONObject("Email").getString("Value")!=null){
			loadImgView.loadImageToView(mColorImg.getBtnBG(), v.findViewById(R.id.email));
			v.findViewById(R.id.email).setVisibility(View.VISIBLE);
			v.findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
				         Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				            "mailto",jsonObj.getJSONObject("Email").getString("Value"), null));
				         // The subject line is the selected app's title, and the chooser lets the
				         // user pick the mail client.
				         emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,  ((MyApplication)activity.getApplication()).getSelectedApp().getTitle());
				         startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendto)));
				    }
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		else
			v.findViewById(R.id.email).setVisibility(View.GONE);

		if(jsonObj.has("Website") && jsonObj.getJSONObject("Website").getString("Value")!=null){
			loadImgView.loadImageToView(mColorImg.getBtnBG(), v.findViewById(R.id.website));
			v.findViewById(R.id.website).setVisibility(View.VISIBLE);
			v.findViewById(R.id.website).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String link = jsonObj.getJSONObject("Website").getString("Value");
						if (link.startsWith("http://") || link.startsWith("https://")) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(link));
							activity.startActivity(i);
						}
						else
						{
							activity.showHandler(activity.getResources().getString(R.string.InvlidLink));
						}
					}catch (Exception e2) {
					}
				}
			});
		}
		else
			v.findViewById(R.id.website).setVisibility(View.GONE);
		
		
		double lat = jsonObj.getJSONObject("Latitude").getDouble("Value");
		double lng = jsonObj.getJSONObject("Longitude").getDouble("Value");
		// The map is added for any location other than 0,0, negative coordinates included.
		if(lat != 0 || lng != 0) {
			getChildFragmentManager().beginTransaction().replace(R.id.mapcontainer, FragmentMap.getInstance(lat,lng)).commit();
		}
	}
	
	/**
	 * Unlike the chat list, this loader keeps images out of the memory cache and caches them on
	 * disc only.
	 */
	void createLoadImageViewObj() {
		DisplayImageOptions ops = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
				.cacheOnDisc(true).resetViewBeforeLoading(true).build();
		loadImgView = new LoadImageView(ops, getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, also when returning from a call, mail or browser screen, so the
		// sensor state and page title are set again.
		activity.setSensorMoveState(false);
		activity.setPageTitle(pageTitle);
	}
	
	@Override
	public void dataBack(boolean done, String response) {
		// Failed requests are dropped without any message.
		if(done)
			parse("Pages", response);
	}

	@Override
	public void parse(String tag, String response) {
		DataServer dataServer=new DataServer();
		try {
			JSONObject object = new JSONObject(response);
			dataServer=DataServer.parse(object);
			handleDataBack(dataServer);
	    } catch (JSONException e) {
			try {
				JSONArray object=new JSONArray(response);
				for (int i = 0; i < object .length(); i++) {
					dataServer= DataServer.parse(object.getJSONObject(i));
				}
				handleDataBack(dataServer);
			}
			catch (JSONException e2) {
			}

		}
	}

	/**
	 * Loads the server image, replaces pageItem with the server content and fills the page through
	 * setData. The server title is used only when the title passed in is an empty string, not when
	 * it is null.
	 */
	private void handleDataBack(DataServer dataServer) {
		if (dataServer!= null) {
			loadImgView.loadImage(dataServer.getBasicDatas().getPic(),(ImageView)v.findViewById(R.id.img), (ProgressBar)v.findViewById(R.id.Progress));
			pageItem =dataServer.getAdvancedDatas().getContentJson();
			if(pageTitle!=null && pageTitle.isEmpty())
				activity.setPageTitle(dataServer.getBasicDatas().getTitle());

			try {
				setData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
