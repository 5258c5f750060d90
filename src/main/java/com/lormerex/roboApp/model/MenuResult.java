/*
 * Serializable holder for a menu and its list of Items, with a lookup that finds one item by its
 * three IDs.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private AppCreatorMenu Menu;
    private ArrayList<Items> Items;

    public AppCreatorMenu getMenu() {
        return Menu;
    }

    public void setMenu(AppCreatorMenu menu) {
        Menu = menu;
    }

    public ArrayList<Items> getItems() {
        return Items;
    }

    /**
     * Scans the list in order and returns the first item whose Main_Module_ID, Module_ID and
     * Action_ID all match, ignoring case. It returns null when the list is null or nothing
     * matches. A null argument only fails the match, but a null ID on a stored item throws
     * NullPointerException.
     */
    public Items getMenuItemBy(String Main_Module_ID, String Module_ID, String Action_ID) {
        if (getItems() != null) {
            for (int i = 0; i < getItems().size(); i++) {
                if (getItems().get(i).getMain_Module_ID().equalsIgnoreCase(Main_Module_ID)
                        && getItems().get(i).getModule_ID().equalsIgnoreCase(Module_ID)
                        && getItems().get(i).getAction_ID().equalsIgnoreCase(Action_ID)) {
                    return getItems().get(i);
                }
            }
        } else
            return null;
        return null;
    }

    public void setItems(ArrayList<Items> items) {
        Items = items;
    }
}
