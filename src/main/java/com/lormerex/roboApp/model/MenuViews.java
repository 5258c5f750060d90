/*
 * Serializable bean for a menu view entry: int ID and department ID, image and HD image strings,
 * and an int selected value. With no serialVersionUID declared, Java derives one from the class
 * structure.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

public class MenuViews implements Serializable{

	private int ID;
	private String Img;
	private int Selected;
	private String HD;
	private int menuDeptID;

	public int getMenuDeptID() {
		return menuDeptID;
	}
	public void setMenuDeptID(int menuDeptID) {
		this.menuDeptID = menuDeptID;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getImg() {
		return Img;
	}
	public void setImg(String img) {
		Img = img;
	}
	public int getSelected() {
		return Selected;
	}
	public void setSelected(int selected) {
		Selected = selected;
	}
	public String getHD() {
		return HD;
	}
	public void setHD(String hD) {
		HD = hD;
	}
}
