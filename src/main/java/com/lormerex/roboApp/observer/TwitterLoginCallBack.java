package com.lormerex.roboApp.observer;

/**
 * Callback interface through which the Twitter Login process can communicate
 * with its calling components.
 */
public interface TwitterLoginCallBack {
    /**
     * Receives a human-readable message saying why the login failed.
     */
    void onError(String errorMessage);
    void onCancel();
    void onComplete();
}
