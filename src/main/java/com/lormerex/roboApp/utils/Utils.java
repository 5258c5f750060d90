/*
 * Static helpers and shared constants for the app. The constants are codes for modules, actions,
 * form controls, login kinds and connection types. The functions resolve resources from built
 * names, convert sizes, check connectivity, build colored and state-based drawables, scale bitmaps
 * and read JSON assets. Most helpers use the passed activity only to reach its Resources, package
 * name or assets, while the connectivity checks go through the application object. The plain name
 * lookups rely on getIdentifier, which returns 0 when no resource of that name and type exists, so
 * callers get 0 rather than an exception from them.
 */
package com.lormerex.roboApp.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Control;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

    public final static String Dailog = "Dailog";
    public final static String Navigate = "Navigate";
    public final static String Submit = "Submit";
    /**
     * Module and action codes are stored as bytes, whose range is -128 to 127, so a new code above
     * 127 has to be an int, as ACTION_COMMENT and MODULE_PAGES_ are.
     */
    public static final byte MAIN_MODULE = 8;
    public static final byte ENGLISH_LANG = 2;

    public static final byte MODULE_PUBLIC = 0;

    public static final String TWITTER_DISPLAY = "25";
    public static final String FAV_ACTION = "36";

    public static final byte ACTION_SOURCE = 1;
    public static final byte ACTION_NEWS = 2;
    public static final byte ACTION_DEPTS = 3;
    public static final byte ACTION_AUTHOR = 4;
    public static final byte ACTION_DISPLAY = 6;
    public static final byte ACTION_PERSONAL_DISPLAY = 16;
    public static final byte ACTION_TALK_DISPLAY = 18;
    public static final byte ACTION_OPEN_PDF = 24;
    public static final byte ACTION_OPEN_URL = 25;
    public static final byte ACTION_SHOW_WEB_VIEW_TEXT = 26;
    public static final byte ACTION_contact_us = 27;
    public static final byte ACTION_about_us = 28;
    public static final byte ACTION_LOGIN_USER = 31;
    public static final byte ACTION_FAV = 36;


    public static final byte ACTION_Register_USER = 20;
    public static final byte ACTION_SOCIAL_USER = 21;
    public static String Action_Profile = "22";

    public static final byte MODULE_VIDEOS = 3;
    public static final byte MODULE_NEWS = 1;
    public static final byte MODULE_ARTICAL = 2;
    public static final byte MODULE_LOGIN = 14;
    public static final byte MODULE_MESSAGE = 15;
    public static final byte MODULE_IMAGES = 4;

    public static final byte MODULE_TWITTER = 13;
    public static final byte MODULE_PAGES = 6;
    public static final int MODULE_PAGES_ = 19891;
    public static final byte MODULE_SOUNDES = 7;
    public static final byte MODULE_9_ID = 9;
    public static final byte MODULE_5_ID = 5;
    public static final byte MODULE_10_ID = 10;

    public static final byte MODULE_16_ID = 16;
    public static final byte MODULE_11_ID = 11;
    public static final byte MODULE_12_ID = 12;
    public static final byte MODULE_FORM_GENERATOR = 31;
 public static final byte MODULE_PRODUCT = 27;



    public static final byte DEFAULT_LANG = 3;

    public static final byte ARABIC_LANG = 1;

    public static final String SOURCE_VAR_QUERY = "Source_ID";
    /**
     * NEWS_VAR_QUERY and DEPTS_VAR_QUERY hold the same string, so both lead to the same query
     * parameter name.
     */
    public static final String NEWS_VAR_QUERY = "Depts_ID";
    public static final String DEPTS_VAR_QUERY = "Depts_ID";
    public static final String AUTHOR_VAR_QUERY = "Author_ID";
    public static final String DISPLAY_VAR_QUERY = "ID";
    public static final String SOCIAL_NETWORK_TAG = "SocialIntegrationMain.SOCIAL_NETWORK_TAG";
    public static final byte ACTIONPRODUCTLIST = 2;
    public static final byte ACTIONVOTE = 9;
    public static final byte ACTIONVOTEDETAILS = 17;


    /**
     * Chooses the query parameter name for moving from one action to another. Moving to the
     * product list depends on the source action, so ACTION_SOURCE gives "Source_ID", ACTION_AUTHOR
     * gives "Author_ID" and ACTION_DEPTS gives "Depts_ID". Any other source, and any target other
     * than depts, falls through to "ID". For example, fromAction 4 with toAction 2 returns
     * "Author_ID", and fromAction 6 with toAction 2 returns "ID".
     */
    public static String getVarQuery(byte fromAction, byte toAction) {
        if (toAction == ACTIONPRODUCTLIST) {
            if (fromAction == ACTION_SOURCE)
                return SOURCE_VAR_QUERY;
            if (fromAction == ACTION_AUTHOR)
                return AUTHOR_VAR_QUERY;
            if (fromAction == ACTION_DEPTS)
                return DEPTS_VAR_QUERY;
        } else if (toAction == ACTION_DEPTS)
            return DEPTS_VAR_QUERY;
        else if (toAction == ACTION_DISPLAY)
            return DISPLAY_VAR_QUERY;


        return DISPLAY_VAR_QUERY;
    }

    public final static byte ACTIONSHOPLIST = 53;
    public final static byte ACTION_SHOP_DISPLAY = 54;

    public final static String ACTION_LOGOUT = "12";
    public final static byte ACTION_FORMGENERTATOR = 33;
    public final static byte ACTION_MAPS = 29;

    public final static byte ACTION_CHANGE_LANG = 116;

    public final static byte ACTION_CAR_MODEL = 55;
    public final static byte ACTION_INTRO = 105;
    public static final byte ACTION_call_us = 30;
    public static final byte ACTION_FAQ = 43;
    public static final String CAR_MODEL_LIST = "Model_ID";

    public final static byte ACTION_SOCIAL_USER_2 = 22;

    public static String ACTION_REPORT = "107";
    public static String control_label = "lapel";
    public static String control_sendButton = "send";
    public static String control_webPopup = "webview";
    public static String control_multiline = "multiline";
    public static String control_text = "text";
    public static String control_webDisplay = "webdispay";
    public static String control_imgview = "imgview";

    public static String control_ActionButton = "target";


    public static String control_instgramLoginSync = "instgramLoginSync";
    public static String control_faceboolLoginSync = "faceboolLoginSync";
    public static String control_twitterLoginSync = "twitterLoginSync";
    public static String control_instgramButton = "instgram";
    public static String control_faceButton = "facebookLogin";
    public static String control_twitterLoginButton = "twitterLogin";
    public static String control_remember = "remperme";
    public static String control_rememberParam = "RememberMe";

    public static String control_titleControl = "title";
    public static String control_FixedSpaceContro = "Space";


    public static String control_datepicker = "datepicker";
    public static String control_picker = "picker";
    public static String control_multicheck_ = "multicheck_";
    public static String control_imgup = "imgup";
    public static String control_singlecheckbox = "singlecheckbox";
    public static String control_radio = "radio";



    public static String IMAGE_FIELD = "Pic";
    public static String NAME_FIELD = "Name";
    public static String STATUS_FIELD = "Status";



    public static int ChangeAdsTime = 5000;

    public static int GoogleAds = 1;



    public static int ADMINLOGIN = 0;
    public static int USERLOGIN = 1;


    public static String UpdateMenu = "updatemenu";


    public static int LOGIN_WITH_FB = 1;
    public static int LOGIN_WITH_TW = 2;
    public static int LOGIN_WITH_Server = 0;


    public static int ReportFieldClicked = 1;
    public static int ReportBasicButtonClick = 2;

    /**
     * Values returned by getConnectivityStatus, not the platform's ConnectivityManager type
     * constants.
     */
    public static int TYPE_NOT_CONNECTED = 0;
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;


    public final static int ACTION_COMMENT = 63;
    public final static byte ACTION_SHARE = 115;
    public final static byte ACTION_Message_Details = 51;


    /**
     * The input is a Unix time in seconds, so it is multiplied by 1000 to compare with
     * currentTimeMillis. Inputs below 1 return null, and callers must handle that. The age in
     * whole seconds picks a format string and a count. Under 10 seconds it reports 1, under a
     * minute the seconds, under an hour diff/60, under a day diff/3600, and under a week
     * diff/86400. Past a week it reports diff/604800. For example, a time 7200 seconds ago falls
     * in the hour branch and formats 2.
     */
    public static String getTimeAgo(Context mContext, long milistone) {
        if (milistone < 1)
            return null;
        long time = milistone * 1000;

        long now = System.currentTimeMillis();


        long diff = (now - time) / 1000;


        return diff < 10 ? String.format(mContext.getResources().getString(R.string.fromSecond), 1) : diff < 60 ? String.format(mContext.getResources().getString(R.string.fromSecond), diff) : diff < 60 * 60 ? String.format(mContext.getResources().getString(R.string.fromMinte), diff / 60) : diff < 60 * 60 * 24 ? String.format(mContext.getResources().getString(R.string.fromHour), diff / 3600) : diff < 60 * 60 * 24 * 7 ? String.format(mContext.getResources().getString(R.string.fromWeek), diff / (60 * 60 * 24)) : String.format(mContext.getResources().getString(R.string.fromMonth), diff / (60 * 60 * 24 * 7));
    }


    /**
     * Writes layout ids into mControl rather than returning them. Layout names are built as
     * fragment_<mainModule>_<actionID>_<cellID>, for example fragment_8_6_1.
     */
    public static void getResourceID(String mainModule, String actionID, String firstCellID, String remineCellID, Control mControl, Activity activity) {
        // Both ids are reset to 0 first, so a reused Control never keeps an id from an earlier
        // call. The first-cell id stays 0 when both cell ids are equal.
        mControl.setFirstCellResource(0);
        mControl.setRemineCellResource(0);
        if (!firstCellID.equals(remineCellID))
            mControl.setFirstCellResource(getResourceIDByName("fragment_" + mainModule + "_" + actionID + "_" + firstCellID, activity));
        mControl.setRemineCellResource(getResourceIDByName("fragment_" + mainModule + "_" + actionID + "_" + remineCellID, activity));
        Log.i("CELLS", "fragment_" + mainModule + "_" + actionID + "_" + remineCellID);
    }

    /**
     * Works like getResourceID but uses layouts named fragment_details_<cellID>, without module or
     * action parts. The first-cell id again stays 0 when both cell ids match.
     */
    public static void getRecourceDetails(String mainModule, String actionID, String firstCellID, String remineCellID, Control mControl, Activity activity) {
        mControl.setFirstCellResource(0);
        mControl.setRemineCellResource(0);
        if (!firstCellID.equals(remineCellID)) {
            Log.i("FragmentName", "fragment_details_" + firstCellID);
            mControl.setFirstCellResource(getResourceIDByName("fragment_details_" + firstCellID, activity));
        }
        Log.i("FragmentName", "fragment_details_" + remineCellID);
        mControl.setRemineCellResource(getResourceIDByName("fragment_details_" + remineCellID, activity));

    }

    public static int getResourceIDByName(String resourceName, Activity activity) {
        return activity.getResources().getIdentifier(resourceName, "layout", activity.getPackageName());
    }

    public static int getDrawableByName(String resourceName, Activity activity) {
        return activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
    }

    /**
     * Turns a number into pixels through dimen resources named _<n>sdp. Values below 1 give 0, and
     * values from 1 to 300 read _<n>sdp directly. Above 300 the result is the sum of _290sdp and
     * _<n-290>sdp. For example, 350 adds the pixel sizes of _290sdp and _60sdp. Each named dimen
     * must exist for its branch to succeed.
     */
    public static int getDimenByName(int dimenName, Activity activity) {
        if (dimenName < 1)
            return 0;
        else if (dimenName > 300) {
            int temp = activity.getResources().getIdentifier("_" + "290" + "sdp", "dimen", activity.getPackageName());
            int resID = (int) activity.getResources().getDimension(temp);
            int dimens = activity.getResources().getIdentifier("_" + (dimenName - 290) + "sdp", "dimen", activity.getPackageName());
            return resID + (int) activity.getResources().getDimension(dimens);
        } else {
            int dimens = activity.getResources().getIdentifier("_" + dimenName + "sdp", "dimen", activity.getPackageName());
            return (int) activity.getResources().getDimension(dimens);
        }
    }

    public static float getHeightInPX(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;

    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive input. For example, 10
     * dp at density 2.0 gives 20.5, which becomes 20.
     */
    public static int convertFromdpToPixel(float dps, Activity activity) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dps * scale + 0.5f);
    }

    /**
     * Halves pix/density, truncates it and then resolves it through getDimenByName, so the result
     * is the pixel size of an _<n>sdp dimen. For example, 200 px at density 2.0 gives 50, which
     * returns the size of _50sdp.
     */
    public static int convertFromPixelTodp(float pix, Activity activity) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return getDimenByName((int) (0.5f * pix / scale), activity);


    }

    /**
     * Reads the whole asset <FileName>.json as UTF-8 using a single read sized by available(). On
     * IOException it shows the error through ParentActivity.showHandler and returns null. The cast
     * means the passed activity must be a ParentActivity on that path.
     */
    public static String loadJSONFromAsset(String FileName, Activity activity) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(FileName + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            ((ParentActivity) activity).showHandler(ex.toString());
            return null;
        }
        return json;
    }

    /**
     * Looks up the string resource a_<actionID>. When it exists, its text is prefixed to
     * MainModuleName, and otherwise the module name is returned alone.
     */
    public static String getPageName(String MainModuleName, String actionID, Activity activity) {
        int id = getStringByName("a_" + actionID, activity);
        return (id != 0) ? activity.getResources().getString(id) + MainModuleName : MainModuleName;
    }

    public static int getStringByName(String resourceName, Activity activity) {
        return activity.getResources().getIdentifier(resourceName, "string", activity.getPackageName());
    }

    /**
     * Converts the screen width to dp, so 1200 px at density 2.0 gives 600 and returns true.
     */
    public static boolean isOver600dp(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        return widthDp >= 600;
    }

    /**
     * Checks every network the system reports and returns true as soon as any one is CONNECTED,
     * even when it is not the active network.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.get().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++)
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
            }
        }
        return false;
    }

    /**
     * Reports only the active network. Wi-Fi and mobile map to this class's codes, while no active
     * network or any other type, such as ethernet, gives TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.get().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (null != activeNetwork) {

            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)

                return TYPE_WIFI;



            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)

                return TYPE_MOBILE;

        }

        return TYPE_NOT_CONNECTED;
    }


    /**
     * StateListDrawable uses the first state set that matches, so the empty set must stay last as
     * the fallback. Pressed shows the same color as the fallback, and selected shows
     * R.color.green. The exit fade of 400 ms smooths the change when leaving a state.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static StateListDrawable createStateListDrawable(int color, ParentActivity activity) {
        StateListDrawable res = new StateListDrawable();
        res.setExitFadeDuration(400);
        res.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        res.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(activity.getResources().getColor(R.color.green)));
        res.addState(new int[]{}, new ColorDrawable(color));
        return res;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static StateListDrawable createCheckBox(int color, ParentActivity activity) {
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_checked}, createRectBtn(R.drawable.empty_rect_drawable, color, activity));
        res.addState(new int[]{}, createRectBtn(R.drawable.empty_rect_drawable, Color.WHITE, activity));
        return res;
    }

    /**
     * mutate() gives this drawable its own state, so setColor does not recolor other users of the
     * same resource. The resource must be a shape drawable, or the cast to GradientDrawable throws
     * ClassCastException.
     */
    public static GradientDrawable createRectBtn(int drawableID, int color, ParentActivity activity) {
        GradientDrawable d = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            d = (GradientDrawable) activity.getDrawable(drawableID).mutate();
        else
            d = (GradientDrawable) (activity.getResources().getDrawable(drawableID).mutate());
        d.setColor(color);
        return d;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static GradientDrawable createRectBtn(Drawable _drawable, int color, ParentActivity activity) {
        GradientDrawable d = (GradientDrawable) _drawable;
        d.setColor(color);
        return d;
    }

    /**
     * Activity.getDrawable exists from Lollipop on; older versions use the Resources variant.
     */
    public static Drawable getDrawable(int drawable, ParentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return activity.getDrawable(drawable);
        return activity.getResources().getDrawable(drawable);
    }

    /**
     * View.setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable.
     */
    public static void setBackground(int drawable,View v,ParentActivity activity)
    {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            v.setBackground(getDrawable(drawable,activity));
        else
            v.setBackgroundDrawable(getDrawable(drawable,activity));
    }
    public static void setBackground(Drawable drawable,View v)
    {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            v.setBackground(drawable);
        else
            v.setBackgroundDrawable(drawable);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static GradientDrawable createRectWithStroke(Drawable _drawable, int strokeColor, int strokWidth, int color, ParentActivity activity) {
        GradientDrawable d = (GradientDrawable) _drawable;
        d.setStroke(strokWidth, strokeColor);
        d.setColor(color);
        return d;
    }

    /**
     * Decodes the resource and scales it to a width of 512 while keeping the aspect ratio. For
     * example, 1024x768 becomes 512x384. Smaller images are enlarged, so 256x100 becomes 512x200.
     */
    public static Bitmap scaleBitMap(ParentActivity activity, int drawableID) {
        final int IMAGE_MAX_SIZE = 512;
        Bitmap splashBitmap = BitmapFactory.decodeResource(activity.getResources(), drawableID);
        int nh = (int) (splashBitmap.getHeight() * (IMAGE_MAX_SIZE / (double) splashBitmap.getWidth()));
        return Bitmap.createScaledBitmap(splashBitmap, IMAGE_MAX_SIZE, nh, true);
    }

    /**
     * Same scaling as the resource version but for a bitmap already in memory. The returned bitmap
     * is newly created rather than scaled in place.
     */
    public static Bitmap scaleBitMap(ParentActivity activity, Bitmap drawableID) {
        final int IMAGE_MAX_SIZE = 512;
        Bitmap splashBitmap = drawableID;
        int nh = (int) (splashBitmap.getHeight() * (IMAGE_MAX_SIZE / (double) splashBitmap.getWidth()));
        return Bitmap.createScaledBitmap(splashBitmap, IMAGE_MAX_SIZE, nh, true);
    }

    /**
     * Same asset read as the Activity version, except that failures are only logged and give null,
     * with nothing shown to the user.
     */
    public static String loadJSONFromAsset(String FileName, ParentActivity activity) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(FileName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e("ColorImg", "error", ex);
            return null;
        }
        return json;
    }
}
