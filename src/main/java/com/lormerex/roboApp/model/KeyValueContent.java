package com.lormerex.roboApp.model;

import java.io.Serializable;

/**
 * One row of a key/value cell ("Content" array of a "Key_Value" entry). Setting names the kind
 * of row (map, website, pdf, word, video, sound, img or plain text).
 */
public class KeyValueContent implements Serializable {
    private static final long serialVersionUID = 1L;

    String title;
    String pic;
    String des;
    String img;
    String setting;
    String key;
    String value;
    int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }
}
