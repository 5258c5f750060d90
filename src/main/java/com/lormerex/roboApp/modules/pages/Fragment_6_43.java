/*
 * Shows a page of rows built from JSON inside a fragment whose root view is inflated once and
 * reused when the view is recreated. After the activity is created, colors and icon URLs are
 * loaded into mColorImg. The row data then comes from JSON text already held in the page item's
 * title or, when that title is null, from a server request. That request answers through dataBack,
 * then parse, then handleDataBack, which replaces pageItem and calls readKeyValue again.
 * readKeyValue chooses the row layout by action ID, and every row builder shares keyValueLayout,
 * mColorImg, loadImgView and colorValidate, so these must be set before any row is added.
 */
package com.lormerex.roboApp.modules.pages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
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

/**
 * Implements DataBackHandler so the server connection can return its response to this fragment
 * through dataBack.
 */
public class Fragment_6_43 extends Fragment implements DataBackHandler{
	ParentActivity activity;
	/**
	 * Root view kept across onCreateView calls and returned again instead of being re-inflated, so
	 * every findViewById in this class searches this one tree.
	 */
	View v;
	/**
	 * True only on the call that inflated v; onActivityCreated checks it so that a reattached view
	 * is not set up again and gets no duplicate rows.
	 */
	boolean isInflated=false;
	Control mControl;
	ContentJson pageItem;
	ColorAndImg mColorImg;
	ColorValidation colorValidate;
	LinearLayout keyValueLayout;
	LoadImageView loadImgView;
	ColorImgsController colorAndImgsController;
	/**
	 * Arguments go into a Bundle so the framework can recreate the fragment with them;
	 * onCreateView reads them back under the same two keys.
	 */
	public static Fragment_6_43 getInstance(Control mControl , ContentJson pageItem){
		Fragment_6_43 frag = new Fragment_6_43();
		Bundle b =new Bundle();
		b.putParcelable("control", mControl);
		b.putSerializable("pageItem", pageItem);
		frag.setArguments(b);
		return frag;
	}

	@Override
	@Nullable
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {

		if(v==null){
			mControl=getArguments().getParcelable("control");
			pageItem=(ContentJson)getArguments().getSerializable("pageItem");
			// The layout resource comes from the Control, so each layout used must contain the ids
			// looked up later, such as layKeyValue, img and Progress.
			v=inflater.inflate(mControl.getRemineCellResource(),container,false);
			isInflated=true;
		}else{
			isInflated=false;
			// A view can have only one parent, so the kept view is detached from its old container
			// before it is returned.
			if (v.getParent() != null){
	            ((ViewGroup)v.getParent()).removeView(v);
			}
		}
		return v;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			// Setup runs only after a fresh inflation; on a reused view the fields and rows from
			// the earlier pass stay as they were.
			if(isInflated){
				activity=(ParentActivity)getActivity();
				colorValidate=new ColorValidation();
				keyValueLayout=(LinearLayout)v.findViewById(R.id.layKeyValue);
				mColorImg=new ColorAndImg();
				activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(), mControl.getActionID(), getActivity()));

				// loadImgView must exist before readKeyValue runs, because the row builders and
				// the about page load images through it.
				createLoadImageViewObj();

