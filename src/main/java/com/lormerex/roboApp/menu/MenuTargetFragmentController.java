/*
 * Routes a tapped menu entry or an opened notification, both described by a Control, to the screen
 * or action it names. detectTargetFragment tries a fixed chain of checkers in order. Each checker
 * tests the control's action ID (isShopping tests its module ID too), performs its own navigation
 * through the ParentActivity when it matches and returns true, which ends the chain. When no
 * checker claims the control, a generic FragmentList is shown. All checkers share two static
 * flags: fromMenu, which is reset on every routing call, and isFromSlideMenu, which is set from
 * outside. Several checkers first resolve layout cells through ModuleActionsController before they
 * build a fragment.
 */
package com.lormerex.roboApp.menu;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.fragment.ChangeLangFragment;
import com.lormerex.roboApp.fragment.ShoppingCartFragment;
import com.lormerex.roboApp.model.ContentJson;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.modules.Reports.ReportFragment;
import com.lormerex.roboApp.modules.favorit.FragmentFavList;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.modules.login.Fragment_Register_Login;
import com.lormerex.roboApp.modules.login.ProfileFragment;
import com.lormerex.roboApp.modules.meets.FragmentDetails_module_12;
import com.lormerex.roboApp.modules.message.FragmentMessageDetails;
import com.lormerex.roboApp.modules.pages.FragmentContactUS;
import com.lormerex.roboApp.modules.pages.Fragment_6_43;
import com.lormerex.roboApp.modules.pages.MapFragment;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;
import com.lormerex.roboApp.modules.pages.dialog.ListPdfDialog;
import com.lormerex.roboApp.modules.product.FragmentShopDetailsV2;
import com.lormerex.roboApp.modules.referendum.FragmentDetails_module_9_6;
import com.lormerex.roboApp.modules.referendum.FragmentDetails_module_9_9;
import com.lormerex.roboApp.modules.talk.FragmentDetailsModule_11;
import com.lormerex.roboApp.utils.Utils;

public class MenuTargetFragmentController {

	/**
	 * Holds the opposite of the current control's notification flag. detectTargetFragment rewrites
	 * it on every call, so the initial true only matters if a public checker such as
	 * isModulePersonal runs before any routing call.
	 */
	static boolean fromMenu = true;
	/**
	 * When true, the fallback list and the form-generator screen pass false instead of true as the
	 * third argument of replaceCurrentFragment. It stays set until setIsFromSlideMenu changes it.
	 */
	static boolean isFromSlideMenu=false;
	/**
	 * @param isFromSlideMenu the isFromSlideMenu to set
	 */
	public static void setIsFromSlideMenu(boolean isFromSlideMenu) {
		MenuTargetFragmentController.isFromSlideMenu = isFromSlideMenu;
	}

	/**
	 * The branch bodies are empty because each checker both decides and navigates. The first
	 * checker to return true wins, so this order decides which screen an action ID reaches when
	 * more than one checker could match.
	 */
	public static void detectTargetFragment(Control mControl, int position, ParentActivity activity, Items menuItem) {
		// Set before any checker runs, so the details, personal and talk fragments receive the
		// flag for this control rather than for the previous one.
		fromMenu = !mControl.isNotifcation();

		if (isDetailsView(mControl, position, activity, menuItem)) {
			
		} 
		else if (isFormGenertorModule(mControl, position, activity)) {
			
		} 
		else if (isPagesModule(mControl, position, activity, menuItem)) {
			
		} 
		else if (isLoginModule(mControl,activity)) {
			
		} 
		else if (isModuleVote(mControl,activity, menuItem)) {
			
		} 
		else if (isModulePersonal(mControl, activity, menuItem)) {
			
		}
		else if (isProductModule(mControl, activity, menuItem)){
			
		}
		else if(isFavModule(mControl, activity)){
			
		}
		else if (isMessageDetails(mControl, activity, menuItem)) {

		}
		else if (isTalkDetails(mControl, activity, menuItem)) {

		}
		else if(isShopping(mControl, activity, menuItem))
		{
			
		}
		else if(isReport(mControl, activity, menuItem)){
			
		}
		else if(isShare(mControl,activity,menuItem)){
			
		}
		else if(isChangeLang(mControl,activity, menuItem)){
			
		}
		else {
			// Fallback for any action ID that no checker claimed. The title is the menu item's for
			// a plain menu tap and the control's own for a notification or form-generator control.
			// For example, a notification control titled "News" opens a list titled "News"
			// whatever menuItem holds. The tag is the current FragmentList.CreatedNum as text.
			activity.replaceCurrentFragment(FragmentList.getinstance(mControl, true, !mControl.isNotifcation() && !mControl.isFormGenerator() ? menuItem.getTitle() : mControl.getTitle()), FragmentList.CreatedNum + "", isFromSlideMenu ? false : true, true);
				
		}
	}
	
	
	
