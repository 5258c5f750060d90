package com.lormerex.roboApp.utils;

/**
 * This interface represent all the available actions we can get from social links
 */

public interface SocialActionHandler {

    /**
     * Each kind of link gets its own callback, which receives the link text as a String.
     */
    void handleEmail(String email);
    void handleUrl(String url);
    void handleMention(String mention);
    void handleHashtag(String hashTag);

}
