/*
 * Holds per-cell display settings keyed by status string: two colour maps and an image map, plus
 * three int settings with plain accessors. The add methods ignore null or empty values, and the
 * matching get methods return null for a status that has no entry. The map getters hand out the
 * live maps and the map setters replace them, so changes made through either side are seen by
 * every later lookup.
 */
package com.lormerex.roboApp.model;

import java.util.HashMap;

public class Cell {
	HashMap<String, String> DefaultFirstCellColor;
	HashMap<String, String> DefaultRemineCellColor;
	HashMap<String, String> CellImages;
	int cellType, viewType,numCol;
	
	
	public Cell(){
		DefaultFirstCellColor = new HashMap<String, String>();
		DefaultRemineCellColor = new HashMap<String, String>();
		CellImages = new HashMap<String, String>();
		
	}
	
	/**
	 * Ignores a null or empty colour, so the status keeps any earlier value; a second non-empty
	 * colour for the same status replaces the first.
	 */
	public void addDefaultFirstCellColor(String status, String cellColor){
		if(cellColor!=null && cellColor.length()>0)
			DefaultFirstCellColor.put(status, cellColor);
	}
	/**
	 * Writes to DefaultRemineCellColor, the map that getRemineCellColor reads.
	 */
	public void addDefaultRewmineCellColor(String status, String cellColor){
		if(cellColor!=null && cellColor.length()>0)
			DefaultRemineCellColor.put(status, cellColor);
	}
	public void addCellImage(String status, String image){
		if(image!=null && image.length() > 0)
			CellImages.put(status, image);
	}
	
	/**
	 * With add methods rejecting null values, a null result here means the status was never added,
	 * unless a map passed to setCellImages held nulls.
	 */
	public String getCellImage(String status){
		return CellImages.containsKey(status) ? CellImages.get(status) : null;
	}
	public String getFirstCellColor(String status){
		return DefaultFirstCellColor.containsKey(status) ? DefaultFirstCellColor.get(status) : null;
	}
	public String getRemineCellColor(String status){
		return DefaultRemineCellColor.containsKey(status) ? DefaultRemineCellColor.get(status) : null;
	}
	
	
	public HashMap<String, String> getDefaultFirstCellColor() {
		return DefaultFirstCellColor;
	}
	public void setDefaultFirstCellColor(HashMap<String, String> defaultFirstCellColor) {
		DefaultFirstCellColor = defaultFirstCellColor;
	}
	public HashMap<String, String> getDefaultRemineCellColor() {
		return DefaultRemineCellColor;
	}
	public void setDefaultRemineCellColor(HashMap<String, String> defaultRemineCellColor) {
		DefaultRemineCellColor = defaultRemineCellColor;
	}
	public HashMap<String, String> getCellImages() {
		return CellImages;
	}
	public void setCellImages(HashMap<String, String> cellImages) {
		CellImages = cellImages;
	}
	public int getCellType() {
		return cellType;
	}
	public void setCellType(int cellType) {
		this.cellType = cellType;
	}
	public int getViewType() {
		return viewType;
	}
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	public int getNumCol() {
		return numCol;
	}
	public void setNumCol(int numCol) {
		this.numCol = numCol;
	}
	
	

}
