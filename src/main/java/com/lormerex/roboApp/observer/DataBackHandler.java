/*
 * Callback reporting an outcome with an error message, or a tag with an event name.
 */
package com.lormerex.roboApp.observer;

public interface DataBackHandler {

    void dataBack(boolean success, String errorMessage);
    void parse(String tag, String eventName);
}
