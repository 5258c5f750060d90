/*
 * Holds one ad setting as a publisher id, an integer type and a position string; the accessors
 * expose Type as Type_Ads_ID and Position as Place.
 */
package com.lormerex.roboApp.model;

public class Ads_Specifications{
    private String Publisher_ID;
    private int Type;

    private String Position;
    public String getPublisher_ID() {
        return Publisher_ID;
    }
    public void setPublisher_ID(String publisher_ID) {
        Publisher_ID = publisher_ID;
    }
    public int getType_Ads_ID() {
        return Type;
    }
    public void setType_Ads_ID(int type_Ads_ID) {
        this.Type = type_Ads_ID;
    }
    public String getPlace() {
        return Position;
    }
    public void setPlace(String place) {
        this.Position = place;
    }
}
