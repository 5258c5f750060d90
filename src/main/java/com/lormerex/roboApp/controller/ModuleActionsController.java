/*
 * Fills a Control with a module action's settings: module and action IDs, base URL, colour,
 * background, title, cell resources, control flags and the var query. The only instance holds the
 * activity and application in static fields, and the static methods read them, so getInstance must
 * run first. Each getControlData variant takes its IDs from a different source (a menu item,
 * explicit arguments, or an earlier Control plus SettingData). Each then resolves first and
 * remaining cell IDs through getFirstCell and getRemineCell, and getDetailsResource turns them
 * into resources on the Control.
 */
package com.lormerex.roboApp.controller;

import android.app.Activity;
import android.util.Log;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.utils.Utils;

public class ModuleActionsController {

	/**
	 * Set only by the constructor, so it is the activity passed to the first getInstance call;
	 * later activities are ignored.
	 */
	static Activity activity;
	private static ModuleActionsController instance;
	/**
	 * Null until getInstance has run once; any static method called before that fails with a
	 * NullPointerException on the first myApp lookup.
	 */
	static MyApplication myApp;

	/**
	 * Lazy singleton with no locking; the argument is used only on the first call.
	 */
	public static ModuleActionsController getInstance(Activity activity)
	{
		if ( instance == null  )
			instance = new ModuleActionsController(activity);
		return instance;
	}

	private ModuleActionsController(Activity activity)
	{
		ModuleActionsController.activity = activity;
		myApp = (MyApplication)activity.getApplication();
	}


	/**
	 * Reads IDs from a menu item. If the module has no matching target action, only an error is
	 * logged and mControl keeps just the four IDs set first. Otherwise it resolves module display
	 * data, cell resources and control flags, and sets the additional path last.
	 */
	public void getControlData(int slideMenuIndex,Control mControl , Items menuItem) throws CellNotFoundException, ActionNotFoundException
	{
			mControl.setmModuleID(menuItem.getMain_Module_ID());
			mControl.setModuleID(menuItem.getModule_ID());
			mControl.setTragetLayoutID(menuItem.getTarget_Layout_ID());
			mControl.setActionID(menuItem.getAction_ID());

			if(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()) ==  null)//No action found
				Log.e(ModuleActionsController.class.getName(),ModuleActionsController.activity.getResources().getString(R.string.moduleNotFound));

			else{ // when action found
				mControl.setTargetAction(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()));

				mControl.setBaseURL(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getBase_Url());//Front End Base URL
				mControl.setActionColor(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getColor());
				mControl.setBg(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getBG());
				mControl.setTitle(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getTitle()); // Title of action

