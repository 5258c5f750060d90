/*
 * Builds an Android input form at run time from a server JSON description and posts the user's
 * answers back as a multipart request. getParsedView reads the action settings and the first box's
 * field list, records each field's starting value and required type in shared tables, and posts
 * one runnable per visible field that inflates the matching widget; the layout ID picks between a
 * general renderer and three styled variants. Every widget listener writes its current value into
 * the same params and types tables, so nothing reads the widgets back before submission. The send
 * button copies params into name/value pairs, checks required entries against types, and then
 * clears the form, navigates directly, or runs postTask, whose JSON reply decides where to go
 * next. init must run before getParsedView, and the activity must be a ParentActivity, because
 * most steps cast to it.
 */
package com.lormerex.roboApp.modules.formgenerator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.fragment.FragmentSlideMenu;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.InstagramLoginResponse;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;
import com.lormerex.roboApp.modules.formgenerator.observer.OnParseFormListener;
import com.lormerex.roboApp.modules.formgenerator.widget.AppCreatorEditText;
import com.lormerex.roboApp.modules.formgenerator.widget.AppCreatorTextView;
import com.lormerex.roboApp.modules.formgenerator.widget.CustomRadioGroupV2;
import com.lormerex.roboApp.modules.formgenerator.widget.CustomSpinner;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.AppCreatorLayoutParams;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.adapter.CusotmSpinnerAdapter;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;
import com.lormerex.roboApp.twittercontroller.TwitterLogin;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app creator instinct
 */
