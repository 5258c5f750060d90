package com.lormerex.roboApp.observer;

/**
 * Callbacks for a response, a String looked up per URL, and a connectivity flag.
 */
public interface MyAction {
    void doIt(String response);
    String hasAwarning(String url);
    void NoIntenrnet(boolean status);
}
