/*
 * Shared preference names, key strings, flag values and request base URLs, all kept as static
 * constants, plus two mutable static fields.
 */
package com.lormerex.roboApp.utils;

public class PrefrenceKeys {
	/**
	 * This field and currunt_setting_cash are not final, so any code can set them and every reader
	 * sees the change.
	 */
	public static String Application_id;

	public static final String APPLICATION_LIST ="app_list" ;
	public static final String APPLICATION_ITEM ="app_item" ;
	public static final String NOTIFICATION_COUNT = "notification";
	public static final String JSON_APPLICATION_ITEM="app_item_json";

	public static final  String PREFENCE_NAME="AppCreator";
	public static final  String PREFENCE_NAME_LOGIN="AppCreator.login";
	public static final  String IS_REGISTRATION="isRegistration";
	public static final  String IS_LOGIN="isLogin";

	public static final  String USER_ID="userId";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";


	/**
	 * Both base URLs end in a query marker, so callers append parameters directly.
	 */
	public static  final String LINK = "http://api-host.example/appcreator/engine/api/?";
	public final static String LINK2 = "http://app-host.example/appcreator/mobile.php?";

	/**
	 * Flags are stored as the strings "1" and "0", and several share a value, so a value only has
	 * meaning together with its key.
	 */
	public static final String REGISTERED="1";
	public static final String NOT_REGISTERED="0";
	public static final String LOGOUT="0";
	public static final String LOGON="1";
	
	

	
	/**
	 *Menu people can see before login
	 * 
	 */
	public static final String ROOT_MENU_BEFORE_LOGIN = "menu_before";
	/**
	 * These ROOT_ strings are keys, separate from the preference file names above.
	 */
	public static final String ROOT_ADV = "adv";
	public static final String ROOT_CASH = "cash";
	public static final String ROOT_MENU_AFTER_LOGIN = "menu_after";
	public static final String ROOT_MENU_CREATOR_SETTING = "creator_setting";

	public static final String ROOT_CREATOR = "creator";


	// Setting Cash
	public static final String SETTIN_CASH = "setting_cash";
	// currunt cash coin
	public static String currunt_setting_cash;

}
