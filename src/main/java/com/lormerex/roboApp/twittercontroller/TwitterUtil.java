package com.lormerex.roboApp.twittercontroller;

import android.util.Log;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Holds the one twitter4j Twitter the app uses for OAuth login. The consumer key and secret are
 * the string resources twitter_consumer_key and twitter_consumer_secret; the access tokens the
 * app stores in MyApplication are applied through setTwitterFactory.
 */
public class TwitterUtil {

    private static final String TAG = "TwitterUtil";
    private static TwitterUtil instance;

    private Twitter twitter;
    private RequestToken requestToken;

    private TwitterUtil() {
        MyApplication app = MyApplication.get();
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(app.getString(R.string.twitter_consumer_key));
        builder.setOAuthConsumerSecret(app.getString(R.string.twitter_consumer_secret));
        twitter = new TwitterFactory(builder.build()).getInstance();
    }

    public static synchronized TwitterUtil getInstance() {
        if (instance == null) {
            instance = new TwitterUtil();
        }
        return instance;
    }

    public Twitter getTwitter() {
        return twitter;
    }

    /**
     * Asks Twitter for a request token on the first call (network: call it off the main thread)
     * and returns the same token afterwards, so the token whose authentication URL was opened is
     * the one exchanged for the access token when the callback arrives. Returns null when Twitter
     * refuses or cannot be reached.
     */
    public RequestToken getRequestToken() {
        if (requestToken == null) {
            try {
                requestToken = twitter.getOAuthRequestToken(ConstantValues.TWITTER_CALLBACK_URL);
            } catch (TwitterException e) {
                Log.e(TAG, "request token", e);
            }
        }
        return requestToken;
    }

    /**
     * Signs the app's Twitter with a stored access token. The token is set on the same Twitter
     * object, because TwitterLogin reads getTwitter() before calling this and uses that reference
     * afterwards.
     */
    public void setTwitterFactory(AccessToken accessToken) {
        twitter.setOAuthAccessToken(accessToken);
    }
}
