/*
 * Carries one shop's contact details, ratings, social links and products as plain fields set
 * through the setters. The product list is the one structured part:
 * ProductListBean.arrayProductListBeanFromData turns JSON text into beans, which a caller can pass
 * to setProduct_List. The shop and its nested bean are both Serializable, so a shop is written out
 * as one object graph together with its products.
 */
package com.lormerex.roboApp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The "Shop" section of Others_Data: shop contact details, rating, social links and its product
 * list.
 */
public class ProductsShop implements Serializable {
    /**
     * Fixed so that serialized shops still read back after compatible changes to this class or its
     * fields.
     */
    private static final long serialVersionUID = 1L;

    String shop_Owner;
    String shop_Phone;
    String shop_fax;
    String shop_mail;
    String delivery_time;
    String shop_address;
    String pay_Way;
    String ship_Way;
    /**
     * The three counters are ints, so a value never set reads 0, the same as a shop with no hits
     * or ratings.
     */
    int shop_Hits;
    int shop_rating;
    int number_of_rate;
    String content;
    String shop_Logo;
    String shop_Map;
    String shop_Signature;
    String googlePlus;
    String instagram;
    String facebook;
    String youtube;
    String twitter;
    /**
     * Stays null until setProduct_List is called, so getProduct_List can return null; serializing
     * the shop also writes this list, which needs a serializable List implementation such as the
     * ArrayList Gson returns.
     */
    List<ProductListBean> product_List;

    public void setShop_Owner(String shop_Owner) {
        this.shop_Owner = shop_Owner;
    }

    public String getShop_Phone() {
        return shop_Phone;
    }

    public void setShop_Phone(String shop_Phone) {
        this.shop_Phone = shop_Phone;
    }

    public String getShop_fax() {
        return shop_fax;
    }

    public void setShop_fax(String shop_fax) {
        this.shop_fax = shop_fax;
    }

    public void setShop_mail(String shop_mail) {
        this.shop_mail = shop_mail;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setPay_Way(String pay_Way) {
        this.pay_Way = pay_Way;
    }

    public void setShip_Way(String ship_Way) {
        this.ship_Way = ship_Way;
    }

    public void setShop_Hits(int shop_Hits) {
        this.shop_Hits = shop_Hits;
    }

    public int getShop_rating() {
        return shop_rating;
    }

    public void setShop_rating(int shop_rating) {
        this.shop_rating = shop_rating;
    }

    public int getNumber_of_rate() {
        return number_of_rate;
    }

    public void setNumber_of_rate(int number_of_rate) {
        this.number_of_rate = number_of_rate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShop_Logo() {
        return shop_Logo;
    }

    public void setShop_Logo(String shop_Logo) {
        this.shop_Logo = shop_Logo;
    }

    public String getShop_Map() {
        return shop_Map;
    }

    public void setShop_Map(String shop_Map) {
        this.shop_Map = shop_Map;
    }

    public String getShop_Signature() {
        return shop_Signature;
    }

    public void setShop_Signature(String shop_Signature) {
        this.shop_Signature = shop_Signature;
    }

    public String getGooglePlus() {
        return googlePlus;
    }

    public void setGooglePlus(String googlePlus) {
        this.googlePlus = googlePlus;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public List<ProductListBean> getProduct_List() {
        return product_List;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it by the caller show
     * through getProduct_List.
     */
    public void setProduct_List(List<ProductListBean> product_List) {
        this.product_List = product_List;
    }

    /**
     * One product of the shop's "Product_List" array. Gson fills it by field name, so the field
     * names are the JSON keys.
     */
    public static class ProductListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Private with getters only, so these are set just by Gson through reflection; a key
         * missing from the JSON leaves its field null.
         */
        private String ID;
        private String Title;
        private String Price;
        private String Pic;
        private String Img;
        private String Description;

        /**
         * Parses the text of a JSON array of products; an empty array gives an empty list.
         */
        public static List<ProductListBean> arrayProductListBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the generic type ArrayList<ProductListBean>
            // at run time; with a plain List.class Gson would fill the list with maps instead of
            // beans.
            Type listType = new TypeToken<ArrayList<ProductListBean>>() {
            }.getType();

            // A null or empty string gives null rather than an empty list, and malformed JSON
            // throws JsonSyntaxException; for example [{"ID":"7","Title":"Tea"}] gives one bean
            // with ID "7", Title "Tea" and the other fields null.
            return new Gson().fromJson(str, listType);
        }

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getPrice() {
            return Price;
        }

        public String getPic() {
            return Pic;
        }

        public String getImg() {
            return Img;
        }

        public String getDescription() {
            return Description;
        }
    }
}