				// get url's icons for every page
				colorAndImgsController=new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
				// Fills mColorImg with the colors and icon URLs for this module's action; the
				// ActionNotFoundException caught below comes from this setup.
				colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID( mControl.getModuleID()).getActionByActionID(mControl.getActionID()));
				
				// A non-null title holds the page's JSON text and is parsed right away; otherwise
				// rows appear only after the server response arrives in dataBack.
				if(pageItem.getTitle() != null){
					readKeyValue(mControl.getActionID());
				}else
					getContentFromWeb();
			}
		} 
		catch (ActionNotFoundException e) {
			// The error is shown to the user, and the page stays empty.
			activity.showHandler(e.toString());
			Log.d("Exception",e.toString());
		}


	}


	/**
	 * Passes this fragment as the callback, so the result comes back on dataBack.
	 */
	private void getContentFromWeb(){
		((ParentActivity)getActivity()).serverConenctionHandler.getDetails(mControl, 0, false, this);
	}
	
	/**
	 * Parses pageItem's title as a JSON object and builds rows from its Json member, choosing the
	 * case by action ID compared without regard to case; any other ID adds nothing. A parse error
	 * or a missing key ends that case, and rows already added stay on screen.
	 */
	void readKeyValue(String actionID){
		//questions and answers
		if(actionID.equalsIgnoreCase("43")){
			try {
				// Expects Json to be an array of objects, each with Question and Answer strings;
				// each element adds one row, in array order.
				JSONArray jsonArr=new JSONObject(pageItem.getTitle()).getJSONArray("Json");
				
				for(int i=0;i< jsonArr.length();i++){
					addRow(
							jsonArr.getJSONObject(i).getString("Question"),
							jsonArr.getJSONObject(i).getString("Answer"));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception",e.toString());
			}
			
			//contact phone details
		}else if(actionID.equalsIgnoreCase("30")){
			try{

				JSONArray jsonArr=new JSONObject(pageItem.getTitle()).getJSONArray("Json");
				
				for(int i=0;i< jsonArr.length();i++){
					// Each element needs title, Address, Mobile and Email objects that carry a
					// Value; the loop index becomes the card's view id.
					addRowPhoneDetails(
							i,
							jsonArr.getJSONObject(i).getJSONObject("title").getString("Value"),
							jsonArr.getJSONObject(i).getJSONObject("Address").getString("Value"),
							jsonArr.getJSONObject(i).getJSONObject("Mobile").getString("Value"),
							jsonArr.getJSONObject(i).getJSONObject("Email").getString("Value"));
				}

				}catch (Exception e) {
					e.printStackTrace();
					Log.d("Exception",e.toString());
				}

			//about us
		}else if(actionID.equalsIgnoreCase("28")){
			try{
				// Here Json is a single object; each section is checked with has and skipped when
				// absent, and rows follow the fixed order below, not the order in the JSON.
				final JSONObject jsonObj=new JSONObject(pageItem.getTitle()).getJSONObject("Json");
				
				// The optional Data value is an image URL, loaded into the header image with its
				// progress bar.
				if(jsonObj.has("Data"))
					loadImgView.loadImage(jsonObj.getJSONObject("Data").getString("Value"), (ImageView)v.findViewById(R.id.img), (ProgressBar)v.findViewById(R.id.Progress));
			
				//about
				if(jsonObj.has("About"))
			     addRow(jsonObj.getJSONObject("About").getString("Key"), 
			    		jsonObj.getJSONObject("About").getString("Value"));
				
				//Description:
				if(jsonObj.has("Description"))
			     addRow(jsonObj.getJSONObject("Description").getString("Key"), 
									 jsonObj.getJSONObject("Description").getString("Value"));
				
				//Founded:
				if(jsonObj.has("Founded"))
			     addRow(jsonObj.getJSONObject("Founded").getString("Key"), 
									 jsonObj.getJSONObject("Founded").getString("Value"));

				//Mission:
				if(jsonObj.has("Mission"))
			     addRow(jsonObj.getJSONObject("Mission").getString("Key"), 
									 jsonObj.getJSONObject("Mission").getString("Value"));
				
					//Awards: 
				if(jsonObj.has("Awards"))
					addRow(jsonObj.getJSONObject("Awards").getString("Key"),
							jsonObj.getJSONObject("Awards").getString("Value"));

				//Products: 
				if(jsonObj.has("Products"))
					addRow(jsonObj.getJSONObject("Products").getString("Key"),
							jsonObj.getJSONObject("Products").getString("Value"));

				//General: 
				if(jsonObj.has("General"))
					addRow(jsonObj.getJSONObject("General").getString("Key"),
							jsonObj.getJSONObject("General").getString("Value"));

				
					//FaceBook: 
					if(jsonObj.has("Facebook") && mColorImg.getFaceBookImg() != null){
						// A link button is shown only when both its JSON key and its icon URL
						// exist; each shown button also makes the shared container visible.
						v.findViewById(R.id.btnContainer).setVisibility(View.VISIBLE);
						v.findViewById(R.id.faceBook).setVisibility(View.VISIBLE);
						loadImgView.loadImageToView(mColorImg.getFaceBookImg(), v.findViewById(R.id.faceBook));
						
						v.findViewById(R.id.faceBook).setOnClickListener(new OnClickListener() {
							@Override
						    public void onClick(View v) {
								try{
						        // The URL is read from the captured JSON object at click time, so
						        // a failure then is logged instead of breaking the page.
						        startActivity(getOpenFacebookIntent(getActivity(), jsonObj.getJSONObject("Facebook").getString("Value")));
								}catch(Exception e){
									e.printStackTrace();
									Log.d("Exception",e.toString());
								}
						    }
						});
					}
					//LinkedIn: 
					if(jsonObj.has("LinkedIn")  && mColorImg.getLinkedInImg() != null){
						v.findViewById(R.id.linkedin).setVisibility(View.VISIBLE);
						v.findViewById(R.id.btnContainer).setVisibility(View.VISIBLE);
						// The URL is read once here, so the click only has to build and start the
						// intent.
						final String youtubeUrl =jsonObj.getJSONObject("LinkedIn").getString("Value");
					    loadImgView.loadImageToView(mColorImg.getLinkedInImg(), v.findViewById(R.id.linkedin));
						v.findViewById(R.id.linkedin).setOnClickListener(new OnClickListener() {
							@Override
						    public void onClick(View v) {
						        startActivity(getYoutubeIntent (getActivity(), youtubeUrl));
						    }
						});
					}
					
					//YouTube
					if(jsonObj.has("Youtube") && mColorImg.getYoutubeImg() != null){
						v.findViewById(R.id.youtube).setVisibility(View.VISIBLE);
						v.findViewById(R.id.btnContainer).setVisibility(View.VISIBLE);
						
						loadImgView.loadImageToView(mColorImg.getYoutubeImg(), v.findViewById(R.id.youtube));
						final String youtubeUrl =jsonObj.getJSONObject("Youtube").getString("Value");
						v.findViewById(R.id.youtube).setOnClickListener(new OnClickListener() {
							@Override
						    public void onClick(View v) {
						        startActivity(getYoutubeIntent (getActivity(), youtubeUrl));
						    }
						});
					}
					
					//Mail
					if(jsonObj.has("Email") && mColorImg.getEmailImg() != null){
						v.findViewById(R.id.btnContainer).setVisibility(View.VISIBLE);
						v.findViewById(R.id.email).setVisibility(View.VISIBLE);

						loadImgView.loadImageToView(mColorImg.getEmailImg(), v.findViewById(R.id.email));
						v.findViewById(R.id.email).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try{
									Intent emailIntent = new Intent(  
											Intent.ACTION_SENDTO,  
											Uri.fromParts(  
													"mailto", jsonObj.getJSONObject("Email").getString("Value"), null));  
									// The subject line is the title of the app currently selected
									// in MyApplication.
									emailIntent.putExtra(Intent.EXTRA_SUBJECT, ((MyApplication)activity.getApplication()).getSelectedApp().getTitle());  
									startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendto)));  
								}
								catch(Exception e){
									e.printStackTrace();
									Log.d("Exception",e.toString());
								}
							}
						});
					}

					//WebSite
					if(jsonObj.has("Website") && mColorImg.getwebSiteImg() != null){
						v.findViewById(R.id.btnContainer).setVisibility(View.VISIBLE);
						v.findViewById(R.id.website).setVisibility(View.VISIBLE);

						loadImgView.loadImageToView(mColorImg.getwebSiteImg(),v.findViewById(R.id.website));
						v.findViewById(R.id.website).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try{
									String link=jsonObj.getJSONObject("Website").getString("Value");
									// Only absolute http or https links are opened; a value such
									// as a bare host name without a scheme shows the invalid-link
									// message instead.
									if(link.startsWith("http://") || link.startsWith("https://")){
										Intent i = new Intent(Intent.ACTION_VIEW);
										i.setData(Uri.parse(link));
										activity.startActivity(i);
									}else{
										activity.showHandler(activity.getResources().getString(R.string.InvlidLink));
									}
								}catch(Exception e){
									Log.d("Exception",e.toString());
								}
							}
						});
					}
					
					//Twitter
					if(jsonObj.has("titter") &&  mColorImg.getTwitterImg() != null ){
						v.findViewById(R.id.btnContainer).setVisibility(View.VISIBLE);
						v.findViewById(R.id.twitter).setVisibility(View.VISIBLE);

						loadImgView.loadImageToView(mColorImg.getTwitterImg(),v.findViewById(R.id.twitter));
						
						v.findViewById(R.id.twitter).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
					}

			}catch(Exception e){
				e.printStackTrace();
				Log.d("Exception",e.toString());
			}
		}
	}	

	
	 @Override
    public void onResume() {
       super.onResume();
       // activity is set in onActivityCreated, which runs before onResume; the title is set again
       // on each resume so that coming back to this page restores it.
       if(pageItem != null && pageItem.getHeaderTitle() != null) 
           activity.setPageTitle(pageItem.getHeaderTitle());
       
       activity.setSensorMoveState(false);
    }
   
	 /**
	  * Inflates one key/value row with keyValueLayout as the parent for layout params but attaches
	  * it only at the end; the "" + concatenation shows a null key or value as the text "null"
	  * instead of failing.
	  */
	 private synchronized void addRow(String key,String value){
		 
		    View view=activity.getLayoutInflater().inflate(R.layout.module_6_43_question_ans, keyValueLayout, false);

			((ArabicTextView)view.findViewById(R.id.key)).setText(""+key);
			// Title color goes on the key and description color on the value; each is applied only
			// if it passes validation.
			setTextColor(((ArabicTextView)view.findViewById(R.id.key)), mColorImg.getTitle_Color(false));
			
			((ArabicTextView)view.findViewById(R.id.value)).setText(""+value);
			setTextColor(((ArabicTextView)view.findViewById(R.id.value)), mColorImg.getDes_Color(false));
		 
			keyValueLayout.addView(view);
	}
	 
	 
	 /**
	  * Builds one contact card; title, phone, email and address each hide their section when null.
	  * The view id is the array index, so the third contact gets id 2.
	  */
	 private synchronized void addRowPhoneDetails(int index, String title, String address , String phone , String email){
		 
		    final View view=activity.getLayoutInflater().inflate(R.layout.module_6_30_phone_details, keyValueLayout, false);
		    view.setId(index);
		    
		    if(title != null){
		    	((ArabicTextView)view.findViewById(R.id.title)).setVisibility(View.VISIBLE);
		    	((ArabicTextView)view.findViewById(R.id.title)).setText(""+title);
		    	setTextColor(((ArabicTextView)view.findViewById(R.id.title)), mColorImg.getTitle_Color(false));
		    }else
		    	((ArabicTextView)view.findViewById(R.id.title)).setVisibility(View.GONE);
		    
		    if(phone != null){
		    	view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
		    	((ArabicTextView)view.findViewById(R.id.phoneNum)).setText(""+phone);
		    	setTextColor(((ArabicTextView)view.findViewById(R.id.phoneNum)), mColorImg.getDes_Color(false));
		    	
		    	((ArabicTextView)view.findViewById(R.id.phoneNum)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 try{
						        // The number is read back from the displayed text when clicked,
						        // not from the phone parameter.
						        final String phone=((ArabicTextView)view.findViewById(R.id.phoneNum)).getText().toString();
					            // ACTION_CALL places the call directly instead of opening the
					            // dialer; if no app can handle it, a message is shown instead.
					            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +phone));
					            try {
					            	activity.startActivity(phoneIntent);
					            } 
					            catch (ActivityNotFoundException ex) {
					            	activity.showHandler(getResources().getString(R.string.nophoneclients));
					            }
						    }
						    catch(Exception ex){

						    }
					}
				});
		    	
		    	// The phone icon is a FontAwesome glyph drawn locally, unlike the other icons,
		    	// which come from URLs in mColorImg.
		    	Utils.setBackground(new IconicsDrawable(activity)
                .icon(FontAwesome.Icon.faw_phone),view.findViewById(R.id.phoneImg));
		    }else
		    	view.findViewById(R.id.phoneLayout).setVisibility(View.GONE);
		    
		    if(email != null){
		    	view.findViewById(R.id.emailAddLayout).setVisibility(View.VISIBLE);
		    	((ArabicTextView)view.findViewById(R.id.emailAdd)).setText(""+email);
		    	((ArabicTextView)view.findViewById(R.id.emailAdd)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							 Intent emailIntent = new Intent(Intent.ACTION_SENDTO, 
									 Uri.fromParts("mailto", 
											 		((ArabicTextView)view.findViewById(R.id.emailAdd)).getText().toString()
											 						, null));  
							  emailIntent.putExtra(Intent.EXTRA_SUBJECT, ((MyApplication)activity.getApplication()).getSelectedApp().getTitle());  
							  startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendto)));  
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
		    	// No progress bar is passed for this small icon.
		    	loadImgView.loadImage(mColorImg.getMsgIcon() ,
						(ImageView) view.findViewById(R.id.emailImg), null);
		    	setTextColor(((ArabicTextView)view.findViewById(R.id.emailAdd)), mColorImg.getDes_Color(false));
		    }else
		    	view.findViewById(R.id.emailAddLayout).setVisibility(View.GONE);
		    
		    if(address != null){
		    	view.findViewById(R.id.addLayout).setVisibility(View.VISIBLE);
		    	loadImgView.loadImageToView( mColorImg.getAddressIcon(),
						view.findViewById(R.id.addressImg));
		    	((ArabicTextView)view.findViewById(R.id.address)).setText(""+address);
		    	setTextColor(((ArabicTextView)view.findViewById(R.id.address)), mColorImg.getDes_Color(false));
		    }else
		    	view.findViewById(R.id.addLayout).setVisibility(View.GONE);
		    
		    // The divider image is loaded for every card, whichever fields are present.
		    loadImgView.loadImage( mColorImg.getBar(),
					(ImageView) view.findViewById(R.id.line), null);
		    keyValueLayout.addView(view);
} 
	 
	 void createLoadImageViewObj(){
			// Images are scaled exactly to the target view and cached on disk only, and each view
			// is cleared before loading so a reused view never shows an old picture.
			DisplayImageOptions ops= new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.resetViewBeforeLoading(true).build();
			loadImgView=new LoadImageView(ops, getActivity());
	 }
	 
	 /**
	  * Gives the image view the same width and height (a dp dimension converted to pixels),
	  * stretches the image to fill it, loads the URL and appends the view to the container.
	  */
	 private synchronized void addBtnToView( LinearLayout btnContainer,
				 ImageView ImgView,  String imgURL) {
			 ImgView.setLayoutParams(new LinearLayout.LayoutParams(
						Utils.convertFromdpToPixel(Utils.getDimenByName(80,getActivity()) , getActivity()), 
						Utils.convertFromdpToPixel(Utils.getDimenByName(80,getActivity()) , getActivity())));
				ImgView.setScaleType(ImageView.ScaleType.FIT_XY);
				loadImgView.loadImageToView(imgURL, ImgView); 
				btnContainer.addView(ImgView);
	 }
	 public void setTextColor(ArabicTextView TextView , String hexiColor){
			// A null color or one that fails ColorValidation leaves the layout's own color, so
			// Color.parseColor only gets values that passed the check.
			if ( hexiColor != null && colorValidate.validate(hexiColor)) {
				TextView.setTextColor(Color.parseColor(hexiColor));
			}
	}
	 
	 
	 //facebook
	 public static Intent getOpenFacebookIntent(Context c, String url) {
		    Uri uri;
		    // If the named package is installed, the web URL is wrapped in its facewebmodal deep
		    // link so the app opens it; otherwise NameNotFoundException falls back to the plain
		    // URL for a browser.
		    try {
		        c.getPackageManager().getPackageInfo("com.facebook.katana", 0);
		        uri=Uri.parse(
		            "fb://facewebmodal/f?href=" + url);
		    } catch (PackageManager.NameNotFoundException e) {
		        uri=Uri.parse(url);
		    }
		    return new Intent(Intent.ACTION_VIEW, uri);
		}

	 
	 
	 
	 //YouTube
	 public static Intent getYoutubeIntent(Context c, String url) {
		 	// The URL is passed to ACTION_VIEW unchanged, with no scheme check like the one the
		 	// website button does.
		 	return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	 
	 
	 @Override
		public void dataBack(boolean done, String response) {
			// A failed request is ignored, and the page stays without rows.
			if(done){
				parse("Pages", response);
			}
		}

		@Override
		public void parse(String tag, String response) {
			JSONArray object ;
			JSONObject jObj;
			DataServer dataServer = new DataServer();
			try{
				jObj = new JSONObject(response);
				dataServer = DataServer.parse(jObj);
				handleDataBack(dataServer);
			}catch(JSONException e){
				try {
					object = new JSONArray(response);
					
					for(int i=0; i< object.length(); i++){
						jObj = object.getJSONObject(i);
						dataServer = DataServer.parse(jObj);
					}
					handleDataBack(dataServer);
					
				} catch (JSONException e1) {}
			}
			
		}
	 
	 /**
	  * Sets the page title and header image from the basic data, then replaces pageItem with the
	  * fetched content and runs readKeyValue again, which parses that content's title text.
	  */
	 private void handleDataBack(final DataServer dataServer){
		 if(dataServer != null){

				activity.setPageTitle(dataServer.getBasicDatas().getTitle());

				loadImgView.loadImage(dataServer.getBasicDatas().getPic(), 
										(ImageView)v.findViewById(R.id.img), (ProgressBar)v.findViewById(R.id.Progress));
				pageItem = dataServer.getAdvancedDatas().getContentJson();
				readKeyValue(mControl.getActionID());
				
		 }
	 }
	
}