public class AppCreator implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "APPCREATOR";
    /**
     * Request code with two uses: the gallery read prompt raised when a multi-image field is
     * built, and the write-storage prompt raised from postTask. onRequestPermissionsResult has a
     * case for this code only.
     */
    private static final int MY_PERMISSIONS_REQUEST_Gallery = 1;
    /**
     * Request code for the read-storage prompt raised from postTask. onRequestPermissionsResult
     * has no case for it, so this class takes no action when that result arrives.
     */
    private static final int REQUEST_READ_STORAGE = 2;
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * Holder for getInstance. Objects made through the public constructor are separate and are
     * never stored here.
     */
    private static AppCreator instance;
    /**
     * Maps each field's Paramter to its control Type when the field's Require is "1", and to an
     * empty string otherwise. For example, a field with Require "1" and Type "text" maps to
     * "text". It is rebuilt by every getParsedView call and read by checkAllRequiredFields.
     */
    Hashtable<String, String> requiredFields;
    /**
     * Navigation state handed in through init. goToTargetAction changes it in place before
     * navigating, so later forms see the module and action that the last submission set.
     */
    Control mControl;
    /**
     * Image loader options built in init. They stay null for objects made by the public
     * constructor until init is called.
     */
    DisplayImageOptions ops;
    LoadImageView loadImgURLToView;
    /**
     * The "Action" object of the last parsed response. initImpVar copies its keys into the string
     * fields below.
     */
    JSONObject ActionObject;
    /**
     * Upload path copied from the static ImageChooserActivty.filePath. It is read when an upload
     * field is tapped and read again inside postTask, so the value at send time is what counts.
     */
    String fileSrc;
    /**
     * Set true whenever a postTask is created. onPostExecute handles the reply only while it is
     * true; the permission-request path and the outer exception handler clear it so their null or
     * stale result is ignored.
     */
    boolean isUploadPhoto;
    String baseURL;
    /**
     * Every input view that clearAllFields should reset: text fields, remember-me checkboxes,
     * single-upload images and spinners. Cleared at the start of each getParsedView call.
     */
    List<View> allFieldsWithID;
    private AlertDialog alertDialog;
    /**
     * One-element array, so that anonymous listeners can replace the last box tapped in
     * singlecheckbox mode. The slot belongs to this instance, so all checkbox groups of the form
     * share it.
     */
    private CheckBox[] prevCheckBox = new CheckBox[1];
    private RadioButton[] prevRadiBtn = new RadioButton[1];
    /**
     * Title of the first box in the response. It is only logged.
     */
    private String tit;
    /*
     * raw view to parse into
	 */ LinearLayout mLinearLayout;
    /**
     * Used both for inflating and as a ParentActivity through casts. Most methods therefore
     * require the activity passed in to be a ParentActivity.
     */
    private FragmentActivity currentActivity;
    private Typeface formGeneratorFont;
    private boolean isInitialized = false;
    /**
     * Copy of Layoud_ID taken during parsing. "2", "3" and "4" select the styled renderers; any
     * other value, including an empty one, uses the general renderer inside the posted runnable.
     */
    private String layoutID;
    /**
     * Paramter-to-value map that is submitted. Picture fields are left out at parse time.
     * Hashtable rejects null keys and values, which is why values pass through preference and null
     * checks before being put.
     */
    private Hashtable<String, String> params;
    /**
     * Same keys as params, plus Picture fields. It holds the value used for the required-field
     * check; a multi-image pick stores "1" here so that the check passes even though no text is
     * sent.
     */
    private Hashtable<String, String> types;
    /**
     * Starts as black. Replaced by the selected app's header color only when the validator accepts
     * it, and it is never reset between forms.
     */
    private String headerColor = "#000000";
    /**
     * POST target, taken from the response's "Api" key.
     */
    String url;
    /**
     * Filled from Login_Type only when that key exists; otherwise it stays empty.
     */
    String loginUrl = "";
    String moduleID = "";
    String actionID = "";
    /**
     * The empty defaults keep later comparisons from dereferencing null when initImpVar stops
     * early on a missing key.
     */
    String Login = "";
    String appID = "";
    String FormID = "";
    String Form_ID = "";
    /**
     * Compared with "0" and with actionID when the form is submitted, to choose between clearing
     * the form, navigating directly, or posting.
     */
    String Target_Action_ID = "";
    /**
     * Filled from either the Layoud_ID or the Layout_ID spelling, whichever the response carries.
     */
    String Layoud_ID = "";
    /**
     * Blocks a second submit while one is running. Every path that ends a submission sets it back
     * to false so the button works again.
     */
    boolean isClicked = false;
    /**
     * Rebuilt from params on each submit. postTask may append a "Pic" pair for the single-upload
     * file.
     */
    List<NameValuePair> nameValuePairs = new ArrayList<>();
    ControlEntity mControlEntity;
    /**
     * Files picked for the multi-image field, each sent as a "Pic[]" part. A new list is created
     * every time a multi-image view is built, and each pick appends to the current list.
     */
    private List<FileBody> imagesFiles;
    /**
     * Set only when the action carries Target_Module_ID, so it can be null when navigation or
     * login code reads it.
     */
    private String targetModuleID;
    /**
     * Charset name used by getFormattedText for URL decoding. Null means no decoding step.
     */
    private String textUniCode = null;
    private int gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

    /**
     * Only getInstance calls this; it leaves every field at its declared default until init is
     * called.
     */
    @SuppressLint("NewApi")
    private AppCreator() {
    }

    /**
     * Stores the container, activity and entity only. It does not run init, so the image loader
     * and font remain null until init is called on this object.
     */
    public AppCreator(LinearLayout view, FragmentActivity activity, ControlEntity controlEntity) {
        // TODO in case of append a view into parent
        this.mControlEntity = controlEntity;
        this.currentActivity = activity;
        mLinearLayout = view;
    }

    /**
     * @return the AppCreator singleton object
     */
    public static AppCreator getInstance() {
        // Creates the object on first use and returns the same one afterwards.
        if (instance == null) {
            instance = new AppCreator();
        }
        return instance;
    }

    /**
     * this function to initialize the form generator instance
     *
     * @param activity: current activity
     */
    public void init(FragmentActivity activity, Control control, Typeface formFont, String unicode, String baseURL) {
        // The activity is set first because the font fallback below reads the activity's assets.
        setCurrentActivity(activity);

        this.mControl = control;
        // Loaded images are scaled exactly to the target view, cached on disk but not in memory,
        // and the view is cleared before each load.
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImgURLToView = new LoadImageView(ops, activity);
        this.baseURL = baseURL;

        // set the current font
        if (formFont != null) {
            setFormGeneratorFont(formFont);
        } else {
            setFormGeneratorFont(Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DroidSansArabic.ttf"));
        }

        // A null unicode leaves any earlier textUniCode in place, so a later init without a
        // charset keeps decoding with the old one.
        if (unicode != null) {
            // if unicode exists then use it as the current unicode value
            changeTextUniCode(unicode);
        }

		/* set initialized to true */
        isInitialized = true;

        // Every init resets gravity, which overrides any earlier setGravity call.
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * @return the current activity attached to form generator
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * @param currentActivity the activity to set
     */
    public void setCurrentActivity(FragmentActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * @return true if initialized, false otherwise
     */
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * @return the formGeneratorFont
     */
    public Typeface getFormGeneratorFont() {
        return formGeneratorFont;
    }

    /**
     * @param formGeneratorFont the formGeneratorFont to set
     */
    public void setFormGeneratorFont(Typeface formGeneratorFont) {
        this.formGeneratorFont = formGeneratorFont;
    }

    /**
     * @return the textUniCode
     */
    public String getTextUniCode() {
        return textUniCode;
    }

    /**
     * @param unicode the textUniCode to set
     */
    public void changeTextUniCode(String unicode) {
        this.textUniCode = unicode;
    }

    /**
     * get formatted text to show into text view
     *
     * @param oldText
     * @return
     */
    public String getFormattedText(String oldText) {
        // Null input yields an empty string. If the charset name is not supported, the catch below
        // leaves this empty string as the result.
        String formattedText = "";
        if (oldText == null) {
            return formattedText;
        }
        try {
            if (textUniCode != null) {
                // Markup is stripped first and the plain text is then URL-decoded, for example
                // "<b>50%25+off</b>" becomes "50%25+off" and then "50% off", since the decoder
                // turns "+" into a space.
                formattedText = URLDecoder.decode(Html.fromHtml(oldText).toString(), textUniCode);
            } else {
                formattedText = Html.fromHtml(oldText).toString();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return formattedText;
    }

    /**
     * get the text from assests directory
     *
     * @param filePath
     * @return
     */
    public String getTxtFromAssets(String filePath) {
        // Reads an asset as text and joins its lines with no separator, so "a\nb" comes back as
        // "ab". Any read failure returns an empty string.
        BufferedReader br = null;
        InputStream stream = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stream = currentActivity.getAssets().open(filePath);
            br = new BufferedReader(new InputStreamReader(stream));
            String line = null;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "error", e);
            // Drops the partial text so that callers never receive half a file.
            stringBuilder.setLength(0);
        } finally {
            try {
                // Closing the reader also closes the stream it wraps. The stream is closed on its
                // own only when the reader was never built.
                if (br != null) {
                    br.close();
                } else if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "error", e);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * init the important variables for target action and the target stuff !
     */
    private void initImpVar() {
        // Copies the action keys into fields. Module_ID, Action_ID, Login, Application_ID and
        // Target_Action_ID are required; a missing one stops the copy at that point, keeps the
        // values already set and logs the error.
        try {
            moduleID = ActionObject.getString("Module_ID");
            if (ActionObject.has("Target_Module_ID")) {
                targetModuleID = ActionObject.getString("Target_Module_ID");
            }
            actionID = ActionObject.getString("Action_ID");
            Login = ActionObject.getString("Login");
            appID = ActionObject.getString("Application_ID");
            // The inner try accepts either spelling of the form id key. If neither key exists, the
            // outer catch ends the copy.
            try {
                FormID = ActionObject.getString("FormID");
            } catch (Exception e) {
                FormID = ActionObject.getString("Form_ID");

            }
            if (ActionObject.has("Login_Type")) {
                loginUrl = ActionObject.getString("Login_Type");
            }
            Target_Action_ID = ActionObject.getString("Target_Action_ID");
            try {
                Layoud_ID = ActionObject.getString("Layoud_ID");
            } catch (Exception e) {
                Layoud_ID = ActionObject.getString("Layout_ID");
            }

        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }
    }

    /**
     * this function to generate the actual view into the passed view container
     * according to the response parsing which came from the server
     *
     * @param response
     * @param widgetsContainer
     * @throws JSONException
     * @throws Exception
     */
    public void getParsedView(String response, LinearLayout widgetsContainer, String formData, final Button but, final View cont_but, final ColorAndImg mColorImg) throws JSONException, Exception {
        // Fills the container asynchronously. All bookkeeping tables are filled before this method
        // returns, but the widgets appear later, when the posted runnables run on the UI thread.
        Log.e("TAG >> response", response);
        // The tables are cleared in place instead of replaced, so listeners still attached to the
        // views of an earlier form write into the same maps.
        if (params != null) // clear params if not null, otherwise create them
        {
            params.clear();
        } else {
            params = new Hashtable<>();
        }

        if (types != null) {
            types.clear();
        } else {
            types = new Hashtable<>();
        }

        if (requiredFields != null) {
            requiredFields.clear();
        } else {
            requiredFields = new Hashtable<>();
        }

        if (allFieldsWithID != null) {
            allFieldsWithID.clear();
        } else {
            allFieldsWithID = new ArrayList<>();
        }

        Log.d(">>>>>>", formData);


        // Reference data keyed by name. A field's "Reff" value names an array here that supplies
        // picker items, radio and checkbox options, or web content.
        final JSONObject cached = new JSONObject(formData); // data and reference data
        // objects
        Log.e("TAG >> cached", cached.toString());

        final JSONObject mainObject = new JSONObject(response);

        Log.d("tag >>> mainObject", mainObject.toString());

        // The action is read and unpacked before the layout id is used below, because Layoud_ID is
        // filled by initImpVar.
        ActionObject = mainObject.getJSONObject("Action");
        initImpVar();

        // iniialize the url which the server want to send parsed data to it

        url = mainObject.getString("Api");


        Log.d("tag >> ActionObject", ActionObject.toString());

        // Only the first box of the response is rendered; its "Fd" array holds one descriptor per
        // field.
        JSONArray arr = mainObject.getJSONArray("Box").getJSONObject(0)
                .getJSONArray("Fd");
        Log.d("tag >> arr", arr.toString());

        tit = mainObject.getJSONArray("Box").getJSONObject(0)
                .getString("Title");

        Log.d("tag >> tit", tit);

        // A header color the validator rejects leaves headerColor at its previous value, which may
        // come from an earlier form.
        ColorValidation colorValidation = new ColorValidation();
        if (colorValidation.validate(((ParentActivity) currentActivity).myApp
                .getSelectedApp().getHeader())) {
            headerColor = ((ParentActivity) currentActivity).myApp
                    .getSelectedApp().getHeader();
        }

        layoutID = Layoud_ID;

        // Tables are filled for every field, hidden ones included, in a synchronous pass. The
        // views are built afterwards by the queued runnables, in the same order as the array.
        for (int i = 0; i < arr.length(); i++) {

            final JSONObject obj = arr.getJSONObject(i);
            // Picture fields are kept out of the submitted params but still go into types, so a
            // required picture is checked without its Value being sent as text.
            if (!obj.getString("Paramter").equalsIgnoreCase("Picture")) {
                params.put(obj.getString("Paramter"), obj.getString("Value"));
            }
            types.put(obj.getString("Paramter"), obj.getString("Value"));
            // The required entry is the control type string only when Require is exactly "1"
            // (case-insensitive); otherwise it is empty, which checkAllRequiredFields skips.
            requiredFields.put(obj.getString("Paramter"),
                    obj.getString("Require").equalsIgnoreCase("1") ? obj.getString("Type") : "");

            // Hidden fields keep their data entries, so their initial Value is still submitted,
            // but they get no view.
            if (obj.has("status") && obj.getString("status").equals("Hidden")) {
                continue;
            }

            // create a runnable to add the current view
            widgetsContainer.post(new Runnable() {
                // Any JSON or initialization failure while building one field is caught at the end
                // of this runnable, so that field is skipped and the remaining runnables still
                // run.
                @Override
                public void run() {

                    // One 1-pixel divider per field. A view can have only one parent, so each
                    // runnable builds its own divider instead of sharing one.
                    TextView lineTv = new TextView(currentActivity);
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lineTv.setLayoutParams(lineParams);
                    lineTv.setBackgroundColor(currentActivity.getResources().getColor(R.color.dark_gray));
                    try {
                        String type = obj.getString("Type");
                        if (type != null) {
                            type = type.trim();
                        }

                        // The checks below are independent ifs, not a chain. The general control
                        // types are handled for every layout first, and the layout-specific
                        // dispatch follows.
                        if (type.equalsIgnoreCase(Utils.control_FixedSpaceContro)) {
                            LinearLayout space = new LinearLayout(currentActivity);
                            String value = obj.getString("Value");
                            if (value != null && !value.isEmpty()) {
                                // Value is a height in pixels, so "40" gives a 40-pixel-tall
                                // spacer; an empty Value falls back to 150.
                                int spaceHeight = Integer.parseInt(value);
                                space.setLayoutParams(new LinearLayout.LayoutParams(1, spaceHeight));
                            } else {
                                space.setLayoutParams(new LinearLayout.LayoutParams(1, 150));
                            }
                            widgetsContainer.addView(space);
                        }


                        if (type.equalsIgnoreCase(Utils.control_remember)) {
                            View checkBoxView = LayoutInflater.from(currentActivity).inflate(R.layout.checkbox_row, widgetsContainer, false);
                            createRememberMeView(checkBoxView, obj);
                            widgetsContainer.addView(checkBoxView);
                        }
                        if (type.equalsIgnoreCase(Utils.control_instgramButton)) {

                            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
                            createInstagramView(instagramView, obj);
                            widgetsContainer.addView(instagramView);
                        }

                        if (type.equalsIgnoreCase(Utils.control_faceButton) || type.equalsIgnoreCase(Utils.control_faceboolLoginSync)) {

                            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
                            createFaceBookView(instagramView, obj, type);
                            widgetsContainer.addView(instagramView);
                        }

                        if (type.equalsIgnoreCase(Utils.control_twitterLoginButton) || type.equalsIgnoreCase(Utils.control_twitterLoginSync)) {

                            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
                            createTwitterView(instagramView, obj);
                            widgetsContainer.addView(instagramView);
                        }

                        if (type.equalsIgnoreCase(Utils.control_instgramLoginSync)) {

                            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
                            createInstagramView(instagramView, obj);
                            widgetsContainer.addView(instagramView);
                        }

                        // Layout "3" does not draw the generic action button here; that layout has
                        // its own "target" type in parseThirdLayout.
                        if (!layoutID.equalsIgnoreCase("3")) {
                            if (type.equalsIgnoreCase(Utils.control_ActionButton)) {

                                View targetView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
                                createTargetView(targetView, obj);
                                widgetsContainer.addView(targetView);
                            }
                        }
                        // Title text and its divider both use the header color, which sets the
                        // title apart from the gray field dividers.
                        if (type.equalsIgnoreCase(Utils.control_titleControl)) {

                            ArabicTextView titleTv = new ArabicTextView(currentActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            params.setMargins(0, 10, 0, 10);
                            titleTv.setLayoutParams(params);
                            titleTv.setId(R.id.title);
                            titleTv.setGravity(Gravity.CENTER);
                            titleTv.setTextSize(20f);
                            titleTv.setTextColor(Color.parseColor(headerColor));
                            titleTv.setText(obj.getString("Title"));
                            widgetsContainer.addView(titleTv);

                            lineTv.setBackgroundColor(Color.parseColor(headerColor));
                            widgetsContainer.addView(lineTv);
                        }
                        if (type.equalsIgnoreCase(Utils.control_label)) {
                            View row = currentActivity.getLayoutInflater().inflate(
                                    R.layout.label, widgetsContainer, false);
                            createLabelView(row, obj);
                            widgetsContainer.addView(row);
                            widgetsContainer.addView(lineTv);
                        }
                        if (type.equalsIgnoreCase(Utils.control_imgview)) {
                            ImageView imageView = new ImageView(currentActivity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            imageView.setLayoutParams(params);
                            createImageView(imageView, obj);
                            widgetsContainer.addView(imageView);
                            widgetsContainer.addView(lineTv);
                        }
                        // Layouts 2, 3 and 4 each use their own renderer; any other layout id goes
                        // to the general block below.
                        if (layoutID.equalsIgnoreCase("2")) {
                            try {
                                parseSecondLayout(obj, cached, widgetsContainer,
                                        formData, but, cont_but, mColorImg, lineTv);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (InitializationException e) {
                                e.printStackTrace();
                            }
                        } else if (layoutID.equalsIgnoreCase("3")) {
                            try {
                                parseThirdLayout(obj, cached, widgetsContainer,
                                        formData, but, cont_but, mColorImg, lineTv);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (InitializationException e) {
                                e.printStackTrace();
                            }
                        } else if (layoutID.equalsIgnoreCase("4")) {
                            try {
                                parseFourthLayout(obj, cached, widgetsContainer,
                                        formData, but, cont_but, mColorImg, lineTv);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (InitializationException e) {
                                e.printStackTrace();
                            }
                        }
                        /*
                         * this is special parsing for layout_1
						 */ else {

                            // Web content is drawn inline for this type, while "webview" below
                            // shows a title with a tap-to-open dialog.
                            if (type.equalsIgnoreCase("webdispay")) {

                                View webViewControl2 = LayoutInflater.from(
                                        currentActivity).inflate(
                                        R.layout.webview_control_2, widgetsContainer,
                                        false);
                                craeteWebDisplay(webViewControl2, obj, cached);
                                widgetsContainer.addView(webViewControl2);

                            }

                            // Both plain and multiline text use the same row; createEditTxtView
                            // applies the multiline sizing.
                            if (type.equalsIgnoreCase("text")
                                    || type.equalsIgnoreCase("multiline")) {
                                View v = currentActivity.getLayoutInflater().inflate(
                                        R.layout.text_field_row, widgetsContainer,
                                        false);
                                createEditTxtView(v, obj, widgetsContainer, formData, but, cont_but, mColorImg, type);
                                widgetsContainer.addView(v);
                            }

                            // The inflated row sits inside an extra full-width container before it
                            // is added to the form.
                            if (type.equalsIgnoreCase("datepicker")) {
                                LinearLayout keyValueCont = (LinearLayout) LayoutInflater
                                        .from(currentActivity).inflate(
                                                R.layout.date_picker_layout1,
                                                widgetsContainer, false);
                                LinearLayout containerToDatePicker = new LinearLayout(currentActivity);
                                containerToDatePicker.setLayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.MATCH_PARENT_WIDTH);
                                createDatePickerViewV2(keyValueCont, obj,
                                        widgetsContainer, formData, but, cont_but,
                                        mColorImg);
                                containerToDatePicker.addView(keyValueCont);
                                widgetsContainer.addView(containerToDatePicker);
                                widgetsContainer.addView(lineTv);
                            }

                            if (type.equalsIgnoreCase("picker")) {
                                View row = currentActivity.getLayoutInflater().inflate(
                                        R.layout.picker_item, widgetsContainer,
                                        false);
                                createSpinnerView(row, cached, obj, widgetsContainer,
                                        formData, but, cont_but, mColorImg);
                                widgetsContainer.addView(row);
                                widgetsContainer.addView(lineTv);
                            }
                            // Uses the same spinner builder as "picker", with a different row
                            // layout.
                            if (type.equalsIgnoreCase("multicheck_")) {
                                View row = currentActivity.getLayoutInflater().inflate(
                                        R.layout.multi_picker_item, widgetsContainer,
                                        false);
                                createSpinnerView(row, cached, obj, widgetsContainer,
                                        formData, but, cont_but, mColorImg);
                                widgetsContainer.addView(row);
                                widgetsContainer.addView(lineTv);
                            }

                            if (type.equalsIgnoreCase("imgup")) {
                                View row = currentActivity.getLayoutInflater().inflate(
                                        R.layout.image_chooser, widgetsContainer,
                                        false);
                                createImgUploadView(row, obj, widgetsContainer);
                                widgetsContainer.addView(row);
                                widgetsContainer.addView(lineTv);
                            }
                            // The middle literal contains an escaped character after
                            // "settingCheck", so a Type of plain "settingCheck" does not match it.
                            if (type.equalsIgnoreCase("singlecheckbox") || type.equalsIgnoreCase("settingCheck\u200e")
                                    || type.equalsIgnoreCase("check")) {
                                LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                                        .from(currentActivity).inflate(R.layout.checkbox_layout1, widgetsContainer, false);
                                createCheckBoxView(rowsContainer, cached, obj, type, widgetsContainer);
                                widgetsContainer.addView(rowsContainer);
                                widgetsContainer.addView(lineTv);
                            }
                            if (type.equalsIgnoreCase("radio")) {
                                LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                                        .from(currentActivity).inflate(R.layout.radio_group_layout, widgetsContainer, false);
                                createRadioGpView(rowsContainer, obj, cached, widgetsContainer);
                                widgetsContainer.addView(rowsContainer);
                                widgetsContainer.addView(lineTv);
                            }

                            if (type.equalsIgnoreCase("webview")) {

                                View row = currentActivity.getLayoutInflater().inflate(
                                        R.layout.webview_control_row, widgetsContainer,
                                        false);

                                createWebView(row, obj, cached);
                                widgetsContainer.addView(row);
                                widgetsContainer.addView(lineTv);
                            }
                            // createSubmitButton adds the row to the container itself, so no
                            // addView call follows here.
                            if (type.equalsIgnoreCase("send")) {

                                View targetView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
                                createSubmitButton(obj, (Button) targetView.findViewById(R.id.instagram_sign_in_button), widgetsContainer, mColorImg, targetView);

                            }
                        }

                    } catch (InitializationException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });


        }
    }

    /**
     * Value is the image address. An empty Value leaves the view blank without starting a load.
     */
    private void createImageView(ImageView imageView, JSONObject obj) throws JSONException {
        String value = obj.getString("Value");
        if(value!= null && !value.isEmpty()){
            loadImgURLToView.loadImage(value, imageView);
        }
    }

    /**
     * Builds the send row. The click handler decides what happens from Target_Action_ID and
     * actionID once the required fields pass.
     */
    @TargetApi(16)
    private void createSubmitButton(JSONObject obj, final Button but, LinearLayout widgetsContainer, final ColorAndImg mColorImg, View cont_but) throws JSONException {

        // The row behind the button gets the app's background image.
        loadImgURLToView.loadImageToView(mColorImg.getBg1(false), cont_but);

        but.setText(obj.getString("Title"));
        // 100 pixels of bottom padding on the whole container keep the last fields clear of the
        // bottom edge.
        widgetsContainer.setPadding(0, 0, 0, 100);

        String color = ((ParentActivity) currentActivity).myApp.getSelectedApp().getfColor();
        ColorValidation colorValidation = new ColorValidation();
        Log.i(TAG, "" + color);
        // The button takes the app's foreground color only when the validator accepts it;
        // otherwise the layout's own background stays.
        if (colorValidation.validate(color)) {
            Drawable drawable = currentActivity.getResources().getDrawable(R.drawable.empty_rounded_drawable);
            but.setBackground(Utils.createRectBtn(drawable, Color.parseColor(color), (ParentActivity) currentActivity));
        }
        but.setTextColor(currentActivity.getResources().getColor(R.color.whiteColor));

        but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadImgURLToView.loadImageToView(mColorImg.getMshBtnPressed(), but);
            }
        });

        but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is set before any other work, so repeated taps during a submission do
                // nothing.
                if (!isClicked) {
                    isClicked = true;
                    ((ParentActivity) currentActivity).hideKeyboard();

                    ((ParentActivity) currentActivity).showProgress();
                    // Values are copied before validation, so the copied pairs match what the
                    // check below sees.
                    prepareDataForSubmission();

                    // A failed check shows the error and resets progress and the click flag inside
                    // checkAllRequiredFields, so this branch can fall through without doing
                    // anything else.
                    if (checkAllRequiredFields()) {
                        // "0" means the form has no target: the fields are reset locally and
                        // nothing is sent.
                        if (Target_Action_ID.equalsIgnoreCase("0")) {
                            clearAllFields();
                            ((ParentActivity) currentActivity).stopProgressOk();
                            isClicked = false;

                        } else if (!Target_Action_ID.equalsIgnoreCase("0")) {

                            // A target that differs from the current action posts the data first;
                            // postTask navigates once the server confirms. A target equal to the
                            // current action navigates immediately without posting.
                            if (!Target_Action_ID.equalsIgnoreCase(actionID)) {

                                new postTask().execute();
                            } else if (Target_Action_ID.equalsIgnoreCase(actionID)) {
                                try {

                                    goToTargetAction(obj, false);
                                } catch (JSONException e) {
                                    Log.e(TAG, "error", e);
                                }
                            }

                        }

                    }
                }

            }
        });

        // Adding the row here keeps the send button at the position of its descriptor in the field
        // order.
        widgetsContainer.addView(cont_but);
    }

    /**
     * Resetting a text field fires its TextWatcher, so its params and types entries become "".
     * Unchecking a group checkbox writes "0", while the remember-me listener acts only on checks.
     * Images return to the upload placeholder, but the static chosen path is left as it is. Views
     * of any other class keep their state.
     */
    private void clearAllFields() {
        for (int i = 0; i < allFieldsWithID.size(); i++) {

            View field = allFieldsWithID.get(i);
            if (field instanceof AppCreatorEditText) {
                ((AppCreatorEditText) field).setText("");
            } else if (field instanceof CheckBox) {
                ((CheckBox) field).setChecked(false);
            } else if (field instanceof RadioButton) {
                ((RadioButton) field).setChecked(false);
            } else if (field instanceof ImageView) {
                ((ImageView) field).setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.upload_img));
            }
        }
    }

    /**
     * Renderer for layout "4". It accepts the "instgram" and "lapel" type spellings, stacks
     * pickers vertically with an icon, is the only renderer that handles "multiImgUp", and shows
     * checkbox types as a single remember-me style row.
     */
    private void parseFourthLayout(final JSONObject obj, JSONObject cached, LinearLayout widgetsContainer, String formData, final Button but, final View cont_but, final ColorAndImg mColorImg, TextView lineTv) throws JSONException, InitializationException {

        String type = obj.getString("Type");
        if (type != null) {
            type = type.trim();
        }
        if (type.equalsIgnoreCase("webdispay")) {

            View webViewControl2 = LayoutInflater.from(
                    currentActivity).inflate(
                    R.layout.webview_control_2, widgetsContainer,
                    false);
            craeteWebDisplay(webViewControl2, obj, cached);
            widgetsContainer.addView(webViewControl2);

        }
        if (type.equalsIgnoreCase("instgram")) {

            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
            createInstagramView(instagramView, obj);
            widgetsContainer.addView(instagramView);
        }
        if (type.equalsIgnoreCase("lapel")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.label, widgetsContainer, false);
            createLabelView(row, obj);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("text")
                || type.equalsIgnoreCase("multiline")) {
            View v = currentActivity.getLayoutInflater().inflate(
                    R.layout.text_field_layout_4, widgetsContainer,
                    false);
            createEditTxtView(v, obj, widgetsContainer, formData, but, cont_but, mColorImg, type);
            widgetsContainer.addView(v);
        }
        if (type.equalsIgnoreCase("datepicker")) {
            LinearLayout containerToDatePicker = new LinearLayout(currentActivity);
            containerToDatePicker.setLayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.MATCH_PARENT_WIDTH);
            LinearLayout keyValueCont = (LinearLayout) LayoutInflater.from(
                    currentActivity).inflate(R.layout.date_picker_layout3,
                    containerToDatePicker, false);
            createDatePickerViewV2(keyValueCont, obj, widgetsContainer,
                    formData, but, cont_but, mColorImg);
            containerToDatePicker.addView(keyValueCont);
            widgetsContainer.addView(containerToDatePicker);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("picker")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.picker_item_layout_4, widgetsContainer,
                    false);
            ((LinearLayout) row.findViewById(R.id.container)).setOrientation(LinearLayout.VERTICAL);
            // Icon load uses the three-argument loader overload, as the other styled layouts do.
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) row.findViewById(R.id.icon),null);
            createSpinnerView(row, cached, obj, widgetsContainer,
                    formData, but, cont_but, mColorImg);
            widgetsContainer.addView(row);
        }

        if (type.equalsIgnoreCase("imgup")) {
            /**Image uploading with new style*/
            View row = currentActivity.getLayoutInflater().inflate(R.layout.image_chooser4, widgetsContainer, false);
            createImgUploadView(row, obj, widgetsContainer);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("multiImgUp")) {
            /**Image uploading with new style*/
            View row = currentActivity.getLayoutInflater().inflate(R.layout.image_chooser4, widgetsContainer, false);
            createMultipleImgUploadView(row, obj, widgetsContainer);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        // In this layout every checkbox type uses the remember-me row, so checking it stores all
        // current params as preferences.
        if (type.equalsIgnoreCase("singlecheckbox") || type.equalsIgnoreCase("settingCheck\u200e")
                || type.equalsIgnoreCase("check")) {
            View checkBoxView = LayoutInflater.from(currentActivity).inflate(R.layout.checkbox_row, widgetsContainer, false);
            createRememberMeView(checkBoxView, obj);
            widgetsContainer.addView(checkBoxView);
        }
        // Radio and webview are chained with else-if; the other checks are independent ifs.
        if (type.equalsIgnoreCase("radio")) {
            LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                    .from(currentActivity).inflate(R.layout.radio_group_layout_3, widgetsContainer, false);
            createRadioGpView(rowsContainer, obj, cached, widgetsContainer);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) rowsContainer.findViewById(R.id.icon),null);
            widgetsContainer.addView(rowsContainer);
            widgetsContainer.addView(lineTv);
        } else if (type.equalsIgnoreCase("webview")) {

            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.webview_control_row_layout_3, widgetsContainer,
                    false);

            try {
                createWebView(row, obj, cached);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("send")) {
            View targetView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
            createSubmitButton(obj, (Button) targetView.findViewById(R.id.instagram_sign_in_button), widgetsContainer, mColorImg, targetView);

        }
    }

    /**
     * Sets only the button's text and header color; no click action is attached here.
     */
    private void createTargetView(View targetView, JSONObject obj) throws JSONException {
        Button targetBtn = (Button) targetView.findViewById(R.id.instagram_sign_in_button);
        targetBtn.setText(obj.getString("Title"));
        targetBtn.setBackgroundColor(Color.parseColor(headerColor));
    }

    /**
     * Single checkbox that saves the form. Checking it stores "1" for its own Paramter and then
     * copies every params entry into the app's form preferences, which later prefill text, date,
     * picker and radio fields. Unchecking changes nothing, so saved values remain.
     */
    private void createRememberMeView(View checkBoxView, final JSONObject obj) throws JSONException {

        final CheckBox checkBoxBtn = (CheckBox) checkBoxView.findViewById(R.id.checkbox);

        // Context.getDrawable(int) exists only from API 21, so older versions go through
        // Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBoxBtn.setButtonDrawable(currentActivity.getDrawable(R.drawable.checkbox_selected));
        } else {
            checkBoxBtn.setButtonDrawable(currentActivity.getResources().getDrawable(R.drawable.checkbox_selected));
        }

        String perfs = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Title"));
        ((ArabicTextView) checkBoxView.findViewById(R.id.title)).setText(obj.getString("Title"));

        allFieldsWithID.add(checkBoxBtn);
        checkBoxBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // set the perfs key
                if (isChecked) {
                    try {
                        params.put(obj.getString("Paramter"), checkBoxBtn.isChecked() ? "1" : "0");
                        types.put(obj.getString("Paramter"), (checkBoxBtn.isChecked() ? "1" : "0"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The enumeration and the count both come from params, and nothing changes
                    // params inside this loop, so each key is visited exactly once.
                    Enumeration<String> keys = params.keys();
                    for (int i = 0; i < params.size(); i++) {
                        String key = keys.nextElement();
                        ((ParentActivity) currentActivity).myApp.setFormGeneratorPreferences(key, params.get(key));
                    }
                }
            }
        });
    }

    /**
     * Login button drawn from a tinted base drawable; tapping it starts the Instagram sign-in
     * flow.
     */
    private void createInstagramView(View instagramView, JSONObject obj) throws JSONException {
        final Button instagramLogin = (Button) instagramView.findViewById(R.id.instagram_sign_in_button);
        instagramLogin.setText(obj.getString("Title"));
        final Drawable drawable;
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            drawable = currentActivity.getResources().getDrawable(R.drawable.round_button_facebook);
        } else {
            drawable = currentActivity.getResources().getDrawable(R.drawable.com_facebook_button_background);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            instagramLogin.setBackground(Utils.createRectBtn(drawable, currentActivity.getResources().getColor(R.color.instgram_color), (ParentActivity) currentActivity));
        else
            instagramLogin.setBackgroundDrawable(Utils.createRectBtn(drawable, currentActivity.getResources().getColor(R.color.instgram_color), (ParentActivity) currentActivity));

        instagramLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                signInWithInstagram();
            }
        });
    }

    /**
     * Shares the Instagram row layout. A login starts on click only when the type is the sync
     * variant; the callback runs whatever isLogin reports.
     */
    private void createFaceBookView(View faceBookView, JSONObject obj, final String type) throws JSONException {
        Button facebookLogin = (Button) faceBookView.findViewById(R.id.instagram_sign_in_button);
        facebookLogin.setText(obj.getString("Title"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            facebookLogin.setBackground(currentActivity.getResources().getDrawable(R.drawable.round_button_facebook));
        } else {
            facebookLogin.setBackgroundDrawable(currentActivity.getResources().getDrawable(R.drawable.com_facebook_button_background));
        }
        final ParentActivity activity = ((ParentActivity) currentActivity);

        facebookLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase(Utils.control_faceboolLoginSync)) {
                    activity.loginWithFaceBook(mControl.getBaseURL(), mControl.getModuleID(), new ParentActivity.isFaceBookLoginCallBack() {
                        @Override
                        public void isFaceBookLogin(boolean isLogin) {
                            // The login module's base URL and module id are saved whether or not
                            // the login succeeded. The second argument is a fixed endpoint string.
                            activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(), "http://shop.example/engine/api/?");
                            activity.myApp.saveLoginModule(mControl.getModuleID());
                        }
                    }, Utils.USERLOGIN);
                }
            }
        });
    }

    /**
     * A new TwitterLogin is stored on the activity, so the activity holds the flow that is
     * running. Its callback records this module, the login type and the login flag.
     */
    private void createTwitterView(View twitterView, JSONObject obj) throws JSONException {
        Button instagramLogin = (Button) twitterView.findViewById(R.id.instagram_sign_in_button);
        instagramLogin.setText(obj.getString("Title"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            instagramLogin.setBackground(currentActivity.getResources().getDrawable(R.drawable.round_button_twitter));
        } else {
            instagramLogin.setBackgroundDrawable(currentActivity.getResources().getDrawable(R.drawable.round_button_twitter));
        }
        final ParentActivity activity = ((ParentActivity) currentActivity);
        instagramLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.twitterLogin = new TwitterLogin(activity, new ParentActivity.isFaceBookLoginCallBack() {
                    @Override
                    public void isFaceBookLogin(boolean isLogin) {
                        activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(), "http://shop.example/engine/api/?");
                        activity.myApp.saveLoginModule(mControl.getModuleID());

                        activity.myApp.saveTypeOfLogin(Utils.LOGIN_WITH_TW);
                        activity.myApp.setLoginWithTwitter(true);
                    }
                });
                activity.twitterLogin.doLogin(Utils.USERLOGIN, mControl.getBaseURL());
                // The module id is set after doLogin has started and can be null when the action
                // has no Target_Module_ID.
                activity.twitterLogin.setUserLogin_moduleID(targetModuleID);
            }
        });
    }

    /**
     * Shows the Title of the first entry in the cached array named by Reff as inline HTML with
     * JavaScript enabled. A missing array or an empty one raises JSONException, so the field is
     * skipped.
     */
    private void craeteWebDisplay(View webViewControl2, JSONObject obj, JSONObject cached) throws JSONException {
        AppCreatorTextView title = (AppCreatorTextView) webViewControl2.findViewById(R.id.title);
        title.setText(obj.getString("Title"));
        WebView webView = (WebView) webViewControl2.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        alertDialog = new AlertDialog.Builder(
                currentActivity).create();
        String content;
        content = cached.getJSONArray(obj.getString("Reff")).getJSONObject(0)
                .getString("Title");

        webView.loadData(content, "text/html; charset=utf-8", "UTF-8");
    }

    /**
     * Client id and secret come from string resources. The callback replaces the current fragment
     * with a web view of the login URL returned by the server.
     */
    private void signInWithInstagram() {
        String clientID = currentActivity.getString(R.string.instagram_client_id);
        final String clientSecret = currentActivity.getString(R.string.instagram_client_secret);
        ((ParentActivity) currentActivity).serverConenctionHandler.doLoginUsingInstagram(clientID, clientSecret, new ServerControl.LoginResponseCallBack() {
            @Override
            public void setLoginResponse(InstagramLoginResponse loginResponse) {
                //open webview

                ((ParentActivity) currentActivity).replaceCurrentFragment(FragmentWebView.getInstance(loginResponse.getParamters().getLogin_Url(), "", "24"), true, true);
            }
        });

    }

    /**
     * Shows the title and Value as fixed text; no table entry or listener is involved.
     */
    private void createLabelView(View row, JSONObject obj) throws JSONException {
        ArabicTextView title = (ArabicTextView) row.findViewById(R.id.title);
        title.setText(obj.getString("Title"));
        ArabicTextView data = (ArabicTextView) row.findViewById(R.id.data);
        data.setText(obj.getString("Value"));
    }

    /**
     * The title gets an ellipsis, and the full content is read once from the first entry of the
     * cached array named by Reff. Tapping "more" opens a cancelable, untitled dialog that renders
     * the HTML as styled text.
     */
    public void createWebView(View row, JSONObject obj, final JSONObject cacheObg)
            throws JSONException {
        AppCreatorTextView title = (AppCreatorTextView) row.findViewById(R.id.title);
        title.setText(obj.getString("Title") + "...");

        final String content = cacheObg.getJSONArray(obj.getString("Reff"))
                .getJSONObject(0).getString("Title");

        row.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                final Dialog webViewDialog = new Dialog(currentActivity, R.style.PauseDialog);
                webViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                webViewDialog.setContentView(R.layout.textview);
                webViewDialog.setCancelable(true);
                webViewDialog.show();
                TextView textView = (TextView) webViewDialog.findViewById(R.id.textView);
                textView.setText(Html.fromHtml(content));

            }
        });
    }

    /**
     * Upload chooser that uses static fields of ImageChooserActivty. The chosen image is shown in
     * the image view stored there, and the chosen path is read from there at send time, so all
     * single-upload fields share one path.
     */
    private void createImgUploadView(final View row, JSONObject obj, LinearLayout widgetsContainer) throws JSONException {
        AppCreatorTextView title = (AppCreatorTextView) row
                .findViewById(R.id.title);
        title.setText(obj.getString("Title"));

        ImageView uploadImage = (ImageView) row.findViewById(R.id.choosenImg);
        allFieldsWithID.add(uploadImage);
        row.findViewById(R.id.choosenImg).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(currentActivity,
                                ImageChooserActivty.class);

                        ImageChooserActivty.img = (ImageView) row
                                .findViewById(R.id.choosenImg);
                        // Read before the chooser starts, so it holds the path of the previous
                        // choice. postTask reads the static path again when sending.
                        fileSrc = ImageChooserActivty.filePath;
                        currentActivity.startActivity(intent);
                    }
                });
    }

    /**
     * Multi-image chooser. The icon is tinted with the header color, a fresh file list replaces
     * any earlier one, and on API 23 and above read permission is requested as soon as the view is
     * built if it has not been granted.
     */
    private void createMultipleImgUploadView(final View row, JSONObject obj, LinearLayout widgetsContainer) throws JSONException {
        AppCreatorTextView title = (AppCreatorTextView) row
                .findViewById(R.id.title);
        title.setText(obj.getString("Title"));

        ImageView uploadImage = (ImageView) row.findViewById(R.id.choosenImg);
        uploadImage.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY);
        imagesFiles = new ArrayList<>();
        final String type = obj.getString("Paramter");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {


            if (ContextCompat.checkSelfPermission(getCurrentActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getCurrentActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_Gallery);
            }
        }
        row.findViewById(R.id.choosenImg).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Picker picker = new Picker.Builder(currentActivity, new MyPickListener(), R.style.MIP_theme).build();
                        picker.startActivity();
                    }

                    // Local listener class for one picker launch; it writes into the outer
                    // imagesFiles and types.
                    class MyPickListener implements Picker.PickListener {


                        /**
                         * Each call appends to the current list without clearing it, so picking
                         * twice sends both batches.
                         */
                        @Override
                        public void onPickedSuccessfully(ArrayList<ImageEntry> images) {

                            //Here goes the code when images are picked successfully.
                            //images is the list of picked images, each item in images is of class ImageEntry

                            //Saving images as FileBody objects in imagesFiles to be posted to server     via multi-part
                            for (int i = 0; i < images.size(); i++) {
                                // Only the first image is decoded for the preview. The same pick
                                // stores "1" under this field's Paramter so the required check
                                // counts the field as filled.
                                if (i == 0) {
                                    Bitmap bm = BitmapFactory.decodeFile(images.get(i).path);
                                    ((ImageView) row.findViewById(R.id.choosenImg)).setImageBitmap(bm);
                                    types.put(type, "1");
                                }

                                imagesFiles.add(new FileBody(new File(images.get(i).path)));
                            }

                        }

                        @Override
                        public void onCancel() {

                            //Here goes the code if user abandoned choosing images.

                        }
                    }

                });
    }

    /**
     * ActivityCompat.requestPermissions delivers its result to the activity's callback, so this
     * method runs only if the host activity forwards the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_Gallery: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted gallery permission only shows a short toast; no pending action is
                    // resumed.
                    Toast.makeText(getCurrentActivity(), "okk", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    /**
     * Text and multiline field builder. The input type is set in several steps and the last one
     * wins: Paramter Mail or Pass first, then multiline, then the Validation rule. For example,
     * Paramter "Mail" with an empty Validation ends as plain text, while Paramter "Pass" with an
     * empty Validation ends as a password field.
     */
    @TargetApi(17)
    private void createEditTxtView(View v, final JSONObject obj, LinearLayout widgetsContainer, String formData, final Button but, final View cont_but, final ColorAndImg mColorImg, String type) throws JSONException {

        final EditText txtField = (EditText) v.findViewById(R.id.txtField);
        final TextInputLayout layout = (TextInputLayout) v.findViewById(R.id.inputlayout);

        txtField.setHintTextColor(Color.parseColor(headerColor));

        if (obj.getString("Paramter").equalsIgnoreCase("Mail")) {
            txtField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (obj.getString("Paramter").equalsIgnoreCase("Pass")) {
            txtField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        allFieldsWithID.add(txtField);
        // A saved preference fills the field and both tables, so a restored value is submitted
        // even if it is not edited.
        String inPreference = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));
        if (inPreference != null) {
            txtField.setText(inPreference);
            params.put(obj.getString("Paramter"), inPreference);
            types.put(obj.getString("Paramter"), inPreference);
        } else { // the Value is only the hint set below; the field starts empty
            params.put(obj.getString("Paramter"), "");
            types.put(obj.getString("Paramter"), "");
        }

        final ImageView underLine = (ImageView) v.findViewById(R.id.underline);

        String titletxt = obj.getString("Title");
        ((AppCreatorTextView) v.findViewById(R.id.title)).setText(titletxt);

        // The icon is loaded only in layout "2"; the other layouts' text rows get none.
        if (layoutID.equalsIgnoreCase("2")) {
            loadImgURLToView.loadImage(obj.getString("Icon"), (ImageView) v.findViewById(R.id.icon), null);
        }

        // Focus tints the underline with the header color; losing focus tints it gray.
        txtField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    underLine.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.MULTIPLY);
                } else {
                    underLine.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        if(type.equalsIgnoreCase("multiline")){
            // 150 dp converted to pixels with rounding: at density 2.0, 150 × 2 + 0.5 = 300.5,
            // which becomes 300. Minimum and maximum height are both set to it, so the box has a
            // fixed height.
            int dpValue = 150; // margin in dips
            float d = currentActivity.getResources().getDisplayMetrics().density;
            int margin = (int)(dpValue * d + 0.5f);
            txtField.setMinimumHeight(margin);
            txtField.setMaxHeight(margin);
            txtField.setSingleLine(false);
            txtField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            txtField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        // The Paramter tag lets findViewWithTag find this view by field name.
        txtField.setTag(obj.getString("Paramter"));

        // getString throws when Validation is missing, which skips the whole field.
        String validation = obj.getString("Validation");
        if (!type.equalsIgnoreCase("multiline")) {
            txtField.setSingleLine(true);
        }

        // pick the input type from the validation rule
        if (validation.length() == 0 && !type.equalsIgnoreCase("multiline")) {
            // Reached only with an empty Validation on a single-line field.
            txtField.setInputType(obj.getString("Paramter").equalsIgnoreCase("Pass")
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        } else if (validation.equalsIgnoreCase("mail")) {
            txtField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        } else if (validation.equalsIgnoreCase("phone")) {
            txtField.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (validation.equalsIgnoreCase("password") || validation.equalsIgnoreCase("pass")) {
            txtField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        // The field's Value becomes the hint and is not inserted as text.
        txtField.setHint(obj.getString("Value"));

        // tint the cursor with the header color through reflection
        try {
            // Writes the private cursor-drawable field through reflection. Any failure, such as
            // the field being missing on a platform version, is ignored and the default cursor
            // stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(txtField, Utils.createStateListDrawable(Color.parseColor(headerColor), (ParentActivity) currentActivity));
        } catch (Exception ignored) {
        }

        AppCreatorTextView title = (AppCreatorTextView) v.findViewById(R.id.title);
        title.setText(obj.getString("Title"));

        // Every edit stores the full current text under the field's Paramter, so the tables always
        // match what is on screen.
        txtField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    params.put(obj.getString("Paramter"), arg0.toString());

                    types.put(obj.getString("Paramter"), arg0.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Date field built from code rather than from a layout. Value is in seconds and is multiplied
     * by 1000 for formatting, with now as the fallback, and a saved preference replaces the
     * result. A picked date is stored in milliseconds.
     */
    private void createDatePickerView(LinearLayout keyValueCont,
                                      final JSONObject obj, LinearLayout widgetsContainer, String formData, Button but, View cont_but, ColorAndImg mColorImg)
            throws JSONException, InitializationException {

        AppCreatorTextView title = new AppCreatorTextView(currentActivity,
                obj.getString("Title"));

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        // SimpleDateFormat.format accepts a Number and uses its long value, so the Double of
        // milliseconds formats as a dd-MM-yyyy date.
        String date = sdf.format((double) ((obj.getString("Value") != null && obj
                .getString("Value").length() != 0) ? Double.parseDouble(obj
                .getString("Value")) * 1000 : new Date().getTime()));

        if (((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter")) != null) {
            date = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));
        }

        final AppCreatorTextView value = new AppCreatorTextView(currentActivity,
                date);

        LayoutParams valueParams = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        valueParams.weight = 1;
        value.setGravity(Gravity.CENTER_HORIZONTAL);
        value.setLayoutParams(valueParams);

        // The calendar starts at today whatever date is shown, so the dialog always opens on the
        // current date.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        // The anonymous listener holds the calendar in its own field through init, which returns
        // the listener itself. Both point to the same Calendar object, so the click handler sees
        // the last picked date.
        final OnDateSetListener date2 = new OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                cal.set(year, monthOfYear, dayOfMonth);

                try {
                    params.put(obj.getString("Paramter"), String.valueOf(cal.getTimeInMillis()));
                    types.put(obj.getString("Paramter"), String.valueOf(cal.getTimeInMillis()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Month is zero-based and day and month are not padded, so picking month index 2
                // on day 5 shows "5-3-" followed by the year.
                value.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
                        + year);

            }

            Calendar cal;

            public OnDateSetListener init(Calendar cal) {
                this.cal = cal;
                return this;
            }
        }.init(cal);

        OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                new DatePickerDialog(currentActivity, date2, cal
                        .get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                        .get(Calendar.DAY_OF_MONTH)).show();

            }
        };

        keyValueCont.setOnClickListener(onClickListener);

        // 5 dp converted to pixels with rounding, for example 5 × 3.0 + 0.5 = 15.5, which becomes
        // 15.
        int pdng = (int) ((5 * currentActivity.getResources().getDisplayMetrics().density) + 0.5);
        keyValueCont.setPadding(pdng, 0, pdng, 0);
        keyValueCont.addView(value);
        title.setLayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.BOTH_WRAP_CONTENT);

        keyValueCont.addView(title);

        // Only layout "1" adds an icon, falling back to a bundled icon when the Icon address is
        // empty.
        if (layoutID.equalsIgnoreCase("1")) {
            ImageView iconV = new ImageView(currentActivity);
            LayoutParams iconParams = new LayoutParams(Utils.getDimenByName(20, currentActivity), Utils.getDimenByName(20, currentActivity));
            iconParams.weight = 0.1f;
            iconParams.gravity = Gravity.CENTER_VERTICAL;

            iconV.setLayoutParams(iconParams);
            if (!obj.getString("Icon").isEmpty()) {
                loadImgURLToView.loadImage(obj.getString("Icon"), iconV);
            } else {
                iconV.setImageResource(R.drawable.icon);
            }

            keyValueCont.addView(iconV);
        }

        TextView line = new TextView(currentActivity);

        line.setBackgroundColor(currentActivity.getResources().getColor(
                android.R.color.darker_gray));

    }

    /**
     * Spinner builder. Items come from the cached array named by Reff, and each selection stores
     * the item's id under the field's Paramter. When Base names another spinner's tag, that
     * spinner must already be in the container, meaning earlier in the field array, because its
     * selection filters this list.
     */
    @TargetApi(16)
    private void createSpinnerView(final View row, JSONObject cached,
                                   final JSONObject obj, final LinearLayout widgetsContainer,
                                   String formData, Button but, View cont_but, ColorAndImg mColorImg)
            throws JSONException, InitializationException {


        final CustomSpinner picker =
                new CustomSpinner<>(currentActivity,
                        "", getSpinnerItems(cached.getJSONArray(obj
                        .getString("Reff"))), null);

        // Layout "4" gives the spinner a white rectangle background.
        if (layoutID.equalsIgnoreCase("4")) {
            picker.setBackground(currentActivity.getResources().getDrawable(R.drawable.spinner_white_rect));
        }

        allFieldsWithID.add(picker);

        final JSONArray reff = cached.getJSONArray(obj
                .getString("Reff"));

        // This list is shared with the adapter and is filtered in place when the base spinner
        // changes.
        final ArrayList<CustomSpinner.SpinnerItem> spinnerItems = getSpinnerItems(reff);

        String base = obj.getString("Base");

        if (base != null && base.length() > 0) {
            final CustomSpinner<CustomSpinner.SpinnerItem> spinnerBase = (CustomSpinner) widgetsContainer
                    .findViewWithTag(base);

            spinnerBase
                    .setOnItemSelectedListener(new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {
                            try {
                                // The base spinner's selected id is stored under this field's
                                // Paramter, and that value holds until this spinner fires its own
                                // selection.
                                params.put(obj.getString("Paramter"), String
                                        .valueOf(((CusotmSpinnerAdapter) spinnerBase
                                                .getAdapter()).getItem(arg2).id));

                                types.put(obj.getString("Paramter"), String
                                        .valueOf(((CusotmSpinnerAdapter) spinnerBase
                                                .getAdapter()).getItem(arg2).id));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            spinnerItems.clear();

                            // Keeps reference entries whose Key equals the base selection's id.
                            // For example, base id 3 against Keys 3, 5, 3 leaves two items. A new
                            // adapter is set on every pass, and the last one holds the complete
                            // filtered list.
                            for (int j = 0; j < reff.length(); j++) {

                                try {
                                    JSONObject reffObj = reff.getJSONObject(j);
                                    if (reffObj.getInt("Key") == ((CustomSpinner.SpinnerItem) spinnerBase
                                            .getSelectedItem()).id) {
                                        spinnerItems.add(getSpinnerItem(reffObj));
                                    }
                                    picker.setAdapter(new CusotmSpinnerAdapter(
                                            currentActivity,
                                            R.layout.custom_spinner_row,
                                            spinnerItems));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
        }

        picker.setAdapter(new CusotmSpinnerAdapter(currentActivity,
                R.layout.custom_spinner_row, spinnerItems));
        // Index 0 is recorded straight away, so a spinner the user never touches still submits its
        // first item. An empty list throws and is caught, which leaves the initial Value entry in
        // place.
        picker.setSelection(0);

        try {
            params.put(obj.getString("Paramter"),
                    String.valueOf(((CusotmSpinnerAdapter) picker.getAdapter())
                            .getItem(0).id));
            types.put(obj.getString("Paramter"),
                    String.valueOf(((CusotmSpinnerAdapter) picker.getAdapter())
                            .getItem(0).id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        picker.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                try {
                    params.put(obj.getString("Paramter"),
                            String.valueOf(((CusotmSpinnerAdapter) picker
                                    .getAdapter()).getItem(arg2).id));
                    types.put(obj.getString("Paramter"),
                            String.valueOf(((CusotmSpinnerAdapter) picker
                                    .getAdapter()).getItem(arg2).id));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // A saved choice is parsed as an id and selects every matching position in turn, so the
        // last match is the one shown.
        String choosenValue = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));
        if (choosenValue != null) {
            for (int i = 0; i < spinnerItems.size(); i++) {
                if (spinnerItems.get(i).id == Integer.parseInt(choosenValue)) {
                    picker.setSelection(i);
                }
            }
        }

        row.setLayoutParams(AppCreatorLayoutParams.RELATIVE_LAYOUT.MATCH_PARENT_WIDTH);
        picker.setTag(obj.getString("Paramter"));

        ((RelativeLayout) row.findViewById(R.id.spinner)).addView(picker);

        AppCreatorTextView title = (AppCreatorTextView) row
                .findViewById(R.id.title);

        title.setText(obj.getString("Title"));
        String value = null;
        if (obj.has("Value")) {
            value = obj.getString("Value");
        }

        // Without a saved choice, a non-empty Value selects the first item whose id matches it.
        if (choosenValue == null && value != null && value.length() > 0) {
            int i = 0;
            for (CustomSpinner.SpinnerItem spinnerItem : spinnerItems) {

                if (spinnerItem.id == Integer.parseInt(value)) {
                    picker.setSelection(i);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Radio set with two options per table row. Each button's id is its index in the reference
     * array, which is used both to find sibling buttons in the group and to read the chosen
     * entry's ID. For example, 5 options give rows (0,1) and (2,3) added at odd indices, and row
     * (4) added after the loop.
     */
    @TargetApi(21)
    private void createRadioGpView(LinearLayout rowsContainer,
                                   final JSONObject obj, final JSONObject cached,
                                   LinearLayout widgetsContainer) throws JSONException {

        TableRow radioBnRow;

        final String reff = obj.getString("Reff");

        ArabicTextView titleTv = (ArabicTextView) rowsContainer.findViewById(R.id.title);
        titleTv.setText(obj.getString("Title"));
        final CustomRadioGroupV2 radioGroup = (CustomRadioGroupV2) rowsContainer.findViewById(R.id.radio_gp);

        radioBnRow = null;

        String choosenValue = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));

        // An empty or missing Reff leaves the group with only its title.
        if (reff != null && !reff.isEmpty()) {
            final int size = cached.getJSONArray(reff).length();
            for (int rowNo = 0; rowNo < size; rowNo++) {


                JSONObject cacheObj = cached.getJSONArray(reff).getJSONObject(
                        rowNo);
                if (rowNo % 2 == 0) {
                    radioBnRow = new TableRow(currentActivity);
                    radioBnRow.setLayoutParams(new TableLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }

                LinearLayout radioView = (LinearLayout) LayoutInflater
                        .from(currentActivity).inflate(R.layout.radiobtn_row,
                                radioBnRow, false);

                final RadioButton radioButtonView = (RadioButton) radioView
                        .findViewById(R.id.radioBtn);
                // Ids run 0 to size-1, and these small ids are used to find sibling buttons inside
                // the group.
                radioButtonView.setId(rowNo);

                // A saved preference is compared with each option's ID, not with its index.
                if (choosenValue != null && choosenValue.equalsIgnoreCase(cacheObj.getString("ID"))) {
                    radioButtonView.setChecked(true);
                }
                AppCreatorTextView title = (AppCreatorTextView) radioView.findViewById(R.id.title);
                title.setText(cacheObj.getString("Title"));

                radioButtonView.setButtonDrawable(currentActivity.getDrawable(R.drawable.radio_btn_selector));

                radioButtonView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            // The buttons sit in separate rows, so exclusivity is enforced by
                            // hand. Unchecking a sibling fires its listener, which writes the
                            // sibling's ID, but the put below runs afterwards and leaves the
                            // checked button's ID as the final value.
                            for (int i = 0; i < size; i++) {
                                if (i != buttonView.getId())
                                    ((RadioButton) radioGroup.findViewById(i)).setChecked(false);
                            }
                            buttonView.setChecked(true);
                        }

                        try {
                            params.put(obj.getString("Paramter"), cached
                                    .getJSONArray(reff)
                                    .getJSONObject(buttonView.getId())
                                    .getString("ID"));
                            types.put(obj.getString("Paramter"), cached
                                    .getJSONArray(reff)
                                    .getJSONObject(buttonView.getId())
                                    .getString("ID"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // With no saved preference, a Value of exactly "1" asks for the button to be
                // checked; any other Value sets it unchecked.
                String value = obj.getString("Value");
                if (choosenValue == null) {
                    radioButtonView.setChecked(value != null && value.length() > 0 && value.equals("1"));
                }
                radioBnRow.addView(radioView);
                if (rowNo % 2 != 0) {
                    radioGroup.addView(radioBnRow);
                }
            }

            if (size % 2 != 0) {
                radioGroup.addView(radioBnRow);
            }
        }

    }

    /**
     * Checkbox group with two boxes per table row. Every box writes "1" or "0" under the same
     * Paramter, so the box toggled last decides the submitted value. A saved preference is
     * compared with the box's row index as a string, unlike radios, which compare the entry ID.
     */
    @TargetApi(21)
    private void createCheckBoxView(LinearLayout rowsContainer,
                                    final JSONObject cached, final JSONObject obj, final String type,
                                    LinearLayout widgetsContainer) throws JSONException {

        View row;
        final String reff = obj.getString("Reff");

        TextView titleTv = (TextView) rowsContainer.findViewById(R.id.title);
        TableLayout layout = (TableLayout) rowsContainer.findViewById(R.id.check_box_container);
        titleTv.setText(obj.getString("Title"));

        String chosenValue = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));

        // A singlecheckbox group hides its title and shows only the boxes.
        if (type.equalsIgnoreCase("singlecheckbox")) {
            titleTv.setVisibility(View.GONE);
        }
        TableRow tableRow = null;
        if (reff != null && !reff.isEmpty()) {
            final int size = cached.getJSONArray(reff).length();
            for (int rowNo = 0; rowNo < cached.getJSONArray(reff).length(); rowNo++) {
                JSONObject cacheObj = cached.getJSONArray(reff).getJSONObject(
                        rowNo);
                if (rowNo % 2 == 0) {
                    tableRow = new TableRow(currentActivity);
                    tableRow.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                row = currentActivity.getLayoutInflater().inflate(R.layout.checkbox_row, tableRow, false);

                ArabicTextView title = (ArabicTextView) row.findViewById(R.id.title);
                title.setText(cacheObj.getString("Title"));

                final CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkbox);

                if (chosenValue != null && chosenValue.equalsIgnoreCase(String.valueOf(rowNo))) {
                    checkBox.setChecked(true);
                }
                checkBox.setButtonDrawable(currentActivity.getDrawable(R.drawable.checkbox_selected));


                // set on click to the row
                row.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        checkBox.setChecked(!checkBox.isChecked());
                        // In singlecheckbox mode a row tap unchecks the box tapped before.
                        // prevCheckBox belongs to this instance, so the previous box may be in
                        // another group.
                        if (type.equalsIgnoreCase("singlecheckbox")) {
                            if (prevCheckBox[0] != null) {
                                prevCheckBox[0].setBackgroundColor(currentActivity.getResources().getColor(R.color.transparent));
                                prevCheckBox[0].setChecked(false);
                            }
                            prevCheckBox[0] = checkBox;
                        }
                    }
                });

                checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        try {
                            params.put(obj.getString("Paramter"), isChecked ? "1" : "0");
                            types.put(obj.getString("Paramter"), isChecked ? "1" : "0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                String value = obj.getString("Value");
                // Only settingCheck takes its default from Value, and only when no preference is
                // saved; Value "1" checks it.
                if (type.equalsIgnoreCase("settingCheck\u200e") && chosenValue == null) {
                    CheckBox check = (CheckBox) row.findViewById(R.id.checkbox);
                    check.setChecked(value != null && value.length() > 0 && value.equals("1"));
                }
                tableRow.addView(row);
                if (rowNo % 2 != 0) {
                    layout.addView(tableRow);
                }
            }
            // An odd option count leaves the last row half filled; it is added after the loop.
            if (size % 2 != 0 && tableRow != null) {
                layout.addView(tableRow);
            }
        }
    }

    /**
     * Layout-3 checkbox: one box inside the given row, with no iteration over reference entries.
     * Its listeners match those of createCheckBoxView, including the shared prevCheckBox handling
     * for singlecheckbox.
     */
    @TargetApi(21)
    private void createSingleCheckBox(LinearLayout row,
                                      final JSONObject cached, final JSONObject obj, final String type,
                                      LinearLayout widgetsContainer) throws JSONException {

        final String reff = obj.getString("Reff");

        TextView titleTv = (TextView) row.findViewById(R.id.title);
        TableLayout layout = (TableLayout) row.findViewById(R.id.check_box_container);
        titleTv.setText(obj.getString("Title"));

        String chosenValue = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));

        ArabicTextView title = (ArabicTextView) row.findViewById(R.id.title);

        final CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkbox);


        checkBox.setButtonDrawable(currentActivity.getDrawable(R.drawable.checkbox_selected));


        // set on click to the row
        row.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                checkBox.setChecked(!checkBox.isChecked());
                if (type.equalsIgnoreCase("singlecheckbox")) {
                    if (prevCheckBox[0] != null) {
                        prevCheckBox[0].setBackgroundColor(currentActivity.getResources().getColor(R.color.transparent));
                        prevCheckBox[0].setChecked(false);
                    }
                    prevCheckBox[0] = checkBox;
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                try {
                    params.put(obj.getString("Paramter"), isChecked ? "1" : "0");
                    types.put(obj.getString("Paramter"), isChecked ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        String value = obj.getString("Value");
        if (type.equalsIgnoreCase("settingCheck\u200e") && chosenValue == null) {
            CheckBox check = (CheckBox) row.findViewById(R.id.checkbox);
            check.setChecked(value != null && value.length() > 0 && value
                    .equals("1"));
        }
    }

    /**
     * Renderer for layout "2". It accepts the "lapel" label spelling and uses the layout-2 row
     * resources, loading each field's Icon into the row for pickers, checkboxes and radios.
     */
    @TargetApi(16)
    private void parseSecondLayout(JSONObject obj, final JSONObject cached, LinearLayout widgetsContainer, String formData, Button but, View cont_but, ColorAndImg mColorImg, TextView lineTv) throws JSONException, InitializationException {
        String type = obj.getString("Type");
        if (type != null)
            type = type.trim();

        if (type.equalsIgnoreCase("lapel")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.label, widgetsContainer, false);
            createLabelView(row, obj);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("webdispay")) {

            View webViewControl2 = LayoutInflater.from(
                    currentActivity).inflate(
                    R.layout.webview_control_2, widgetsContainer,
                    false);
            craeteWebDisplay(webViewControl2, obj, cached);
            widgetsContainer.addView(webViewControl2);
        }
        if (type.equalsIgnoreCase(Utils.control_instgramButton)) {
            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
            createInstagramView(instagramView, obj);
            widgetsContainer.addView(instagramView);
        }
        if (type.equalsIgnoreCase("text")
                || type.equalsIgnoreCase("multiline")) {
            View v = currentActivity.getLayoutInflater().inflate(
                    R.layout.text_field_layout2, widgetsContainer,
                    false);
            createEditTxtView(v, obj, widgetsContainer, formData, but, cont_but, mColorImg, type);
            widgetsContainer.addView(v);
        }
        if (type.equalsIgnoreCase("datepicker")) {
            LinearLayout containerToDatePicker = new LinearLayout(currentActivity);
            containerToDatePicker.setLayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.MATCH_PARENT_WIDTH);
            LinearLayout keyValueCont = (LinearLayout) LayoutInflater.from(
                    currentActivity).inflate(R.layout.date_picker_layout2,
                    containerToDatePicker, false);
            createDatePickerViewV2(keyValueCont, obj, widgetsContainer,
                    formData, but, cont_but, mColorImg);
            containerToDatePicker.addView(keyValueCont);
            widgetsContainer.addView(containerToDatePicker);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("picker")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.picker_item_layout_2, widgetsContainer,
                    false);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) row.findViewById(R.id.icon),null);
            createSpinnerView(row, cached, obj, widgetsContainer,
                    formData, but, cont_but, mColorImg);
            widgetsContainer.addView(row);
        }

        if (type.equalsIgnoreCase("imgup")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.image_chooser, widgetsContainer,
                    false);
            createImgUploadView(row, obj, widgetsContainer);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("singlecheckbox") || type.equalsIgnoreCase("settingCheck\u200e")
                || type.equalsIgnoreCase("check")) {
            LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                    .from(currentActivity).inflate(R.layout.checkbox_layout2, widgetsContainer, false);
            createCheckBoxView(rowsContainer, cached, obj, type, widgetsContainer);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) rowsContainer.findViewById(R.id.icon),null);
            widgetsContainer.addView(rowsContainer);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("radio")) {
            LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                    .from(currentActivity).inflate(R.layout.radio_group_layout2, widgetsContainer, false);
            createRadioGpView(rowsContainer, obj, cached, widgetsContainer);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) rowsContainer.findViewById(R.id.icon),null);
            widgetsContainer.addView(rowsContainer);
            widgetsContainer.addView(lineTv);
        } else if (type.equalsIgnoreCase("webview")) {

            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.webview_control_row_layout_3, widgetsContainer,
                    false);

            try {
                createWebView(row, obj, cached);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("send")) {
            View targetView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
            createSubmitButton(obj, (Button) targetView.findViewById(R.id.instagram_sign_in_button), widgetsContainer, mColorImg, targetView);

        }
    }

    /**
     * Renderer for layout "3". Besides the usual controls it adds the "target" type, a large
     * tappable text that navigates with the field's own target keys, and it shows checkbox types
     * as a single box.
     */
    @TargetApi(16)
    private void parseThirdLayout(final JSONObject obj, final JSONObject cached, LinearLayout widgetsContainer, String formData, Button but, View cont_but, ColorAndImg mColorImg, TextView lineTv) throws JSONException, InitializationException {
        String type = obj.getString("Type");// trim to remove unwanted
        // spaces
        if (type != null) {
            type = type.trim();
        }
        if (type.equalsIgnoreCase("webdispay")) {

            View webViewControl2 = LayoutInflater.from(
                    currentActivity).inflate(
                    R.layout.webview_control_2, widgetsContainer,
                    false);
            craeteWebDisplay(webViewControl2, obj, cached);
            widgetsContainer.addView(webViewControl2);
        }
        if (type.equalsIgnoreCase("instgram")) {
            View instagramView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
            createInstagramView(instagramView, obj);
            widgetsContainer.addView(instagramView);
        }
        if (type.equalsIgnoreCase("target")) {
            View targetView = LayoutInflater.from(currentActivity).inflate(R.layout.textview, widgetsContainer, false);
            ArabicTextView tv = (ArabicTextView) targetView.findViewById(R.id.textView);
            tv.setText(obj.getString("Title"));
            tv.setTextSize(20f);

            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Passing true makes goToTargetAction build a fresh Control from this
                        // field's Target_* keys and leaves the shared mControl unchanged.
                        goToTargetAction(obj, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            widgetsContainer.addView(targetView);
        }
        if (type.equalsIgnoreCase("lapel")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.label, widgetsContainer, false);
            createLabelView(row, obj);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("text")
                || type.equalsIgnoreCase("multiline")) {
            View v = currentActivity.getLayoutInflater().inflate(
                    R.layout.text_field_layout_3, widgetsContainer,
                    false);
            createEditTxtView(v, obj, widgetsContainer, formData, but, cont_but, mColorImg, type);
            widgetsContainer.addView(v);
        }
        if (type.equalsIgnoreCase("datepicker")) {
            LinearLayout containerToDatePicker = new LinearLayout(currentActivity);
            containerToDatePicker.setLayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.MATCH_PARENT_WIDTH);
            LinearLayout keyValueCont = (LinearLayout) LayoutInflater.from(
                    currentActivity).inflate(R.layout.date_picker_layout3,
                    containerToDatePicker, false);
            createDatePickerViewV2(keyValueCont, obj, widgetsContainer,
                    formData, but, cont_but, mColorImg);
            // The date row's own icon view is filled here, because createDatePickerViewV2 adds an
            // icon only for layout "2".
            ImageView iconV = (ImageView) keyValueCont.findViewById(R.id.icon);
            if (!obj.getString("Icon").isEmpty()) {
                loadImgURLToView.loadImage(obj.getString("Icon"), iconV);
            }
            containerToDatePicker.addView(keyValueCont);
            widgetsContainer.addView(containerToDatePicker);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("picker")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.picker_item_layout_3, widgetsContainer,
                    false);
            ((LinearLayout) row.findViewById(R.id.container)).setOrientation(LinearLayout.VERTICAL);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) row.findViewById(R.id.icon),null);
            createSpinnerView(row, cached, obj, widgetsContainer,
                    formData, but, cont_but, mColorImg);
            widgetsContainer.addView(row);
        }

        if (type.equalsIgnoreCase("imgup")) {
            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.image_chooser, widgetsContainer,
                    false);
            createImgUploadView(row, obj, widgetsContainer);
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("singlecheckbox") || type.equalsIgnoreCase("settingCheck\u200e")
                || type.equalsIgnoreCase("check")) {
            LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                    .from(currentActivity).inflate(R.layout.checkbox_row, widgetsContainer, false);
            createSingleCheckBox(rowsContainer, cached, obj, type, widgetsContainer);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) rowsContainer.findViewById(R.id.icon),null);
            widgetsContainer.addView(rowsContainer);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("radio")) {
            LinearLayout rowsContainer = (LinearLayout) LayoutInflater
                    .from(currentActivity).inflate(R.layout.radio_group_layout_3, widgetsContainer, false);
            createRadioGpView(rowsContainer, obj, cached, widgetsContainer);
            loadImgURLToView.loadImage(obj.getString("Icon"),(ImageView) rowsContainer.findViewById(R.id.icon),null);
            widgetsContainer.addView(rowsContainer);
            widgetsContainer.addView(lineTv);
        } else if (type.equalsIgnoreCase("webview")) {

            View row = currentActivity.getLayoutInflater().inflate(
                    R.layout.webview_control_row_layout_3, widgetsContainer,
                    false);

            try {
                createWebView(row, obj, cached);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            widgetsContainer.addView(row);
            widgetsContainer.addView(lineTv);
        }
        if (type.equalsIgnoreCase("send")) {
            View targetView = LayoutInflater.from(currentActivity).inflate(R.layout.instgram_login, widgetsContainer, false);
            createSubmitButton(obj, (Button) targetView.findViewById(R.id.instagram_sign_in_button), widgetsContainer, mColorImg, targetView);

        }
    }

    /**
     * Date field built on an inflated row. A saved preference is shown first; otherwise Value is
     * read as seconds and formatted as dd-MM-yyyy, with now as the fallback. A picked date is
     * stored in seconds, which is the same unit Value uses.
     */
    private void createDatePickerViewV2(LinearLayout keyValueCont, final JSONObject obj, LinearLayout widgetsContainer, String formData, Button but, View cont_but, ColorAndImg mColorImg) throws JSONException {

        AppCreatorTextView title = (AppCreatorTextView) keyValueCont
                .findViewById(R.id.title);

        title.setText(obj.getString("Title"));

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String date;
        if (((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter")) != null) {
            date = ((ParentActivity) currentActivity).myApp.getFormGeneratorPreferences(obj.getString("Paramter"));
        } else {
            date = sdf.format((double) ((obj.getString("Value") != null && obj
                    .getString("Value").length() != 0) ? Double.parseDouble(obj
                    .getString("Value")) * 1000 : new Date().getTime()));

        }

        final AppCreatorTextView value = (AppCreatorTextView) keyValueCont
                .findViewById(R.id.date);

        value.setText(date);

        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        final OnDateSetListener date2 = new OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // set(year, month, day) keeps the current time of day in the calendar, so the
                // stored seconds include the time the dialog was used.
                cal.set(year, monthOfYear, dayOfMonth);
                try {
                    // Milliseconds divided by 1000 with integer division, for example
                    // 1500000000123 becomes "1500000000".
                    params.put(obj.getString("Paramter"), String.valueOf(cal.getTimeInMillis() / 1000));
                    types.put(obj.getString("Paramter"), String.valueOf(cal.getTimeInMillis() / 1000));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                value.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
                        + year);
            }

            Calendar cal;

            public OnDateSetListener init(Calendar cal) {
                this.cal = cal;
                return this;
            }
        }.init(cal);

        OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new DatePickerDialog(currentActivity, date2, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
                        .show();
            }
        };

        keyValueCont.setOnClickListener(onClickListener);

        int pdng = (int) ((5 * currentActivity.getResources().getDisplayMetrics().density) + 0.5);
        keyValueCont.setPadding(pdng, 0, pdng, 0);

        // Only layout "2" adds the icon here, falling back to the add drawable when Icon is empty.
        if (layoutID.equalsIgnoreCase("2")) {

            ImageView iconV = new ImageView(currentActivity);
            LayoutParams iconParams = new LayoutParams(Utils.getDimenByName(20, currentActivity), Utils.getDimenByName(20, currentActivity));
            iconParams.weight = 0.1f;
            iconParams.gravity = Gravity.CENTER;

            iconV.setLayoutParams(iconParams);
            if (!obj.getString("Icon").isEmpty()) {
                loadImgURLToView.loadImage(obj.getString("Icon"), iconV);
            } else {
                iconV.setImageResource(R.drawable.add);
            }

            keyValueCont.addView(iconV);
        }

        TextView line = new TextView(currentActivity);

        line.setBackgroundColor(currentActivity.getResources().getColor(
                android.R.color.darker_gray));

    }

    /**
     * Builds the submitted pairs from params. Hashtable iteration order is unspecified, so the
     * order of the parts is not fixed.
     */
    private void prepareDataForSubmission() {
        if (nameValuePairs != null) {
            nameValuePairs.clear();
        } else {
            nameValuePairs = new ArrayList<>();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            String key = entry.getKey();
            nameValuePairs.add(new BasicNameValuePair(key, value));
        }
    }

    private void sendDataToServer() {
        new postTask().execute();
    }

    /**
     * Walks every types entry and looks up its required control type. Empty entries and
     * display-only or button types are skipped. Any remaining field with an empty value shows the
     * required-field error, stops the progress, re-enables submit and makes the result false. The
     * loop continues, so the error can be shown once for each empty field.
     */
    private boolean checkAllRequiredFields() {
        boolean isAllRequiredFieldHasValue = true;
        Enumeration<String> keys = types.keys();
        for (int i = 0; i < types.size(); i++) {
            String field = keys.nextElement();
            String value = types.get(field);
            // the control type of a required field, else ""
            String paramName = requiredFields.get(field);
            if (!paramName.equalsIgnoreCase(Utils.control_sendButton)
                    && !paramName.equalsIgnoreCase(Utils.control_imgup)
                    && !paramName.equalsIgnoreCase(Utils.control_webDisplay)
                    && !paramName.equalsIgnoreCase(Utils.control_webPopup)
                    && !paramName.equalsIgnoreCase(Utils.control_remember)
                    && !paramName.equalsIgnoreCase(Utils.control_FixedSpaceContro)
                    && !paramName.equalsIgnoreCase(Utils.control_imgview)
                    && !paramName.equalsIgnoreCase(Utils.control_ActionButton)
                    && !paramName.equalsIgnoreCase(Utils.control_instgramButton)
                    && !paramName.equalsIgnoreCase(Utils.control_instgramLoginSync)
                    && !paramName.equalsIgnoreCase(Utils.control_twitterLoginButton)
                    && !paramName.equalsIgnoreCase(Utils.control_twitterLoginSync)
                    && !paramName.equalsIgnoreCase(Utils.control_faceButton)
                    && !paramName.equalsIgnoreCase(Utils.control_faceboolLoginSync)

                    && !paramName.equalsIgnoreCase(Utils.control_label)
                    && !paramName.equalsIgnoreCase("title")
                    && !paramName.isEmpty()) {
                if (value.isEmpty()) {
                    ((ParentActivity) currentActivity).showHandler(currentActivity.getString(R.string.error_field_required));
                    isAllRequiredFieldHasValue = false;
                    ((ParentActivity) currentActivity).stopProgressError();
                    isClicked = false;
                }
            }
        }
        return isAllRequiredFieldHasValue;
    }

    /**
     * With isTargetButton false, the shared mControl is pointed at this form's target module and
     * action before navigating. Action id "20" also saves the submitted User and Pass, the login
     * type, the user id and photo from the reply when present, and resets the slide menu.
     */
    private void goToTargetAction(JSONObject tempJson, boolean isTargetButton) throws JSONException {

        final ParentActivity activity = ((ParentActivity) currentActivity);

        if (!isTargetButton) {
            mControl.setModuleID(targetModuleID);
            mControl.setActionID(Target_Action_ID);
            mControl.setTargetAction(activity.myApp.getTargetAction(targetModuleID, Target_Action_ID));
            mControl.setIsFormGenerator(true);
            // 20 + "" evaluates to the string "20".
            if (actionID.equalsIgnoreCase(20 + "")) {
                activity.myApp.saveUserName(params.get("User"));
                activity.myApp.saveUserPass(params.get("Pass"));

                activity.myApp.saveTypeOfLogin(Utils.LOGIN_WITH_Server);
                activity.myApp.setLoginWithServer(true);
                try {
                    activity.myApp.saveUserID(tempJson.getJSONObject("paramters").getString("userID"));
                    activity.myApp.saveUserPhoto(tempJson.getJSONObject("paramters").getString("Img"));
                } catch (Exception e) {
                }
                activity.myApp.saveLoginModuleBaseURL(mControl.getBaseURL(), "http://shop.example/engine/api/?");
                activity.myApp.saveLoginModule(mControl.getModuleID());

                FragmentSlideMenu.resetMenu();
            }
            try {
                mControl.setTitle(activity.myApp.getSelectedModuleByModuleID(targetModuleID).getTitle());
            } catch (ActionNotFoundException e) {
                e.printStackTrace();
            }

            mControl.setAdditionalPath("");
            // For target action "33" the form id is passed as a query variable; FormID must be
            // numeric or parseInt throws.
            if (Target_Action_ID.equalsIgnoreCase("33")) {
                mControl.setVarQuery("Form_ID");
                mControl.setVarID(Integer.parseInt(FormID));
            }

            MenuTargetFragmentController.detectTargetFragment(mControl, 0, (ParentActivity) currentActivity, null);

            // The progress and the click flag are reset here, because the direct-navigation path
            // never passes through postTask.
            activity.stopProgressOk();
            isClicked = false;

        } else {
            // The target-button path builds a new Control, so the shared navigation state is not
            // changed. Target_Layout_ID must be numeric.
            Control targetControl = new Control();
            targetControl.setModuleID(tempJson.getString("Target_Module_ID"));
            targetControl.setActionID(tempJson.getString("Target_Action_ID"));
            targetControl.setTragetLayoutID(Integer.parseInt(tempJson.getString("Target_Layout_ID")));
            targetControl.setAdditionalPath(tempJson.getString("Value"));
            MenuTargetFragmentController.detectTargetFragment(targetControl, 0, (ParentActivity) currentActivity, null);

        }
    }

    /**
     * An entry whose ID cannot be read as an int is still added, with its id left at the default
     * value.
     */
    private ArrayList<CustomSpinner.SpinnerItem> getSpinnerItems(
            JSONArray arr) throws JSONException {
        ArrayList<CustomSpinner.SpinnerItem> items = new ArrayList<>();

        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            CustomSpinner.SpinnerItem item = new CustomSpinner.SpinnerItem();
            item.name = obj.getString("Title");
            try {
                item.id = obj.getInt("ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.add(item);

        }
        return items;
    }

    /**
     * Unlike getSpinnerItems, a bad or missing ID throws here.
     */
    private CustomSpinner.SpinnerItem getSpinnerItem(JSONObject obj)
            throws JSONException {

        CustomSpinner.SpinnerItem item = new CustomSpinner.SpinnerItem();
        item.name = obj.getString("Title");
        item.id = obj.getInt("ID");

        return item;

    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void parse(String response, ViewGroup viewGroup, OnParseFormListener listener) {

    }

    /**
     * this class have no instances to access it from out the FormGenerator
     * instance ;)
     */
    class postTask extends AsyncTask<Void, Void, String> {

        /**
         * Reply text or error text handed to onPostExecute.
         */
        String responseString;
        private static final int REQUEST_WRITE_STORAGE = 1;
        /**
         * Marks the task so onPostExecute processes its reply.
         */
        public postTask() {
            isUploadPhoto = true;
        }

        /**
         * Runs on a background thread with the application's shared HTTP client. It adds the
         * single-upload file when storage permissions are granted, builds a multipart body from
         * the name/value pairs and picked files, and posts it to url.
         */
        @Override
        protected String doInBackground(Void... params) {
			MyApplication application = (MyApplication) currentActivity
					.getApplication();
			DefaultHttpClient mHttpClient = MyApplication.mHttpClient;

            Uri uri;

            try {
                // The path is read from the static chooser field at send time, so the last image
                // chosen in any single-upload field is the one sent.
                fileSrc = ImageChooserActivty.filePath;

                // if has file add it to params
                if (fileSrc != null) {
                    boolean permissionWrite = ContextCompat.checkSelfPermission(currentActivity,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED;
                    // Missing permission stops the send: requestPermission returns null and the
                    // reply handler skips it.
                    if (!permissionWrite) {
                        return requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                MY_PERMISSIONS_REQUEST_Gallery);
                    } else if (ContextCompat.checkSelfPermission(currentActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        return requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                REQUEST_READ_STORAGE);
                    } else {
                        fileSrc = ImageChooserActivty.filePath;
                        Log.i(TAG, fileSrc);
                        if (fileSrc != null) {
                            // The path goes in as an ordinary pair named "Pic" and is turned into
                            // a file part in the loop below.
                            nameValuePairs.add(new BasicNameValuePair("Pic", fileSrc));
                        }
                    }
                }

                try {
                    MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    uri = Uri.parse(url);
                    uri.buildUpon();
                    String s = uri.toString();

                    if (imagesFiles != null) {
                        for (int i = 0; i < imagesFiles.size(); i++) {

                            // Every picked file is sent under the same "Pic[]" name, so the server
                            // receives them as a list.
                            entity.addPart("Pic[]", imagesFiles.get(i));

                        }
                    }

                    String values = "";
                    for (int i = 0; i < nameValuePairs.size(); i++) {
                        // The "Pic" pair becomes a file part. Other pairs become UTF-8 text parts,
                        // except pairs named "send" or with an empty name.
                        if (nameValuePairs.get(i).getName().contentEquals("Pic")) {
                            File file = new File(nameValuePairs.get(i).getValue());
                            FileBody fbody = new FileBody(file);
                            entity.addPart(nameValuePairs.get(i).getName(), fbody);

                        } else {
                            if (!nameValuePairs.get(i).getName().equalsIgnoreCase("send") && !nameValuePairs.get(i).getName().isEmpty()) {
                                StringBody stringBody = new StringBody(nameValuePairs.get(i).getValue(), Charset.forName("utf-8"));
                                entity.addPart(nameValuePairs.get(i).getName(), stringBody);
                            }

                            values += "&" + nameValuePairs.get(i).getName() + "=" + nameValuePairs.get(i).getValue();
                        }
                    }

                    Log.i(TAG, s);

                    HttpPost httppost = new HttpPost(s);


                    httppost.setEntity(entity);

                    // Making server call
                    HttpResponse response = mHttpClient.execute(httppost);
                    HttpEntity r_entity = response.getEntity();

                    int statusCode = response.getStatusLine().getStatusCode();
                    // Only status 200 passes the body on. Any other status becomes an error
                    // sentence, which then fails JSON parsing in onPostExecute and shows the
                    // server-error message.
                    if (statusCode == 200) {
                        // Server response
                        responseString = EntityUtils.toString(r_entity);
                    } else {
                        responseString = "Error occurred! Http Status Code: "
                                + statusCode;
                        if (r_entity != null) {
                            // Consuming the body releases the connection back to the shared
                            // client.
                            r_entity.consumeContent();
                        }
                    }

                } catch (ClientProtocolException e) {
                    // Transport errors become the result text and take the same server-error path
                    // after posting.
                    responseString = e.toString();
                } catch (IOException e) {
                    responseString = e.toString();
                }
                Log.d("result", responseString);


            } catch (Exception e) {
                // Clearing the flag makes onPostExecute ignore whatever partial result is
                // returned.
                isUploadPhoto = false;
                Log.e(TAG, "error", e);
                isClicked = false;
            }

            return responseString;
        }

        /**
         * Asks on the main thread and sends nothing, so the form never goes without its photo. The
         * user taps Send again once the permission is given.
         */
        private String requestPermission(final String permission, final int requestCode) {
            isUploadPhoto = false;
            isClicked = false;
            // The task is on a background thread, so the dialog and the progress change are posted
            // to the UI thread.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ParentActivity) currentActivity).stopProgressError();
                    // The request code chosen by the caller reaches the activity's permission
                    // callback unchanged.
                    ActivityCompat.requestPermissions(currentActivity, new String[]{permission}, requestCode);
                }
            });
            return null;
        }

        /**
         * A reply with Stat 1 shows its Msg and navigates when the target differs from the current
         * action, passing the reply so login data can be read from it. Any other Stat only shows
         * Msg. A parse failure shows the server-error message.
         */
        @Override
        protected void onPostExecute(String result) {
            JSONObject tempJson;
            if (isUploadPhoto) {
                isUploadPhoto = false;
                try {
                    Log.i("FormGenerator", result);
                    tempJson = new JSONObject(result);

                    if (tempJson.getInt("Stat") == 1) {
                        ((ParentActivity) currentActivity).showHandler(tempJson.getString("Msg"));
                        if (!Target_Action_ID.equalsIgnoreCase(actionID)) {
                            goToTargetAction(tempJson, false);
                        }

                    } else {
                        ((ParentActivity) currentActivity).showHandler(tempJson.getString("Msg"));
                    }

                    ((ParentActivity) currentActivity).stopProgressOk();


                } catch (Exception e) {
                    Log.e("FORMGENERATOR", result);
                    ((ParentActivity) currentActivity).showHandler(currentActivity.getString(R.string.serverError));

                    Log.e("FORMGENERATOR", "error", e);
                    ((ParentActivity) currentActivity).stopProgressError();
                }

                // The click flag is reset only after a processed reply; the skipped cases reset it
                // where they clear isUploadPhoto.
                super.onPostExecute(result);
                isClicked = false;
            }
        }
    }

    private class MyPickListener implements Picker.PickListener {
        @Override
        public void onPickedSuccessfully(ArrayList<ImageEntry> images) {
        }

        @Override
        public void onCancel() {
        }
    }
}
