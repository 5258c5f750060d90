/*
 * Wraps the app's HTTP API for one Activity: most request methods build a query URL with one of
 * the string helpers, hand it with a MyAction handler to the hosting ParentActivity, and parse the
 * JSON reply inside that handler. Results go into the shared MyApplication (modules, ads, app
 * lists, login data, cached text) or to a callback interface declared inside the class. Each
 * MyAction supplies hasAwarning, doIt and NoIntenrnet, and most methods report failure to the same
 * callback from any of the three. When MyApplication is not live, creator, setting and single-app
 * loading read bundled JSON assets instead of the network.
 */
package com.lormerex.roboApp.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.volley.Request;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.Ads;
import com.lormerex.roboApp.model.Ads_Specifications;
import com.lormerex.roboApp.model.AnimationList;
import com.lormerex.roboApp.model.ApplicationStoreResult;
import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.CreatorSettingResult;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Group;
import com.lormerex.roboApp.model.InstagramLoginResponse;
import com.lormerex.roboApp.model.KeyLayout;
import com.lormerex.roboApp.model.KeyValue;
import com.lormerex.roboApp.model.LayoutDesignV2;
import com.lormerex.roboApp.model.LayoutResult;
import com.lormerex.roboApp.model.LoginData;
import com.lormerex.roboApp.model.MenuColor;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuViews;
import com.lormerex.roboApp.model.Menu_Depts;
import com.lormerex.roboApp.model.StoreResult;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.Utils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one Activity and its MyApplication for its whole life. The Activity must be a
 * ParentActivity, because nearly every request method casts it to one before calling
 * doOuterRequest or doRequest.
 */
public class ServerControl {

    /**
     * Query base of the main API. The URL builders below add key=value pairs joined by & after its
     * trailing question mark.
     */
    public static final String LINK = "http://api-host.example/engine/api/?";
    /**
     * Path base on the store host; unlike LINK, it ends in a slash rather than a question mark.
     */
    public static final String SUBLINK = "http://store-host.example/engine/api/";
    /**
     * Log tag; some methods append a suffix such as details, _DETAILS or shopping to it.
     */
    private String TAG = "SERVERCONTROL";
    /**
     * Cast to ParentActivity wherever it is used; getMenuLink also reassigns it through such a
     * cast, which keeps the same object.
     */
    Activity activity;
    /**
     * Shared application state that the parsers write into, taken once from the Activity in the
     * constructor.
     */
    MyApplication myApp;

    /**
     * The cast throws ClassCastException if the Activity's Application is not a MyApplication, so
     * build instances only from this app's activities.
     */
    public ServerControl(Activity activity) {
        this.activity = activity;
        myApp = (MyApplication) activity.getApplication();
    }

