package com.lormerex.roboApp.observer;

import java.util.Map;

/**
 * Callbacks for a response, a String looked up per URL, and a connectivity flag.
 */
public interface MyAction {
    void doIt(String response);
    String hasAwarning(String url);
    void NoIntenrnet(boolean status);

    /** Form fields that a POST request sends in its body, such as a password; none by default. */
    default Map<String, String> getParams() {
        return null;
    }
}
