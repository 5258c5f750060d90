/*
 * Holds one product's display values as plain fields set through the setters; nothing here checks
 * or converts them, so price and discount stay the text they arrived as and any value never set
 * stays null.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

/**
 * The "Product_Display" section of Others_Data. Every value is text except the rate.
 */
public class Product implements Serializable {
    /**
     * Fixed so that serialized Product objects still read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so a price such as "12.50" keeps its formatting; any arithmetic must parse it
     * first.
     */
    String price;
    String discount;
    String hits;
    String comment_Hits;
    String latitude;
    String longitude;
    String URL;
    String phone1;
    String phone2;
    String address;
    String color;
    /**
     * The only number: it reads 0 when never set, the same as a real rating of 0.
     */
    int rate;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setComment_Hits(String comment_Hits) {
        this.comment_Hits = comment_Hits;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
