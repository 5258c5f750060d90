/*
 * Keeps the app's process-wide state in its Application subclass: a static instance reachable
 * through get(), two private SharedPreferences files, the module and ads registries, the selected
 * app, fonts, and a shared Volley queue and image loader. onCreate sets the instance and opens
 * both preference files. It then initializes the Facebook SDK, the image loader, live mode, the
 * login flags taken from the stored login type, the fonts and ACRA, in that order. The save/get
 * pairs write and read preference keys directly, so those values survive restarts. Plain fields
 * such as the selected index and app lists last only as long as the process.
 */
package com.lormerex.roboApp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.Ads;
import com.lormerex.roboApp.model.AdsResult;
import com.lormerex.roboApp.model.Ads_Specifications;
import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.acra.ACRA;
import org.apache.http.client.CookieStore;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class MyApplication extends Application {

    /**
     * Handle for the "scanapp" preference file, opened in onCreate. It holds the login-state flag,
     * form JSON keyed by form ID, the language ID and the user bundle fields.
     */
    SharedPreferences AppSharedPref;
    SharedPreferences.Editor AppSharedPrefEditor;
    /**
     * Keys shared between SaveUserBundle and the Bundle it reads, so the bundle's keys and the
     * stored keys are the same strings.
     */
    public final static String PREFIX_AUTH_ACCOUNT = "reg_before";
    public final static String PREFIX_USER_USERNAME = "username";
    public final static String PREFIX_USER_EMAIL = "email";
    public final static String PREFIX_USER_ID = "id";

    static final String PREF_KEY_DISPLAY_NAME = "displayName";
    static final String PREF_KEY_ID = "TwitterID";
    static final String PREF_KEY_LANG_ID = "lang_ID";
    static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    static final String PREF_KEY_OAUTH_SECRET_user = "oauth_token_secret_user";
    static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    static final String PREF_KEY_OAUTH_TOKEN_INSTAGRAM = "instagram_token";
    static final String PREF_KEY_USERNAME = "TwitterUsername";
    static final String PREF_KEY_USER_ID_INSTAGRAM = "instagram_user_Id";

    /**
     * These strings are key names in the "appcreator" preference file, not stored values; each
     * save/get pair below uses one of them as its key.
     */
    String adminuserName = "adminuserName";
    String adminPass = "Adminpass";
    String lang = "Lang";
    String userName = "username";
    String userPass = "userPass";
    String userTocken = "tocken";
    String userID = "userid";
    String userFirstName = "fname";
    String userSecName = "usersecname";
    String loginType = "logintype";
    String userEmail = "useremail";
    String userGender = "gender";
    String loginModuleID = "loginmoduleid";
    String loginBaseURL = "baseURL";
    String userPhoto = "userPhoto";

    String adminFName = "adminfname";
    String adminSecName = "adminsecname";
    String adminTocken = "admintocken";
    String adminId = "adminId";
    String adminLogintype = "adminlogintype";
    /**
     * Set to true by saveAdminUserName and saveAdminUserPAss; nothing shown here reads it or
     * resets it.
     */
    boolean isLoginFlag = false;
    /**
     * Registry of modules keyed by the integer form of a module ID; lookups below call
     * Integer.parseInt on string IDs to match these keys.
     */
    public HashMap<Integer, com.lormerex.roboApp.model.Module> applicationModules;
    public static MenuResult menuResult;
    private static MyApplication _instance;
    /**
     * Index into either storeAppList or localAppList; -1 means no app is selected, and both
     * getSelectedApp and getAppID test for it first.
     */
    int appSelectedIndex = -1;
    ArrayList<Application_Data> localAppList;
    ArrayList<Application_Data> storeAppList;
    boolean isStoreApp;
    public AdsResult ApplicationAds;
    String settingCashe = "";
    Typeface generalAppCreatorFont;
    private Typeface generalAppCreatorBoldFont;
    String screenResolution = "";


    /**
     * Editor and handle for the "appcreator" preference file; resetUser clears this whole file, so
     * everything stored through preferenceEditor is wiped on reset except what resetUser re-saves.
     */
    private SharedPreferences.Editor preferenceEditor;
    private SharedPreferences appPrefence;
    /**
     * Defaults to false here, but onCreate switches it to true before anything else can read it.
     */
    private boolean isLiveMode = false;
    private boolean enableChangeScreen = true;

    public static DefaultHttpClient mHttpClient;


    private RequestQueue requestQueue;
    String casheddata;

    boolean isVisitor;

    private HashMap<String, List<DataServer>> controlData;

    private View controlView;

    private String instagramToken;

    public boolean isLoginWithFB = false;

    public boolean isLoginWithTwitter = false;

    public boolean isLoginWithServer = false;

    private Callable<Void> logoutCallable;

    /**
     * Returns the instance stored at the start of onCreate; it is null if called before the
     * application object has been created.
     */
    public static MyApplication get() {
        return _instance;
    }

    public Context getAppContext() {
        return _instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Set first so that code reached from the later setup steps can already use get().
        _instance = this;
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        appPrefence = getApplicationContext().getSharedPreferences("appcreator", 0);
        preferenceEditor = appPrefence.edit();

        AppSharedPref = getApplicationContext().getSharedPreferences("scanapp", 0);
        AppSharedPrefEditor = AppSharedPref.edit();
        FacebookSdk.sdkInitialize(getApplicationContext());

        initImageLoader();


        // Passing true leaves enableChangeScreen at its default of true; only false would turn it
        // off.
        setWorkLiveMode(true);
        // Restores the in-memory login flags from the persisted login type. getTypeOfLogin returns
        // -1 when nothing is stored, so in that case no flag is set and all three stay false.
        if (getTypeOfLogin() == Utils.LOGIN_WITH_FB) {
            isLoginWithFB = true;
        } else if (getTypeOfLogin() == Utils.LOGIN_WITH_TW) {
            isLoginWithTwitter = true;
        } else if (getTypeOfLogin() == Utils.LOGIN_WITH_Server) {
            isLoginWithServer = true;
        }
        // Fonts are loaded once here; getAppFont and getAppBoldFont return null until this has
        // run.
        setAppFont();
        setAppBoldFont();
        ACRA.init(this);
        super.onCreate();
    }


    /**
     * Reads this package's signing certificate, hashes its encoded form with SHA-1 and logs the
     * result under the tag "SHA1". The hex form comes from byte2HexFormatted, so a 20-byte digest
     * becomes 40 lowercase hex characters.
     */
    private void generate() {
        //Get the package info
        PackageManager pm = getBaseContext().getPackageManager();
        String packageName = "com.lormerex.roboApp";//u need full package name
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try
        {
            packageInfo = pm.getPackageInfo(packageName,flags);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is used, even when the package carries more than one.
        byte[] cert = signatures[0].toByteArray();

//input stream
        InputStream input = new ByteArrayInputStream(cert);
//Read the certificate
        CertificateFactory cf = null;
        try
        {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e)
        {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try
        {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e)
        {
            e.printStackTrace();
        }
//Take a SHA-1 from the certificate
        String hexString= null;
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1)
        {
            e1.printStackTrace();
        }
        catch (CertificateEncodingException e)
        {
            e.printStackTrace();
        }
//Report the result
        Log.i("SHA1",hexString+"");

    }


    public void setAppSelectedIndex(int index) {
        appSelectedIndex = index;
    }

    private void setAppFont() {
        generalAppCreatorFont = Typeface.createFromAsset(getAssets(), "fonts/swissra_medium.ttf");

    }

    public Typeface getAppFont() {
        return generalAppCreatorFont;
    }

    private void setAppBoldFont() {
        generalAppCreatorBoldFont = Typeface.createFromAsset(getAssets(), "fonts/swissra_bold.ttf");

    }

    public Typeface getAppBoldFont() {
        return generalAppCreatorBoldFont;
    }


    /**
     * Ties screen changing to the store flag: true enables it and false disables it, overriding
     * any earlier setEnableChangeScreen call.
     */
    public void setIsStoreApp(boolean value) {
        this.isStoreApp = value;
        if (this.isStoreApp) {
            setEnableChangeScreen(true);
        } else {
            setEnableChangeScreen(false);
        }
    }

    public boolean isStoreApp() {
        return isStoreApp;
    }

    public void setLoginWithFB(boolean loginWith) {
        isLoginWithFB = loginWith;
    }

    public void setLoginWithServer(boolean loginWithServer) {
        isLoginWithServer = loginWithServer;
    }

    public void setLoginWithTwitter(boolean loginWithtwitter) {
        isLoginWithTwitter = loginWithtwitter;
    }

    public boolean isLoginWithServer() {
        return isLoginWithServer;
    }

    public boolean isLoginWithTwitter() {
        return isLoginWithTwitter;
    }

    public boolean isLoginWithFb() {
        return isLoginWithFB;
    }

    public void setEnableChangeScreen(boolean value) {
        enableChangeScreen = value;
    }

    public boolean getEnableChangeScreen() {
        return enableChangeScreen;
    }

    /**
     * Turning live mode off also disables screen changes. Turning it back on does not re-enable
     * them, so callers must call setEnableChangeScreen(true) separately.
     */
    public void setWorkLiveMode(boolean value) {
        isLiveMode = value;
        if (!isLiveMode) {
            setEnableChangeScreen(false);
        }
    }

    public boolean isLive() {
        return isLiveMode;
    }


    public void setCashed(String cashed) {
        casheddata = cashed;
    }

    public String getCashed() {
        return casheddata;
    }


    /**
     * Throws ActionNotFoundException, with the localized actionNotFound message, when the ID is
     * null, the registry is null or the key is absent. A non-numeric ID makes Integer.parseInt
     * throw NumberFormatException before the registry is checked.
     */
    public com.lormerex.roboApp.model.Module getSelectedModuleByModuleID(String moduleID) throws ActionNotFoundException {
        if (moduleID == null) {
            throw new ActionNotFoundException(getResources().getString(R.string.actionNotFound));
        }
        if (applicationModules == null || !applicationModules.containsKey(Integer.parseInt(moduleID))) {
            throw new ActionNotFoundException(getResources().getString(R.string.actionNotFound));
        }

        return applicationModules.get(Integer.parseInt(moduleID));
    }

    /**
     * Scans every module and returns the ID of the first one whose main module ID matches ignoring
     * case, or null if none matches. HashMap iteration order is unspecified, so when several
     * modules share a main module ID the one returned is not fixed.
     */
    public String getSelectedModuleByMainModule(String Main_Module_ID) {
        String moduleID = null;
        for (Map.Entry<Integer, com.lormerex.roboApp.model.Module> entry : applicationModules.entrySet()) {
            com.lormerex.roboApp.model.Module curr_Module = entry.getValue();

            if (curr_Module.getMain_Module_ID().equalsIgnoreCase(Main_Module_ID)) {
                moduleID = curr_Module.getModuleID();
                break;
            }
        }

        return moduleID;
    }

    /**
     * Looks up the target of the given action within the module. If that action is missing, it
     * falls back to the action with ID "2" in the same module. It returns null when the module is
     * absent or neither action exists.
     */
    public String getTargetAction(String moduleID, String actionID) {

        String targetAction = null;

        if (applicationModules.containsKey(Integer.parseInt(moduleID))) {
            if (applicationModules.get(Integer.parseInt(moduleID)).getActionByActionID(actionID) != null) {
                targetAction = applicationModules.get(Integer.parseInt(moduleID)).getActionByActionID(actionID).getTarget_Action();
            } else if (applicationModules.get(Integer.parseInt(moduleID)).getActionByActionID("2") != null) {
                targetAction = applicationModules.get(Integer.parseInt(moduleID)).getActionByActionID("2").getTarget_Action();
            }
        }
        return targetAction;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Maps language ID "1" to Arabic and "2" to English; any other ID keeps the current default
     * locale. The ID is saved to preferences either way. The fresh Configuration carries only the
     * locale, and updating the resources with it makes later string lookups use that language.
     */
    public void changeLanguage(String lang) {
        java.util.Locale locale = java.util.Locale.getDefault();
        if( lang.equalsIgnoreCase("1"))
            locale = new java.util.Locale("ar");

        if( lang.equalsIgnoreCase("2"))
            locale = new java.util.Locale("en");

        setLangPreferences(lang);

        java.util.Locale.setDefault(locale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, null);
    }

    public void removeCreatorModules() {
        applicationModules.clear();
    }

    public void addModule(Integer Main_ID, com.lormerex.roboApp.model.Module modulArg) {
        applicationModules.put(Main_ID, modulArg);
    }

    /**
     * Groups ads by module ID in ApplicationAds.moduleAds. For an ID already present the ad is
     * appended to its existing list; for a new ID a one-element list is created.
     */
    public void addModuleAds(String moduleID, Ads moduleAds) {
        if (ApplicationAds.moduleAds.containsKey(moduleID)) {
            ApplicationAds.getModuleAdsToKey(moduleID).add(moduleAds);
        } else {
            ArrayList<Ads> arrModuleAds = new ArrayList<Ads>();
            arrModuleAds.add(moduleAds);
            ApplicationAds.moduleAds.put(moduleID, arrModuleAds);
        }
    }

    public ArrayList<Ads> getModuleAds(int mainModuleID, int moduleID, int actionID) {
        return ApplicationAds.getAllModuleAds(mainModuleID, moduleID, actionID);
    }

    public void setAdsSetting(Ads_Specifications adSpecs) {
        ApplicationAds.setAdsSetting(adSpecs);
    }


    /**
     * Returns null both when no ads result has been set and when it has no settings, so callers
     * need a single null check.
     */
    public Ads_Specifications getAdsSetting() {
        if (ApplicationAds == null || ApplicationAds.getAdSetting() == null)
            return null;
        return ApplicationAds.getAdSetting();
    }


    public void setApplicationList(ArrayList<Application_Data> appData) {
        localAppList = appData;
    }

    public void setStoreAppList(ArrayList<Application_Data> appData) {
        storeAppList = appData;
    }


    public ArrayList<Application_Data> getApplicationList() {
        return localAppList;
    }

    public ArrayList<Application_Data> getStoreAppList() {
        return storeAppList;
    }


    public void setApplicationSelectedIndex(int value) {
        appSelectedIndex = value;
    }

    /**
     * Uses storeAppList when in store mode or when no local list has been set; otherwise it uses
     * localAppList. The index is not bounds-checked here, so an index beyond the chosen list
     * throws IndexOutOfBoundsException.
     */
    public Application_Data getSelectedApp() {
        if (appSelectedIndex == -1)
            return null;
        else {
            if (isStoreApp || localAppList == null) {
                return storeAppList.get(appSelectedIndex);
            } else
                return localAppList.get(appSelectedIndex);
        }
    }

    /**
     * Picks a list the same way as getSelectedApp, but returns an empty string rather than null
     * when nothing is selected.
     */
    public String getAppID() {
        if (appSelectedIndex == -1)
            return "";
        else if (isStoreApp || localAppList == null)
            return storeAppList.get(appSelectedIndex).getID();
        else
            return localAppList.get(appSelectedIndex).getID();
    }

    public void setSettingCashe(String value) {
        settingCashe = value;
    }

    public String getSettString() {
        return settingCashe;
    }


    /**
     * The admin credentials are read before the clear so they can be written back. The result is
     * that every key in the "appcreator" file is removed except the admin user name and password,
     * and all three login flags are reset. The "scanapp" file is not touched.
     */
    public void resetUser() {
        String userName = getAdminUserName();
        String userPass = getAdminUserPass();
        isLoginWithFB = false;
        isLoginWithTwitter = false;
        isLoginWithServer = false;
        preferenceEditor.clear();
        preferenceEditor.commit();
        // Re-saving also sets isLoginFlag to true as a side effect of saveAdminUserName.
        saveAdminUserName(userName);
        saveAdminUserPAss(userPass);

    }

    public void saveAdminOAUTH_TOKEN(String input) {
        preferenceEditor.putString(PREF_KEY_OAUTH_TOKEN, input);
        preferenceEditor.commit();

    }

    public String getAdminOAUTH_TOKEN() {
        // Returns an empty string rather than null when no token has been stored, unlike most
        // getters here, which default to null.
        return appPrefence.getString(PREF_KEY_OAUTH_TOKEN, "");
    }

    public void saveAdminOAUTH_SECRET(String input) {
        preferenceEditor.putString(PREF_KEY_OAUTH_SECRET, input);
        preferenceEditor.commit();

    }

    public String getAdminOAUTH_SECRET() {
        return appPrefence.getString(PREF_KEY_OAUTH_SECRET, "");
    }

    public void saveAdminKEY_USERNAME(String input) {
        preferenceEditor.putString(PREF_KEY_USERNAME, input);
        preferenceEditor.commit();

    }

    public void saveAdminUserName(String name) {
        isLoginFlag = true;
        preferenceEditor.putString(adminuserName, name);
        preferenceEditor.commit();

    }

    public String getAdminUserName() {
        return appPrefence.getString(adminuserName, null);
    }

    public void saveAdminUserPAss(String pass) {
        isLoginFlag = true;
        preferenceEditor.putString(adminPass, pass);
        preferenceEditor.commit();

    }

    public String getAdminUserPass() {
        return appPrefence.getString(adminPass, null);
    }


    public void saveFAdminName(String name) {
        preferenceEditor.putString(adminFName, name);
        preferenceEditor.commit();

    }

    public String getFAdminName() {
        return appPrefence.getString(adminFName, null);
    }

    public void saveSecAdminName(String sename) {
        preferenceEditor.putString(adminSecName, sename);
        preferenceEditor.commit();

    }

    public String getSecAdminName() {
        return appPrefence.getString(adminSecName, null);
    }


    public void saveAdminTocken(String token) {
        preferenceEditor.putString(adminTocken, token);
        preferenceEditor.commit();

    }

    public String getAdminTocken() {
        return appPrefence.getString(adminTocken, null);
    }

    public void saveAdminID(String id) {
        preferenceEditor.putString(adminId, id);
        preferenceEditor.commit();

    }

    public String getAdminID() {
        return appPrefence.getString(adminId, null);
    }


    public void saveAdmintypeOfLogin(int type) {
        preferenceEditor.putInt(adminLogintype, type);
        preferenceEditor.commit();

    }

    /**
     * Returns -1 when no admin login type has been saved.
     */
    public int getAdminTypeOfLogin() {
        return appPrefence.getInt(adminLogintype, -1);
    }


    public void saveUserName(String name) {
        preferenceEditor.putString(userName, name);
        preferenceEditor.commit();

    }

    public String getUserName() {
        return appPrefence.getString(userName, null);
    }

    public void saveUserPhoto(String photo) {
        preferenceEditor.putString(userPhoto, photo);
        preferenceEditor.commit();

    }

    public String getUserPhoto() {
        return appPrefence.getString(userPhoto, null);
    }


    public void saveUserPass(String pass) {
        preferenceEditor.putString(userPass, pass);
        preferenceEditor.commit();

    }

    public String getUserPass() {
        return appPrefence.getString(userPass, null);
    }

    public void saveUserGender(int gender) {
        preferenceEditor.putInt(userGender, gender);
        preferenceEditor.commit();

    }

    public void saveLoginModule(String moduleID) {
        preferenceEditor.putString(loginModuleID, moduleID);
        preferenceEditor.commit();

    }

    public String getLoginModuleID() {
        return appPrefence.getString(loginModuleID, null);
    }


    /**
     * Stores baseURL when it is non-null and non-empty, and otherwise SettingURL. For example,
     * ("", "s") stores "s", while ("b", "s") stores "b".
     */
    public void saveLoginModuleBaseURL(String baseURL, String SettingURL) {

        if (baseURL != null && !baseURL.contentEquals(""))
            preferenceEditor.putString(loginBaseURL, baseURL);
        else
            preferenceEditor.putString(loginBaseURL, SettingURL);
        preferenceEditor.commit();

    }

    public String getLoginModuleBaseURL() {
        return appPrefence.getString(loginBaseURL, null);
    }

    public int getUserGender() {
        // Defaults to 0 when no gender has been saved.
        return appPrefence.getInt(userGender, 0);
    }


    public void saveUserID(String id) {
        preferenceEditor.putString(userID, id);
        preferenceEditor.commit();

    }

    public String getUserID() {
        return appPrefence.getString(userID, null);
    }

    public void saveUserEmail(String email) {
        preferenceEditor.putString(userEmail, email);
        preferenceEditor.commit();

    }

    public String getUserEmail() {
        return appPrefence.getString(userEmail, null);
    }

    public void saveFName(String fname) {
        preferenceEditor.putString(userFirstName, fname);
        preferenceEditor.commit();

    }

    public String getFName() {
        return appPrefence.getString(userFirstName, null);
    }

    public void saveSecName(String sename) {
        preferenceEditor.putString(userSecName, sename);
        preferenceEditor.commit();

    }

    public String getSecName() {
        return appPrefence.getString(userSecName, null);
    }


    public void saveUserTocken(String token) {
        preferenceEditor.putString(userTocken, token);
        preferenceEditor.commit();

    }

    public String getUserTocken() {
        return appPrefence.getString(userTocken, null);
    }

    public void saveTypeOfLogin(int type) {
        preferenceEditor.putInt(loginType, type);
        preferenceEditor.commit();

    }

    public void saveUserOAUTH_SECRET(String input) {
        preferenceEditor.putString(PREF_KEY_OAUTH_SECRET_user, input);
        preferenceEditor.commit();

    }

    public String getUserOAUTH_SECRET() {
        return appPrefence.getString(PREF_KEY_OAUTH_SECRET_user, "");
    }


    /**
     * Returns -1 when nothing is stored; onCreate compares this value with the Utils login
     * constants to restore the login flags.
     */
    public int getTypeOfLogin() {
        return appPrefence.getInt(loginType, -1);
    }


    //#region Volley Request

    public static DefaultHttpClient getThreadSafeClient() {

        // The first client exists only to supply default parameters and a scheme registry. The
        // client that is returned is rebuilt around a ThreadSafeClientConnManager so that several
        // threads can share it. Each call creates a new client and overwrites the static
        // mHttpClient.
        mHttpClient = new DefaultHttpClient();
        CookieStore cookieStore = new BasicCookieStore();
        mHttpClient.setCookieStore(cookieStore);
        ClientConnectionManager mgr = mHttpClient.getConnectionManager();
        HttpParams params = mHttpClient.getParams();
        mHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                mgr.getSchemeRegistry()), params);

        return mHttpClient;
    }

    /**
     * Creates the Volley queue lazily on first use. It sends requests through HttpClientStack over
     * the Apache client from getThreadSafeClient, and later calls return the same queue unless
     * setRequestQueue replaces it.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HttpClientStack(getThreadSafeClient()));

        }
        return requestQueue;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    //#endregion

    public void initImageLoader() {
        // The isInited check makes repeat calls do nothing, because the global ImageLoader can be
        // configured only once.
        if (!ImageLoader.getInstance().isInited()) {
            // The memory cache is limited to 1048576 * 4 bytes, which is 4 MiB. The disc cache
            // holds at most 100 files and 50 MiB, with file names derived from MD5 hashes of the
            // image URIs. Images are scaled exactly, cached in both memory and on disc, and the
            // transparent drawable is shown while loading and on failure.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    getApplicationContext())
                    .threadPoolSize(5)
                    .threadPriority(Thread.MAX_PRIORITY)
                    .memoryCacheSize(1048576 * 4)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileCount(100)
                    .memoryCache(new WeakMemoryCache())
                    .discCacheSize(1048576 * 50)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .resetViewBeforeLoading(true)
                            .showImageOnLoading(R.drawable.transparent) // resource or drawable
                            .showImageOnFail(R.drawable.transparent) // resource or drawable
                            .build()).build();

            ImageLoader.getInstance().init(config);
        }
    }


    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }


    public void setAnimation_index(int anim_index) {

    }

    /**
     * Stored in the "scanapp" file, so resetUser does not clear it; getloginState reads it back.
     */
    public void saveloginState(boolean loginstate) {

        AppSharedPrefEditor.putBoolean(MyApplication.PREFIX_AUTH_ACCOUNT, loginstate);
        AppSharedPrefEditor.commit();

    }

    /**
     * The form ID is used directly as the preference key, so saving a form again with the same ID
     * replaces its earlier JSON.
     */
    public void setFormGeneratorPreferences(String formID, String formJson) {

        AppSharedPrefEditor.putString(formID, formJson);
        AppSharedPrefEditor.commit();

    }

    public String getFormGeneratorPreferences(String formID) {
        return AppSharedPref.getString(formID, null);
    }


    public void setLangPreferences(String langID) {

        AppSharedPrefEditor.putString(PREF_KEY_LANG_ID, langID);
        AppSharedPrefEditor.commit();

    }

    public String getLangPreferences() {
        return AppSharedPref.getString(PREF_KEY_LANG_ID, null);
    }


    private Tracker mTracker;

    /**
     * Synchronized so that concurrent first calls create only one tracker. The tracking ID comes
     * from the localtracker string resource.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            String trackID = getResources().getString(R.string.localtracker);
            mTracker = analytics.newTracker(trackID);
        }

        return mTracker;
    }

    public boolean getloginState() {
        // Defaults to false when the key is missing. The catch covers the ClassCastException that
        // getBoolean throws if the key holds a value of another type.
        boolean loginFlag = false;
        try {
            loginFlag = AppSharedPref.getBoolean(MyApplication.PREFIX_AUTH_ACCOUNT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginFlag;
    }


    /**
     * Copies the username, email and id strings from the bundle into "scanapp" under the same
     * keys, committing all three together.
     */
    public void SaveUserBundle(Bundle bundle) {

        AppSharedPrefEditor.putString(MyApplication.PREFIX_USER_USERNAME, bundle.getString(MyApplication.PREFIX_USER_USERNAME));
        AppSharedPrefEditor.putString(MyApplication.PREFIX_USER_EMAIL, bundle.getString(MyApplication.PREFIX_USER_EMAIL));
        AppSharedPrefEditor.putString(MyApplication.PREFIX_USER_ID, bundle.getString(MyApplication.PREFIX_USER_ID));
        AppSharedPrefEditor.commit();

    }

    /**
     * Writing null through putString removes each of the three keys, so later reads return their
     * defaults.
     */
    public void ResetUserBundle() {

        AppSharedPrefEditor.putString(MyApplication.PREFIX_USER_USERNAME, null);
        AppSharedPrefEditor.putString(MyApplication.PREFIX_USER_EMAIL, null);
        AppSharedPrefEditor.putString(MyApplication.PREFIX_USER_ID, null);
        AppSharedPrefEditor.commit();
    }


    /**
     * Turns each byte into two lowercase hex digits with no separators. Masking with 0xFF makes
     * the byte unsigned, so the byte -1 gives "ff" rather than a negative value. A single digit is
     * left-padded, so 10 gives "a", which becomes "0a".
     */
    private String byte2HexFormatted(byte[] arr) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < arr.length; i++)
        {
            String h = Integer.toHexString(arr[i] & 0xFF);
            if (h.length() == 1)
                str.append("0");
            str.append(h);
        }
        return str.toString();
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setIsVisitor(boolean isVisitor) {
        this.isVisitor = isVisitor;
    }

    public HashMap<String, List<DataServer>> getControlData() {
        return controlData;
    }

    /**
     * Saves the token and the user ID in one commit, so both values are stored together.
     */
    public void setInstagramToken(String input,String userID ) {
        preferenceEditor.putString(PREF_KEY_OAUTH_TOKEN_INSTAGRAM, input);
        preferenceEditor.putString(PREF_KEY_USER_ID_INSTAGRAM, userID);
        preferenceEditor.commit();
    }

    public String getInstagramToken() {
        return appPrefence.getString(PREF_KEY_OAUTH_TOKEN_INSTAGRAM, null);
    }

    public String getInstagramUserID() {
        return appPrefence.getString(PREF_KEY_USER_ID_INSTAGRAM, null);
    }



}
