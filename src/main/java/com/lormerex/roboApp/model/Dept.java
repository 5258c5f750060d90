package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Dept extends ParentAdvancedData implements Serializable {
	// parsing from a JSONObject
	public static Dept parse(JSONObject jsonObject) throws JSONException {
		// only an object that has an ID yields a Dept

		Dept dept = null;

		// has() is also true when ID maps to JSON null, so such an object still yields a Dept.
		if (jsonObject.has("ID")) {

			dept = new Dept();

			parseGeneralData(jsonObject, dept);
		}

		return dept;
	}

}
