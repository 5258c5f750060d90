/*
 * Reads the bundled menu.json asset when constructed and parses each entry of its "menu_view"
 * array into a `MenuView`, storing it in a map keyed by its `Menu_Version_ID`. Callers then fetch
 * a layout by version with `getMenuView`. The raw JSON string is dropped after parsing, and
 * `clearData` drops the map.
 */
package com.lormerex.roboApp.controller;

import android.app.Activity;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.model.MenuView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuController {

	/**
	 * Filled once by the constructor. A later entry with the same version ID replaces an earlier
	 * one.
	 */
	HashMap<Integer, MenuView>   menuView = new HashMap<Integer, MenuView> ();
	Activity                             context;
	String			                    jsonFile;
	
	
	public MenuController(Activity context) {
		
		this.context = context;
		// When the asset cannot be read, `jsonFile` stays null and parsing is skipped, leaving the
		// map empty.
		loadJSONFromAsset();
		if(jsonFile != null)
		{
			parceMenuJson();
			jsonFile = null;
		}
	}
	
	public void clearData()
	{
		menuView = null;
	}
	
	//--------------------------Parce Menu collection
	void parceMenuJson()  {
		   JSONArray menuJsonArr;
		try {
			// Every numeric, boolean and string key read below is required. A missing key throws,
			// which keeps the entries already stored and skips the rest.
			menuJsonArr = new JSONObject(jsonFile).getJSONArray("menu_view");

		    for(int i = 0 ;i < menuJsonArr.length() ; i++){
		    	JSONObject tempMenuObj = menuJsonArr.getJSONObject(i);
		    	MenuView tempMenuView = new MenuView();
		    	
		    	tempMenuView.setIsgrid(tempMenuObj.getBoolean("isgrid"));
		    	tempMenuView.setMenu_Version_ID(tempMenuObj.getInt("Menu_Version_ID"));
		    	tempMenuView.setEnableDivider(tempMenuObj.getBoolean("divider"));
		    	tempMenuView.setIshorz(tempMenuObj.getBoolean("ishorz"));
		    	tempMenuView.setNum_row(tempMenuObj.getInt("num_row"));
		    	tempMenuView.setFragmentResource(tempMenuObj.getString("fragment_resource"));
		    	tempMenuView.setHolder(tempMenuObj.getInt("holder"));
		    	tempMenuView.setListViewResource(tempMenuObj.getString("list_view_resource"));
		    	tempMenuView.setPadingTop(tempMenuObj.getInt("pading_top"));
		    	tempMenuView.setPadingBottom(tempMenuObj.getInt("pading_bottom"));
		    	tempMenuView.setPaddingLeft(tempMenuObj.getInt("pading_left"));
		    	tempMenuView.setPaddingRight(tempMenuObj.getInt("pading_right"));
		    	tempMenuView.setDivider_w(tempMenuObj.getInt("divider_w"));
		    	tempMenuView.setDivider_h(tempMenuObj.getInt("divider_h"));
		       	tempMenuView.setLv_h(tempMenuObj.getInt("lv_h"));
		    	tempMenuView.setLv_w(tempMenuObj.getInt("lv_w"));
		    	tempMenuView.setImgBg_w(tempMenuObj.getInt("img_bg_w"));
		    	tempMenuView.setImgBg_h(tempMenuObj.getInt("img_bg_h"));
		    	tempMenuView.setImg_w(tempMenuObj.getInt("img_w"));
		    	tempMenuView.setImg_h(tempMenuObj.getInt("img_h"));

		    	// The "img" object itself is required, but each of its image keys is optional, and
		    	// absent keys leave the `MenuView` setter uncalled.
		    	if(tempMenuObj.getJSONObject("img").has("bg"))
		    		tempMenuView.setBg(tempMenuObj.getJSONObject("img").getString("bg"));
		    	
		    	if(tempMenuObj.getJSONObject("img").has("bg_icons"))
		    		tempMenuView.setItemBg(tempMenuObj.getJSONObject("img").getString("bg_icons"));
		    	
		    	if(tempMenuObj.getJSONObject("img").has("icon"))
		    		tempMenuView.setIcon(tempMenuObj.getJSONObject("img").getString("icon"));
		    	
		    	if(tempMenuObj.getJSONObject("img").has("line"))
		    		tempMenuView.setLine(tempMenuObj.getJSONObject("img").getString("line"));
		    	
		    	if(tempMenuObj.getJSONObject("img").has("rectangle"))
		    		tempMenuView.setRectangleBG(tempMenuObj.getJSONObject("img").getString("rectangle"));
		    	
		    	if(tempMenuObj.getJSONObject("img").has("circle"))
		    		tempMenuView.setCircleBG(tempMenuObj.getJSONObject("img").getString("circle"));
		    	
		    	menuView.put(tempMenuView.getMenu_Version_ID(), tempMenuView);
			}
		} catch (Exception e) {
			((ParentActivity)context).showHandler(e.toString());
			e.printStackTrace();
		}
	}
	
	public MenuView getMenuView(int menuVesion) {
		MenuView vm = null;

		try {
			// After `clearData`, the map is null and the resulting exception is caught, so the
			// method returns null just as it does for an unknown version.
			vm = (menuView.containsKey(menuVesion)) ? menuView.get(menuVesion) : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vm;
	}
	
	public boolean loadJSONFromAsset() {
		boolean json = false;
		
	    try {
	        InputStream is = context.getAssets().open("menu.json");
	        // The buffer is sized from `available()` and filled with a single read before decoding
	        // as UTF-8.
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        jsonFile = new String(buffer, "UTF-8");
	        json = true;
	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return false;
	    }
	    return json;
	}
}
