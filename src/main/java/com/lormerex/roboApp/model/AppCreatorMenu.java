/*
 * Holds the menu's appearance settings as plain strings: navigation and animation ids, header,
 * status bar, title and selection colours, logo, background and button images, a menu version id
 * and an error result. The class has no logic beyond storing values, and every value is read and
 * written through a getter and setter pair. It implements Serializable with a fixed version
 * number, and two of its fields carry Gson key annotations.
 */
package com.lormerex.roboApp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppCreatorMenu implements Serializable {
    /**
     * Keep this value fixed; changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String Menu_Navigate_ID;
    private String Header;
    private String StatsBar;
    /**
     * The annotations pin the JSON keys to "SColor" and "FColor", so renaming these fields does
     * not change what Gson reads or writes.
     */
    @SerializedName("SColor")
    String SColor;
    @SerializedName("FColor")
    String FColor;
    private String Animation_ID;
    private String Title_Color;
    /**
     * These fields have package access rather than private, so other classes in this package can
     * assign them directly without the setters.
     */
    String Logo;
    String Menu_Version_ID;
    String BackGround;
    String BG_Color;
    String Bar_Color_Selected;
    String Title_Color_Selected;
    String Bg_Button;
    String ErrorResult;
    public String getStatsBar() {
        return StatsBar;
    }

    public void setStatsBar(String statsBar) {
        StatsBar = statsBar;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getTitle_Color() {
        return Title_Color;
    }

    public void setTitle_Color(String title_Color) {
        this.Title_Color = title_Color;
    }

    public String getErrorResult() {
        return ErrorResult;
    }
    public void setErrorResult(String errorResult) {
        this.ErrorResult = errorResult;
    }

    /**
     * @return the menu_Version_ID
     */
    public String getMenu_Version_ID() {
        return Menu_Version_ID;
    }

    public String getBackGround() {
        return BackGround;
    }
    public void setBackGround(String backGround) {
        BackGround = backGround;
    }
    public String getLogo() {
        return Logo;
    }
    public void setLogo(String logo) {
        this.Logo = logo;
    }
    /**
     * @param menu_Version_ID
     *            the menu_Version_ID to set
     */
    public void setMenu_Version_ID(String menu_Version_ID) {
        this.Menu_Version_ID = menu_Version_ID;
    }


    public void setMenu_Navigate_ID(String Menu_Navigate_ID) {
        this.Menu_Navigate_ID = Menu_Navigate_ID;
    }

    public String getFColor() {
        return FColor;
    }

    public void setFColor(String FColor) {
        this.FColor = FColor;
    }

    public String getSColor() {
        return SColor;
    }

    public void setSColor(String SColor) {
        this.SColor = SColor;
    }

    public void setAnimation_ID(String Animation_ID) {
        this.Animation_ID = Animation_ID;
    }

    public String getMenu_Navigate_ID() {
        return Menu_Navigate_ID;
    }

    public String getAnimation_ID() {
        return Animation_ID;
    }

    public void setBG_Color(String BG_Color) {
        this.BG_Color = BG_Color;
    }

    public String getBG_Color() {
        return BG_Color;
    }
    public String getBar_Color_Selected() {
        return Bar_Color_Selected;
    }

    public void setBar_Color_Selected(String bar_Color_Selected) {
        Bar_Color_Selected = bar_Color_Selected;
    }

    public String getTitle_Color_Selected() {
        return Title_Color_Selected;
    }

    public void setTitle_Color_Selected(String title_Color_Selected) {
        Title_Color_Selected = title_Color_Selected;
    }

    public void setBg_Button(String bg_Button) {
        Bg_Button = bg_Button;
    }

    public String getBg_Button() {
        return Bg_Button;
    }
}
