/*
 * Builds a Model from JSON only when the object has an "ID" key, handing the remaining field
 * parsing to the inherited parseGeneralData; otherwise it returns null.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model extends ParentAdvancedData implements Serializable {

	public static Model parse(JSONObject jsonObject) throws JSONException {
		if (!jsonObject.has("ID"))
			return null;

		Model temp = new Model();
		parseGeneralData(jsonObject, temp);

		return temp;
	}
}
