/*
 * Drives a two-step Twitter OAuth sign-in for either an admin or a regular user. doLogin records
 * the user type and starts a background task that gets a request token and opens its
 * authentication URL in a browser. When the callback comes back, one of the initControl overloads
 * reads the verifier and picks the admin or user token task by the stored type. That task either
 * exchanges the verifier for an access token or, given an empty string, rebuilds one from the
 * token and secret already saved in MyApplication, then stores the account ID and name there. On
 * success it passes those stored values to the activity's server handler; on failure it reports
 * false through the callback.
 */
package com.lormerex.roboApp.twittercontroller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.utils.Utils;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterLogin {
	ParentActivity activity;
	ParentActivity.isFaceBookLoginCallBack twitterLoginCallBack;
	/**
	 * Compared with Utils.ADMINLOGIN in initControl; any other value routes to the user task.
	 */
	int UserType;
	String baseURL;
    /**
     * Sent with the user login request; stays null unless setUserLogin_moduleID is called before
     * the user task finishes.
     */
    String UserLogin_moduleID;
    public void setUserLogin_moduleID(String id){
        UserLogin_moduleID=id;
    }
	public TwitterLogin(Activity activity, ParentActivity.isFaceBookLoginCallBack twitterLoginCallBack) {
		// The cast throws ClassCastException unless the activity is a ParentActivity, whose
		// serverConenctionHandler the token tasks call later.
		this.activity = (ParentActivity) activity;
		this.twitterLoginCallBack = twitterLoginCallBack;
	}

	/**
	 * baseURL is assigned after the task starts, but only the token tasks' onPostExecute read it,
	 * and those run after the browser callback.
	 */
	public void doLogin(int userType, String baseURL) {
		this.UserType = userType;
		new TwitterAuthenticateTask().execute("");
		this.baseURL=baseURL;
	}

	public void initControl(Intent intent) {
		Uri uri = intent.getData();
		// Only a URI starting with the callback URL yields a verifier; any other intent, or one
		// with no data, passes an empty string so the task falls back to saved credentials.
		if (uri != null && uri.toString().startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
			String verifier = uri.getQueryParameter(ConstantValues.URL_PARAMETER_TWITTER_OAUTH_VERIFIER);
			if (UserType == Utils.ADMINLOGIN)
				new TwitterGetAccessTokenTaskToAdmin().execute(verifier);
			else
				new TwitterGetAccessTokenTaskToUser().execute(verifier);
		} else {
			if (UserType == Utils.ADMINLOGIN)
				new TwitterGetAccessTokenTaskToAdmin().execute("");
			else
				new TwitterGetAccessTokenTaskToUser().execute("");
		}
	}

	/**
	 * Same routing as the Intent overload, for callers that already hold the URI.
	 */
	public void initControl(Uri uri) {
		if (uri != null && uri.toString().startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
			String verifier = uri.getQueryParameter(ConstantValues.URL_PARAMETER_TWITTER_OAUTH_VERIFIER);
			if (UserType == Utils.ADMINLOGIN)
				new TwitterGetAccessTokenTaskToAdmin().execute(verifier);
			else
				new TwitterGetAccessTokenTaskToUser().execute(verifier);
		} else {
			if (UserType == Utils.ADMINLOGIN)
				new TwitterGetAccessTokenTaskToAdmin().execute("");
			else
				new TwitterGetAccessTokenTaskToUser().execute("");
		}
	}

	public class TwitterGetAccessTokenTaskToUser extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			// The returned name serves only as a success flag; the login call reads the ID, name
			// and token back from MyApplication, where doInBackground stored them.
			if (result != null) {
				activity.serverConenctionHandler.doUserLoginWithTwitter(baseURL,
						((MyApplication) activity.getApplication()).getUserID(),
						((MyApplication) activity.getApplication()).getUserName(),
						((MyApplication) activity.getApplication()).getUserTocken(), UserLogin_moduleID, twitterLoginCallBack);
			} else {
				twitterLoginCallBack.isFaceBookLogin(false);
			}
		}

		@Override
		protected String doInBackground(String... args) {
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();

			// An empty or blank argument selects the saved-token path; a null verifier, from a
			// callback without the parameter, fails this test and goes to the exchange branch.
			if (args[0] != null && args[0].toString().trim().length() == 0) {
				String accessToken = ((MyApplication) activity.getApplication()).getUserTocken();
				String OAUTH_SECRET = ((MyApplication) activity.getApplication()).getUserOAUTH_SECRET();
				AccessToken savedToken = new AccessToken(accessToken, OAUTH_SECRET);
				try {
					// The factory is reset with the saved token before the lookups, and the
					// returned name comes from the instance fetched again afterwards.
					TwitterUtil.getInstance().setTwitterFactory(savedToken);
					((MyApplication) activity.getApplication()).saveUserID("" + twitter.showUser(savedToken.getUserId()).getId());
					((MyApplication) activity.getApplication())
							.saveUserName(twitter.showUser(savedToken.getUserId()).getName());

					User user = TwitterUtil.getInstance().getTwitter().showUser(savedToken.getUserId());
					return user.getName();
				} catch (TwitterException e1) {
					e1.printStackTrace();
				}
			} else {
				// Exchanges the request token from the authenticate step for an access token; the
				// token and secret are saved so a later empty-argument run can rebuild them.
				try {
					// Get the access token
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, args[0]);
					((MyApplication) activity.getApplication()).saveUserTocken(accessToken.getToken());
					((MyApplication) activity.getApplication()).saveUserOAUTH_SECRET(accessToken.getTokenSecret());
					((MyApplication) activity.getApplication()).saveUserID("" + twitter.showUser(accessToken.getUserId())
							.getId());
					((MyApplication) activity.getApplication()).saveUserName(twitter.showUser(accessToken.getUserId())
							.getName());

					User user = twitter.showUser(accessToken.getUserId());
					return user.getName();

				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
			// Reached when either branch throws TwitterException, which onPostExecute turns into
			// the false callback.
			return null;
		}
	}

	/**
	 * Mirrors the user task but reads and writes the admin fields and sends no module ID.
	 */
	class TwitterGetAccessTokenTaskToAdmin extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				activity.serverConenctionHandler.doAdminLoginWithTwitter(baseURL,
						((MyApplication) activity.getApplication()).getAdminID(),
						((MyApplication) activity.getApplication()).getAdminUserName(),
						((MyApplication) activity.getApplication()).getAdminOAUTH_TOKEN(), twitterLoginCallBack);
			} else {
				twitterLoginCallBack.isFaceBookLogin(false);
			}
		}

		@Override
		protected String doInBackground(String... args) {
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();

			if (args[0] != null && args[0].toString().trim().length() == 0) {
				String accessToken = ((MyApplication) activity.getApplication()).getAdminOAUTH_TOKEN();
				String OUATH_SECRET = ((MyApplication) activity.getApplication()).getAdminOAUTH_SECRET();
				AccessToken savedToken = new AccessToken(accessToken, OUATH_SECRET);
				try {
					TwitterUtil.getInstance().setTwitterFactory(savedToken);
					((MyApplication) activity.getApplication()).saveAdminID("" + twitter.showUser(savedToken.getUserId()).getId());
					((MyApplication) activity.getApplication()).saveAdminUserName(twitter.showUser(savedToken.getUserId())
							.getName());

					User user = TwitterUtil.getInstance().getTwitter().showUser(savedToken.getUserId());
					return user.getName();
				} catch (TwitterException e1) {
					e1.printStackTrace();
				}
			} else {
				try {
					// Get the access token
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, args[0]);
					((MyApplication) activity.getApplication()).saveAdminOAUTH_TOKEN(accessToken.getToken());
					((MyApplication) activity.getApplication()).saveAdminOAUTH_SECRET(accessToken.getTokenSecret());
					((MyApplication) activity.getApplication()).saveAdminID("" + twitter.showUser(accessToken.getUserId())
							.getId());
					((MyApplication) activity.getApplication()).saveAdminUserName(twitter.showUser(accessToken.getUserId())
							.getName());

					User user = twitter.showUser(accessToken.getUserId());
					return user.getName();

				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	class TwitterAuthenticateTask extends AsyncTask<String, String, RequestToken> {

		@Override
		protected void onPostExecute(RequestToken requestToken) {
			// A null token opens no browser and reports nothing to the callback.
			if (requestToken != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL()));
				activity.startActivity(intent);
			}
		}

		@Override
		protected RequestToken doInBackground(String... args) {
			// The token is fetched on the background thread; its URL is opened back on the UI
			// thread in onPostExecute.
			return TwitterUtil.getInstance().getRequestToken();
		}
	}
}
