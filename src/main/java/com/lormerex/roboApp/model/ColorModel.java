/*
 * Holds one colour set as mapped by Gson: an ID, a selection value, and four colour strings, each
 * field bound to the JSON key in its SerializedName annotation. The constructor fills all six
 * fields, and every field has a plain getter and setter.
 */
package com.lormerex.roboApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorModel {
	/**
	 * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; then only
	 * annotated fields like these are read and written.
	 */
	@SerializedName("ID")
	@Expose
	String id;
	@SerializedName("Selected")
	@Expose
	int selected;
	@SerializedName("FColor")
	@Expose
	String fColor;
	@SerializedName("Header_2")
	@Expose
	String headerColor;
	@SerializedName("StatsBar_1")
	@Expose
	String barColor;
	@SerializedName("Title_Color_3")
	@Expose
	String titleColor;
	public ColorModel(String id, int selected, String fColor, String headerColor, String barColor, String titleColor){
		this.id = id; 
		this.selected = selected; 
		this.fColor = fColor; 
		this.headerColor = headerColor; 
		this.barColor = barColor; 
		this.titleColor = titleColor; 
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
	public String getfColor() {
		return fColor;
	}
	public void setfColor(String fColor) {
		this.fColor = fColor;
	}
	public String getHeaderColor() {
		return headerColor;
	}
	public void setHeaderColor(String headerColor) {
		this.headerColor = headerColor;
	}
	public String getBarColor() {
		return barColor;
	}
	public void setBarColor(String barColor) {
		this.barColor = barColor;
	}
	public String getTitleColor() {
		return titleColor;
	}
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}	 
}
