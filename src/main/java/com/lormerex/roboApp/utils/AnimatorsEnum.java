/*
 * Three named animations, each with a display title and an index of 0, 1 or 2, read through the
 * getters.
 */
package com.lormerex.roboApp.utils;

public enum AnimatorsEnum {
    SLideAnimation("Slide", 0), BackAnimation("Back", 1), UpAnimation("Up", 2);

    /**
     * No constant uses this constructor; it would leave the title null and the index 0.
     */
    private AnimatorsEnum() {
    }

    AnimatorsEnum(String title, int index) {
        this.AnimationTitle = title;
        this.AnimationIndex = index;
    }

    public String getTitle() {
        return this.AnimationTitle;
    }

    private String AnimationTitle;

    public int getAnimationIndex() {
        return this.AnimationIndex;
    }

    private int AnimationIndex;
}
