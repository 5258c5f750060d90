/*
 * Collects the settings for one menu view. Most setters write straight into the MenuIcon it owns,
 * and a few flags and resource names are kept on the view itself. setMenu_Version_ID stores the id
 * in both places. Because the icon is shared by reference, any later setter call changes the
 * object a caller already obtained from getMenuIcon.
 */
package com.lormerex.roboApp.model;

public class MenuView {
    /**
     * Created eagerly so the forwarding setters work without a prior setMenuIcon call.
     */
    MenuIcon menuIcon=new MenuIcon();

    public void setPaddingLeft(int padLeft) {
        menuIcon.setPaddingLeft(padLeft);
    }

    public void setCircleBG(String circleBG) {
        menuIcon.setCircle(circleBG);
    }

    public void setPaddingRight(int padRight) {
        menuIcon.setPaddingRight(padRight);
    }

    public void setHolder(int holder) {
        menuIcon.setHolder(holder);
    }
    public void setPadingTop(int padingTop) {
        menuIcon.setPadingTop(padingTop);
    }

    public void setPadingBottom(int padingBottom) {
        menuIcon.setPadingBottom(padingBottom);
    }

    /**
     * Returns the live instance rather than a copy.
     */
    public MenuIcon getMenuIcon() {
        return menuIcon;
    }
    /**
     * Replacing the icon drops every value set earlier through the forwarding setters; later
     * forwarding calls write into the new instance.
     */
    public void setMenuIcon(MenuIcon menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setBg(String bg) {
        this.menuIcon.setBg(bg);
    }
    public void setItemBg(String bg) {
        this.menuIcon.setBg_items(bg);
    }
    public void setDivider_w(int div_w) {
        this.menuIcon.setDivider_w(div_w);
    }
    public void setDivider_h(int div_h) {
        this.menuIcon.setDivider_h(div_h);
    }
    public void setLv_h(int lv_h) {
        this.menuIcon.setLv_h(lv_h);
    }
    public void setLv_w(int lv_w) {
        this.menuIcon.setLv_w(lv_w);
    }
    public void setImgBg_w(int img_bg_w) {
        this.menuIcon.setImg_bg_w(img_bg_w);
    }

    public void setImg_w(int img_w) {
        this.menuIcon.setImg_w(img_w);
    }

    public void setImg_h(int img_h) {
        this.menuIcon.setImg_h(img_h);
    }
    public void setImgBg_h(int img_bg_h) {
        this.menuIcon.setImg_bg_h(img_bg_h);
    }

    public void setIcon(String icon) {
        this.menuIcon.setIcon(icon);
    }

    public void setLine(String line) {
        this.menuIcon.setLine(line);
    }
    public void setRectangleBG(String rectanglebg) {
        this.menuIcon.setRectangleBG(rectanglebg);
    }

    /**
     * Fields from here on stay on the view and are not copied into the icon, except
     * Menu_Version_ID.
     */
    String listViewResource;
    int Menu_Version_ID;
    boolean ishorz;
    boolean isgrid;
    String fragmentResource;
    int num_row;

    public String getListViewResource() {
        return listViewResource;
    }

    public void setListViewResource(String listViewResource) {
        this.listViewResource = listViewResource;
    }

    public int getMenu_Version_ID() {
        return Menu_Version_ID;
    }

    /**
     * Keeps the id locally and also pushes it into the current icon. If setMenuIcon is called
     * afterwards, the two can differ.
     */
    public void setMenu_Version_ID(int menu_Version_ID) {
        Menu_Version_ID = menu_Version_ID;
        menuIcon.setMenuVersionID(menu_Version_ID);
    }
    /**
     * Stored only on the icon, as its divider flag; the view keeps no copy.
     */
    public void setEnableDivider(boolean enableDivider) {
        menuIcon.setDivider(enableDivider);
    }

    public boolean isIsgrid() {
        return isgrid;
    }

    public void setIsgrid(boolean isgrid) {
        this.isgrid = isgrid;
    }

    public boolean isIshorz() {
        return ishorz;
    }

    public void setIshorz(boolean ishorz) {
        this.ishorz = ishorz;
    }

    public int getNum_row() {
        return num_row;
    }

    public void setNum_row(int num_row) {
        this.num_row = num_row;
    }

    public String getFragmentResource() {
        return fragmentResource;
    }

    public void setFragmentResource(String fragmentResource) {
        this.fragmentResource = fragmentResource;
    }
}
