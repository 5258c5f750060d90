/*
 * Holds two endpoint strings; the search one ends in an empty Search parameter, so callers append
 * the term.
 */
package com.lormerex.roboApp.api;

public class ApiURLs {

    public static String SECTIONS_LIST = "http://api-host.example/engine/api/?Module_ID=8&Action_ID=207&Application_ID=1&Str=1";
    public static String SECTIONS_SEARCH = "http://api-host.example/engine/api/?Page=1&Module_ID=8&Action_ID=205&Search=";

}
