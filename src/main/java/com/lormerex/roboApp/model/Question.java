package com.lormerex.roboApp.model;

import java.io.Serializable;

/**
 * One entry of the "Qesation" array of Others_Data: the question text as key and its answer as
 * value.
 */
public class Question implements Serializable {
    private static final long serialVersionUID = 1L;

    String key;
    String value;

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
}