				mControl.setGetDataFromDetails(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).isGetDataFromDetails());

				mControl.setVarQuery(menuItem.getVar());
			   	mControl.setVarID(menuItem.getKey_ID());
			   	mControl.setDeptID(menuItem.getDepts_ID());


				// The layout ID set from the menu item decides the lookup: nonzero reads the
				// layout's cells, zero reads the action's cells.
				String firstCellID = getFirstCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
				String remineCellID = getRemineCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
				// The module passed is the static Control.cellmModuleID, not mControl's own module
				// ID.
				getDetailsResource(Control.cellmModuleID, mControl.getActionID(), firstCellID, remineCellID, mControl);

					ControlEntity mControlEntity = null ;

					// Any exception here, for example when getActionByActionID returns null and
					// getControlEntity is called on it, falls back to action "2". If that lookup
					// fails too, the exception leaves the method.
					try {
						 mControlEntity = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()).getControlEntity();
					} catch (Exception e) {
						 // fall back to the default action "2"
						 mControlEntity = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID("2").getControlEntity();
					}
					// Each flag is true only when its entity value equals "1", ignoring case; any
					// other value sets it false.
					if(mControlEntity != null )
					{
						// Getting WebView Control
						if(mControlEntity.getWebView().equalsIgnoreCase("1"))
							mControl.setIsControlWebView(true);
						else
							mControl.setIsControlWebView(false);

						// Getting KeyValue Control
						if(mControlEntity.getKeyValue().equalsIgnoreCase("1"))
							mControl.setIsControlKeyValue(true);
						else
							mControl.setIsControlKeyValue(false);
					}
					Action mAction = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
					// The loop only ever sets the search and slide flags to true, so flags already
					// true on a reused Control stay true. An entry with ID "1" sets search; an
					// entry with ID "2" sets slide.
					if(  ( mAction != null ) && ( mAction.getControlEntity() != null )  &&
						  (mAction.getControlEntity().getArrEntity() != null) && (mAction.getControlEntity().getArrEntity().size() > 0) )
					{
						for (int i = 0; i < mAction.getControlEntity().getArrEntity().size(); i++) {

							if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("1"))
							{
								mControl.setIsSearchControl(true);
							}

							if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("2"))
							{
								mControl.setIsSlideControl(true);
							}
						}
					}
			  	mControl.setAdditionalPath(menuItem.getApi());
		}
	}


	/**
	 * Takes IDs, title and base URL from the caller rather than from the module, and sets no
	 * layout ID, colour or background. The layout ID used for the cell lookup is whatever mControl
	 * already held.
	 */
	public static void getControlData(String moduleID,String mainModuleId,String targetActionID, String title,String baseURL, boolean action_to_action,Control mControl) throws CellNotFoundException, ActionNotFoundException
	{


			mControl.setmModuleID(mainModuleId);
			mControl.setModuleID(moduleID);
			mControl.setActionID(targetActionID);
			// Stored without a null check, unlike the menu-item variant.
			mControl.setTargetAction(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()));
			mControl.setBaseURL(baseURL);
			mControl.setTitle(title);
			mControl.setAction_to_action(action_to_action);
			
			mControl.setGetDataFromDetails(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).isGetDataFromDetails());
			
			
			String firstCellID = getFirstCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
			// This test decides the whole path: with no first cell found, only the actionNotFound
			// message is logged, so no cell resources or flags are set.
			if(firstCellID != null)
			{firstCellID = getFirstCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
			
			String remineCellID  = getRemineCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
			if(remineCellID != null)
				remineCellID = getRemineCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
			// Resources are resolved even if remineCellID is null; getDetailsResource passes it on
			// unchanged.
			getDetailsResource(Control.cellmModuleID, mControl.getActionID(), firstCellID, remineCellID, mControl);

				Action mAction = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
				if(  ( mAction != null ) && ( mAction.getControlEntity() != null )  && (mAction.getControlEntity().getArrEntity() != null) && (mAction.getControlEntity().getArrEntity().size() > 0) )
				{
					for (int i = 0; i < mAction.getControlEntity().getArrEntity().size(); i++) {

						if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("1"))
						{
							mControl.setIsSearchControl(true);
						}

						if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("2"))
						{
							mControl.setIsSlideControl(true);
						}
					}
				}

		}else
			Log.e(ModuleActionsController.class.getName(),ModuleActionsController.activity.getResources().getString(R.string.actionNotFound));
	}

	/**
	 * Builds the next screen's Control from the current one. The layout comes from SettingData, or
	 * 0 when there is none. The action is SettingData's target action, or the old control's target
	 * action when SettingData is null or its ID is 0. No cell resources are resolved in this
	 * variant.
	 */
	public static void getControlData(Control oldControl,Control mControl, SettingData mSettingData ) throws CellNotFoundException, ActionNotFoundException
	{
			mControl.setmModuleID(oldControl.getmModuleID());
			mControl.setModuleID(oldControl.getModuleID());
			if(mSettingData!= null)
				mControl.setTragetLayoutID(mSettingData.getTarget_Layout_ID());
			else
				mControl.setTragetLayoutID(0);

			// For example, Target_Action_ID 4 gives action "4"; Target_Action_ID 0 reuses
			// oldControl.getTargetAction().
			if( (mSettingData == null) || (mSettingData.getTarget_Action_ID() == 0) )
				mControl.setActionID(oldControl.getTargetAction());
			else
				mControl.setActionID(mSettingData.getTarget_Action_ID()+"");

			// Copied before the lookup, so it is set even when no action is found.
			mControl.setAdditionalPath(oldControl.getAdditionalPath());
			// A missing action is shown through the activity's handler, which needs the stored
			// activity to be a ParentActivity or the cast throws ClassCastException.
			if(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()) ==  null)//No action found
				((ParentActivity)activity).showHandler(ModuleActionsController.activity.getResources().getString(R.string.moduleNotFound));

			else{ // when action found
				mControl.setTargetAction(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()));
				mControl.setBaseURL(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getBase_Url());//Front End Base URL
				mControl.setActionColor(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getColor());
				mControl.setBg(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getBG()); // The BackGround
				mControl.setTitle(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getTitle()); // Title of action

				mControl.setGetDataFromDetails(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).isGetDataFromDetails());

				// Only the control entity is checked for null here.
				Action mAction = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
				if(  ( mAction.getControlEntity() != null )  && (mAction.getControlEntity().getArrEntity() != null) && (mAction.getControlEntity().getArrEntity().size() > 0) )
				{
					for (int i = 0; i < mAction.getControlEntity().getArrEntity().size(); i++) {

						if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("1"))
						{
							mControl.setIsSearchControl(true);
						}

						if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("2"))
						{
							mControl.setIsSlideControl(true);
						}
					}
				}

				// Both action IDs must be decimal numbers from -128 to 127, or Byte.parseByte
				// throws NumberFormatException. For example, "3" and "6" pass 3 and 6.
				// A missing target action counts as "0".
				mControl.setVarQuery(Utils.getVarQuery(Byte.parseByte(oldControl.getActionID()), Byte.parseByte(oldControl.getTargetAction() != null ? oldControl.getTargetAction() : "0")));

		}
	}

	/**
	 * Same start as the SettingData variant, but it also resolves cell resources. It throws
	 * CellNotFoundException when no remaining-cell resource results, and it sets the WebView and
	 * KeyValue flags.
	 */
	public static void getControlDataDetails(Control oldControl,Control mControl, SettingData mSettingData ) throws CellNotFoundException, ActionNotFoundException
	{
			mControl.setmModuleID(oldControl.getmModuleID());
			mControl.setModuleID(oldControl.getModuleID());
			if(mSettingData!= null)
				mControl.setTragetLayoutID(mSettingData.getTarget_Layout_ID());
			else
				mControl.setTragetLayoutID(0);

			if( (mSettingData == null) || (mSettingData.getTarget_Action_ID() == 0) )
				mControl.setActionID(oldControl.getTargetAction());
			else
				mControl.setActionID(mSettingData.getTarget_Action_ID()+"");

			mControl.setAdditionalPath(oldControl.getAdditionalPath());
			if(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()) ==  null)//No action found
				((ParentActivity)activity).showHandler(ModuleActionsController.activity.getResources().getString(R.string.moduleNotFound));

			else{ // when action found
				mControl.setTargetAction(myApp.getTargetAction(mControl.getModuleID(), mControl.getActionID()));
				mControl.setBaseURL(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getBase_Url());//Front End Base URL
				mControl.setActionColor(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getColor());
				mControl.setBg(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getBG()); // The backGround
				mControl.setTitle(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getTitle()); // Title of action
				mControl.setGetDataFromDetails(myApp.getSelectedModuleByModuleID(mControl.getModuleID()).isGetDataFromDetails());

				String firstCellID = getFirstCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());
				String remineCellID = getRemineCell(mControl.getModuleID(),mControl.getActionID(),mControl.getTragetLayoutID());

				//Returns the resource the cell after checking action must be executed on  Detailed Database
				// OR  directly from the mainpage database
				getDetailsResource(Control.cellmModuleID, mControl.getActionID(), firstCellID, remineCellID,mControl);

				// A remaining-cell resource of 0 counts as not found. The throw leaves the IDs,
				// display data and first-cell resource already written to mControl, but skips the
				// flags and the var query.
				if(mControl.getRemineCellResource() == 0)
					throw new CellNotFoundException(ModuleActionsController.activity.getResources().getString(R.string.cellNotFound));
				else{

				Action mAction = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
				if(  ( mAction.getControlEntity() != null )  && (mAction.getControlEntity().getArrEntity() != null) && (mAction.getControlEntity().getArrEntity().size() > 0) )
				{
					for (int i = 0; i < mAction.getControlEntity().getArrEntity().size(); i++) {

						if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("1"))
						{
							mControl.setIsSearchControl(true);
						}

						if(((ControlEntity.ArrEntity) mAction.getControlEntity().getArrEntity().get(i)).getID().equalsIgnoreCase("2"))
						{
							mControl.setIsSlideControl(true);
						}
					}
				}


				ControlEntity mControlEntity = null;
				// Exceptions are swallowed, so a failed lookup leaves mControlEntity null and the
				// WebView and KeyValue flags unchanged. There is no fallback to action "2" here.
				try {
					mControlEntity = myApp.getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID()).getControlEntity();

				} catch (Exception e) {
				}

				if(mControlEntity != null )
				{
					// Getting WebView Control
					mControl.setIsControlWebView(mControlEntity.getWebView().equalsIgnoreCase("1"));

					// Getting KeyValue Control
					mControl.setIsControlKeyValue(mControlEntity.getKeyValue().equalsIgnoreCase("1"));
				}

				// Defaults to "0" so a missing target action still yields a parseable value.
				String targetAction ="0";

				if(oldControl.getTargetAction() != null)
					targetAction = oldControl.getTargetAction();

				mControl.setVarQuery(Utils.getVarQuery(Byte.parseByte(oldControl.getActionID()), Byte.parseByte(targetAction)));
				
				}
		}
	}

	/**
	 * With a nonzero layoutId, returns the layout's first cell, or null if the layout is absent;
	 * it never falls back to the action. With layoutId 0, it uses the action's first cell, then
	 * action "2"'s. For example, layout 0 with action "5" missing and "2" present returns action
	 * "2"'s first cell. It returns null if neither exists.
	 */
	public static String getFirstCell(String moduleID,String actionID ,int layoutId) throws ActionNotFoundException
	{

		if(layoutId != 0)
		{
			if(myApp.getSelectedModuleByModuleID(moduleID).getLayoutByLayoutID(layoutId)!= null)
				return myApp.getSelectedModuleByModuleID(moduleID).getLayoutByLayoutID(layoutId).getFirst_Cell();
		}
		else
		{
			if(myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(actionID)!= null)
				return myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(actionID).getFirst_Cell();
			else if( (myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(actionID) == null ) && (myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(String.valueOf(2)) != null) )
				return myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(String.valueOf(2)).getFirst_Cell();
		}
		return null;
	}

	/**
	 * Same lookup rules as getFirstCell, but it reads the remaining cell.
	 */
	public static String getRemineCell(String moduleID,String actionID ,int layoutId) throws ActionNotFoundException
	{
		if(layoutId != 0)
		{
			if(myApp.getSelectedModuleByModuleID(moduleID).getLayoutByLayoutID(layoutId)!= null)
				return myApp.getSelectedModuleByModuleID(moduleID).getLayoutByLayoutID(layoutId).getRemaining_Cell();
		}else
		{
			if(myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(actionID)!= null)
				return myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(actionID).getRemaining_Cell();
			else if( (myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(actionID) == null ) && (myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(String.valueOf(2)) != null) )
				return myApp.getSelectedModuleByModuleID(moduleID).getActionByActionID(String.valueOf(2)).getRemaining_Cell();
		}
		return null;
	}

	/**
	 * Any ActionNotFoundException from the module lookup propagates to the caller.
	 */
	public Action getAction(String mainModule,String actionID) throws ActionNotFoundException
	{
		return myApp.getSelectedModuleByModuleID(mainModule).getActionByActionID(actionID);
	}


	/**
	 * Passes the module through unchanged, unlike getDetailsResource.
	 */
	public  static void getResourceID(String mainModule,String actionID ,String firstCellID,String remineCellID,Control mControl )
	{
		Utils.getResourceID(mainModule, actionID, firstCellID, remineCellID, mControl, activity);
	}
	
	/**
	 * Only action "6", matched ignoring case, reads detail resources for the given module. Every
	 * other action resolves through Utils.getResourceID with the fixed module "27", so the
	 * mainModule argument is not used on that path.
	 */
	public  static void getDetailsResource(String mainModule,String actionID ,String firstCellID,String remineCellID,Control mControl )
	{
		if(actionID.equalsIgnoreCase("6"))
		{
			Utils.getRecourceDetails(mainModule,actionID, firstCellID, remineCellID, mControl, activity);
		}else
			Utils.getResourceID("27", actionID, firstCellID, remineCellID, mControl, activity);
	}

}
