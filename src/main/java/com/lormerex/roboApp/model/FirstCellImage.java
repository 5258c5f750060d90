/*
 * Wraps a private, initially empty string-to-string map that has no accessors.
 */
package com.lormerex.roboApp.model;

import java.util.HashMap;

public class FirstCellImage {
    private HashMap<String, String> First_Cell_Images=new HashMap<>();
}