	/**
	 * Claims the control when its action ID equals Utils.ACTION_CHANGE_LANG as a string, ignoring
	 * case, and shows ChangeLangFragment. The flag starts true and is cleared only on a mismatch.
	 */
	private static boolean isChangeLang(Control mControl,ParentActivity activity, Items menuItem){
		
		boolean isLan =true;
		if(mControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_CHANGE_LANG))){
			activity.replaceCurrentFragment(new ChangeLangFragment(), true, true);
			
		}
		else{
			isLan=false;
		}
		return isLan;
	}
	
	
	/**
	 * Action "115" is handled without replacing a fragment. An ACTION_SEND intent carrying the
	 * menu item's content as plain text is wrapped in a system chooser titled with the send_to
	 * string. menuItem is read here even for notification controls.
	 */
	private static boolean isShare(Control mControl,ParentActivity activity, Items menuItem){
		
		boolean isShare = false;
		if(mControl.getActionID().equalsIgnoreCase(String.valueOf(115))){
			Intent sendIntent = new Intent();
			  sendIntent.setAction(Intent.ACTION_SEND);
			  sendIntent.putExtra(Intent.EXTRA_TEXT, menuItem.getContent());
			  sendIntent.setType("text/plain");
			  activity.startActivity(Intent.createChooser(sendIntent, activity.getResources()
				        .getText(R.string.send_to)));
			isShare=true;
		}
		return isShare;
		
	}

	/**
	 * The report title is read from menuItem when one is supplied, and from the control otherwise.
	 */
	private static boolean isReport(Control mControl,ParentActivity activity, Items menuItem){
		boolean isReport=true;
		// The report fragment is built with true as its second argument. Any other action ID
		// clears the flag and continues down the chain.
		if(mControl.getActionID().equalsIgnoreCase(Utils.ACTION_REPORT)){
			activity.replaceCurrentFragment(ReportFragment.newInstance(mControl, true,menuItem != null ? menuItem.getTitle() : mControl.getTitle()), true,true);
		}
		else
			isReport=false;
		return isReport;
	}
	// module 27, action_id 69, this is shopping cart.
	private static boolean isShopping(Control mControl,ParentActivity activity, Items menuItem){
		boolean isShoping = true;
		// Both IDs must match. Action "69" under any other module, or module "27" with another
		// action, is not claimed here and continues down the chain.
		if(mControl.getModuleID().equalsIgnoreCase("27")&&
				mControl.getActionID().equalsIgnoreCase("69")){
			activity.replaceCurrentFragment( new ShoppingCartFragment(), true, true);
			
		}
		else
			isShoping =false;
		return isShoping;	
	}

	// action_page_id = 6
	private static boolean isDetailsView(Control mControl, int position, ParentActivity activity, Items menuItem) {
		// Becomes true as soon as the action ID is "6", so the chain stops here even if the
		// lookups below fail.
		boolean isDetailsView = false;
		if (mControl.getActionID().equals( "6")) {
			isDetailsView = true;
			try {
					// The first and remaining cells are looked up by the control's own module,
					// action and target layout. The details resource is then resolved with the
					// static Control.cellmModuleID as its module, and mControl is passed along to
					// that call.
					String firstCell= ModuleActionsController.getFirstCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					String remineCell =ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					ModuleActionsController.getDetailsResource(Control.cellmModuleID, mControl.getActionID(),firstCell, remineCell, mControl);
			} catch (ActionNotFoundException  e) {
				// A missing action is only printed; the details fragment is still built and shown
				// below.
				e.printStackTrace();
			}
			
			// Notification is checked first, so a control that is both a notification and a
			// form-generator control gets key 0. A form-generator control uses its var ID and a
			// menu tap uses the item's key, so menuItem is needed only in that last case.
			int key_ID=0;
			if (mControl.isNotifcation())
				key_ID =0;
			else if (mControl.isFormGenerator())
				key_ID = mControl.getVarID();
			else
				key_ID = menuItem.getKey_ID();
			

			Fragment frag = checkDisplayFragment(mControl, key_ID, position);
			// The tag is the position followed by "Details"; for example, position 3 gives
			// "3Details".
			if (frag != null)
				activity.replaceCurrentFragment(frag, position + "Details", true, true);
		}
		return isDetailsView;
	}

	// action_page_id = 16
	public static boolean isModulePersonal(Control mControl, ParentActivity activity, Items menuItem) {
		// Action "16" uses key 0 for a notification and the menu item's key otherwise. Unlike
		// isDetailsView, it does not consult the form-generator var ID.
		boolean isPersonal = false;
		if (mControl.getActionID().equalsIgnoreCase( "16")) {

			int key_ID= 0 ;
			if (mControl.isNotifcation())
				key_ID =0;
		else
				key_ID= menuItem.getKey_ID();

			isPersonal = true;
			// The fromMenu passed here is the value set by the latest detectTargetFragment call.
			activity.replaceCurrentFragment(FragmentDetails_module_12.getInstance(mControl, key_ID, fromMenu), true, true);
		}
		return isPersonal;
	}

	// action_page_id = 9, 17
	public static boolean isModuleVote(Control mControl, ParentActivity activity, Items menuItem) {
		// The key is computed before the action test. So for every control reaching this checker
		// that is neither a notification nor a form-generator control, menuItem is dereferenced
		// even when the action is neither "9" nor "17".
		int key_ID =0;
		boolean isModuleVote = false;
		if (mControl.isNotifcation()|| mControl.isFormGenerator())
			key_ID =0;
		else
			key_ID = menuItem.getKey_ID();

		// Action "9" opens FragmentDetails_module_9_9 and action "17" opens
		// FragmentDetails_module_9_6. Both resolve resources with getResourceID rather than the
		// getDetailsResource call used by isDetailsView, and a lookup failure is printed without
		// stopping navigation.
		if (mControl.getActionID().equalsIgnoreCase( "9")) {
			isModuleVote = true;
			try {
					String firstCell= ModuleActionsController.getFirstCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					String remineCell =ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					ModuleActionsController.getResourceID(Control.cellmModuleID, mControl.getActionID(),firstCell, remineCell, mControl);
			} catch (ActionNotFoundException  e) {
				e.printStackTrace();
			}
			
			
			activity.replaceCurrentFragment(FragmentDetails_module_9_9.getInstance(mControl, key_ID), true, true);
		} 
		else if (mControl.getActionID().equals("17")) {
			try {
					String firstCell= ModuleActionsController.getFirstCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					String remineCell =ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					ModuleActionsController.getResourceID(Control.cellmModuleID, mControl.getActionID(),firstCell, remineCell, mControl);
			} catch (ActionNotFoundException  e) {
				e.printStackTrace();
			}
			isModuleVote = true;
			activity.replaceCurrentFragment(FragmentDetails_module_9_6.getInstance(mControl, key_ID), true, true);

		}
		return isModuleVote;
	}


	private static boolean isProductModule(Control mControl, ParentActivity activity, Items menudObj){
		
		boolean result = false;
		// For action "54" the key is 0 for a notification. Otherwise it is the menu item's key
		// when one is given, or the control's var ID when menuItem is null. The fragment is tagged
		// with FragmentShopDetailsV2.CREATEDNUM.
		if(mControl.getActionID().equalsIgnoreCase("54")){
			result = true;
			if(menudObj!= null)
			activity.replaceCurrentFragment (FragmentShopDetailsV2.getInstance(mControl, mControl.isNotifcation()?0:menudObj.getKey_ID(),true), FragmentShopDetailsV2.CREATEDNUM,true, true);
			else
				activity.replaceCurrentFragment (FragmentShopDetailsV2.getInstance(mControl, mControl.isNotifcation()?0:mControl.getVarID(),true), FragmentShopDetailsV2.CREATEDNUM,true, true);
		}
		return result;	
	}
	
	private static boolean isPagesModule(Control mControl, int position, ParentActivity activity, Items menuItem) {
		// Actions "3" and "2" leave the result false. They continue down the chain and, unless a
		// later checker claims them, reach the FragmentList fallback.
		boolean isPage = false;
		
		// actions 3 and 2 are not handled as pages
		if (mControl.getActionID().equalsIgnoreCase( "3")) {

		} else if (mControl.getActionID().equalsIgnoreCase( "2")) {

		}
		else if (mControl.getActionID().equalsIgnoreCase("24")) {
			// Action "24" shows a dialog instead of replacing the fragment. Its title is the
			// control's title for a notification, and the menu item's content, not its title, for
			// a menu tap.
			isPage = true;
			ContentJson contentJson = new ContentJson();
			contentJson.setTitle(mControl.isNotifcation() ? mControl.getTitle() : menuItem.getContent());
			ListPdfDialog listPdfDialog = new ListPdfDialog(activity, contentJson);
			listPdfDialog.show();

		}
		else {
			// Any other action is looked up in getSelectPageFragment. Only a non-null fragment
			// claims the control, and it is tagged with the position plus "Pages", for example
			// "0Pages".
			Fragment temp = getSelectPageFragment(mControl, position, activity,menuItem);
			if (temp != null) {
				isPage = true;

				activity.replaceCurrentFragment(temp, position + "Pages", true, true);
			}

		}

		return isPage;
	}

	// action_page_id = 31, 20, 21, profile, 12
	private static boolean isLoginModule(Control mControl,ParentActivity activity) {
		boolean isSignGenerator = false;

		if (mControl.getActionID().equalsIgnoreCase( "31") 
				|| mControl.getActionID().equalsIgnoreCase( "20") 
				|| mControl.getActionID().equalsIgnoreCase( "21")) {
			isSignGenerator = true;
			// Actions "31", "20" and "21" all open the same register/login fragment.
			activity.replaceCurrentFragment(Fragment_Register_Login.getInstance(mControl), true, true);
		}else if (mControl.getActionID().equalsIgnoreCase(Utils.Action_Profile)) {
			// Being logged in means any one of the server, Twitter or Facebook flags is set. The
			// profile action is claimed either way; when none is set, a message is shown instead.
			if (activity.myApp.isLoginWithServer||activity.myApp.isLoginWithTwitter||activity.myApp.isLoginWithFB)
				activity.replaceCurrentFragment(ProfileFragment.newInstance(mControl),true, true);
			else
				activity.showHandler(activity.getString(R.string.needLoginFirstProfile));
			isSignGenerator = true;
		}
		else if (mControl.getActionID().equalsIgnoreCase(Utils.ACTION_LOGOUT)) {
			// Logout is claimed only when some login flag is set. Otherwise false is returned, and
			// the action continues to the later checkers and, failing those, to the FragmentList
			// fallback.
			if (activity.myApp.isLoginWithServer||activity.myApp.isLoginWithTwitter||activity.myApp.isLoginWithFB){
				activity.myApp.resetUser();
				isSignGenerator = true;
			}

		}
		return isSignGenerator;
	}

	private static boolean isFavModule(Control mControl, ParentActivity activity) {

		boolean isFavModule = false;
		// The database is opened on every call. The list from getFavList is evaluated as an
		// argument while the database is still open, and close runs only after the fragment has
		// been handed over.
		if (mControl.getActionID().equalsIgnoreCase(Utils.FAV_ACTION)) {
			isFavModule = true;
			FavProductDB mFavProductDB = new FavProductDB(activity);
			mFavProductDB = mFavProductDB.openToRead();
			activity.replaceCurrentFragment(FragmentFavList.getinstance(mFavProductDB.getFavList()), true, true);
			mFavProductDB.close();
		}

		return isFavModule;
	}

	public static boolean isTalkDetails(Control mControl, ParentActivity activity, Items menuItem) {
		boolean isTalk = false;
		// Action "18" uses key 0 for a notification and the menu item's key otherwise. The title
		// passed on is always the control's own.
		if (mControl.getActionID().equals( "18")) {
			int key_ID =0;
			if (mControl.isNotifcation())
				key_ID =0;
			else
				key_ID = menuItem.getKey_ID();
			isTalk = true;
			activity.replaceCurrentFragment(FragmentDetailsModule_11.getInstance(mControl, key_ID, fromMenu,mControl.getTitle()), true, true);
		}
		return isTalk;
	}

	// Action 33
	private static boolean isFormGenertorModule(final Control mControl,final int position, final ParentActivity activity) {
		boolean isFormGeneratorModule = false;
		// Form Generator Module
		if (mControl.getActionID().equalsIgnoreCase( "33")) {
			// Returns true at once. The fragment is built now but shown only after a 1000 ms
			// delay, with a progress indicator covering the wait.
			isFormGeneratorModule = true;

			final FormGeneratorActivity formGeneratorActivity=FormGeneratorActivity.getInstance(mControl, true);
			activity.showProgress();
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one, such as the main thread. The runnable later runs on that same thread.
			Handler handler =new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// isFromSlideMenu is read when the runnable runs, not when the action was
					// chosen, so a change made during the delay affects the third argument.
					activity.replaceCurrentFragment(formGeneratorActivity, FormGeneratorActivity.CreatedNum + "FormGenerator", isFromSlideMenu ? false : true, true);
					activity.stopProgressOk();
					
				}
			}, 1000);
			
		}
		return isFormGeneratorModule;
	}

	// / Work on 7 Module
	private static boolean isSoundModule(Control mControl,ParentActivity activity) {
		// Only compares getmModuleID with "7", ignoring case, and navigates nowhere.
		boolean isSoundModule = false;

		if (mControl.getmModuleID().equalsIgnoreCase( "7")) {
			isSoundModule = true;
		}
		return isSoundModule;

	}

	private static Fragment checkDisplayFragment(Control mControl, int key_ID, int pos) {
		// Always builds a FragmentGeneralDetails with the current fromMenu and the given key; the
		// other arguments are fixed.
		return FragmentGeneralDetails.getInstance(mControl, fromMenu, false, null, 0, key_ID);
	}

	private static Fragment getSelectPageFragment(Control mControl, int position, ParentActivity activity,Items menuItem) {
		// Returns null when the action ID matches none of the groups below, which makes
		// isPagesModule report no match. Every matching branch sets the notification flag on the
		// caller's Control, and that flag stays set after return.
		Fragment fragment = null;
		if (mControl.getActionID().equalsIgnoreCase("43")||
				mControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_about_us))||
				mControl.getActionID().equalsIgnoreCase("30")) {
			// Actions "43", "30" and Utils.ACTION_about_us share Fragment_6_43, given a
			// ContentJson whose title and header title are null.
			mControl.setNotifcation(true);
			ContentJson contentJson = new ContentJson();
			contentJson.setTitle(null);
			try {
					String firstCell= ModuleActionsController.getFirstCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					String remineCell =ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
					ModuleActionsController.getResourceID(Control.cellmModuleID, mControl.getActionID(),firstCell, remineCell, mControl);
			} catch (ActionNotFoundException  e) {
				e.printStackTrace();
			}
			
			contentJson.setHeaderTitle(null);
			fragment = Fragment_6_43.getInstance(mControl, contentJson);
		} else if (mControl.getActionID().equalsIgnoreCase("25")|| mControl.getActionID().equalsIgnoreCase("26")) {
			mControl.setNotifcation(true);
			// The flag is set just before it is read, so content is always null in this branch;
			// the var ID is passed as the number.
			int number = mControl.getVarID();
			String content = mControl.isNotifcation() ? null : menuItem.getContent();
			
			fragment = FragmentWebView.getInstance(mControl, number, content,null, mControl.getActionID());
		} else if (mControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_MAPS))) {
			mControl.setNotifcation(true);
			ContentJson contentJson = new ContentJson();
			contentJson.setTitle(null);
			try {
				String firstCell = ModuleActionsController.getFirstCell(mControl.getModuleID(),mControl.getActionID(), mControl.getTragetLayoutID());
				String remineCell = ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(),mControl.getTragetLayoutID());
				ModuleActionsController.getResourceID(Control.cellmModuleID,mControl.getActionID(), firstCell, remineCell,mControl);
			} catch (ActionNotFoundException e) {
				e.printStackTrace();
			}
			contentJson.setHeaderTitle(null);

			fragment = MapFragment.getInstance(contentJson,mControl);
		}
		else if(mControl.getActionID().equalsIgnoreCase("27"))
		{
			mControl.setNotifcation(true);
			ContentJson	pageItem = new ContentJson();
			try {
				String firstCell = ModuleActionsController.getFirstCell(mControl.getModuleID(),mControl.getActionID(), mControl.getTragetLayoutID());
				String remineCell = ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(),mControl.getTragetLayoutID());
				ModuleActionsController.getResourceID(Control.cellmModuleID,mControl.getActionID(), firstCell, remineCell,mControl);
			} catch (ActionNotFoundException e) {
				e.printStackTrace();
			}
			pageItem.setTitle(null);
			pageItem.setHeaderTitle(null);
			// The title comes from menuItem here regardless of the notification flag, so action
			// "27" needs a non-null menuItem.
			fragment =FragmentContactUS.getInstance(mControl,pageItem,menuItem.getTitle());
		}

		return fragment;

	}

	public static boolean isMessageDetails(Control mControl, ParentActivity activity, Items menuItem) {
		boolean isPage = false;
		if (mControl.getActionID().equalsIgnoreCase("51")) {
			// Action "51" uses key 0 for a notification and the menu item's key otherwise.
			isPage = true;
			int key_ID =0;
			if (mControl.isNotifcation())
				key_ID =0;
			else
				key_ID = menuItem.getKey_ID();

			activity.replaceCurrentFragment(FragmentMessageDetails.getInstance(mControl, key_ID), true, true);
		}
		return isPage;

	}



}
