/*
 * Holds one department as read by Gson: an ID, a title, and full and small outline image URLs,
 * each bound to the JSON key in its SerializedName annotation; the constructor sets all four and
 * each has a getter and setter.
 */
package com.lormerex.roboApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentModel {
	@SerializedName("ID")
	@Expose
	String id;
	@SerializedName("Title")
	@Expose
	String title;
	@SerializedName("Outline_Img")
	@Expose
	String outLineImgURL;
	@SerializedName("Outline_Img_Small")
	@Expose
	String outLineImg_smallURL;
	/**
	 * Arguments follow field order: ID, title, then the full image URL before the small one.
	 */
	public DepartmentModel(String id, String title, String outLineImgURL,
			String outLineImg_smallURL) {
		this.id = id;
		this.title = title;
		this.outLineImgURL = outLineImgURL;
		this.outLineImg_smallURL = outLineImg_smallURL;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getOutLineImgURL() {
		return outLineImgURL;
	}
	public void setOutLineImgURL(String outLineImgURL) {
		this.outLineImgURL = outLineImgURL;
	}
	public String getOutLineImg_smallURL() {
		return outLineImg_smallURL;
	}
	public void setOutLineImg_smallURL(String outLineImg_smallURL) {
		this.outLineImg_smallURL = outLineImg_smallURL;
	}
	

}
