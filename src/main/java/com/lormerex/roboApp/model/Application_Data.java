package com.lormerex.roboApp.model;

/**
 * Plain holder. Several accessors use names other than their fields, so search by field when
 * tracing a value.
 */
public class Application_Data {

    String ID;
    String Type;
    String Title;
    String Des;
    String Splash;
    String Img;
    /**
     * Unlike most fields here, logo starts lowercase; getLogo and setLogo use it.
     */
    String logo;
    String StatsBar_1;
    private String fColor;

    String Header_2;
    String Title_Color_3;
    private String BG;
    String Type_App_Lang;
    String Bar_Color_Selected;
    String Title_Color_Selected;
    String menuColorBG;

    public void setMenuColorBG(String menuColorBG) {
        this.menuColorBG = menuColorBG;
    }

    public String getMenuColorBG() {
        return menuColorBG;
    }

    /**
     * The title color is kept in Title_Color_3.
     */
    public String getTitle_Color() {
        return Title_Color_3;
    }

    public void setTitle_Color(String title_Color) {
        this.Title_Color_3 = title_Color;
    }

    /**
     * The header value is kept in Header_2.
     */
    public String getHeader() {
        return Header_2;
    }

    public void setHeader(String header) {
        this.Header_2 = header;
    }

    /**
     * The state bar color is kept in StatsBar_1.
     */
    public String getStateBarColor() {
        return StatsBar_1;
    }

    public void setStateBarColor(String statsBar) {
        this.StatsBar_1 = statsBar;
    }

    /**
     * @return the type
     */
    public String getType() {
        return Type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.Type = type;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return Title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.Title = title;
    }

    /**
     * @return the description
     */
    public String getDes() {
        return Des;
    }

    /**
     * @param des
     *            the description to set
     */
    public void setDes(String des) {
        this.Des = des;
    }

    /**
     * @return the splash image
     */
    public String getSplash() {
        return Splash;
    }

    /**
     * @param splash
     *            the splash image to set
     */
    public void setSplash(String splash) {
        this.Splash = splash;
    }

    /**
     * @return the logo image
     */
    public String getLogo() {
        return logo;
    }

    /**
     * @param logo
     *            the logo image to set
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * @return the img
     */
    public String getImg() {
        return Img;
    }

    /**
     * @param img
     *            the img to set
     */
    public void setImg(String img) {
        this.Img = img;
    }

    /**
     * @return the id
     */
    public String getID() {
        return ID;
    }

    /**
     * @param iD
     *            the id to set
     */
    public void setID(String iD) {
        this.ID = iD;
    }

    /**
     * @return the BG
     */
    public String getBG() {
        return BG;
    }

    /**
     * @param BG
     *            the BG to set
     */
    public void setBG(String BG) {
        this.BG = BG;
    }

    /**
     * @param type_App_Lang
     *            the type_App_Lang to set
     */
    public void setType_App_Lang(String type_App_Lang) {
        this.Type_App_Lang = type_App_Lang;
    }

    /**
     * @return the type_App_Lang
     */
    public String getType_App_Lang() {
        return Type_App_Lang;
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

    public String getBar_Color_Selected() {
        return Bar_Color_Selected;
    }

    /**
     * The accessors keep the lowercase f of the field, as getfColor and setfColor.
     */
    public void setfColor(String fColor) {
        this.fColor = fColor;
    }

    public String getfColor() {
        return fColor;
    }
}
