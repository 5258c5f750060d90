/*
 * Holds the styling for one menu icon, set field by field through its setters: resource names as
 * strings, pixel sizes, four paddings, divider size and on/off flag, a holder value and a menu
 * version id. Writing to a Parcel carries only bg, icon, line, holder and the four paddings. After
 * a Parcel round trip every other field reads back as null, 0 or false.
 */
package com.lormerex.roboApp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuIcon implements Parcelable {
	String bg;
	String rectangleBG;
	String circle;
	String icon;
	String line;
	int img_w;
	int img_h;
	int img_bg_w;
	int img_bg_h;
	int lv_w;
	int lv_h;
	int divider_w,divider_h;
	int holder;
	int padingTop;
	int padingBottom;
	int paddingLeft;
	int paddingRight;
    int menuVersionID;
    boolean divider;

    String bg_items;
	
	
	public int getDivider_w() {
		return divider_w;
	}

	public void setDivider_w(int divider_w) {
		this.divider_w = divider_w;
	}

	public int getDivider_h() {
		return divider_h;
	}

	public void setDivider_h(int divider_h) {
		this.divider_h = divider_h;
	}

	public int getLv_w() {
		return lv_w;
	}

	public void setLv_w(int lv_w) {
		this.lv_w = lv_w;
	}

	public int getLv_h() {
		return lv_h;
	}

	public void setLv_h(int lv_h) {
		this.lv_h = lv_h;
	}

	public int getImg_bg_w() {
		return img_bg_w;
	}

	public void setImg_bg_w(int img_bg_w) {
		this.img_bg_w = img_bg_w;
	}

	public int getImg_bg_h() {
		return img_bg_h;
	}

	public void setImg_bg_h(int img_bg_h) {
		this.img_bg_h = img_bg_h;
	}

	public int getImg_h() {
		return img_h;
	}

	public void setImg_h(int img_h) {
		this.img_h = img_h;
	}

	public int getImg_w() {
		return img_w;
	}

	public void setImg_w(int img_w) {
		this.img_w = img_w;
	}

	/**
	 * Leaves every string null, every int 0 and divider false. MenuView builds its icon this way
	 * and then fills it through the forwarding setters.
	 */
	public MenuIcon() {
	}

    public boolean isDivider() {
        return divider;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }

    public int getMenuVersionID() {
        return menuVersionID;
    }

    public void setMenuVersionID(int menuVersionID) {
        this.menuVersionID = menuVersionID;
    }

    public String getCircle() {
		return circle;
	}

	public void setCircle(String circle) {
		this.circle = circle;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public String getRectangleBG() {
		return rectangleBG;
	}

	public void setRectangleBG(String rectangleBG) {
		this.rectangleBG = rectangleBG;
	}

	public int getPadingTop() {
		return padingTop;
	}

	public void setPadingTop(int padingTop) {
		this.padingTop = padingTop;
	}

	public int getPadingBottom() {
		return padingBottom;
	}

	public void setPadingBottom(int padingBottom) {
		this.padingBottom = padingBottom;
	}

	/**
	 * Tests only for null, so a line set to an empty string still counts as present.
	 */
	public boolean haveLine() {
		return line != null;
	}

	public int getHolder() {
		return holder;
	}

	public void setHolder(int holder) {
		this.holder = holder;
	}

	public String getBg() {
		return bg;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}
	
	public String getBg_items() {
		return bg_items;
	}

	public void setBg_items(String bg_items) {
		this.bg_items = bg_items;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel values are read back by position, not by name. The write order here (bg, icon, line,
	 * holder, padingBottom, padingTop, paddingLeft, paddingRight) must match the read order in
	 * MenuIcon(Parcel) exactly. Adding, removing or moving a value on one side only shifts every
	 * later value into the wrong field.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bg);
		dest.writeString(icon);
		dest.writeString(line);
		dest.writeInt(holder);
		dest.writeInt(padingBottom);
		dest.writeInt(padingTop);
		dest.writeInt(paddingLeft);
		dest.writeInt(paddingRight);
	}

	/**
	 * Android looks up this public static CREATOR field by name to rebuild MenuIcon objects from a
	 * Parcel; newArray supplies typed arrays for parcelled lists.
	 */
	public static final Parcelable.Creator<MenuIcon> CREATOR = new Parcelable.Creator<MenuIcon>() {
		public MenuIcon createFromParcel(Parcel in) {
			return new MenuIcon(in);
		}

		public MenuIcon[] newArray(int size) {
			return new MenuIcon[size];
		}
	};

	/**
	 * Reads the same eight values in the same order that writeToParcel wrote them; fields not read
	 * here keep their Java defaults.
	 */
	public MenuIcon(Parcel in) {
		bg = in.readString();
		icon = in.readString();
		line = in.readString();
		holder = in.readInt();
		padingBottom = in.readInt();
		padingTop = in.readInt();
		paddingLeft =in.readInt();
		paddingRight=in.readInt();
	}
}
