/*
 * Builds a Source from JSON, returning null unless the object has an "ID" key. Otherwise the
 * inherited parseGeneralData fills it.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Source extends ParentAdvancedData implements Serializable{

	public static Source parse(JSONObject jsonObject) throws JSONException{
		Source detail = null;
		if(jsonObject.has("ID")){
			detail = new Source();
			parseGeneralData(jsonObject, detail);
			
		}
		return detail;
	}


}
