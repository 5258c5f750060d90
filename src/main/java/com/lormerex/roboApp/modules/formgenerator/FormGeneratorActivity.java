/*
 * Builds a server-driven form screen inside a DialogFragment. The Control passed in names a module
 * and action, whose control list is split into pinned and scrollable controls and added to two
 * containers. The form content itself is fetched from the server and rendered by AppCreator.
 * onCreateView inflates once and keeps the view, and onActivityCreated loads colours, images and
 * controls and then calls getData. Search fields and tabs in the added controls report back
 * through onItemClickListener, which updates the search query or mControl's query variables and
 * fetches again.
 */
package com.lormerex.roboApp.modules.formgenerator;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.HandleControlList;
import com.lormerex.roboApp.utils.Utils;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class FormGeneratorActivity extends DialogFragment implements ItemClickListener
{
	ColorAndImg mColorImg;
	View view;
	private ControlEntity controlEntity;
	/**
	 * Filled by categorizeControls from controlEntity; pinned controls go to the pined_control
	 * container and the rest to control_container, whose data the tab branch also reads.
	 */
	private ControlEntity pinnedControls = new ControlEntity();
	private ControlEntity scrollableControl = new ControlEntity();
	private LoadImageView loadImage;
	ColorImgsController colorAndImgsController;
	boolean isInflated = false;
	ParentActivity activity;
	boolean doChangeTitle;
	String headerPageTitle=null;
	Control mControl;
	private boolean isDialog;
	/**
	 * Static, so it counts onActivityCreated runs across all instances, not per fragment.
	 */
	public static int CreatedNum=0;
	private boolean isFromBulk;
	private boolean onFirstSearchQuery;
    private String searchQuery;

	public static FormGeneratorActivity getInstance(Control mControl,boolean doChangeTitle )
	{
		FormGeneratorActivity frag = new FormGeneratorActivity();
		Bundle b= new Bundle();
		b.putParcelable("control",mControl);
		b.putBoolean("changeTitle",doChangeTitle);
		frag.setArguments(b);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(getArguments()!=null)
		{
			doChangeTitle = getArguments().getBoolean("changeTitle");
			checkForInstagramData();
		}

	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void checkForInstagramData()
	{
	}



	public void setDoChangeTitle(boolean doChangeTitle)
	{
		this.doChangeTitle = doChangeTitle;
	}
	@Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // mControl is read from the arguments only on the first call; on later calls the cached
        // view is detached from any old parent and returned.
        if (view == null) {
            mControl = getArguments().getParcelable("control");
            view = inflater.inflate(R.layout.form_generator_fragment, container, false);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.cont);
            isInflated = true;
        } else {
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }

            isInflated=false;
        }

        // AppCreator is re-initialised on every call, including when the cached view is reused,
        // with this control, the font from assets, UTF-8 and the control's base URL. mControl must
        // therefore be non-null, so the arguments need a control.
        AppCreator.getInstance().init(getActivity(), mControl, Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidSansArabic.ttf"),"UTF-8",mControl.getBaseURL());
        return view;
    }
	public void setIsFromBulk(boolean isFromBulk)
	{
		this.isFromBulk = isFromBulk;
	}

	@Override
	public void  onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
    	     activity = (ParentActivity)getActivity();
		     // The image loader must exist before HandleControlList is built with it below.
		     setLoadImages();

		     ModuleActionsController.getInstance(activity);
			try
			{
				// Also sets controlEntity, which HandleControlList.newInstance needs, so this call
				// has to come first. A missing action throws ActionNotFoundException, which skips
				// everything below, including the data request.
				getColorAndImgs();
				HandleControlList controlController = HandleControlList.newInstance(controlEntity,activity,loadImage,mControl);
				// Controls are added only after a fresh inflation, since a reused view still holds
				// the ones added before.
				if(isInflated)
				{
				controlController.categorizeControls(pinnedControls, scrollableControl);
				if(pinnedControls.getArrEntity()!=null)
					controlController.addControlToView(pinnedControls,activity,(ViewGroup) view.findViewById(R.id.pined_control),this);
				if(scrollableControl.getArrEntity()!=null)
					controlController.addControlToView(scrollableControl,activity,(ViewGroup) view.findViewById(R.id.control_container),this);
				}

					// Data is requested on every run, even with a reused view, so the form content
					// is refreshed.
					getData();
				CreatedNum++;


			}catch (ActionNotFoundException e)
			{
				activity.showHandler(e.toString());
			}
	}
	private void getData()
	{
	// The URL is built from mControl's current fields and the last search query. Changes made to
	// mControl, such as those from a tab click, show up in the next request.
	String url=	activity.serverConenctionHandler.getFormGeneratotData(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), mControl.getVarQuery(), mControl.getVarID(),mControl.getMultipleVarID(),mControl.getAdditionalPath())
			+ (searchQuery != null ? "&Q=" + Uri.encode(searchQuery) : "");
		mControl.setIsFormGenerator(true);
	activity.doRequest(0, url, new MyAction() {
		@Override
		public void doIt(String output) {
			try{
				// Expects a JSON object whose Box array has at least one entry with a Title. A
				// parse failure here lands in the catch before the container is cleared, so the
				// previous content stays.
				headerPageTitle = new JSONObject(output).getJSONArray("Box").getJSONObject(0).getString("Title");
				// doChangeTitle wins over isDialog; when neither is set, the title is only kept in
				// headerPageTitle for onResume.
				if(doChangeTitle)
				{
					activity.setPageTitle(headerPageTitle);
				}
				else if(isDialog)
				{
					getDialog().setTitle(headerPageTitle);
				}
				((LinearLayout) view.findViewById(R.id.cont)).removeAllViews();
				AppCreator.getInstance().getParsedView(output, ((LinearLayout) view.findViewById(R.id.cont)), activity.myApp.getCashed(),((Button) view.findViewById(R.id.button1)),view.findViewById(R.id.cont_but),mColorImg);
							}catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		@Override
		public String hasAwarning(String response) {
			return null;
		}

		@Override
		public void NoIntenrnet(boolean noInternet)
		{
			
		}
	});
    }


	private void setLoadImages()
	{
		// Unlike the list adapters, images here are cached on disk only, not in memory.
		DisplayImageOptions ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(true).build();
		loadImage = new LoadImageView(ops, activity);
	}

		@Override
		public void onResume()
		{
		super.onResume();
		// headerPageTitle is null until the first response arrives, so on the first resume the
		// page title is set to null.
		activity.setPageTitle(headerPageTitle);
			activity.setChangeThemesSetting(mControl.getmModuleID(),mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
			activity.currentActionID = mControl.getActionID();
			activity.currentMainModuleID = mControl.getmModuleID();
			activity.currentModuleId = mControl.getModuleID();
			// Requires a selected app; the toolbar takes that app's header, status bar and title
			// colours.
			activity.changeToolBarBackGround(activity.myApp.getSelectedApp().getHeader(), activity.myApp.getSelectedApp().getStateBarColor(), activity.myApp.getSelectedApp().getTitle_Color());
		}


	void getColorAndImgs() throws ActionNotFoundException
	{
		mColorImg =new ColorAndImg();
		colorAndImgsController = new ColorImgsController(getActivity(),mControl.getmModuleID(),mControl.getActionID());
		// Finds the module by mControl's module ID, then the action inside it by action ID.
		Action selectedAction = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());

		colorAndImgsController.getViewImgs(mColorImg, selectedAction);
		controlEntity=selectedAction.getControlEntity();

		activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(),mControl.getActionID(),getActivity()));
	}

	public void isDialog(boolean b)
	{
		this.isDialog=b;
	}

	@Override
	public void onItemClickListener(int pos, View v)
	{
		// Each branch stores a query or changes mControl, then fetches again; clicks from other
		// view IDs are ignored.
		if(v.getId() == R.id.ETSearch)
		{
			activity.showHandler("search");
			searchQuery = ((EditText)v).getText().toString();
			getData();
		}
		else if(v.getId() == R.id.search_view){
			searchQuery = ((SearchView)v).getQuery().toString();
			onFirstSearchQuery = true;
			getData();
		}
		else if(v.getId() == R.id.tab_host)
		{
				TabHost tabLayout = (TabHost) v;
				// the tab controls' data is stored under their entry ID, "3"
				DataServer dataServer = (DataServer) ((List) scrollableControl.getControlData().get(String.valueOf(3))).get(tabLayout.getCurrentTab());
				// targetControl is the same object as mControl, so the setters below change
				// mControl for this request and later ones.
				Control targetControl = mControl;
                // The API string is expected in the form name=number; for example "cat=7" sets the
                // query variable to "cat" and the variable ID to 7 before fetching again. A string
                // without "=" leaves the control unchanged and fetches nothing.
                if (dataServer.getSettingDatas().getApi() != null && dataServer.getSettingDatas().getApi().contains("=")) {
                    String[] apis = dataServer.getSettingDatas().getApi().split("=");
					targetControl.setVarQuery(apis[0]);
					targetControl.setVarID(Integer.parseInt(apis[1]));
					getData();
				}
		}
	}
}
