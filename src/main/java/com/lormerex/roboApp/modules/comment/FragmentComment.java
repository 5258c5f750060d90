/*
 * Shows a scrolling list of comments for one item under an auto-hiding header, with an input box
 * for posting a new comment. getinstance packs the control, key, header texts and layout type into
 * arguments, and onCreateView reads them and inflates the view once, reusing it afterwards.
 * initView picks the body layout and wires the RecyclerView to an endless adapter and the send
 * button. getList requests a page, then dataBack, parse and handleBackData merge the parsed
 * comments into appList and refresh the adapter. sendComment posts the text and, on success,
 * appends a local copy of the comment to the same list.
 */
package com.lormerex.roboApp.modules.comment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.BaseAdapter;
import com.lormerex.roboApp.adapter.ModulesListAdapter;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.fragment.BaseModuleFragment;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicEditText;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.rockerhieu.rvadapter.endless.EndlessRecyclerViewAdapter;
import com.squareup.picasso.Picasso;
import com.vcaen.androidautohideheader.AutoHideHeaderLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FragmentComment extends BaseModuleFragment implements DataBackHandler {

	/**
	 * Builds a fragment whose arguments carry what onCreateView and initView read later;
	 * typeOfView selects the body layout (2 picks the second comment layout, any other value the
	 * default list).
	 */
	public static FragmentComment getinstance(Control mControl, int keyID,
			String title, String desc, String price, String visitorPhotoURL,
			String URLImg,int typeOfView) {

		FragmentComment frag = new FragmentComment();
		Bundle b = new Bundle();
		b.putParcelable("control", mControl);
		b.putInt("keyID", keyID);
		b.putInt("typeofView", typeOfView);
		
		b.putString("title", title);
		b.putString("desc", desc);
		b.putString("price", price);

		b.putString("visitorPhotoURL", visitorPhotoURL);
		b.putString("URLImg", URLImg);

		frag.setArguments(b);

		
		return frag;

	}

	private static final String TAG = "FRAGMENTCOMMENT";
	
	ImageView img;
	ArabicEditText msgET;
	static String className = "FragmentComment";

	public static String CreatedFragment = CreatedNum + className;
	String visitorPhotoURL = "http://app-host.example/media/user_img/noprofile.jpg" ;
	String title, desc, price, URLImg;
	int typeOfLayout;
	LoadImageView loadImageToView;
	/**
	 * Counts views inflated by this instance; onCreateView joins it with className to rebuild the
	 * static CreatedFragment string.
	 */
	private int createdNum = 0;
	public  interface OnScrollListener{
		public void onScrollListener(boolean onscrollToEnd);
	}
	OnScrollListener mItemOnScrollListener;

	BaseAdapter adapter;

	public FragmentComment(){
		 

	}

	@Nullable
	@Override 
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// This to make fragment Single Instance: the inflated view is reused
		if (v == null) {
			// Runs only on the first call, so arguments are read into fields once and later calls
			// keep those values.
			title = getArguments().getString("title");
			desc = getArguments().getString("desc");
			price = getArguments().getString("price");
			URLImg = getArguments().getString("URLImg");
			typeOfLayout = getArguments().getInt("typeofView");
			mControl = (Control) getArguments().getParcelable("control");
			createdNum++;
			CreatedFragment = createdNum + className;
			v = inflater.inflate(R.layout.scrolling_header_view, container,
					false);
			isInflated  = true;
		} else {
			// A reused view may still be attached to its previous container; it is detached here
			// because Android refuses to add a view that already has a parent.
			isInflated  = false;
			if (v.getParent() != null) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		}
		return v;
	}

	@Override
	public void getList() {
		// Cleared before each request so the scroll listener does not report more data while this
		// page is pending; handleBackData sets it again only when items arrive.
		DataBack = false;
		activity.serverConenctionHandler.getApplicationList(mControl, enableKeyAndDept, current_page, keyID, searchQuery, this);	
	}


	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void initView() {

		View headerView;
		View childView;		
		AutoHideHeaderLayout wrapperView = (AutoHideHeaderLayout)v.findViewById(R.id.autohideview);
		// Layout type 2 uses the second comment layout; 1, 3 and any other value use the plain
		// list layout.
		switch (typeOfLayout) {
		case 1:
			childView = LayoutInflater.from(activity).inflate(R.layout.comments_list_view,
					wrapperView, false);
			break;
		case 2:
			childView = LayoutInflater.from(activity).inflate(R.layout.comment_layout_2,
					wrapperView, false);
			break;

		default:
			childView = LayoutInflater.from(activity).inflate(R.layout.comments_list_view,
					wrapperView, false);
			break;
		}
		headerView = LayoutInflater.from(activity).inflate(R.layout.imageview,
				wrapperView, false);
		ImageView headerImg = (ImageView) headerView.findViewById(R.id.img);
		// Types 1, 2 and 3 hide the header image and the product info block, and type 1 also hides
		// the message bar.
		if(typeOfLayout == 2 || typeOfLayout == 1 || typeOfLayout == 3){
			headerImg.setVisibility(View.GONE);

			if(typeOfLayout == 1){
			v.findViewById(R.id.msgBG).setVisibility(View.GONE);
			}
			childView.findViewById(R.id.productInfo).setVisibility(View.GONE);

		}
		// The image still loads into the header view even when it was hidden above.
		if(URLImg != null && URLImg.trim().length() > 0){
			Picasso.with(activity).load(URLImg).into(headerImg);
		}


		msgET = (ArabicEditText) v.findViewById(R.id.msg_edt);
		listView = (RecyclerView) childView.findViewById(R.id.listView);

		wrapperView.setHeader(headerView);
		wrapperView.setBodyView(childView);

		// Every item animation (add, change, move, remove) runs for one second.
		listView.setItemAnimator(new DefaultItemAnimator());
		listView.getItemAnimator().setAddDuration(1000);  
		listView.getItemAnimator().setChangeDuration(1000);  
		listView.getItemAnimator().setMoveDuration(1000);  
		listView.getItemAnimator().setRemoveDuration(1000);  
		// The adapter is set before the layout manager; both need listView, which is only looked
		// up above.
		setAdapter();
		setLayoutManger();
		listView.setHasFixedSize(true);
		listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if(mItemOnScrollListener != null){
				}
				// For action "2" only, once a page with items has arrived (DataBack), each scroll
				// tells the endless adapter that more data is available.
				if (mControl.getActionID().equalsIgnoreCase("2")
						&& endlessRecyclerViewAdapter != null && DataBack) {
					endlessRecyclerViewAdapter.onDataReady(true);
				}


			}
		});
		// loadImageToView is created here, before any response reaches parse, which uses it to
		// paint the header backgrounds.
		loadOPS();
		setSendCommentBG();
		v.findViewById(R.id.sendBtn).setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendComment();				
			}
		});

		
		
		
	}

	/**
	 * Posts the typed comment for keyID and, when the server answers with Stat 1, clears the box
	 * and appends a local comment to appList. The selected module's login flag decides the path:
	 * "1" requires a user ID, "0" posts for anyone, and any other value sends nothing.
	 */
	private void sendComment() {

		final String comment = msgET.getText().toString();

		// Blank or whitespace-only text only shows the no-comment message.
		if (comment == null || comment.trim().length() < 1) {
			activity.showHandler(getResources().getString(R.string.noComment));
		}else{
			activity.hideKeyboard();
			try {
				Log.i("comment", ""+activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getLogin());

				if(activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getLogin().contentEquals("1")){
					if(activity.myApp.getUserID() != null)
					{

						// The comment is URL-encoded as UTF-8 before it goes into the review
						// request.
						activity.doRequest(1, activity.serverConenctionHandler.doReviewToProduct
								(mControl.getBaseURL(), mControl.getModuleID(), keyID, URLEncoder.encode(comment, "UTF-8")), new MyAction() {

									@Override
									public void doIt(String Data) {

										JSONObject tempJson;
										try {
											tempJson = new JSONObject(Data);
											// Stat 1 means success; any other value just shows the
											// server's Msg.
											if(tempJson.getInt("Stat")==1){
												msgET.setText("");
												activity.showHandler(tempJson.getString("Msg")); 

												BasicData tempComment = new BasicData();
												tempComment.setDes(""+comment);
												tempComment.setDateTime(System.currentTimeMillis());
												// The local copy uses the signed-in user's name and
												// photo, falling back to the visitor photo when no
												// photo is set; without a user ID it gets the
												// visitor photo and visitor title.
												if(activity.myApp.getUserID() != null)
												{
													if (activity.myApp.getUserName() !=null)
														tempComment.setTitle(""+activity.myApp.getUserName());
													if (activity.myApp.getUserPhoto() !=null)
														tempComment.setPic(activity.myApp.getUserPhoto());
													else
														tempComment.setPic(visitorPhotoURL);
												}
												else 
												{
													tempComment.setPic(visitorPhotoURL);
													tempComment.setTitle(getResources().getString(R.string.vistor));

												}

												DataServer tempCommentObj = new DataServer();
												tempCommentObj.setBasicDatas(tempComment);

												// The new comment goes to the end of appList, and
												// the adapter receives the list with its new size.
												appList.add(tempCommentObj);
												adapter.UpdateList(appList,appList.size());

											}
											else{
												activity.showHandler(tempJson.getString("Msg")); 

											}

										} catch (JSONException e) {
											e.printStackTrace();
										}

									}

									@Override
									public void NoIntenrnet(boolean isInternetAvialable) {
									}

									@Override
									public String hasAwarning(String Data) {
										return null;
									}
								});

					}else{
						// A module that needs login and has no user ID sends nothing and only
						// shows the login message.
						activity.showHandler(activity.getString(R.string.needLoginFirst)); 
					}
				}else if(activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getLogin().contentEquals("0")){

					activity.doRequest(1, activity.serverConenctionHandler.doReviewToProduct
							(mControl.getBaseURL(), mControl.getModuleID(), keyID, URLEncoder.encode(comment, "UTF-8")), new MyAction() {

								@Override
								public void doIt(String Data) {

									JSONObject tempJson;
									try {
										tempJson = new JSONObject(Data);
										if(tempJson.getInt("Stat")==1){
											msgET.setText("");
											activity.showHandler(tempJson.getString("Msg")); 

											BasicData tempComment = new BasicData();
											tempComment.setDes(""+comment);
											tempComment.setDateTime(System.currentTimeMillis());
											if(activity.myApp.getUserID() != null)
											{
												if (activity.myApp.getUserName() !=null)
													tempComment.setTitle(""+activity.myApp.getUserName());
												if (activity.myApp.getUserPhoto() !=null)
													tempComment.setPic(activity.myApp.getUserPhoto());
												else
													tempComment.setPic(visitorPhotoURL);
											}
											else 
											{
												tempComment.setPic(visitorPhotoURL);
												tempComment.setTitle(getResources().getString(R.string.vistor));

											}

											DataServer tempCommentObj = new DataServer();
											tempCommentObj.setBasicDatas(tempComment);

											appList.add(tempCommentObj);
											// This path refreshes through UpdateLis with the same
											// cell resources and colours that setAdapter used.
											adapter.UpdateLis(appList,mControl.getFirstCellResource(),R.layout.fragment_list_75,mColorImg);

										}
										else{
											activity.showHandler(tempJson.getString("Msg")); 

										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								@Override
								public void NoIntenrnet(boolean isInternetAvialable) {
								}

								@Override
								public String hasAwarning(String Data) {
									return null;
								}
							});

				}



			} catch (Exception e) {
				// Any exception in the whole send path, encoding included, is only printed; the
				// user sees no message.
				try {
					e.printStackTrace();
				} catch (Exception e1) {
				}
			}
		}
	}

	private void setSendCommentBG() {

		// The input box gets a one-pixel stroke in the app's fColor, and the send button gets a
		// paper-plane icon as its background.
		Drawable drawable = Utils.getDrawable(R.drawable.empty_rect_drawable, activity);
		drawable =  Utils.createRectWithStroke(drawable, Color.parseColor(activity.myApp.getSelectedApp().getfColor()), 1, 0, activity);
		Utils.setBackground(drawable, v.findViewById(R.id.msg_edt));
		Utils.setBackground(new IconicsDrawable(activity)
		.icon(FontAwesome.Icon.faw_paper_plane), v.findViewById(R.id.sendBtn));


	}

	@Override
	public void setAdapter() {

		// The list adapter is wrapped in an EndlessRecyclerViewAdapter, which is what the
		// RecyclerView shows; the inner adapter is kept for list updates.
		adapter = new ModulesListAdapter(activity,
				appList, mControl.getFirstCellResource(),R.layout.fragment_list_75,mColorImg,this);
		endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getActivity(),adapter, this);		
		listView.setAdapter(endlessRecyclerViewAdapter);
		setAdapterItemClickHandle();	
	}


	@Override
	public void setLayoutManger() {
		mLayoutManager = new LinearLayoutManager(getActivity());
		listView.setLayoutManager(mLayoutManager);


	}

	@Override
	public void setAdapterItemClickHandle() {

	}

	@Override
	public boolean isSubDeptFragment(int fragMentPosition) {
		return false;
	}

	@Override
	public boolean isDetailsFragment(int fragMentPosition, Control control) throws CellNotFoundException, ActionNotFoundException {
		return false;
	}

	@Override
	public boolean isListFragment(int fragMentPosition) throws CellNotFoundException, ActionNotFoundException {
		return false;
	}


	@Override
	public void dataBack(boolean done, String response) {
		// Success goes to parse with the controller's parse tag, so setImgsColors must have
		// created colorAndImgsController first; failure passes an empty failed result, which shows
		// the no-data message.
		if(done)
			parse(colorAndImgsController.getParseTag(), response);		
		else
			handleBackData(false, new ArrayList<DataServer>());

	}


	@Override
	public void parse(String tag, String response) {
		boolean isDone = true;
		JSONArray jsonArray = new JSONArray();
		ArrayList<DataServer> dataServer = new ArrayList<DataServer>();
		// If the response is not a JSON array, jsonArray stays empty, the loop does nothing and
		// handleBackData gets a failed result.
		try{
			jsonArray = new JSONArray(response);								
		}catch(JSONException e){
			Log.e(TAG, "ERROR", e);
			isDone = false;
		}
		for(int i = 0; i < jsonArray.length(); i++){
			try {
				DataServer item = DataServer.parse(jsonArray.getJSONObject(i));
				dataServer.add(item);
				if(item.getAdvancedDatas().getUser() != null)
					item.getBasicDatas().setPic(item.getAdvancedDatas().getUser().getImg()); 
			} catch (JSONException e) {
				// A bad element is reported on screen and skipped; the remaining elements still
				// load.
				activity.showHandler(e.toString());
				e.printStackTrace();
			}								
		}

		// The header texts and images are refreshed on every response; an exception here only
		// shows a message, and the list update below still runs.
		try {
			((ArabicTextView)v.findViewById(R.id.name)).setText(""+title);
			((ArabicTextView)v.findViewById(R.id.desc)).setText(""+desc);
			((ArabicTextView)v.findViewById(R.id.price)).setText(""+price);
			loadImageToView.loadImage(mColorImg.getBg2(false), v.findViewById(R.id.productInfo));
			loadImageToView.loadImage(mColorImg.getBlueRectbg(false), (ImageView)v.findViewById(R.id.bar), null);
			// The price background is loaded as a bitmap and set as the price label's right-hand
			// compound drawable.
			loadImageToView.loadImageWithCallBack(mColorImg.getPricebg(),new onGetBitmapURLCallBack() {

				@Override
				public void ongetBitmap(Bitmap b) {

					((ArabicTextView)v.findViewById(R.id.price)).setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(b), null);

				}
			});

		} catch (Exception e) {
			activity.showHandler(e.toString());
		}
		handleBackData(isDone, dataServer);

	}


	/**
	 * Merges one page into appList and refreshes the adapters. With items it sets DataBack, merges
	 * by mode, advances current_page and updates the list. An empty page clears DataBack, and both
	 * the empty and the failed case show the no-data message and tell the endless adapter no more
	 * data is ready.
	 */
	@SuppressWarnings("unchecked")
	private void handleBackData(boolean done, ArrayList<DataServer> newItems) {

		if(done){		
			if(newItems.size() >  0){
				DataBack = true;
				if(appList == null){
					// layout 1 shows only the first two comments
					if(typeOfLayout == 1){
						appList = new ArrayList<DataServer>();
						// Example: five new items leave appList with items 0 and 1; a single item
						// leaves just that one.
						for(int i=0;i<2 && i<newItems.size();i++){
							appList.add(newItems.get(i));
						}
					}else{
						// Other layouts take the new list object itself as appList, so later
						// addAll calls grow that same list.
						appList = newItems; 
					}
				}else if (onRefresh) {
					appList.clear();
					if(typeOfLayout == 1){
						for(int i=0;i<2 && i<newItems.size();i++){
							appList.add(newItems.get(i));
						}
					}else{
						appList.addAll((ArrayList<DataServer>) newItems);
					}
					onRefresh = false;
					if (endlessRecyclerViewAdapter != null && typeOfLayout != 1) {
						endlessRecyclerViewAdapter.restartAppending();
					}
				} else if (onFirstSearchQuery) {
					if (appList != null) {
						appList.clear();
						appList.addAll(newItems);
					} else
						appList = newItems;
					onFirstSearchQuery = false;
				}else{
					// Otherwise the page is appended after the existing comments.
					appList.addAll(newItems);
				}
				// The page counter advances only when a page with items arrived, so after an empty
				// or failed response the next getList asks for the same page.
				current_page++;
				onItemsLoadComplete();
				adapter.UpdateLis(appList,mControl.getFirstCellResource(),R.layout.fragment_list_75,mColorImg);
				if (endlessRecyclerViewAdapter != null) {
					endlessRecyclerViewAdapter.onDataReady(false);
				}
			}
			else{
				activity.showHandler(getResources().getString(R.string.noData));
				DataBack = false;
				onItemsLoadComplete();
				if (endlessRecyclerViewAdapter != null) {
					endlessRecyclerViewAdapter.onDataReady(false);
				}
			}
		}else{
			onItemsLoadComplete();
			if (endlessRecyclerViewAdapter != null) {
				endlessRecyclerViewAdapter.onDataReady(false);
			}
			activity.showHandler(getResources().getString(R.string.noData));
		}
	}

	/**
	 * Images are scaled exactly to their view, cached on disk but not in memory, and the view is
	 * cleared before each load.
	 */
	private void loadOPS() {
		DisplayImageOptions ops = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheInMemory(false)
		.cacheOnDisc(true)
		.resetViewBeforeLoading(true)
		.build();
		loadImageToView = new LoadImageView(ops,activity);
	}



	@Override
	public void setImgsColors() throws ActionNotFoundException {
		// Created here and read later by dataBack for the parse tag.
		this.colorAndImgsController = new ColorImgsController(getActivity(),mControl.getmModuleID(), mControl.getActionID());
		moduleController = ModuleActionsController.getInstance(activity);
		mColorImg = new ColorAndImg();

		// Target layout ID 0 takes the images from the control's action; any other value takes
		// them from the layout with that ID.
		if(mControl.getTragetLayoutID() == 0){
			Action selectedAction = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
			colorAndImgsController.getViewImgs(mColorImg,selectedAction);
		}else{
			Action selectedLayout = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getLayoutByLayoutID(mControl.getTragetLayoutID());
			colorAndImgsController.getViewImgs(mColorImg, selectedLayout);

		}
		// A missing action only shows a message; mColorImg is still kept and used.
		if(colorAndImgsController.actionNotFound){
			activity.showHandler(getResources().getString(R.string.cellNotFound));
		}
	
	}

	public void setmItemOnScrollListener(OnScrollListener mItemOnScrollListener) {
		this.mItemOnScrollListener = mItemOnScrollListener;
	}

}
