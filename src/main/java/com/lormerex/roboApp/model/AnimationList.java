package com.lormerex.roboApp.model;

/**
 * One entry of a choice list shown in a spinner (menu animations, ad types, product weights): an
 * id kept as text and a title.
 */
public class AnimationList {
    String ID;
    String Title;

    public AnimationList() {
    }

    public AnimationList(String ID, String title) {
        this.ID = ID;
        this.Title = title;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
