/*
 * Holds departments, layout entries, menu colours and menu departments, plus a per-instance map
 * from an int key to the MenuViews added under that key. addLayout appends to a key's list and
 * creates the list on first use. getLayout(int) returns that list, or null for a key that was
 * never added. The map starts empty and the other lists stay null until their setters run. The
 * no-argument getLayout instead returns the Layout list.
 */
package com.lormerex.roboApp.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutResult {
    private List<DeptsEntity> Depts;
    private List<LayoutEntity> Layout;
    private ArrayList<MenuColor> Color;
    /**
     * Each key keeps its views in insertion order: adding v1 then v2 under key 4 makes
     * getLayout(4) return [v1, v2].
     */
    private HashMap<Integer, ArrayList<MenuViews>> MenuLayout = new HashMap<>();
    private ArrayList<Menu_Depts> menuDepts;


    public ArrayList<MenuColor> getColor() {
        return Color;
    }

    public void setColor(ArrayList<MenuColor> color) {
        Color = color;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in later calls.
     */
    public ArrayList<MenuViews> getLayout(int keyID) {
        return MenuLayout.get(keyID);
    }

    public void addLayout(int keyID, MenuViews layout) {

        if (MenuLayout.containsKey(keyID)) {
            ArrayList<MenuViews> tempCreatedMenuView = MenuLayout.get(keyID);
            tempCreatedMenuView.add(layout);
            // Re-stores the same list, which the add above has already changed in place.
            MenuLayout.put(keyID, tempCreatedMenuView);
        } else {
            ArrayList<MenuViews> tempNewMenuView = new ArrayList<>();
            tempNewMenuView.add(layout);
            MenuLayout.put(keyID, tempNewMenuView);
        }

    }

    public void setMenuDepts(ArrayList<Menu_Depts> menuDepts) {
        this.menuDepts = menuDepts;
    }

    public ArrayList<Menu_Depts> getMenuDepts() {
        return menuDepts;
    }

    public void setDepts(List<DeptsEntity> Depts) {
        this.Depts = Depts;
    }

    public List<DeptsEntity> getDepts() {
        return Depts;
    }

    public void setLayout(List<LayoutEntity> Layout) {
        this.Layout = Layout;
    }

    public List<LayoutEntity> getLayout() {
        return Layout;
    }

    public static class DeptsEntity {
        private String ID;
        private String Img;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getID() {
            return ID;
        }

        public String getImg() {
            return Img;
        }
    }

    public static class LayoutEntity {
        private String ID;
        private String Img;
        private String Title;
        private String Depts_ID;
        private String Selected;

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setDepts_ID(String Depts_ID) {
            this.Depts_ID = Depts_ID;
        }

        public void setSelected(String Selected) {
            this.Selected = Selected;
        }

        public String getTitle() {
            return Title;
        }

        public String getImg() {
            return Img;
        }

        public String getID() {
            return ID;
        }

        public String getDepts_ID() {
            return Depts_ID;
        }

        public String getSelected() {
            return Selected;
        }
    }


}
