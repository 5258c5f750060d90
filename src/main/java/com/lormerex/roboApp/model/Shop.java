/*
 * Builds a Shop from JSON, returning null unless the object has an "ID" key. Otherwise the
 * inherited parseGeneralData fills it.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Shop extends ParentAdvancedData implements Serializable{


	public static Shop parse(JSONObject jsonObject) throws JSONException{

		Shop detail = null;
		if(jsonObject.has("ID")){
			detail = new Shop();
			parseGeneralData(jsonObject, detail);
		}

		return detail;
	}
}
