/*
 * Maps one menu entry from JSON with Gson, binding the keys ID, Selected, Menu_Dept_ID, Img and HD
 * to fields through @SerializedName. @Expose only has an effect when Gson is built to exclude
 * fields without that annotation.
 */
package com.lormerex.roboApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuModel {

	@SerializedName("ID")
	@Expose
	String id;
	
	@SerializedName("Selected")
	@Expose
	int selected;
	@SerializedName("Menu_Dept_ID")
	@Expose
	String menuDepID;
	@SerializedName("Img")
	@Expose
	String imgURL;
	@SerializedName("HD")
	@Expose
	String HDimgURL;

	/**
	 * Takes the values in field order; it is the only constructor declared, so callers must supply
	 * all five.
	 */
	public MenuModel(String id, int selected, String menuDepID, String imgURL,
			String hDimgURL) {
		super();
		this.id = id;
		this.selected = selected;
		this.menuDepID = menuDepID;
		this.imgURL = imgURL;
		// Assigns without "this." because the parameter hDimgURL differs from the field HDimgURL
		// in case.
		HDimgURL = hDimgURL;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getMenuDepID() {
		return menuDepID;
	}

	public void setMenuDepID(String menuDepID) {
		this.menuDepID = menuDepID;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getHDimgURL() {
		return HDimgURL;
	}

	public void setHDimgURL(String hDimgURL) {
		HDimgURL = hDimgURL;
	}

}