    /**
     * Refreshes one Action in place. It downloads the whole creator payload from the same URL as
     * doCreatorTaskLiveMode, finds a module whose Main_Module_ID string equals mainModuleID, and
     * lets getSpecificAction overwrite the Action's cells, control, colours and images. The
     * callback gets false for a reply under two characters, a JSON error or no network, and true
     * otherwise. The leading 0 is the value of Volley's Request.Method.GET constant.
     */
    public void doChangeAction(final String appID, final String parm, final String mainModuleID, final Action action, final ChangeActionCallBack ChangeActionCallBack) {
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getCreatorLink(appID, parm), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                // Replies of zero or one character fail, and the length test alone already covers
                // the empty case. So "{}", at two characters, is the shortest reply that reaches
                // doIt.
                if (response.contentEquals("") || response.length() < 2) {
                    ChangeActionCallBack.changeAction(false);
                    return activity.getResources().getString(R.string.getSettingError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                try {

                    JSONObject mainObj = new JSONObject(response);
                    // getJSONArray throws when the key is missing or is not an array. That lands
                    // in the catch below and reports false.
                    JSONArray jsonModuleArr = mainObj.getJSONArray("module");
                    for (int i = 0; i < jsonModuleArr.length(); i++) {
                        JSONObject tempModuleObj = jsonModuleArr.getJSONObject(i);
                        if (tempModuleObj.getString("Main_Module_ID").equals(mainModuleID)) {
                            // Only a true return stops the scan. A module with the right ID but no
                            // matching action lets the loop go on to later modules, so the first
                            // module holding the Actions_ID wins.
                            if (getSpecificAction(action, tempModuleObj.getJSONArray("Actions"))) {
                                ChangeActionCallBack.changeAction(true);
                                return;
                            }
                        }
                    }
                    // Reached when no module or action matched. The callback still gets true, and
                    // the Action keeps its previous contents.
                    ChangeActionCallBack.changeAction(true);

                } catch (Exception e) {
                    Log.i(TAG, "error", e);
                    ChangeActionCallBack.changeAction(false);
                }

            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                ChangeActionCallBack.changeAction(false);
            }
        });
    }


    /**
     * Asks the server to switch a module action's layout theme. The URL comes from
     * getChangeThemesURL, where a currentLayoutID of 0 leaves out the template parameter. Success
     * is read from the integer Done field of the reply object: 1 reports true. Any other value
     * reports false and shows the serverError string through showHandler.
     */
    public void doChangeThemesTask(String moduleID, String actionID, String appID, String layoutID, int currentLayoutID, final creatorTaskCallBack taskDone) {
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getChangeThemesURL(moduleID, actionID, appID, layoutID, currentLayoutID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                // An empty reply reports false and returns the serverError text as the warning. A
                // single character is enough to pass on to doIt.
                if (response.contentEquals("") || response.length() < 1) {
                    taskDone.creatorTaskDone(false);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {

                JsonParser parser = new JsonParser();
                // The reply is parsed with Gson's tree parser, not org.json, and getAsJsonObject
                // requires the top level to be a JSON object.
                JsonObject j = (JsonObject) parser.parse(response.toString()).getAsJsonObject();
                Gson gson = new GsonBuilder().create();

                // Done is read as an Integer and unboxed in the comparison. For example,
                // {"Done":1} reports true, while {"Done":0} reports false and shows the error
                // text.
                Integer data = gson.fromJson(j.get("Done"), Integer.class);
                if (data == 1)
                    taskDone.creatorTaskDone(true);
                else {
                    taskDone.creatorTaskDone(false);
                    ((ParentActivity) activity).showHandler(activity.getResources().getString(R.string.serverError));
                }

            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                taskDone.creatorTaskDone(false);

            }
        });
    }

    /**
     * Fetches the V2 layout design for one module action. The parameters map onto getLayout's
     * Module_KEY_ID, Action_KEY_ID, Application_ID and Module_Layout_ID. Gson maps the reply
     * straight onto LayoutDesignV2's fields, then clearHashMap and attachLayoutToDepts run in that
     * order before the object reaches the callback. An empty reply or no network gives the
     * callback null.
     */
    public void doLayoutTask(String mainModuleID, String actionID, String appID, String moduleID, final LayoutDesignCallBackV2 callBackLayout) {
        ((ParentActivity) activity).doOuterRequest(0, getLayout(mainModuleID, actionID, appID, moduleID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callBackLayout.returnLayoutDesign(null);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String layout) {
                //Parse Result.
                Gson gson = new Gson();
                // Gson leaves fields that are absent from the reply at their Java defaults rather
                // than failing.
                LayoutDesignV2 layoutDesignV2 = gson.fromJson(layout, LayoutDesignV2.class);
                layoutDesignV2.clearHashMap();
                layoutDesignV2.attachLayoutToDepts();
                callBackLayout.returnLayoutDesign(layoutDesignV2);

            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callBackLayout.returnLayoutDesign(null);

            }
        });
    }

    /**
     * Loads the menu layouts, colour schemes and menu departments of the current app from
     * getMenuColorAndLayoutURL and assembles one LayoutResult. The Menu, Color and Menu_Depts
     * arrays must all exist in the reply, even if empty; otherwise the JSONException sends null to
     * the callback. The callback also gets null for an empty reply or no network.
     */
    public void doLayoutAndColorTask(final LayoutDesignCallBack callBackLayout) {
        ((ParentActivity) activity).doOuterRequest(0, getMenuColorAndLayoutURL(), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callBackLayout.returnLayoutDesign(null);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String layout) {
                try {
                    //Menu Parsing.
                    JSONObject mainJsonObj = new JSONObject(layout);
                    JSONArray mainJsonMenuArr = mainJsonObj.getJSONArray("Menu");
                    LayoutResult layoutDesign = new LayoutResult();

                    // Every menu entry needs ID, Img, Selected, HD and Menu_Dept_ID. A single bad
                    // entry aborts the whole parse and gives the callback null.
                    for (int i = 0 ; i < mainJsonMenuArr.length() ; i++){
                        MenuViews layoutCell = new MenuViews();
                        layoutCell.setID(mainJsonMenuArr.getJSONObject(i).getInt("ID"));
                        layoutCell.setImg(mainJsonMenuArr.getJSONObject(i).getString("Img"));
                        layoutCell.setSelected(mainJsonMenuArr.getJSONObject(i).getInt("Selected"));
                        layoutCell.setHD(mainJsonMenuArr.getJSONObject(i).getString("HD"));
                        layoutCell.setMenuDeptID(mainJsonMenuArr.getJSONObject(i).getInt("Menu_Dept_ID"));
                        // Each cell is passed to the result with its own Menu_Dept_ID as the key.
                        // For example, two cells whose Menu_Dept_ID is 4 are both added under key
                        // 4.
                        layoutDesign.addLayout(layoutCell.getMenuDeptID() , layoutCell);
                    }

                    //Colors Parsing.
                    JSONArray mainJsonColorArr = mainJsonObj.getJSONArray("Color");
                    // With an empty Color array, setColor is never called, and the result's colour
                    // list stays as LayoutResult creates it.
                    if(mainJsonColorArr.length() > 0){
                        ArrayList<MenuColor> layoutColors = new ArrayList<>();
                        for(int i = 0 ; i < mainJsonColorArr.length() ; i++){
                            MenuColor tempLayoutcolor = new MenuColor();
                            tempLayoutcolor.setID(mainJsonColorArr.getJSONObject(i).getString("ID"));
                            tempLayoutcolor.setSelected(mainJsonColorArr.getJSONObject(i).getInt("Selected"));
                            tempLayoutcolor.setColor(mainJsonColorArr.getJSONObject(i).getString("FColor"));
                            tempLayoutcolor.setStateBarColor(mainJsonColorArr.getJSONObject(i).getString("StatsBar_1"));
                            tempLayoutcolor.setHeaderColor(mainJsonColorArr.getJSONObject(i).getString("Header_2"));
                            tempLayoutcolor.setTitleColor(mainJsonColorArr.getJSONObject(i).getString("Title_Color_3"));
                            layoutColors.add(tempLayoutcolor);
                            // The same list object is set on every pass. After the loop, the
                            // result holds all parsed colours in reply order.
                            layoutDesign.setColor(layoutColors);
                        }
                    }

                    // Menu Depts Parsing
                    JSONArray menuDeptJsonArr = mainJsonObj.getJSONArray("Menu_Depts");
                    if(menuDeptJsonArr.length() > 0){
                        ArrayList<Menu_Depts> MenuDepts = new ArrayList<>();
                        for(int i = 0 ; i < menuDeptJsonArr.length() ; i++){
                            Menu_Depts tempMenuDepts = new Menu_Depts();
                            tempMenuDepts.setID(menuDeptJsonArr.getJSONObject(i).getInt("ID"));
                            tempMenuDepts.setImg(menuDeptJsonArr.getJSONObject(i).getString("Img"));
                            MenuDepts.add(tempMenuDepts);
                        }
                        // Set once after the loop, and only when at least one department was
                        // parsed.
                        layoutDesign.setMenuDepts(MenuDepts);
                    }

                    //return Result
                    callBackLayout.returnLayoutDesign(layoutDesign);

                }catch (Exception e) {
                    e.printStackTrace();
                    callBackLayout.returnLayoutDesign(null);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callBackLayout.returnLayoutDesign(null);
            }
        });
    }

    /**
     * Saves a chosen menu design and colour theme. Any non-empty reply counts as success, and its
     * body is not read. getChangeMenuthemesURL sends ids of 0 or -1 as empty values.
     */
    public void doChangeMenuThemesTask(int MenuId, int colorID, final creatorTaskCallBack taskDone) {
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getChangeMenuthemesURL(MenuId, colorID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    taskDone.creatorTaskDone(false);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                taskDone.creatorTaskDone(true);
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                taskDone.creatorTaskDone(false);
            }
        });
    }

    /**
     * Reloads the selected application's identity and colours from the first element of the
     * Application array (getAppHeaderStateColorURL). The values are written onto
     * myApp.getSelectedApp(), which must already be set.
     */
    public void doUpdateHeaderColor(final OperationDone taskDone) {
        ((ParentActivity) activity).doOuterRequest(0, getAppHeaderStateColorURL(), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    taskDone.doAction(false);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                // hasAwarning has already turned away empty replies, so this check only guards
                // against a null body.
                if (response != null) {
                    try {
                        JSONObject mainObj = new JSONObject(response);
                        JSONObject appJsonObj = mainObj.getJSONArray("Application")
                                .getJSONObject(0);

                        // Fields are written one at a time. If a key is missing part way through,
                        // the fields written before it stay updated, and the catch reports false.
                        myApp.getSelectedApp().setID(appJsonObj.getString("ID"));
                        myApp.getSelectedApp().setTitle_Color(appJsonObj.getString("Title_Color_3"));
                        myApp.getSelectedApp().setHeader(appJsonObj.getString("Header_2"));
                        myApp.getSelectedApp().setStateBarColor(appJsonObj.getString("StatsBar_1"));
                        myApp.getSelectedApp().setImg(appJsonObj.getString("Img"));
                        myApp.getSelectedApp().setSplash(appJsonObj.getString("Splash"));
                        myApp.getSelectedApp().setLogo(appJsonObj.getString("Splash"));
                        myApp.getSelectedApp().setDes(appJsonObj.getString("Des"));
                        myApp.getSelectedApp().setTitle(appJsonObj.getString("Title"));
                        myApp.getSelectedApp().setType(appJsonObj.getString("Type"));
                        taskDone.doAction(true);
                    } catch (Exception e) {
                        Log.e(TAG, "error in update", e);
                        taskDone.doAction(false);
                    }
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                taskDone.doAction(false);
            }
        });
    }

    /**
     * Loads module and action definitions into MyApplication. In live mode they come from the
     * network; otherwise they come from the bundled creator_android asset, parsed by the same
     * parseCreatorData. In the asset branch, a null load skips both the parse and the callback.
     */
    public void doCreatorTask(final String appID, final String parm, final creatorTaskCallBack creatorTaskDone) {
        if (myApp.isLive())
            doCreatorTaskLiveMode(appID, parm, creatorTaskDone);
        else {
            String creatorJson = Utils.loadJSONFromAsset("creator_android", activity);
            if (creatorJson != null) {
                try {
                    parseCreatorData(creatorJson);
                    creatorTaskDone.creatorTaskDone(true);
                } catch (Exception e) {
                    Log.i(TAG, "error", e);
                    creatorTaskDone.creatorTaskDone(false);
                }
            }
        }
    }

    /**
     * Live branch of doCreatorTask: it fetches getCreatorLink's URL and reports true only when
     * parseCreatorData returns without throwing. Replies under two characters and no network
     * report false.
     */
    private void doCreatorTaskLiveMode(String appID, String parm, final creatorTaskCallBack creatorTaskDone) {
        ((ParentActivity) activity).doOuterRequest(0, getCreatorLink(appID, parm), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 2) {
                    creatorTaskDone.creatorTaskDone(false);
                    return activity.getResources().getString(R.string.getSettingError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                try {
                    // Every exception from parsing is caught here and becomes false, including
                    // NumberFormatException from non-numeric ids.
                    parseCreatorData(response);
                    creatorTaskDone.creatorTaskDone(true);
                } catch (Exception e) {
                    Log.i(TAG, "error", e);
                    creatorTaskDone.creatorTaskDone(false);
                }

            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                creatorTaskDone.creatorTaskDone(false);
            }
        });
    }

    /**
     * Turns the creator JSON into Module objects and registers them in MyApplication by numeric
     * Module_ID. Each module carries its actions from parseAction and, when a Layout key exists,
     * its layouts from parseLayout. Old creator modules are removed only when the new array has at
     * least one entry, so an empty array keeps what was loaded before. Removal happens before
     * parsing, so an exception in the third module leaves only the first two registered.
     */
    private void parseCreatorData(String response) throws JSONException {
        JSONObject mainObj = new JSONObject(response);
        JSONArray jsonModuleArr = mainObj.getJSONArray("module");
        if (jsonModuleArr.length() > 0) {
            ((ParentActivity) activity).myApp.removeCreatorModules();
        }
        for (int i = 0; i < jsonModuleArr.length(); i++) {
            JSONObject tempModuleObj = jsonModuleArr.getJSONObject(i);
            com.lormerex.roboApp.model.Module tempModule = new com.lormerex.roboApp.model.Module();

            try {
                // The base URL key may be spelled Base_Url or Base_URL. The second spelling is
                // tried only after the first throws, and if both are missing that JSONException
                // leaves this method.
                tempModule.setBase_Url(tempModuleObj.getString("Base_Url"));
            } catch (Exception e) {
                tempModule.setBase_Url(tempModuleObj.getString("Base_URL"));
            }

            // Action_To_Action is numeric: 0 maps to false, and any other value, such as 2, maps
            // to true.
            tempModule.isgetDataFromDetails((tempModuleObj.getInt("Action_To_Action") == 0) ? false : true);
            tempModule.setBG(tempModuleObj.getString("BG"));
            tempModule.setTitle(tempModuleObj.getString("Title"));
            tempModule.setColor(tempModuleObj.getString("Color"));
            tempModule.setLogin(tempModuleObj.getString("Login"));
            tempModule.setMain_Module_ID(tempModuleObj.getString("Main_Module_ID"));
            tempModule.setModuleID(tempModuleObj.getString("Module_ID"));

            parseAction(tempModule, tempModuleObj.getJSONArray("Actions"));
            if (tempModuleObj.has("Layout"))
                parseLayout(tempModule, tempModuleObj.getJSONArray("Layout"));
            // Integer.parseInt throws NumberFormatException for a non-numeric Module_ID such as
            // M5. That exception is not a JSONException, so it travels up to the caller's catch of
            // Exception.
            myApp.addModule(Integer.parseInt(tempModule.getModuleID()), tempModule);
        }

    }

    /**
     * Finds the entry whose Actions_ID string equals action.getAction_ID() and copies its data
     * onto that same Action object. It returns true at the first match and false when nothing
     * matches. Unlike parseAction, it requires Control with KeyValue, Webview and Arr, plus both
     * colour objects with all their keys; a missing one throws out to doChangeAction. Only the two
     * image maps are optional.
     */
    boolean getSpecificAction(Action action, JSONArray actionJsonArr) throws Exception {
        for (int m = 0; m < actionJsonArr.length(); m++) {
            if (actionJsonArr.getJSONObject(m).getString("Actions_ID").equals(action.getAction_ID())) {

                JSONObject temJsonActionObj = actionJsonArr.getJSONObject(m);
                action.setFirst_Cell(temJsonActionObj.getString("First_Cell"));
                action.setRemaining_Cell(temJsonActionObj.getString("Remaining_Cell"));
                ControlEntity controlEntity = new ControlEntity();

                JSONObject tempControlJson = temJsonActionObj.getJSONObject("Control");
                controlEntity.setKeyValue(tempControlJson.getString("KeyValue"));
                controlEntity.setWebView(tempControlJson.getString("Webview"));
                List<ControlEntity.ArrEntity> arrEntities = new ArrayList<>();
                for (int i = 0; i < tempControlJson.getJSONArray("Arr").length(); i++) {

                    ControlEntity.ArrEntity arr = new ControlEntity.ArrEntity();
                    JSONObject tempArrControlJson = tempControlJson.getJSONArray("Arr").getJSONObject(i);
                    arr.setTitle(tempArrControlJson.getString("Title"));
                    // Time and Scroll are looked up with a trailing space in the key, exactly as
                    // "Time " and "Scroll ". A reply key without that space is not found and
                    // throws.
                    arr.setTime(tempArrControlJson.getString("Time "));
                    arr.setID(tempArrControlJson.getString("ID"));
                    arr.setLayout_ID(tempArrControlJson.getString("Layout_ID"));
                    arr.setTarget_Module_ID(tempArrControlJson.getString("Target_Module_ID"));
                    arr.setScroll(tempArrControlJson.getString("Scroll "));

                    // Target ids, Api, SourceData and Setting are optional for each entry. Absent
                    // ones leave those ArrEntity fields unset.
                    if (tempArrControlJson.has("Target_Action_ID"))
                        arr.setTarget_Action_ID(tempArrControlJson.getString("Target_Action_ID"));

                    if (tempArrControlJson.has("Target_Layout_ID"))
                        arr.setTarget_Layout_ID(tempArrControlJson.getString("Target_Layout_ID"));

                    if (tempArrControlJson.has("Api"))
                        arr.setApi(tempArrControlJson.getString("Api"));

                    if (tempArrControlJson.has("SourceData"))
                        arr.setSourceData(tempArrControlJson.getString("SourceData"));

                    if (tempArrControlJson.has("Setting")) {
                        // Setting is turned back into JSON text and handed to
                        // SettingBean.objectFromData, instead of being read field by field.
                        ControlEntity.ArrEntity.SettingBean settingBean = ControlEntity.ArrEntity.SettingBean.objectFromData(tempArrControlJson.getJSONObject("Setting").toString());
                        arr.setSetting(settingBean);
                    }

                    arrEntities.add(arr);
                }
                controlEntity.setArrEntity(arrEntities);
                // Starts an asynchronous fetch for every entry that has SourceData. That data
                // reaches controlEntity later, after this method has already returned true.
                parseControlData(controlEntity, ((ParentActivity) activity));
                action.setControlEntity(controlEntity);
                action.setTarget_Action(temJsonActionObj.getString("Target_Action"));
                action.setAction_ID(temJsonActionObj.getString("Actions_ID"));

                // First-cell colours: all five keys must exist in First_Cell_Color, and each goes
                // into the action's first-cell colour map under the same name.
                action.addtoFirstCellColor("Title_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Title_Color"));
                action.addtoFirstCellColor("Des_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Des_Color"));
                action.addtoFirstCellColor("Key_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Key_Color"));
                action.addtoFirstCellColor("Value_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Value_Color"));
                action.addtoFirstCellColor("Other_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Other_Color"));

                // Remaining-cell colours add Selected and Unselected to the five shared keys,
                // seven in all, and every one is required.
                action.addtoReminingCellColor("Title_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Title_Color"));
                action.addtoReminingCellColor("Des_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Des_Color"));
                action.addtoReminingCellColor("Key_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Key_Color"));
                action.addtoReminingCellColor("Value_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Value_Color"));
                action.addtoReminingCellColor("Other_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Other_Color"));
                action.addtoReminingCellColor("Selected", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Selected"));
                action.addtoReminingCellColor("Unselected", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Unselected"));

                // The image maps are parsed by splitString. A failure is only printed, and the
                // action keeps whatever images it had before.
                try {
                    action.setFirst_Cell_Images(splitString(temJsonActionObj.getJSONObject("First_Cell_Images")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    action.setRemaining_Cell_Images(splitString(temJsonActionObj.getJSONObject("Remaining_Cell_Images")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one Action for each element of the Actions array and adds it to the module by numeric
     * Actions_ID. First_Cell, Remaining_Cell, Control, Target_Action, BgColor and Actions_ID are
     * required, and a missing one throws JSONException out of the method. Header, control details,
     * colours and images are each parsed in their own guarded step, so one bad part drops only
     * that part.
     */
    void parseAction(com.lormerex.roboApp.model.Module tempModule, JSONArray actionJsonArr) throws JSONException {
        for (int m = 0; m < actionJsonArr.length(); m++) {
            JSONObject temJsonActionObj = actionJsonArr.getJSONObject(m);
            Action tempAction = new Action();
            tempAction.setFirst_Cell(temJsonActionObj.getString("First_Cell"));
            tempAction.setRemaining_Cell(temJsonActionObj.getString("Remaining_Cell"));
            // Android's org.json getString returns an object value as its JSON text. Control is
            // therefore stored here as text and parsed again as an object below.
            tempAction.setControl(temJsonActionObj.getString("Control"));
            tempAction.setTarget_Action(temJsonActionObj.getString("Target_Action"));
            tempAction.setBGColor(temJsonActionObj.getString("BgColor"));
            tempAction.setAction_ID(temJsonActionObj.getString("Actions_ID"));
            // Header is optional and, like Setting, is handed to objectFromData as JSON text.
            if (temJsonActionObj.has("Header")) {
                JSONObject headerJson = temJsonActionObj.getJSONObject("Header");
                Action.HeaderEntity headerEntity = Action.HeaderEntity.objectFromData(headerJson.toString());
                tempAction.setHeader(headerEntity);
            }

            // Any failure in the control block, such as a missing KeyValue or Arr, is only logged
            // as emptyControl. The action is then added without a ControlEntity.
            try {
                ControlEntity controlEntity = new ControlEntity();

                JSONObject tempControlJson = temJsonActionObj.getJSONObject("Control");
                controlEntity.setKeyValue(tempControlJson.getString("KeyValue"));
                controlEntity.setWebView(tempControlJson.getString("Webview"));

                List<ControlEntity.ArrEntity> arrEntities = new ArrayList<>();
                for (int i = 0; i < tempControlJson.getJSONArray("Arr").length(); i++) {

                    ControlEntity.ArrEntity arr = new ControlEntity.ArrEntity();

                    JSONObject tempArrControlJson = tempControlJson.getJSONArray("Arr").getJSONObject(i);
                    arr.setTitle(tempArrControlJson.getString("Title"));
                    // Uses the same trailing-space keys, "Time " and "Scroll ", as
                    // getSpecificAction.
                    arr.setTime(tempArrControlJson.getString("Time "));
                    arr.setID(tempArrControlJson.getString("ID"));
                    arr.setLayout_ID(tempArrControlJson.getString("Layout_ID"));
                    arr.setTarget_Module_ID(tempArrControlJson.getString("Target_Module_ID"));
                    arr.setScroll(tempArrControlJson.getString("Scroll "));

                    if (tempArrControlJson.has("Target_Layout_ID"))
                        arr.setTarget_Layout_ID(tempArrControlJson.getString("Target_Layout_ID"));

                    if (tempArrControlJson.has("Target_Action_ID"))
                        arr.setTarget_Action_ID(tempArrControlJson.getString("Target_Action_ID"));

                    if (tempArrControlJson.has("Api"))
                        arr.setApi(tempArrControlJson.getString("Api"));

                    if (tempArrControlJson.has("SourceData"))
                        arr.setSourceData(tempArrControlJson.getString("SourceData"));

                    if (tempArrControlJson.has("Setting")) {
                        ControlEntity.ArrEntity.SettingBean settingBean = ControlEntity.ArrEntity.SettingBean.objectFromData(tempArrControlJson.getJSONObject("Setting").toString());
                        arr.setSetting(settingBean);
                    }

                    arrEntities.add(arr);

                }
                controlEntity.setArrEntity(arrEntities);
                // Starts the SourceData downloads for this control; their results are attached to
                // the ControlEntity later.
                parseControlData(controlEntity, ((ParentActivity) activity));
                tempAction.setControlEntity(controlEntity);
            } catch (Exception e) {
                Log.i(TAG, "emptyControl", e);
            }

            try {
                // Each first-cell colour key is optional here and is checked with has before it is
                // read.
                if (temJsonActionObj.has("First_Cell_Color")) {
                    if (temJsonActionObj.getJSONObject("First_Cell_Color").has("Title_Color"))
                        tempAction.addtoFirstCellColor("Title_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Title_Color"));
                    if (temJsonActionObj.getJSONObject("First_Cell_Color").has("Des_Color"))
                        tempAction.addtoFirstCellColor("Des_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Des_Color"));
                    if (temJsonActionObj.getJSONObject("First_Cell_Color").has("Key_Color"))
                        tempAction.addtoFirstCellColor("Key_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Key_Color"));
                    if (temJsonActionObj.getJSONObject("First_Cell_Color").has("Value_Color"))
                        tempAction.addtoFirstCellColor("Value_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Value_Color"));
                    if (temJsonActionObj.getJSONObject("First_Cell_Color").has("Other_Color"))
                        tempAction.addtoFirstCellColor("Other_Color", temJsonActionObj.getJSONObject("First_Cell_Color").getString("Other_Color"));


                }
            } catch (Exception e) {
                Log.i(TAG, "error", e);
            }

            try {
                if (temJsonActionObj.has("Remaining_Cell_Color")) {
                    if (temJsonActionObj.getJSONObject("Remaining_Cell_Color").has("Title_Color"))
                        tempAction.addtoReminingCellColor("Title_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Title_Color"));
                    if (temJsonActionObj.getJSONObject("Remaining_Cell_Color").has("Des_Color"))
                        tempAction.addtoReminingCellColor("Des_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Des_Color"));
                    if (temJsonActionObj.getJSONObject("Remaining_Cell_Color").has("Key_Color"))
                        tempAction.addtoReminingCellColor("Key_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Key_Color"));
                    if (temJsonActionObj.getJSONObject("Remaining_Cell_Color").has("Value_Color"))
                        tempAction.addtoReminingCellColor("Value_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Value_Color"));
                    if (temJsonActionObj.getJSONObject("Remaining_Cell_Color").has("Other_Color"))
                        tempAction.addtoReminingCellColor("Other_Color", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Other_Color"));
                    // Selected and Unselected are required once Remaining_Cell_Color exists. If
                    // one is missing, the throw skips only the rest of this block, and the colours
                    // already added stay.
                    tempAction.addtoReminingCellColor("Selected", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Selected"));
                    tempAction.addtoReminingCellColor("Unselected", temJsonActionObj.getJSONObject("Remaining_Cell_Color").getString("Unselected"));
                }
            } catch (Exception e) {
                Log.e(TAG, "error", e);
            }
            try {
                if (temJsonActionObj.has("First_Cell_Images"))
                    tempAction.setFirst_Cell_Images(splitString(temJsonActionObj.getJSONObject("First_Cell_Images")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (temJsonActionObj.has("Remaining_Cell_Images"))
                    tempAction.setRemaining_Cell_Images(splitString(temJsonActionObj.getJSONObject("Remaining_Cell_Images")));
            } catch (Exception e) {
                Log.i(TAG, "error", e);
            }
            // A non-numeric Actions_ID throws NumberFormatException, which this method does not
            // catch. It reaches the creator task's catch and fails the whole load.
            tempModule.addAction(Integer.parseInt(tempAction.getAction_ID()), tempAction);
        }
    }

    /**
     * For each control entry with a non-empty SourceData URL, fires a background request and
     * stores the reply in the ControlEntity under that entry's ID. The reply is parsed as a JSON
     * array of DataServer items. Replies arrive after this method returns, one per URL, in
     * whatever order the network delivers them. A no-network result does nothing, so that entry
     * gets no control data.
     */
    private void parseControlData(final ControlEntity controlEntity, final ParentActivity currentActivity) {
        for (int i = 0; i < controlEntity.getArrEntity().size(); i++) {
            final ControlEntity.ArrEntity arrEntity = controlEntity.getArrEntity().get(i);
            if (arrEntity.getSourceData() == null || arrEntity.getSourceData().isEmpty()) continue;
            String URL = arrEntity.getSourceData();
            currentActivity.doOuterRequestWithoutProgress(0, URL, new MyAction() {
                @Override
                public void doIt(String response) {
                    if (response == null) return;
                    // Starting from an empty array means a reply that is not a JSON array yields
                    // an empty list instead of an exception.
                    JSONArray jsonArray = new JSONArray();
                    ArrayList<DataServer> dataServer = new ArrayList<>();
                    try {
                        jsonArray = new JSONArray(response);
                    } catch (JSONException e) {
                        Log.d("Exception", e.toString());
                    }
                    // An element that is not an object, or that DataServer.parse rejects, is
                    // logged and skipped. The other elements are kept in order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            dataServer.add(DataServer.parse(jsonArray.getJSONObject(i)));
                        } catch (JSONException e) {
                            Log.d("Exception", e.toString());
                        }
                    }
                    // Called even when the list is empty, with the entry's own ID as the key.
                    controlEntity.addToControlData(arrEntity.getID(), dataServer);
                }

                @Override
                public String hasAwarning(String response) {
                    // Returns the reply itself as the warning text only when it is an empty
                    // string. Null and non-empty replies both give null.
                    if (response == null || !response.isEmpty())
                        return null;
                    else return response;
                }

                @Override
                public void NoIntenrnet(boolean noInternet) {
                }
            });
        }
    }

    /**
     * Parses a module's Layout array into Action objects, the same shape used for actions but
     * without Control details or Header. Each one is keyed by its numeric Layout_ID rather than
     * its Actions_ID. First_Cell, Remaining_Cell, Control, Target_Action, BgColor and Actions_ID
     * are required, while colour keys and image maps are optional. Here Remaining_Cell_Color has
     * no Selected or Unselected.
     */
    void parseLayout(com.lormerex.roboApp.model.Module tempModule, JSONArray layoutJsonArr) throws JSONException {
        for (int m = 0; m < layoutJsonArr.length(); m++) {

            JSONObject tempJsonLayout = layoutJsonArr.getJSONObject(m);
            Action layout = new Action();
            layout.setFirst_Cell(tempJsonLayout.getString("First_Cell"));
            layout.setRemaining_Cell(tempJsonLayout.getString("Remaining_Cell"));
            layout.setControl(tempJsonLayout.getString("Control"));
            layout.setTarget_Action(tempJsonLayout.getString("Target_Action"));
            layout.setBGColor(tempJsonLayout.getString("BgColor"));
            layout.setAction_ID(tempJsonLayout.getString("Actions_ID"));

            try {
                if (tempJsonLayout.has("First_Cell_Color")) {
                    if (tempJsonLayout.getJSONObject("First_Cell_Color").has("Title_Color"))
                        layout.addtoFirstCellColor("Title_Color", tempJsonLayout.getJSONObject("First_Cell_Color").getString("Title_Color"));
                    if (tempJsonLayout.getJSONObject("First_Cell_Color").has("Des_Color"))
                        layout.addtoFirstCellColor("Des_Color", tempJsonLayout.getJSONObject("First_Cell_Color").getString("Des_Color"));
                    if (tempJsonLayout.getJSONObject("First_Cell_Color").has("Key_Color"))
                        layout.addtoFirstCellColor("Key_Color", tempJsonLayout.getJSONObject("First_Cell_Color").getString("Key_Color"));
                    if (tempJsonLayout.getJSONObject("First_Cell_Color").has("Value_Color"))
                        layout.addtoFirstCellColor("Value_Color", tempJsonLayout.getJSONObject("First_Cell_Color").getString("Value_Color"));
                    if (tempJsonLayout.getJSONObject("First_Cell_Color").has("Other_Color"))
                        layout.addtoFirstCellColor("Other_Color", tempJsonLayout.getJSONObject("First_Cell_Color").getString("Other_Color"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (tempJsonLayout.has("Remaining_Cell_Color")) {
                    if (tempJsonLayout.getJSONObject("Remaining_Cell_Color").has("Title_Color"))
                        layout.addtoReminingCellColor("Title_Color", tempJsonLayout.getJSONObject("Remaining_Cell_Color").getString("Title_Color"));
                    if (tempJsonLayout.getJSONObject("Remaining_Cell_Color").has("Des_Color"))
                        layout.addtoReminingCellColor("Des_Color", tempJsonLayout.getJSONObject("Remaining_Cell_Color").getString("Des_Color"));
                    if (tempJsonLayout.getJSONObject("Remaining_Cell_Color").has("Key_Color"))
                        layout.addtoReminingCellColor("Key_Color", tempJsonLayout.getJSONObject("Remaining_Cell_Color").getString("Key_Color"));
                    if (tempJsonLayout.getJSONObject("Remaining_Cell_Color").has("Value_Color"))
                        layout.addtoReminingCellColor("Value_Color", tempJsonLayout.getJSONObject("Remaining_Cell_Color").getString("Value_Color"));
                    if (tempJsonLayout.getJSONObject("Remaining_Cell_Color").has("Other_Color"))
                        layout.addtoReminingCellColor("Other_Color", tempJsonLayout.getJSONObject("Remaining_Cell_Color").getString("Other_Color"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (tempJsonLayout.has("First_Cell_Images"))
                    layout.setFirst_Cell_Images(splitString(tempJsonLayout.getJSONObject("First_Cell_Images")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (tempJsonLayout.has("Remaining_Cell_Images"))
                    layout.setRemaining_Cell_Images(splitString(tempJsonLayout.getJSONObject("Remaining_Cell_Images")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Android's org.json getInt also accepts a numeric string, so "12" and 12 both give
            // key 12. A value such as L12 throws JSONException out of the method.
            tempModule.addLayout(tempJsonLayout.getInt("Layout_ID"), layout);
        }
    }

    /**
     * Fetches the menu whether or not the app is live; there is no asset branch as in
     * doCreatorTask or doSetting.
     */
    public void doMenu(String appID, String parm, String subMenuQuery, menuTaskDoneCallBack menuTaskDone) {
        doMenuLive(appID, parm, subMenuQuery, menuTaskDone);
    }

    /**
     * Requests the menu URL from getMenuLink and passes the reply to parseMenuJson. An empty reply
     * and no network both give doneMenu(false, null).
     */
    private void doMenuLive(String appID, String parm, String subMenuQuery, final menuTaskDoneCallBack menuTaskDone) {
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getMenuLink(appID, parm, subMenuQuery), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    menuTaskDone.doneMenu(false, null);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                parseMenuJson(response, menuTaskDone);
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                menuTaskDone.doneMenu(false, null);
            }
        });
    }

    /**
     * Maps the menu reply onto MenuResult with Gson, then copies each item's Content as raw text
     * from the same reply. Item i of the Gson list takes Items[i].Content from a fresh org.json
     * parse, so both must list items in the same order. The whole reply is parsed again once per
     * item, for example three times for three items. Finally the menu's FColor is copied onto the
     * selected app and success is reported.
     */
    private void parseMenuJson(String response, menuTaskDoneCallBack menuTaskDone) {
        JsonParser parser = new JsonParser();
        JsonObject j = (JsonObject) parser.parse(response.toString()).getAsJsonObject();
        Gson gson = new GsonBuilder().create();
        MenuResult muneData = gson.fromJson(j, MenuResult.class);
        for (int i = 0; i < muneData.getItems().size(); i++) {
            try {

                // A missing Content, or an index past the JSON array, only prints the error. That
                // item keeps whatever value Gson gave it.
                muneData.getItems().get(i).setContent(new JSONObject(response).getJSONArray("Items").getJSONObject(i).getString("Content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Skipped when no app is selected; the callback still fires with the parsed data.
        if (myApp.getSelectedApp() != null)
            myApp.getSelectedApp().setfColor(muneData.getMenu().getFColor());

        menuTaskDone.doneMenu(true, muneData);

    }

    /**
     * Converts a JSON object of string values into a HashMap using Gson. For example,
     * {"1":"a.png","2":"b.png"} gives keys "1" and "2", and numeric values arrive as their text.
     * The object is serialised with org.json and parsed again with Gson's tree parser. A nested
     * object or array as a value makes Gson throw, and every caller catches that.
     */
    public HashMap<String, String> splitString(JSONObject input) {

        JsonParser parser = new JsonParser();
        JsonObject j = (JsonObject) parser.parse(input.toString()).getAsJsonObject();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(j, type);


    }

    /**
     * Downloads the app's cached content text from getCashedURL and stores the raw reply in
     * MyApplication with setCashed. The background progress is shown before the request.
     * hasAwarning hides it and never raises a warning, doIt hides it after storing, and
     * NoIntenrnet hides it too.
     */
    public void doGetCashed() {
        ((ParentActivity) activity).showProgressWithBackground();
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getCashedURL(), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                ((ParentActivity) activity).stopProgressWithBackground();
                return null;
            }

            @Override
            public void doIt(String response) {
                try {
                    myApp.setCashed(response);
                    ((ParentActivity) activity).stopProgressWithBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                ((ParentActivity) activity).stopProgressWithBackground();
            }
        });
    }

    /**
     * Same progress handling as doGetCashed, but it stores only the string at Update.Setting_Cache
     * in the reply. A reply without that path is printed, and nothing is stored.
     */
    public void doGetUpdate(String appID) {
        ((ParentActivity) activity).showProgressWithBackground();
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getUpdateLink(appID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                ((ParentActivity) activity).stopProgressWithBackground();
                return null;
            }

            @Override
            public void doIt(String response) {
                try {
                    myApp.setSettingCashe(new JSONObject(response).getJSONObject("Update").getString("Setting_Cache"));
                    ((ParentActivity) activity).stopProgressWithBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                ((ParentActivity) activity).stopProgressWithBackground();
            }
        });
    }

    /**
     * Shows the background progress, then loads settings from the network in live mode or from the
     * bundled setting asset otherwise. parseSetting hides the progress after a successful parse.
     * For the asset, a parse failure is logged and the progress is hidden in the catch. A null
     * asset load skips parsing.
     */
    public void doSetting(String appID) {
        ((ParentActivity) activity).showProgressWithBackground();
        if (myApp.isLive())
            doSettingLive(appID);
        else {
            String response = Utils.loadJSONFromAsset("setting", activity);
            if (response != null) {
                try {
                    parseSetting(response);
                } catch (Exception e) {
                    Log.i(TAG, "error", e);
                    ((ParentActivity) activity).stopProgressWithBackground();
                }

            }
        }
    }

    /**
     * Live branch of doSetting. A reply under two characters hides the progress and returns the
     * getSettingError text.
     */
    void doSettingLive(String appID) {
        ((ParentActivity) activity).doOuterRequest(0, getSettingLink(appID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 2) {
                    ((ParentActivity) activity).stopProgressWithBackground();
                    return activity.getResources().getString(R.string.getSettingError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                parseSetting(response);
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });

    }

    /**
     * Reads the reply's Setting object into a CreatorSettingResult with Gson, then hides the
     * background progress. A reply that is not a JSON object throws before the progress is hidden.
     */
    void parseSetting(String response) {
        JsonParser parser = new JsonParser();
        JsonObject j = (JsonObject) parser.parse(response.toString()).getAsJsonObject();
        Gson gson = new GsonBuilder().create();

        CreatorSettingResult result = gson.fromJson(j.get("Setting"), CreatorSettingResult.class);

        ((ParentActivity) activity).stopProgressWithBackground();
    }

    /**
     * Posts a comment on a talk item. A commentID of -1 selects getSendCommentURL for a top-level
     * comment; any other value selects getSendSubCommentURL with that id as Talk_Comment_ID.
     * Request code 1 is the value of Volley's Request.Method.POST, although the comment still
     * travels in the query string. Both outcomes show the server's Msg; Stat 1 passes the raw
     * reply to the callback, and any other Stat passes null.
     */
    public void doSendComment(String baseURl, String moduleID, String itemID, String comment, String appID,
                              final int commentID, final CommentCallBack commentCallBack) {
        ((ParentActivity) activity).doRequest(1, (commentID == -1) ? getSendCommentURL(baseURl, moduleID, itemID, comment, appID) : getSendSubCommentURL(baseURl, moduleID, itemID, comment, appID, commentID), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getInt("Stat") == 1) {
                        ((ParentActivity) activity).showHandler(mainObj.getString("Msg"));
                        commentCallBack.doComment(response);
                    } else {
                        ((ParentActivity) activity).showHandler(mainObj.getString("Msg"));
                        commentCallBack.doComment(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    commentCallBack.doComment(null);

                }

            }

            @Override
            public String hasAwarning(String response) {
                // Replies of two or more characters pass. Shorter ones return the erroronServer
                // text without calling the comment callback.
                if (!response.contentEquals("") && response.length() >= 2) {
                    return null;
                }

                return activity.getResources().getString(R.string.erroronServer);
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });

    }

    /**
     * Loads ad settings and per-screen ads for an app into MyApplication while the background
     * progress shows. Setting_Ads gives the ad type, the Android publisher id and the position.
     * Each Module entry becomes an Ads object stored under a composite key. A parse error hides
     * the progress and leaves in place whatever was already stored.
     */
    public void doAds(String appID) {
        ((ParentActivity) activity).showProgressWithBackground();
        ((ParentActivity) activity).doOuterRequestWithoutProgress(0, getAdsLink(appID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 2) {
                    ((ParentActivity) activity).stopProgressWithBackground();
                    return activity.getResources().getString(R.string.getAdsError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                try {
                    JSONObject tempObj = new JSONObject(response);
                    Ads_Specifications adsSetting = new Ads_Specifications();
                    adsSetting.setType_Ads_ID(tempObj.getJSONObject("Setting_Ads").getInt("Type"));
                    adsSetting.setPublisher_ID(tempObj.getJSONObject("Setting_Ads").getString("Android_Publisher_ID"));
                    adsSetting.setPlace(tempObj.getJSONObject("Setting_Ads").getString("Position"));
                    myApp.setAdsSetting(adsSetting);


                    for (int i = 0; i < tempObj.getJSONArray("Module").length(); i++) {
                        Ads moduleAds = new Ads();
                        moduleAds.setAction_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Action_ID"));
                        moduleAds.setMain_Module_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Main_Module_ID"));
                        moduleAds.setModule_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Module_ID"));
                        moduleAds.setDept_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Dept_ID"));
                        moduleAds.setLink(tempObj.getJSONArray("Module").getJSONObject(i).getString("Link"));
                        moduleAds.setImg(tempObj.getJSONArray("Module").getJSONObject(i).getString("Img"));
                        // The key joins the three ids with underscores, in the order
                        // Main_Module_ID, Module_ID, Action_ID. For example, 3, 12 and 41 give
                        // 3_12_41, so lookups must build the key the same way.
                        myApp.addModuleAds(moduleAds.getMain_Module_ID() + "_" + moduleAds.getModule_ID() + "_" + moduleAds.getAction_ID(), moduleAds);
                    }
                    ((ParentActivity) activity).stopProgressWithBackground();


                } catch (Exception e) {
                    e.printStackTrace();
                    ((ParentActivity) activity).stopProgressWithBackground();

                    Log.i(TAG, "error", e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                ((ParentActivity) activity).stopProgressWithBackground();
            }
        });
    }

    /**
     * Parses and stores the same data as doAds, but without the background progress, and passes
     * the parsed Ads_Specifications to the callback. A reply under two characters gives the
     * callback null.
     */
    public void getSettingAds(String appID, final SettingAdsCallBack callBack) {
        ((ParentActivity) activity).doOuterRequest(0, getAdsLink(appID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 2) {
                    callBack.getAdSetting(null);
                    return activity.getResources().getString(R.string.getAdsError);
                }
                return null;
            }

            @Override
            public void doIt(String response) {

                try {
                    JSONObject tempObj = new JSONObject(response);
                    Ads_Specifications adsSetting = new Ads_Specifications();
                    adsSetting.setType_Ads_ID(tempObj.getJSONObject("Setting_Ads").getInt("Type"));
                    adsSetting.setPublisher_ID(tempObj.getJSONObject("Setting_Ads").getString("Android_Publisher_ID"));
                    adsSetting.setPlace(tempObj.getJSONObject("Setting_Ads").getString("Position"));
                    myApp.setAdsSetting(adsSetting);


                    for (int i = 0; i < tempObj.getJSONArray("Module").length(); i++) {
                        Ads moduleAds = new Ads();
                        moduleAds.setAction_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Action_ID"));
                        moduleAds.setMain_Module_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Main_Module_ID"));
                        moduleAds.setModule_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Module_ID"));
                        moduleAds.setDept_ID(tempObj.getJSONArray("Module").getJSONObject(i).getInt("Dept_ID"));
                        moduleAds.setLink(tempObj.getJSONArray("Module").getJSONObject(i).getString("Link"));
                        moduleAds.setImg(tempObj.getJSONArray("Module").getJSONObject(i).getString("Img"));
                        myApp.addModuleAds(moduleAds.getMain_Module_ID() + "_" + moduleAds.getModule_ID() + "_" + moduleAds.getAction_ID(), moduleAds);
                    }
                    callBack.getAdSetting(adsSetting);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "error", e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });
    }

    /**
     * Signs in with a user name and password sent in a POST body. On Stat 1 the server message is
     * shown, the returned application list is stored, and getStoreAppList runs next; that second
     * request, not this one, later calls success(true). Any other Stat, an empty reply, a parse
     * error or no network calls success(false).
     */
    public void doLogin(final String userName, final String pass, final LoginCallBack loginCallBack) {
        ((ParentActivity) activity).showProgressWithBackground();

        ((ParentActivity) activity).doOuterRequestWithoutProgress(Request.Method.POST, getLoginURL(), new MyAction() {
            @Override
            public Map<String, String> getParams() {
                // The credentials go in the request body through getParams, which uses
                // getLoginParams; getLoginURL carries no user data.
                return getLoginParams(userName, pass);
            }

            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    loginCallBack.success(false);
                    return activity.getResources().getString(R.string.loginerror);
                }
                return null;
            }

            @Override
            public void doIt(String result) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject j = (JsonObject) parser.parse(result.toString()).getAsJsonObject();
                    Gson gson = new GsonBuilder().create();
                    LoginData data = gson.fromJson(j, LoginData.class);
                    if (data.getStat() == 1) {
                        ((ParentActivity) activity).showHandler(data.getMsg());
                        myApp.setApplicationList(data.getApplication());
                        // The progress shown at the start of doLogin is hidden by getStoreAppList,
                        // not here.
                        getStoreAppList(loginCallBack);
                    } else {
                        loginCallBack.success(false);

                        ((ParentActivity) activity).showHandler(data.getMsg());
                    }
                } catch (Exception e) {
                    loginCallBack.success(false);

                    Log.i(TAG, "error", e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                loginCallBack.success(false);

            }
        });
    }

    /**
     * Builds the single-app query with fixed values Page=1, Module_ID=8 and Action_ID=41, plus
     * appID as Application_ID. For example, appID 7 gives
     * ...?Page=1&Module_ID=8&Application_ID=7&Action_ID=41.
     */
    private String getSingleAppURL(String appID) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://api-host.example/engine/api/?")
                .append("Page=1")
                .append("&")
                .append("Module_ID=8")
                .append("&")
                .append("Application_ID=").append(appID)
                .append("&")
                .append("Action_ID=41");
        return stringBuilder.toString();
    }

    /**
     * Loads the chosen application's data as a reply shaped like LoginData and stores its
     * application list in MyApplication. Live mode asks the server; otherwise the bundled
     * selected_app asset is parsed the same way. A null asset makes creatorJson.toString() throw
     * inside the try, which reports false.
     */
    public void getSingleApp(String appID, final OperationDone operationDone) {
        final ParentActivity activity = (ParentActivity) this.activity;
        if (myApp.isLive())
            getSingleAppLive(appID, operationDone);
        else {
            String creatorJson = Utils.loadJSONFromAsset("selected_app", activity);

            try {

                JsonParser parser = new JsonParser();
                JsonObject j = (JsonObject) parser.parse(creatorJson.toString()).getAsJsonObject();
                Gson gson = new GsonBuilder().create();
                LoginData data = gson.fromJson(j, LoginData.class);
                if (data.getStat() == 1) {
                    activity.showHandler(data.getMsg());
                    myApp.setApplicationList(data.getApplication());

                } else {
                    operationDone.doAction(false);
                    activity.showHandler(data.getMsg());
                    return;
                }


            } catch (Exception e) {
                operationDone.doAction(false);
                Log.i(TAG, "error", e);
                return;
            }


            // Reaching this point means the asset loaded and parsed with Stat 1, so creatorJson is
            // non-null and true is reported.
            if (creatorJson != null) {

                try {
                    operationDone.doAction(true);


                } catch (Exception e) {
                    Log.i(TAG, "error", e);
                    operationDone.doAction(false);
                }
            }
        }
    }

    /**
     * Live branch of getSingleApp. Stat 1 shows Msg, stores the list and reports true; any other
     * Stat reports false and shows Msg. An empty reply or no network also hides the background
     * progress.
     */
    private void getSingleAppLive(String appID, final OperationDone operationDone) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getSingleAppURL(appID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    operationDone.doAction(false);
                    activity.stopProgressWithBackground();
                    return activity.getResources().getString(R.string.loginerror);
                }
                return null;
            }

            @Override
            public void doIt(String result) {
                try {

                    JsonParser parser = new JsonParser();
                    JsonObject j = (JsonObject) parser.parse(result.toString()).getAsJsonObject();
                    Gson gson = new GsonBuilder().create();
                    LoginData data = gson.fromJson(j, LoginData.class);
                    if (data.getStat() == 1) {
                        activity.showHandler(data.getMsg());
                        myApp.setApplicationList(data.getApplication());
                        operationDone.doAction(true);

                    } else {
                        operationDone.doAction(false);

                        activity.showHandler(data.getMsg());
                    }

                } catch (Exception e) {
                    operationDone.doAction(false);
                    Log.i(TAG, "error", e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                operationDone.doAction(false);
                activity.stopProgressWithBackground();

            }
        });
    }

    /**
     * Second step of doLogin: fetches the store's application list (Action_ID 203 with no
     * department) and stores it when it is non-empty. Every path calls success(true), including an
     * empty reply, a parse failure and no network, since this runs only after the login returned
     * Stat 1. It also hides the progress that doLogin showed.
     */
    private void getStoreAppList(final LoginCallBack loginCallBack) {
        final ParentActivity activity = (ParentActivity) this.activity;

        activity.doOuterRequestWithoutProgress(0, getStoreAppListURL(), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    loginCallBack.success(true);
                    activity.stopProgressWithBackground();
                    return activity.getResources().getString(R.string.loginerror);
                }
                return null;
            }

            @Override
            public void doIt(String result) {
                try {

                    JsonParser parser = new JsonParser();
                    // The reply must be a JSON array. An object or plain text makes getAsJsonArray
                    // throw, which the catch below turns into success(true).
                    JsonArray j = (JsonArray) parser.parse(result.toString()).getAsJsonArray();
                    Gson gson = new GsonBuilder().create();
                    ArrayList<Application_Data> data = gson.fromJson(j, new TypeToken<List<Application_Data>>() {
                    }.getType());

                    activity.stopProgressWithBackground();
                    // For an empty list setStoreAppList is not called, so any earlier store list
                    // stays in MyApplication.
                    if (data.size() > 0) {
                        myApp.setStoreAppList(data);
                        loginCallBack.success(true);

                    } else {
                        loginCallBack.success(true);
                    }
                } catch (Exception e) {
                    loginCallBack.success(true);
                    Log.i(TAG, "error", e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                loginCallBack.success(true);
                activity.stopProgressWithBackground();

            }
        });
    }

    /**
     * Paged details request with key 0. The paged getDetailsURL adds ID=0 unless the control is a
     * notification.
     */
    public void getDetailsList(Control mControl, int page, final DataBackHandler dataBackHandler) {
        getDetailsTalkList(getDetailsURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), 0, page, mControl.isNotifcation(), mControl.getAdditionalPath()), dataBackHandler);

    }

    /**
     * fromMenu selects getDetailsURLFromMenu: keyID becomes the value of the control's VarQuery
     * parameter, and DeptID is sent as Depts_ID. Otherwise keyID is sent as ID. Both forms add
     * Page.
     */
    public void getDetailsList(Control mControl, int keyID, int page, boolean fromMenu, final DataBackHandler dataBackHandler) {
        getDetailsTalkList((fromMenu) ? getDetailsURLFromMenu(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), mControl.getVarQuery(), "" + keyID, page, mControl.getDeptID(), mControl.getAdditionalPath()) : getDetailsURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), keyID, page, mControl.isNotifcation(), mControl.getAdditionalPath()), dataBackHandler);
    }

    /**
     * Passes the raw reply to the handler without parsing it. The handler call sits in a try, so
     * an exception thrown inside the handler is caught, shows the serverError text, and triggers a
     * second call, dataBack(false, null).
     */
    private void getDetailsTalkList(String url, final DataBackHandler dataBackHandler) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, url, new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    dataBackHandler.dataBack(false, null);
                    return activity.getResources().getString(R.string.serverError);
                }

                return null;
            }

            @Override
            public void doIt(String result) {

                try {
                    dataBackHandler.dataBack(true, result);

                } catch (Exception e) {
                    ((ParentActivity) activity).showHandler(activity.getResources().getString(R.string.serverError));

                    dataBackHandler.dataBack(false, null);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false, null);
            }
        });
    }

    /**
     * Unpaged details with key 0; the reply is handed over as raw text.
     */
    public void getDetails(Control mControl, final DataBackHandler dataBackHandler) {
        getDetailsData(getDetailsURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), 0, mControl.isNotifcation(), mControl.getAdditionalPath()), dataBackHandler);
    }

    /**
     * Unpaged counterpart of the four-argument getDetailsList. fromMenu uses the int-key
     * getDetailsURLFromMenu; otherwise getDetailsURL sends keyID as ID.
     */
    public void getDetails(Control mControl, int keyID, boolean fromMenu, final DataBackHandler dataBackHandler) {
        getDetailsData((fromMenu) ? getDetailsURLFromMenu(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), mControl.getVarQuery(), keyID, mControl.getDeptID(), mControl.getAdditionalPath()) : getDetailsURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), keyID, mControl.isNotifcation(), mControl.getAdditionalPath()), dataBackHandler);
    }

    /**
     * Logs the URL and requests it through the progress-free variant. The handler call has no try
     * around it, so handler exceptions are not turned into a false result.
     */
    private void getDetailsData(String URL, final DataBackHandler dataBackHandler) {
        final ParentActivity activity = (ParentActivity) this.activity;
        Log.i(TAG + "details", URL);
        activity.doOuterRequestWithoutProgress(0, URL, new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    dataBackHandler.dataBack(false, null);
                    return activity.getResources().getString(R.string.serverError);
                }

                return null;
            }

            @Override
            public void doIt(String result) {
                dataBackHandler.dataBack(true, result);
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false, null);
            }
        });
    }

    /**
     * Vote details with key 0, built with the unpaged getDetailsURL.
     */
    public void getVoteDetails(Control mControl, final DataBackHandler dataBackHandler) {
        getVoteDetailsData(getDetailsURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), 0, mControl.isNotifcation(), mControl.getAdditionalPath()), dataBackHandler);
    }

    /**
     * Vote details for keyID, sent as ID unless the control is a notification.
     */
    public void getVoteDetails(Control mControl, int keyID, final DataBackHandler dataBackHandler) {
        getVoteDetailsData(getDetailsURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), keyID, mControl.isNotifcation(), mControl.getAdditionalPath()), dataBackHandler);
    }

    /**
     * Same flow as getDetailsTalkList without the error message: a handler exception is logged and
     * then followed by dataBack(false, null).
     */
    private void getVoteDetailsData(String url, final DataBackHandler dataBackHandler) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, url, new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    dataBackHandler.dataBack(false, null);
                    return activity.getResources().getString(R.string.serverError);
                }

                return null;
            }

            @Override
            public void doIt(String result) {

                try {

                    dataBackHandler.dataBack(true, result);

                } catch (Exception e) {
                    dataBackHandler.dataBack(false, null);
                    Log.i(TAG, "error", e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false, null);
            }
        });
    }

    /**
     * Chooses the list URL. Notification controls always use getListURL with key -1, which leaves
     * out the key parameter. Otherwise fromMenu selects getMenuListURL with the control's VarID
     * and DeptID, and plain lists use getListURL with key_ID. searchQuery reaches the URL as Q.
     */
    public void getApplicationList(Control mControl, boolean fromMenu, int page, int key_ID, String searchQuery, final DataBackHandler dataBackHandler) {
        if (mControl.isNotifcation())
            getListData(getListURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), mControl.getVarQuery(), -1, page, mControl.isNotifcation(), mControl.getAdditionalPath(), mControl.isSearchControl(), searchQuery), dataBackHandler);
        else
            getListData((fromMenu) ?
                            getMenuListURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), mControl.getVarQuery(), mControl.getVarID(), mControl.getDeptID(), mControl.isSearchControl(), searchQuery, page, mControl.getAdditionalPath())
                            :
                            getListURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), mControl.getVarQuery(), key_ID, page, mControl.isNotifcation(), mControl.getAdditionalPath(), mControl.isSearchControl(), searchQuery)

                    , dataBackHandler);

    }

    private void getListData(String url, final DataBackHandler dataBackHandler) {
        final ParentActivity activity = (ParentActivity) this.activity;
        Log.i("LISTURL", url);
        // Uses the progress-free request; the reply goes to the handler as raw text.
        activity.doOuterRequestWithoutProgress(0, url, new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    dataBackHandler.dataBack(false, null);
                    return activity.getResources().getString(R.string.serverError);
                }

                return null;
            }

            @Override
            public void doIt(String result) {

                try {
                    dataBackHandler.dataBack(true, result);

                } catch (Exception e) {
                    Log.e(TAG, "error", e);
                    dataBackHandler.dataBack(false, null);

                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false, null);
            }
        });
    }

    /**
     * Fetches vote results for question q_ID with request code 1 through doRequest.
     * getVoteResultURL sends q_ID as ID, except for notifications.
     */
    public void doVoteResult(Control mControl, int q_ID, final DataBackHandler dataBackHandler) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doRequest(1, getVoteResultURL(mControl.getBaseURL(), mControl.getModuleID(), mControl.getActionID(), q_ID, mControl.isNotifcation(), mControl.getAdditionalPath()), new MyAction() {
            @Override
            public void doIt(String result) {
                try {
                    dataBackHandler.dataBack(true, result);

                } catch (Exception e) {
                    Log.i(TAG, "error", e);
                    dataBackHandler.dataBack(false, null);
                }

            }

            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    dataBackHandler.dataBack(false, null);
                    return activity.getResources().getString(R.string.serverError);
                }

                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false, null);

            }
        });

    }

    /**
     * Registers a Facebook sign-in with the app server, sending social type f with the token, user
     * id and name. The result sits in the reply's Err object. On Stat 1 the token, ids, names and
     * login type are saved in MyApplication; then the callback gets true, a confirmation is shown
     * and a Utils.UpdateMenu broadcast is sent, in that order. Other Stat values or a parse error
     * give false with a message, and no network gives no callback.
     */
    public void doUserLoginWithFB(String baseURL, String moduleID, final AccessToken accessTocken, final Profile profile,
                                  final ParentActivity.isFaceBookLoginCallBack isLogin) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getSocialLoginURL(baseURL, moduleID, accessTocken.getToken(), profile.getId(), "f", profile.getName()), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("Err");
                    if (mainObj.getInt("Stat") == 1) {
                        myApp.saveUserTocken(accessTocken.getToken());
                        myApp.saveUserID(profile.getId());
                        myApp.saveFName(profile.getFirstName());
                        myApp.saveSecName(profile.getLastName());
                        myApp.saveUserName(profile.getName());
                        try {
                            // User_Img is optional. Without it the photo is not saved, and the
                            // login still succeeds.
                            myApp.saveUserPhoto(mainObj.getString("User_Img"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myApp.saveTypeOfLogin(Utils.LOGIN_WITH_FB);
                        myApp.setLoginWithFB(true);
                        isLogin.isFaceBookLogin(true);
                        activity.showHandler(activity.getResources().getString(R.string.youarlogin));
                        activity.sendBroadcast(new Intent(Utils.UpdateMenu));
                    } else {
                        isLogin.isFaceBookLogin(false);
                        activity.showHandler(mainObj.getString("Msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLogin.isFaceBookLogin(false);
                    activity.showHandler(activity.getResources().getString(R.string.notLogin));
                }
            }

            @Override
            public String hasAwarning(String response) {
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });
    }

    /**
     * Twitter counterpart using social type t. Here Stat is read at the top level of the reply
     * rather than under Err, and only the user photo is saved.
     */
    public void doUserLoginWithTwitter(String baseURL, String id, String name, String accessTocken, String moduleID,
                                       final ParentActivity.isFaceBookLoginCallBack isLogin) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getSocialLoginURL(baseURL, moduleID, accessTocken, id, "t", name), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getInt("Stat") == 1) {
                        isLogin.isFaceBookLogin(true);
                        try {
                            myApp.saveUserPhoto(mainObj.getString("User_Img"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.showHandler(activity.getResources().getString(R.string.youarlogin));
                    } else {
                        isLogin.isFaceBookLogin(false);
                        activity.showHandler(mainObj.getString("Msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLogin.isFaceBookLogin(false);
                    activity.showHandler(activity.getResources().getString(R.string.notLogin));
                }
            }

            @Override
            public String hasAwarning(String response) {
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });
    }

    /**
     * Administrator sign-in through Facebook, sent with social type facebook. The status is in the
     * Login_App object. On success the whole reply is read again as LoginData for its application
     * list, and the admin token, ids, names and login type are saved.
     */
    public void doAdminLoginWithFB(String baseURL, String moduleID, final AccessToken accessTocken, final Profile profile,
                                   final ParentActivity.isFaceBookLoginCallBack isLogin) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getAdminFBLoginURL(baseURL, moduleID, accessTocken.getToken(), profile.getId(), "facebook", profile.getName()), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("Login_App");
                    if (mainObj.getInt("Stat") == 1) {
                        myApp.setApplicationList(new GsonBuilder().create().fromJson(response, LoginData.class).getApplication());
                        myApp.saveAdminTocken(accessTocken.getToken());
                        myApp.saveAdminID(profile.getId());
                        myApp.saveFAdminName(profile.getFirstName());
                        myApp.saveSecAdminName(profile.getLastName());
                        myApp.saveAdminUserName(profile.getName());
                        myApp.saveAdmintypeOfLogin(Utils.LOGIN_WITH_FB);
                        isLogin.isFaceBookLogin(true);
                        activity.showHandler(activity.getResources().getString(R.string.youarlogin));
                    } else {
                        isLogin.isFaceBookLogin(false);
                        activity.showHandler(mainObj.getString("Msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLogin.isFaceBookLogin(false);
                    activity.showHandler(activity.getResources().getString(R.string.notLogin));
                }
            }

            @Override
            public String hasAwarning(String response) {
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });
    }

    /**
     * Administrator Twitter sign-in. On Stat 1 under Login_App, only the application list is
     * stored before the callback gets true.
     */
    public void doAdminLoginWithTwitter(String baseURL, String id, String name, String accessTocken,
                                        final ParentActivity.isFaceBookLoginCallBack isLogin) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getAdminTwitterLogin(baseURL, id, name, "t", accessTocken), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("Login_App");
                    if (mainObj.getInt("Stat") == 1) {
                        myApp.setApplicationList(new GsonBuilder().create().fromJson(response, LoginData.class).getApplication());
                        isLogin.isFaceBookLogin(true);
                        activity.showHandler(activity.getResources().getString(R.string.youarlogin));
                    } else {
                        isLogin.isFaceBookLogin(false);
                        activity.showHandler(mainObj.getString("Msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isLogin.isFaceBookLogin(false);
                    activity.showHandler(activity.getResources().getString(R.string.notLogin));
                }
            }

            @Override
            public String hasAwarning(String response) {
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {

            }
        });
    }

    /**
     * True only when there is an active network that reports both available and connected; with no
     * active network it returns false.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else
            return false;
    }

    /** The user name and password go in the POST body (MyAction.getParams), not in this URL. */
    private String getLoginURL() {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=40&Live=0";
    }

    /**
     * Builds the menu URL. Login is 1 when any of the Facebook, Twitter or server login flags is
     * set. subMenuQuery is appended unchanged, so it must carry its own leading &. For example,
     * appID 5, parm 1080x1920, no subMenuQuery and no login give
     * ...Application_ID=5&Screen_Dim=1080x1920&Login=0.
     */
    public String getMenuLink(String appID, String parm, String subMenuQuery) {
        // The cast throws ClassCastException if the activity is not a ParentActivity; otherwise
        // the field keeps the same object.
        activity = (ParentActivity) activity;
        boolean login = (((ParentActivity) activity).myApp.isLoginWithFB || ((ParentActivity) activity).myApp.isLoginWithTwitter ||
                (((ParentActivity) activity).myApp.isLoginWithServer));
        String url = "http://api-host.example/engine/api/?Module_ID=8&Action_ID=13&Application_ID=" +
                appID + "&Screen_Dim=" + parm + ((subMenuQuery == null) ? "" : subMenuQuery) + "&Login=" + ((login) ? "1" : "0");
        Log.i(TAG, url);
        return url;
    }

    /**
     * Creator URL with fixed layout and control parameters; the resolution is sent as Screen_Dim.
     */
    public String getCreatorLink(String appID, String resolution) {

        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=20&Application_ID=" + appID + "&Screen_Dim=" + resolution + "&Str=1&" + "&Comment_Layout=4&Layout_Form_ID=5&Control_Layout_ID=1&Control_ID=2";
    }

    /**
     * Action 60 returns the ad settings, used by both doAds and getSettingAds.
     */
    public String getAdsLink(String appID) {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=60&Application_ID=" + appID;
    }

    /**
     * Action 30 returns the settings that doSettingLive parses.
     */
    public String getSettingLink(String appID) {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=30&Application_ID=" + appID;
    }

    /**
     * Action 21, whose reply holds Update.Setting_Cache for doGetUpdate.
     */
    public String getUpdateLink(String appID) {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=21&Application_ID=" + appID;
    }

    /**
     * mainModuleID goes to Module_KEY_ID, actionID to Action_KEY_ID and moduleID to
     * Module_Layout_ID. The URL is logged before it is returned.
     */
    public String getLayout(String mainModuleID, String actionID, String appID, String moduleID) {
        Log.i("Layout", "http://api-host.example/engine/api/?Module_ID=8&Action_ID=1&Module_KEY_ID=" + mainModuleID + "&Action_KEY_ID=" + actionID + "&Application_ID=" + appID + "&Module_Layout_ID=" + moduleID);
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=1&Module_KEY_ID=" + mainModuleID + "&Action_KEY_ID=" + actionID + "&Application_ID=" + appID + "&Module_Layout_ID=" + moduleID;
    }

    /**
     * A currentLayoutID of 0 leaves out Layout_Template_ID; a value of 7, for example, appends
     * &Layout_Template_ID=7.
     */
    public String getChangeThemesURL(String moduleID, String actionID, String App_Id, String layoutID, int currentLayoutID) {
        Log.i("Theme", "http://api-host.example/engine/api/?Module_ID=8&Action_ID=111&Module_KEY_ID=" + moduleID + "&Action_KEY_ID=" + actionID + "&Application_ID=" + App_Id + "&Layout_ID=" + layoutID);
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=111&Module_KEY_ID=" + moduleID +
                "&Action_KEY_ID=" + actionID + "&Application_ID=" + App_Id + "&Layout_ID=" + layoutID + "" + ((currentLayoutID == 0) ? "" : "&Layout_Template_ID=" + currentLayoutID);
    }

    /**
     * The comment is URL-encoded as UTF-8, and a failure leaves it unencoded; for example, hi
     * there is sent as Content=hi+there. A null or empty baseURL falls back to the main API. Any
     * other baseURL gets the parameters appended directly, so it must end in a question mark or &.
     */
    public String getSendCommentURL(String baseURL, String moduleID, String itemID, String comment, String appID) {
        try {
            comment = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {

        }
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=8" + "&Talk_ID=" + itemID + "&Content=" + comment + "&Application_ID=" + appID + "&Str=1" : baseURL + "Module_ID=" + moduleID + "&Action_ID=8" + "&Talk_ID=" + itemID + "&Content=" + comment + "&Application_ID=" + appID + "&Str=1";
    }

    /**
     * Same as getSendCommentURL, plus Talk_Comment_ID carrying the parent comment's id.
     */
    public String getSendSubCommentURL(String baseURL, String moduleID, String itemID, String comment, String appID, int commentID) {
        try {
            comment = URLEncoder.encode(comment, "UTF-8");
        } catch (Exception e) {

        }
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=8" + "&Talk_ID=" + itemID + "&Content=" + comment + "&Application_ID=" + appID + "&Talk_Comment_ID=" + commentID + "&Str=1" : baseURL + "Module_ID=" + moduleID + "&Action_ID=8" + "&Talk_ID=" + itemID + "&Content=" + comment + "&Application_ID=" + appID + "&Talk_Comment_ID=" + commentID + "&Str=1";
    }

    /**
     * A non-empty additionalPath replaces the whole base; otherwise the base is built from baseURL
     * or the main API. varType gets no extra & when it already contains one: Cat_ID with varID 4
     * gives &Cat_ID=4, and &Cat_ID gives the same. Q is added only when isSearchQuery is true and
     * query is non-null.
     */
    public String getMenuListURL(String baseURL, String moduleID, String actionID, String varType, int varID, String deptID, boolean isSearchQuery, String query, int page, String additionalPath) {
        String url = (additionalPath != null && !additionalPath.isEmpty()) ? additionalPath :
                (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&Application_ID=" + myApp.getAppID() + ((varType != null && varType.contains("&")) ? "" : "&") + varType + "=" + varID + "&Depts_ID=" + deptID + "&Str=1" : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&Application_ID=" + myApp.getAppID() + ((varType != null && varType.contains("&")) ? "" : "&") + varType + "=" + varID + "&Depts_ID=" + deptID + "&Str=1";
        // Page and lang are added in every case, including to an additionalPath, so that path must
        // already contain a query string.
        url += "&Page=" + page + "&" + "lang=" + ((ParentActivity) activity).myApp.getLangPreferences();
        return url + ((isSearchQuery && query != null) ? "&Q=" + query : "");
    }

    /**
     * A non-empty additionalPath becomes the base; otherwise the base is built from baseURL or the
     * main API with the current app id. Page and Lang are always added. The key goes in as
     * varQuery=keyID only for non-notification lists whose keyID is not -1. Q is added whenever
     * query is non-null, whatever isSearchQuery says. For example, Dept_ID, key 3 and page 2 give
     * ...&Str=1&Page=2&Lang=<pref>&Dept_ID=3.
     */
    public String getListURL(String baseURL, String moduleID, String actionID, String varQuery, int keyID, int page, boolean isNotifcation, String additionalPath, boolean isSearchQuery, String query) {
        String url = (additionalPath != null && !additionalPath.isEmpty()) ? additionalPath : (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&Application_ID=" + myApp.getAppID() + ((!isNotifcation) ? "" : additionalPath) + "&Str=1"
                : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&Application_ID=" + myApp.getAppID() + ((!isNotifcation) ? "" : additionalPath) + "&Str=1";
        url += "&Page=" + page + "&Lang=" + ((ParentActivity) activity).myApp.getLangPreferences();
        if (!isNotifcation && keyID != -1)
            url += ((varQuery != null && varQuery.contains("&")) ? "" : "&") + varQuery + "=" + keyID;

        if (query != null)
            url += "&Q=" + query;
        Log.i("List", url);
        return url;
    }

    /**
     * Unpaged details URL. A non-empty additionalURL is used on its own; otherwise ID=keyID is
     * added unless the request is a notification.
     */
    public String getDetailsURL(String baseURL, String moduleID, String actionID, int keyID, boolean isNotification, String additionalURL) {
        String s = (additionalURL != null && !additionalURL.isEmpty()) ? additionalURL : (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotification) ? "" : "&ID=" + keyID) + "&Application_ID=" + myApp.getAppID() + ((!isNotification) ? "" : additionalURL) + "&Str=1"
                : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotification) ? "" : "&ID=" + keyID) + "&Application_ID=" + myApp.getAppID() + ((!isNotification) ? "" : additionalURL) + "&Str=1";
        Log.i(TAG + "_DETAILS", s);
        return s;

    }

    /**
     * Paged version of the method above; Page is appended even to an additionalURL.
     */
    public String getDetailsURL(String baseURL, String moduleID, String actionID, int keyID, int page, boolean isNotifcationHit, String additionalURL) {
        String s = (additionalURL != null && !additionalURL.isEmpty()) ? additionalURL : (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotifcationHit) ? "" : "&ID=" + keyID) + "&Application_ID=" + myApp.getAppID() + ((!isNotifcationHit) ? "" : additionalURL) + "&Str=1"
                : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotifcationHit) ? "" : "&ID=" + keyID) + "&Application_ID=" + myApp.getAppID() + ((!isNotifcationHit) ? "" : additionalURL) + "&Str=1";
        s += "&Page=" + page;
        return s;

    }

    /**
     * var names the key parameter and keyID is its value, so Item_ID with keyID 9 gives
     * &Item_ID=9. deptID is sent as Depts_ID, and a non-empty additionalUrl replaces the whole
     * result.
     */
    public String getDetailsURLFromMenu(String baseURL, String moduleID, String actionID, String var, int keyID, String deptID, String additionalUrl) {

        String s = (additionalUrl != null && !additionalUrl.isEmpty()) ? additionalUrl : (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&" + var + "=" + keyID + "&Application_ID=" + myApp.getAppID() + "&Depts_ID=" + deptID + "&Str=1"
                : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&" + var + "=" + keyID + "&Application_ID=" + myApp.getAppID() + "&Depts_ID=" + deptID + "&Str=1";
        return s;
    }

    /**
     * Same as the int-key form, but with a string keyID and an added Page.
     */
    public String getDetailsURLFromMenu(String baseURL, String moduleID, String actionID, String var, String keyID, int page, String deptID, String additionalUrl) {
        String s = (additionalUrl != null && !additionalUrl.isEmpty()) ? additionalUrl : (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&" + var + "=" + keyID + "&Application_ID=" + myApp.getAppID() + "&Depts_ID=" + deptID + "&Str=1"
                : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&" + var + "=" + keyID + "&Application_ID=" + myApp.getAppID() + "&Depts_ID=" + deptID + "&Str=1";
        s += "&Page=" + page;
        return s;
    }

    /**
     * Vote submission URL carrying Question_ID and Answer_ID for the current app.
     */
    public String getInsertVoteURL(String baseURL, String moduleID, String actionID, int Q_ID, int Ans_ID) {
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&Question_ID=" + Q_ID + "&Answer_ID=" + Ans_ID + "&Application_ID=" + myApp.getAppID() : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + "&Question_ID=" + Q_ID + "&Answer_ID=" + Ans_ID + "&Application_ID=" + myApp.getAppID();
    }

    /**
     * The logged URL and the returned URL are built from the same parts. For notifications, ID is
     * left out and additionalPath is appended instead.
     */
    public String getVoteResultURL(String baseURL, String moduleID, String actionID, int Q_ID, boolean isNotification, String additionalPath) {
        Log.i(TAG, (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotification) ? "" : "&ID=" + Q_ID) + "&Application_ID=" + myApp.getAppID() + ((isNotification) ? additionalPath : "") : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotification) ? "" : "&ID=" + Q_ID) + "&Application_ID=" + myApp.getAppID() + ((isNotification) ? additionalPath : ""));
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotification) ? "" : "&ID=" + Q_ID) + "&Application_ID=" + myApp.getAppID() + ((!isNotification) ? "" : additionalPath) : baseURL + "Module_ID=" + moduleID + "&Action_ID=" + actionID + ((isNotification) ? "" : "&ID=" + Q_ID) + "&Application_ID=" + myApp.getAppID() + ((!isNotification) ? "" : additionalPath);
    }

    /** The user name and password of a login, for its POST body (MyAction.getParams). */
    public static Map<String, String> getLoginParams(String userName, String pass) {
        // Builds a new map on each call, holding the credentials under the keys User and Pass.
        Map<String, String> params = new HashMap<>();
        params.put("User", userName);
        params.put("Pass", pass);
        return params;
    }

    /** The user name and password go in the POST body (MyAction.getParams), not in this URL. */
    public String getUserLoginURL(String baseURL, String moduleID) {
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=20" + "&Application_ID=" + myApp.getAppID() : baseURL + "Module_ID=" + moduleID + "&Action_ID=20" + "&Application_ID=" + myApp.getAppID();
    }

    /**
     * userName is URL-encoded, but the token and social id are not. socialType fills both
     * Social_Type and Login_Type: f for the Facebook caller and t for the Twitter caller.
     */
    public String getSocialLoginURL(String baseURL, String moduleID, String accessTocken, String socialID, String socialType, String userName) {
        try {
            userName = URLEncoder.encode(userName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID + "&Action_ID=31" + "&Application_ID=" + myApp.getAppID() + "&Social_ID=" + socialID + "&Social_Type=" + socialType + "&Access_Token=" + accessTocken + "&Login_Type=" + socialType + "&Title=" + userName : baseURL + "Module_ID=" + moduleID + "&Action_ID=31" + "&Application_ID=" + myApp.getAppID() + "&Social_ID=" + socialID + "&Social_Type=" + socialType + "&Access_Token=" + accessTocken + "&Login_Type=" + socialType + "&Title=" + userName;
    }


    /**
     * Uses the fixed pair Module_ID=8 and Action_ID=40, the same pair getLoginURL uses. socialType
     * is sent twice as Social_Type, and userName is URL-encoded.
     */
    public String getAdminFBLoginURL(String baseURL, String moduleID, String accessTocken, String socialID, String socialType, String userName) {
        try {
            userName = URLEncoder.encode(userName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=8&Action_ID=40&" + "&Social_ID=" + socialID + "&Social_Type=" + socialType + "&Access_Token=" + accessTocken + "&Social_Type=" + socialType + "&Title=" + userName : baseURL + "Module_ID=8&Action_ID=40&" + "&Social_ID=" + socialID + "&Social_Type=" + socialType + "&Access_Token=" + accessTocken + "&Social_Type=" + socialType + "&Title=" + userName;
    }

    /**
     * Admin Twitter URL on the same Module 8, Action 40 pair. name is URL-encoded, and socialType
     * fills both Social_Type and Login_Type.
     */
    public String getAdminTwitterLogin(String baseURL, String id, String name, String socialType, String accessTocken) {
        try {
            name = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Module_ID=8&Action_ID=40&"
                        + "&Social_ID=" + id + "&Social_Type=" + socialType + "&Login_Type=" + socialType + "&Title=" + name + "&Access_Token=" + accessTocken :
                baseURL + "Module_ID=8&Action_ID=40&" + "&Social_ID=" + id + "&Social_Type=" + socialType + "&Login_Type=" + socialType + "&Title=" + name + "&Access_Token=" + accessTocken;
    }

    /**
     * Registration URL with Login_Type=u. User name, password, e-mail and display name are each
     * URL-encoded as UTF-8, and gender is sent as a number.
     */
    public String getRegisterURL(String baseURL, int gender, String moduleID, String userName, String pass, String email, String name) {
        try {
            userName = URLEncoder.encode(userName, "UTF-8");
            pass = URLEncoder.encode(pass, "UTF-8");
            email = URLEncoder.encode(email, "UTF-8");
            name = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {

        }
        return (baseURL == null || baseURL.contentEquals("")) ? "http://api-host.example/engine/api/?" + "Module_ID=" + moduleID +
                "&Action_ID=31" +
                "&Application_ID=" + myApp.getAppID() +
                "&Gender=" + gender +
                "&Login_Type=u" +
                "&User=" + userName + "&Pass=" + pass + "&Title=" + name + "&Mail=" + email :
                baseURL + "Module_ID=" + moduleID +
                        "&Action_ID=31" +
                        "&Application_ID=" + myApp.getAppID() +
                        "&Gender=" + gender +
                        "&Login_Type=u" +
                        "&User=" + userName + "&Pass=" + pass + "&Title=" + name + "&Mail=" + email;
    }


    /**
     * A non-empty additonalPath replaces the base; otherwise the built base ends with a trailing
     * &. An ID of 0 adds nothing. Any other ID adds var= followed by s when s is non-empty, or by
     * the ID itself; for example, Form_ID, ID 5 and a null s give ...&Form_ID=5.
     */
    public String getFormGeneratotData(String baseURL, String moduleID, String actionID, String var, int ID, String s, String additonalPath) {
        String url = (additonalPath != null && !additonalPath.isEmpty()) ?
                additonalPath :
                ((baseURL == null || baseURL.contentEquals("")) ?
                        "http://api-host.example/engine/api/?" : baseURL) +
                        "Module_ID=" + moduleID + "&Action_ID=" + actionID +
                        "&Application_ID=" + myApp.getAppID() +
                        "&";
        if (ID != 0)
            url += var + "=" + ((s == null || s.isEmpty()) ? ID : s);
        Log.i(TAG, url);
        return url;
    }

    /**
     * Action 166 returns the cached text that doGetCashed stores.
     */
    public String getCashedURL() {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=166&Application_ID=" + myApp.getAppID();
    }

    /**
     * Form submission URL carrying the form, layout, target action and login ids. baseURL falls
     * back to the main API when it is null or empty.
     */
    public String getFormGeneratorPostDataURL(String baseURL, String moduleID, String actionID, String appID,
                                              String formID, String layoutId, String tarID, String logID) {
        String url = ((baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?"
                : baseURL) +
                "Module_ID=" + moduleID + "&Action_ID=" + actionID +
                "&Application_ID=" + appID +
                "&FormID=" + formID +
                "&Layoud_ID=" + layoutId +
                "&Target_Action_ID=" + tarID +
                "&Login=" + logID;
        Log.d("URLform", url);
        return url;
    }

    /**
     * Appends additionalParams unchanged to baseURL, or to the main API when baseURL is null or
     * empty.
     */
    public String getFormGeneratorPostDataURL(String baseURL, String additionalParams) {
        String url = ((baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?"
                : baseURL) + additionalParams;
        Log.d("URLform", url);
        return url;
    }

    /**
     * values is appended unencoded as Bulk_Value, after additionalApi.
     */
    public String getReportPostDataURL(String baseURL, String additionalApi, String values) {
        String url = ((baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?"
                : baseURL) + additionalApi + "&Bulk_Value=" + values;
        Log.d("reportURL", url);
        return url;
    }

    /**
     * Sends a bulk report action. Success means the reply's Msg contains the text of the Success
     * string resource, read from the activity's current resources. An empty reply, a parse error
     * or no network reports false.
     */
    public void submitReportBulkAction(String baseUrl, String additionalApi, String values, final OperationDone operationDone) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getReportPostDataURL(baseUrl, additionalApi, values), new MyAction() {

            @Override
            public void doIt(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Msg").contains(activity.getString(R.string.Success)))
                        operationDone.doAction(true);
                    else {
                        operationDone.doAction(false);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Error", e);
                    operationDone.doAction(false);
                }
            }

            @Override
            public String hasAwarning(String response) {
                if (response.isEmpty()) {
                    operationDone.doAction(false);
                    return response;
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                operationDone.doAction(false);
            }
        });
    }

    /**
     * Action 100 returns the Menu, Color and Menu_Depts arrays that doLayoutAndColorTask parses.
     */
    public String getMenuColorAndLayoutURL() {
        return "http://api-host.example/engine/api/?Module_ID=8&Application_ID=" + myApp.getAppID() + "&Action_ID=100";
    }

    /**
     * Ids of 0 or -1 are sent as empty values. For example, menuId 3 and themeID -1 give
     * &Menu_ID=3&Theme_ID= with nothing after the last equals sign.
     */
    public String getChangeMenuthemesURL(int menuId, int themeID) {
        String menuIDstr = "", themeIDStr = "";
        if (menuId != 0 && menuId != -1)
            menuIDstr = "" + menuId;
        if (themeID != 0 && themeID != -1)
            themeIDStr = "" + themeID;

        return "http://api-host.example/engine/api/?Module_ID=8&Application_ID=" + myApp.getAppID() + "&Action_ID=101&Menu_ID=" + menuIDstr + "&Theme_ID=" + themeIDStr;
    }


    /**
     * msg is appended as Content without encoding, and the parameters start with & even directly
     * after the base's question mark.
     */
    public String getSendMsgURL(String baseURL, String moduleId, int ID, String msg) {
        return (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "&Module_ID=" + moduleId + "&Application_ID=" + myApp.getAppID() + "&Action_ID=8&To_ID=" + ID + "&Content=" + msg
                : baseURL + "&Module_ID=" + moduleId + "&Application_ID=" + myApp.getAppID() + "&Action_ID=8&To_ID=" + ID + "&Content=" + msg;
    }

    /**
     * Builds, but does not send, the product review URL, with Page=1 and the comment as Comment.
     */
    public String doReviewToProduct(String baseURL, String moduleId, int keyId, String comment) {
        return (baseURL == null || baseURL.contentEquals("")) ?
                "http://api-host.example/engine/api/?" + "Page=1&Module_ID=" + moduleId + "&Application_ID=" + myApp.getAppID() + "&Action_ID=64&ID=" + keyId + "&Comment=" + comment
                : baseURL + "Page=1&Module_ID=" + moduleId + "&Application_ID=" + myApp.getAppID() + "&Action_ID=64&ID=" + keyId + "&Comment=" + comment;
    }


    /**
     * Action 41 for the current app, the same action getSingleAppURL uses; its reply feeds
     * doUpdateHeaderColor.
     */
    public String getAppHeaderStateColorURL() {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=41&Application_ID=" + myApp.getAppID();
    }


    /**
     * Result of doLogin. True means the credentials were accepted; it arrives from getStoreAppList
     * once the store list request ends.
     */
    public interface LoginCallBack {
        public void success(boolean isLogin);
    }

    /**
     * Shared success callback for creator loading, theme changes and store purchases.
     */
    public interface creatorTaskCallBack {
        public void creatorTaskDone(boolean isSuccess);
    }

    /**
     * Result of doChangeAction. True also covers the case where no matching action was found.
     */
    public interface ChangeActionCallBack {
        void changeAction(boolean isSuccessful);
    }

    /**
     * Receives the raw reply for a successful comment, or null otherwise.
     */
    public interface CommentCallBack {
        public void doComment(String Response);
    }

    /**
     * Receives the assembled menu layouts and colours, or null on any failure.
     */
    public interface LayoutDesignCallBack {
            public void returnLayoutDesign(LayoutResult layoutDesign);
    }

    public interface LayoutDesignCallBackV2 {
        public void returnLayoutDesign(LayoutDesignV2 layoutDesign);
    }

    /**
     * done is false only together with null data, and true only together with the parsed menu.
     */
    public interface menuTaskDoneCallBack {
        public void doneMenu(boolean done, MenuResult data);
    }

    /**
     * Receives the parsed ad settings, or null for a reply under two characters.
     */
    public interface SettingAdsCallBack {
        public void getAdSetting(Ads_Specifications adSettings);
    }

    public interface ApplicationStoreResultCallBack {
        public void returnAppsResult(ApplicationStoreResult applicationStoreResultList);
    }

    public interface StoreResultCallBack {
        public void returnStoreResult(StoreResult storeResult);
    }

    /**
     * Loads the store's applications for one department and replaces MyApplication's store list
     * with them, even when the reply is an empty array. Each entry needs ID, Type, Title, Splash,
     * Des, StatsBar_1, Header_2 and Title_Color_3. One missing key fails the whole list and
     * reports false.
     */
    public void doStoreApps(String deptID, final OperationDone operationDone) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doRequest(0, getStoreAppListURL(deptID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.contentEquals("") || response.length() < 1) {
                    operationDone.doAction(false);
                    return activity.getResources().getString(R.string.erroronServer);
                }
                return null;
            }

            @Override
            public void doIt(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    Application_Data applicationStoreEntity;
                    ArrayList<Application_Data> applicationStoreEntityLis = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        applicationStoreEntity = new Application_Data();
                        applicationStoreEntity.setID(object.getString("ID"));
                        applicationStoreEntity.setType(object.getString("Type"));
                        applicationStoreEntity.setTitle(object.getString("Title"));
                        applicationStoreEntity.setImg(object.getString("Splash"));
                        applicationStoreEntity.setDes(object.getString("Des"));
                        applicationStoreEntity.setSplash(object.getString("Splash"));
                        applicationStoreEntity.setStateBarColor(object.getString("StatsBar_1"));
                        applicationStoreEntity.setHeader(object.getString("Header_2"));
                        applicationStoreEntity.setTitle_Color(object.getString("Title_Color_3"));
                        applicationStoreEntityLis.add(applicationStoreEntity);
                    }

                    activity.myApp.setStoreAppList(applicationStoreEntityLis);
                    operationDone.doAction(true);
                } catch (Exception e) {
                    Log.i(TAG, e.toString());
                    operationDone.doAction(false);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                operationDone.doAction(false);
            }
        });
    }


    /**
     * Loads the store's department tree. Each top-level department carries its images, a Depts
     * array of sub-departments, and a BasicData built from its title and HD image. An empty reply
     * or no network gives the callback null.
     */
    public void doStore(String mainModuleID, String actionID, final StoreResultCallBack callBackLayout) {
        ((ParentActivity) activity).doOuterRequest(0, getStore(mainModuleID, actionID), new MyAction() {
            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callBackLayout.returnStoreResult(null);
                    return activity.getResources().getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void doIt(String layout) {
                StoreResult storeResult = new StoreResult();
                List<StoreResult.DeptsListEntity> deptsListEntities = new ArrayList<>();
                try {

                    JSONArray storesArray = new JSONArray(layout);
                    for (int i = 0; i < storesArray.length(); i++) {
                        JSONObject deptsEntity = storesArray.getJSONObject(i);
                        StoreResult.DeptsListEntity deptsListEntity = new StoreResult.DeptsListEntity();
                        deptsListEntity.setID(deptsEntity.getString("ID"));
                        deptsListEntity.setTitle(deptsEntity.getString("Title"));
                        deptsListEntity.setOutline_Img(deptsEntity.getString("Outline_Img"));
                        deptsListEntity.setOutline_Img_Small(deptsEntity.getString("Outline_Img_Small"));
                        deptsListEntity.setHD_Img(deptsEntity.getString("HD_Img"));

                        JSONArray subdeptsArrayJson = deptsEntity.getJSONArray("Depts");
                        List<StoreResult.DeptsListEntity.DeptsEntity> subDeptLis = new ArrayList<>();
                        for (int j = 0; j < subdeptsArrayJson.length(); j++) {
                            JSONObject subDeptsEntityJson = subdeptsArrayJson.getJSONObject(j);
                            StoreResult.DeptsListEntity.DeptsEntity deptEntity = new StoreResult.DeptsListEntity.DeptsEntity();
                            deptEntity.setID(subDeptsEntityJson.getString("ID"));
                            deptEntity.setTitle(subDeptsEntityJson.getString("Title"));
                            deptEntity.setOutline_Img(subDeptsEntityJson.getString("Outline_Img"));
                            deptEntity.setOutline_Img_Small(subDeptsEntityJson.getString("Outline_Img_Small"));
                            subDeptLis.add(deptEntity);
                        }
                        deptsListEntity.setDepts(subDeptLis);

                        BasicData basicData = new BasicData();
                        basicData.setTitle(deptsListEntity.getTitle());
                        basicData.setPic(deptsListEntity.getHD_Img());
                        deptsListEntity.setBasicDatas(basicData);

                        deptsListEntities.add(deptsListEntity);

                    }
                    storeResult.setDepts_List(deptsListEntities);
                    callBackLayout.returnStoreResult(storeResult);
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callBackLayout.returnStoreResult(null);

            }
        });
    }

    /**
     * Store application list with no department filter, used after login.
     */
    private String getStoreAppListURL() {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=203";
    }

    /**
     * Store application list filtered by Depts_ID.
     */
    private String getStoreAppListURL(String deptID) {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=203&Depts_ID=" + deptID;
    }

    /**
     * Returns one fixed URL for Action 207, with Application_ID=1 and Str=1.
     */
    public String getStore(String mainModuleID, String actionID) {
        return "http://api-host.example/engine/api/?Module_ID=8&Action_ID=207&Application_ID=1&Str=1";
    }

    /**
     * Action 112 lists the key/value layouts of one module key; the URL is logged and then
     * returned.
     */
    public String getKeyAndValueLayoutURL(String applicationID, String ModuleID) {
        Log.i("KeyValueLink", "http://api-host.example/engine/api/?Module_ID=8&Application_ID="
                + applicationID + "&Action_ID=112&Module_KEY_ID=" + ModuleID);
        return "http://api-host.example/engine/api/?Module_ID=8&Application_ID="
                + applicationID + "&Action_ID=112&Module_KEY_ID=" + ModuleID;
    }

    /**
     * Loads the key/value layout choices for a module. Group entries give ID, Title and a Selected
     * id; Layout entries give an ID and an image. The result goes to the callback, and a JSON
     * error, an empty reply or no network gives null.
     */
    public void getKeyAndValueLAyout(String applicationID, String ModuleID, final KeyAndValueCallBack callback) {
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0,getKeyAndValueLayoutURL(applicationID,ModuleID), new MyAction() {
            @Override
            public void doIt(String response) {
                KeyValue keyValue = new KeyValue();
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray groupArrJson = object.getJSONArray("Group");
                    for (int i = 0 ; i < groupArrJson.length() ; i ++){
                        JSONObject groupJson = groupArrJson.getJSONObject(i);
                        Group group = new Group();
                        group.setID(groupJson.getInt("ID"));
                        group.setTitle(groupJson.getString("Title"));
                        // Selected arrives as text and is parsed to an int, so "3" becomes 3.
                        group.setSelectedID(Integer.parseInt(groupJson.getString("Selected")));
                        keyValue.addGroup(group);
                    }

                    JSONArray layoutArrJson = object.getJSONArray("Layout");
                    for (int i = 0 ; i < layoutArrJson.length() ; i ++){
                        JSONObject layoutJson = layoutArrJson.getJSONObject(i);
                        KeyLayout keyLayout = new KeyLayout();
                        // The layout ID is also read as text and parsed, so both "4" and 4 give 4.
                        keyLayout.setID(Integer.parseInt(layoutJson.getString("ID")));
                        keyLayout.setImg(layoutJson.getString("Img"));
                        keyValue.addKeyLayout(keyLayout);
                    }

                    callback.returnKeyAndValueLayout(keyValue);

                } catch (JSONException e) {
                    Log.e(TAG,"error",e);
                    callback.returnKeyAndValueLayout(null);
                }


            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")){
                    callback.returnKeyAndValueLayout(null);
                    return activity.getString(R.string.serverError);
                }
                return  null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callback.returnKeyAndValueLayout(null);
            }
        });
    }

    public interface KeyAndValueCallBack{
        void returnKeyAndValueLayout(KeyValue keyValue);
    }

    /**
     * Action 113 applies a key/value layout, carrying the group, the layout, the module key and
     * the current item's ID.
     */
    public String getChangeKeyAndValueURL(String applicationID,int layoutID,String groupID ,String moduleID , int currentItemID){
        Log.i(TAG,"http://api-host.example/engine/api/?" +
                "Module_ID=8&Application_ID="+applicationID+"&Action_ID=113&Group_ID="+groupID+
                "&Layout_ID="+layoutID+"&Module_KEY_ID="+moduleID+"&ID="+currentItemID);
        return "http://api-host.example/engine/api/?" +
                "Module_ID=8&Application_ID="+applicationID+"&Action_ID=113&Group_ID="+groupID+
                "&Layout_ID="+layoutID+"&Module_Key_ID="+moduleID+"&ID="+currentItemID;
    }

    /**
     * Success means Msg contains the Success string resource. A JSON error, an empty reply or no
     * network reports false.
     */
    public void doChangeKeyAndValue(String applicationID,int layoutID,String groupID , String moduleID , int currentItemID,final ChangeKeyAndValueCallBack callback){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getChangeKeyAndValueURL(applicationID,layoutID,groupID,moduleID,currentItemID), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("Msg");
                    if (msg.contains(activity.getResources().getString(R.string.Success)))
                        callback.isSuccess(true);
                    else
                        callback.isSuccess(false);
                } catch (JSONException e) {
                    Log.e(TAG,e.toString());
                    callback.isSuccess(false);
                }

            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callback.isSuccess(false);
                    return activity.getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callback.isSuccess(false);
            }
        });
    }

    public interface ChangeKeyAndValueCallBack{
        void isSuccess(boolean isSuccess);
    }

    /**
     * Action 3 carries the menu navigation id and the chosen animation id.
     */
    private String getChangeAnimationURL(String applicationID , String menuNavigateID , String animationID){
        Log.i(TAG,"http://api-host.example/engine/api/?Module_ID=8&Application_ID="+applicationID
                +"&Action_ID=3&Menu_Navigate_ID="+menuNavigateID+"&ID="+animationID);
        return "http://api-host.example/engine/api/?Module_ID=8&Application_ID="+applicationID
                +"&Action_ID=3&Menu_Navigate_ID="+menuNavigateID+"&ID="+animationID;
    }

    /**
     * Success depends on the Done field, read as text, containing the character 1. Both "1" and 1
     * pass, because getString turns a number into its text.
     */
    public void doChangeAnimation(String applicationID , String menuNavigateID , String animationID , final changeAnimationCallBack callback){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getChangeAnimationURL(applicationID , menuNavigateID ,animationID), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String done = jsonObject.getString("Done");
                    if(done.contains("1"))
                        callback.isSuccess(true);
                    else
                        callback.isSuccess(false);
                } catch (JSONException e) {
                    Log.e(TAG,e.toString());
                    callback.isSuccess(false);
                }
            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callback.isSuccess(false);
                    return activity.getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callback.isSuccess(false);
            }
        });

    }

    /**
     * Action 2 lists the available menu animations.
     */
    private String getAnimationListURL(String applicationID){
        Log.i(TAG,"http://api-host.example/engine/api/?Module_ID=8&Application_ID="+applicationID+"&Action_ID=2");
        return "http://api-host.example/engine/api/?Module_ID=8&Application_ID="+applicationID+"&Action_ID=2";
    }

    /**
     * Parses a top-level JSON array of ID and Title pairs into AnimationList items in reply order.
     * A JSON error, an empty reply or no network gives the callback null.
     */
    public void getAnimationList(String applicationID , final MenuAnimationCallBack callback){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0,getAnimationListURL(applicationID), new MyAction() {
            @Override
            public void doIt(String response) {
                List<AnimationList> animationList = new ArrayList<>();
                try {
                    JSONArray animationListJson = new JSONArray(response);
                    for (int i = 0 ; i < animationListJson.length() ; i ++){
                        JSONObject animationJson = animationListJson.getJSONObject(i);
                        AnimationList animation = new AnimationList();
                        animation.setID(animationJson.getString("ID"));
                        animation.setTitle(animationJson.getString("Title"));
                        animationList.add(animation);
                    }
                    callback.returnAnimationList(animationList);
                } catch (JSONException e) {
                    Log.e(TAG,"error error",e);
                    callback.returnAnimationList(null);
                }
            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callback.returnAnimationList(null);
                    return activity.getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
            callback.returnAnimationList(null);
            }
        });
    }

    public interface changeAnimationCallBack{
        public void isSuccess(boolean isSuccess);
    }

    public interface MenuAnimationCallBack{
        public void returnAnimationList(List<AnimationList> animationList);
    }

    /**
     * Action 221 changes the ad type and position; both values are appended unencoded.
     */
    private String ChangeAdAnimANDPosURL(String applicationID , String type ,String position){
        Log.i(TAG,"http://api-host.example/engine/api/?Str=1&Module_ID=8&Application_ID="+applicationID
        +"&Action_ID=221&Type="+type+"&Position="+position);
        return "http://api-host.example/engine/api/?Str=1&Module_ID=8&Application_ID="+applicationID
                +"&Action_ID=221&Type="+type+"&Position="+position;
    }

    /**
     * Success means Msg contains the Success string resource. A JSON error, an empty reply or no
     * network reports false.
     */
    public void changeAd(String applicationID , String type,String position , final ChangeAdsCallBack callback){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, ChangeAdAnimANDPosURL(applicationID,type,position), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    if(mainObj.getString("Msg").contains(activity.getString(R.string.Success)))
                        callback.isSuccess(true);
                    else
                        callback.isSuccess(false);
                } catch (JSONException e) {
                    Log.e(TAG,"error",e);
                    callback.isSuccess(false);
                }
            }



            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callback.isSuccess(false);
                    return activity.getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callback.isSuccess(false);
            }
        });

    }

    public interface ChangeAdsCallBack{
        public void isSuccess(boolean isSuccess);
    }

    /**
     * Purchase endpoint on the store host, with the application id as id.
     */
    private String getCopyApplicationFromStoreURL(String appId){
        return "http://store-host.example/store/mobile_purchase/?id="+appId;
    }

    /**
     * Copies a store application for the user. A Msg containing the Success string resource gives
     * true; a JSON error, an empty reply or no network gives false.
     */
    public void purchaseAppFromStore(String applicationID , final creatorTaskCallBack callback){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getCopyApplicationFromStoreURL(applicationID), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    if(mainObj.getString("Msg").contains(activity.getString(R.string.Success)))
                        callback.creatorTaskDone(true);
                } catch (JSONException e) {
                    Log.e(TAG,"error",e);
                    callback.creatorTaskDone(false);
                }
            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    callback.creatorTaskDone(false);
                    return activity.getString(R.string.serverError);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                callback.creatorTaskDone(false);
            }
        });
    }

    /**
     * Cart list on Action 69, page 1.
     */
    private String getShoppingCartListUrl(String appID, String moduleID){
        Log.i(TAG,"http://api-host.example/engine/api/?tr=1&Page=1&Module_ID="+moduleID
                +"&Application_ID="+appID+"&Action_ID=69");
        return "http://api-host.example/engine/api/?tr=1&Page=1&Module_ID="+moduleID
                +"&Application_ID="+appID+"&Action_ID=69";
    }

    /**
     * Hands the raw cart reply to the handler. An empty reply gives false and returns the
     * needLoginFirst text.
     */
    public void getShoppingCartList(String appID , String moduleID , final DataBackHandler dataBackHandler){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, getShoppingCartListUrl(appID,moduleID), new MyAction() {
            @Override
            public void doIt(String response) {
                dataBackHandler.dataBack(true ,response);
            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    dataBackHandler.dataBack(false ,null);
                    return activity.getString(R.string.needLoginFirst);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false ,null);

            }
        });

    }


    /**
     * Action 68 with the product id, and add sent as its number in Add.
     */
    private String addOrRemoveShoppingURL(String appId, String moduleId, String productID, int add){
        Log.i(TAG,"http://api-host.example/engine/api/?Str=1&Page=1&Module_ID="+moduleId
        +"&Application_ID="+appId+"&Action_ID=68&ID="+productID+"&Add="+add);
        return "http://api-host.example/engine/api/?Str=1&Page=1&Module_ID="+moduleId
                +"&Application_ID="+appId+"&Action_ID=68&ID="+productID+"&Add="+add;
    }

    /**
     * Hands the raw reply to the handler; an empty reply is treated as in getShoppingCartList.
     */
    public void addOrRemoveShoppingCartList(String appID , String moduleID , String productID , int add , final DataBackHandler dataBackHandler){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, addOrRemoveShoppingURL(appID,moduleID,productID,add), new MyAction() {
            @Override
            public void doIt(String response) {
                dataBackHandler.dataBack(true ,response);
            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    dataBackHandler.dataBack(false ,null);
                    return activity.getString(R.string.needLoginFirst);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false ,null);

            }
        });

    }

    /**
     * Product details on Action 6.
     */
    private String getShoppingDetailsURL(String moduleId, String appId, String productID){
        Log.i(TAG+"shopping","http://api-host.example/engine/api/?Str=1&Page=1&Module_ID="+moduleId
                +"&Application_ID="+appId+"&Action_ID=6&ID="+productID);
        return "http://api-host.example/engine/api/?Str=1&Page=1&Module_ID="+moduleId
                +"&Application_ID="+appId+"&Action_ID=6&ID="+productID;
    }

    /**
     * Hands the raw product reply to the handler through the progress-free request.
     */
    public void getShoppingDetails(String moduleId, String appId, String productID, final DataBackHandler dataBackHandler){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getShoppingDetailsURL(moduleId,appId,productID), new MyAction() {
            @Override
            public void doIt(String response) {
                dataBackHandler.dataBack(true ,response);

            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    dataBackHandler.dataBack(false ,null);
                    return activity.getString(R.string.needLoginFirst);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(false ,null);

            }
        });
    }

    /**
     * Add-to-cart URL on Action 68, with weight, colour, size and quantity passed as given and
     * unencoded.
     */
    private String getAddInShoppingCardURL(String moduleId , String appId , String productID,String weight,
                                           String color , String size , String quantity){
        Log.i(TAG+"shopping","http://api-host.example/engine/api/?http://store-host.example/engine/api/?Weight="+weight+"&Str=1&Color="
        +color+"&size="+size+"&Action_ID=68&Application_ID="+appId+"&Module_ID="+moduleId+"&ID="
        +productID+"&Quntity="+quantity);

        return "http://api-host.example/engine/api/?Weight="+weight+"&Str=1&Color="
        +color+"&size="+size+"&Action_ID=68&Application_ID="+appId+"&Module_ID="+moduleId+"&ID="
        +productID+"&Quntity="+quantity;
    }

    /**
     * True when Msg contains the Success string resource and false for any other Msg. A JSON
     * error, an empty reply or no network also gives false.
     */
    public void applyAddingToShopping(String moduleId , String appId , String productID, String weight,
                                      String color , String size , String quantity , final OperationDone operationDone){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getAddInShoppingCardURL(moduleId,appId,productID,weight,color,size,quantity), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if(responseObj.has("Msg")) {
                        if(responseObj.getString("Msg").contains(activity.getString(R.string.Success)))
                            operationDone.doAction(true);
                        else
                            operationDone.doAction(false);
                    }
                } catch (JSONException e) {
                    operationDone.doAction(false);
                    Log.i(TAG,"error",e);

                }
            }

            @Override
            public String hasAwarning(String response) {
                if (response.length() < 1 || response.contentEquals("")) {
                    operationDone.doAction(false);
                    return activity.getString(R.string.needLoginFirst);
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                operationDone.doAction(false);
            }
        });
    }


    /**
     * Action 22 returns the profile of userID within the given module and app.
     */
    private String getProfileURL(String appID , String moduleID , String userID){
        Log.i(TAG,"http://api-host.example/engine/api/?Module_ID="+moduleID+
        "&Str=1&Action_ID=22&Application_ID="+appID+"&User_ID="+userID);
        return "http://api-host.example/engine/api/?Module_ID="+moduleID+
                "&Str=1&Action_ID=22&Application_ID="+appID+"&User_ID="+userID;
    }

    /**
     * Passes the raw profile reply on. With no network it calls dataBack(true, null), so a true
     * flag can arrive with a null body.
     */
    public void getProfileData(String appID , String moduleID , String userID , final DataBackHandler dataBackHandler){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getProfileURL(appID,moduleID,userID), new MyAction() {
            @Override
            public void doIt(String response) {
                dataBackHandler.dataBack(true,response);
            }

            @Override
            public String hasAwarning(String response) {
                // An empty reply is returned as the warning text, and no handler call is made.
                if (response.isEmpty() || response.isEmpty()){
                    return response;
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                dataBackHandler.dataBack(true,null);

            }
        });

    }

    /**
     * Returns one fixed Instagram endpoint on the API host.
     */
    private String getLoginInstagramURL(String clientID , String clientSecret){
        return "http://api-host.example/instagram";
    }

    /**
     * Parses the reply with Gson into InstagramLoginResponse and hands it on. With no network it
     * shows the internetProblem text and gives the callback null.
     */
    public void doLoginUsingInstagram(String clientID , String clientSecret, final LoginResponseCallBack responseCallBack){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0,getLoginInstagramURL(clientID, clientSecret), new MyAction() {
            @Override
            public void doIt(String response) {
             Gson gson = new Gson();
                    InstagramLoginResponse loginResponse = gson.fromJson(response, InstagramLoginResponse.class);
                    responseCallBack.setLoginResponse(loginResponse);
            }

            @Override
            public String hasAwarning(String response) {
                if (response == null && response.isEmpty())
                {
                    responseCallBack.setLoginResponse(null);
                    Log.d(TAG,"parsing instagram login no intenert");
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                Log.i(TAG,"parsing instagram login no intenert");
                activity.showHandler(activity.getString(R.string.internetProblem));
                responseCallBack.setLoginResponse(null);

            }
        });
    }

    public interface LoginResponseCallBack{
        void setLoginResponse(InstagramLoginResponse loginResponse);
    }

    /**
     * Saves an Instagram token by calling the given URL. When Msg equals Done, ignoring case, the
     * access token and user id are read from the object under the key paramters and stored in
     * MyApplication.
     */
    public void SaveInstagramLoginToken(String url, final OperationDone operationDone){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequest(0, url, new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if(obj.getString("Msg").equalsIgnoreCase("Done")){
                        JSONObject parameterObj =obj.getJSONObject("paramters");
                        activity.myApp.setInstagramToken(parameterObj
                                .getString("Instagram_AccessToken") , parameterObj.getString("userID"));
                        operationDone.doAction(true);
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"error in saving token",e);
                    operationDone.doAction(false);
                }
            }

            @Override
            public String hasAwarning(String response) {
                if (response == null && response.isEmpty())
                {
                    operationDone.doAction(false);
                    Log.d(TAG,"parsing instagram login warning");
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                activity.showHandler(activity.getString(R.string.internetProblem));
                operationDone.doAction(false);
            }
        });
    }

    private String getReportURL(String appId){
        return "http://store-host.example/web_creator/mini/report.php?";
    }

    /**
     * Uses the activity passed in rather than the one this instance was built with. An empty reply
     * or no network gives dataBack(false, "") with an empty string, not null.
     */
    public void getReportList(Activity _activity, String appID, final DataBackHandler dataBackHandler){
        final ParentActivity activity = (ParentActivity) _activity;
        activity.doOuterRequest(0, getReportURL(appID), new MyAction() {
            @Override
            public void doIt(String response) {
                dataBackHandler.dataBack(true,response);
            }

            @Override
            public String hasAwarning(String response) {
                if(response.isEmpty()) {
                    Log.i(TAG, "Server Error , empty response");
                    dataBackHandler.dataBack(false,"");
                    return response;
                }

                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                activity.showHandler(activity.getResources().getString(R.string.internetProblem));
                dataBackHandler.dataBack(false,"");
            }
        });
    }

    /**
     * Action 12 logs the user out of the given module and app.
     */
    private String getLogoutUrl(String appId,String moduleId){
        return "http://api-host.example/engine/api/?&Module_ID="+moduleId+"&Application_ID="+appId+"&Action_ID=12";
    }

    /**
     * Stat 1 reports true, and any other Stat reports false. An empty reply or no network also
     * reports false, and no network also shows the internetProblem text.
     */
    public void doLogout(String appId , String moduleID , final OperationDone operationDone){
        final ParentActivity activity = (ParentActivity) this.activity;
        activity.doOuterRequestWithoutProgress(0, getLogoutUrl(appId,moduleID), new MyAction() {
            @Override
            public void doIt(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if(result.getInt("Stat") == 1)
                        operationDone.doAction(true);
                    else
                        operationDone.doAction(false);
                }catch (JSONException e){
                    operationDone.doAction(true);
                }
            }

            @Override
            public String hasAwarning(String response) {
                if(response.isEmpty()) {
                    operationDone.doAction(false);
                    return response;
                }
                return null;
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
                operationDone.doAction(false);
                activity.showHandler(activity.getString(R.string.internetProblem));
            }
        });
    }

    /**
     * Generic yes/no completion callback used by most update and fetch requests.
     */
    public interface OperationDone {
        void doAction(boolean yes);
    }
}
