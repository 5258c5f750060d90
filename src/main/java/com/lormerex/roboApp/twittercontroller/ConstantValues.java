package com.lormerex.roboApp.twittercontroller;

/**
 * Twitter OAuth values shared by TwitterLogin, TwitterUtil and ParentActivity.onNewIntent.
 */
public class ConstantValues {

    /**
     * Twitter sends the browser back to this URI after the user authorizes the app. The manifest
     * must route it (scheme "roboapp", host "twitter-callback") to the activity that started the
     * login, and the same URL must be set as the callback of the Twitter application.
     */
    public static final String TWITTER_CALLBACK_URL = "roboapp://twitter-callback";

    /**
     * Query parameter of the callback URI that carries the OAuth verifier.
     */
    public static final String URL_PARAMETER_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
}
