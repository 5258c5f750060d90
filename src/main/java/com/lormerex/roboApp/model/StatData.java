/*
 * Holds a visit count and a comment count, both kept as text read by parse.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StatData implements Serializable {

	private static final long serialVersionUID = 1L;

	String num_visit;
	String Comment_Num;

	public String getNum_visit() {
		return num_visit;
	}

	public void setNum_visit(String num_visit) {
		this.num_visit = num_visit;
	}

	public String getComment_Num() {
		return Comment_Num;
	}

	public void setComment_Num(String Comment_Num) {
		this.Comment_Num = Comment_Num;
	}

	/**
	 * Both keys are required: a missing "Num_Visit" or "Comment_Num" throws JSONException. The
	 * values are not checked as numbers.
	 */
	public static StatData parse(JSONObject object) throws JSONException {

		StatData tsDetail = new StatData();
		tsDetail.setNum_visit(object.getString("Num_Visit"));
		tsDetail.setComment_Num(object.getString("Comment_Num"));
		return tsDetail;
	}
}
