/*
 * Reads a module's JSON description from the app's assets and copies cell layout settings, colours
 * and image names from it into a ColorAndImg object for one selected Action. A constructor loads
 * the asset text into jsonFile. getViewImgs then checks the module id, finds the action entry by
 * actionID and walks its cellType array through parseCell. parseCell calls fillFirstCellData and
 * fillRemineCellData, which write view types and resource IDs, merge colours through
 * add_update_to_hashMap and hand images to getImgsToCell and fillImgs. Flags such as
 * remineCellType, enableFirstAndRemineCell, cellNotFound and actionNotFound are written during one
 * parse and read by its later steps.
 */
package com.lormerex.roboApp.controller;

import android.app.Activity;
import android.util.Log;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorImgsController {

    /**
     * Tag passed to Log.e when resolving cellSingleItem or headerCell names fails in
     * fillRemineCellData.
     */
    private static final String TAG="ColorImgsController";
	Activity activity;
    /**
     * firstCellType and remineCellType are compared case-insensitively with each cell entry's
     * "Cell" value. firstCellType is the empty string when both cell types are the same.
     */
    String cellNumber, firstCellType, remineCellType;
	/**
	 * True only when the first and remaining cell types differ. In that case parseCell runs the
	 * first-cell filler as well as the remaining-cell filler on each entry.
	 */
	boolean enableFirstAndRemineCell=false;
	/**
	 * Only read and written through the getters and setters below; the JSON parsing never assigns
	 * them.
	 */
	int viewType, numCol;
    /**
     * Whole asset text decoded as UTF-8 by loadJSONFromAsset, and set to null by deleteData.
     */
    String jsonFile;
	/**
	 * parseAction sets this to true for each non-matching action entry and to false on a match.
	 * After a scan of a non-empty array it is true only when no entry matched. fillRemineCellData
	 * also clears it when a remaining cell matches.
	 */
	public boolean actionNotFound=false;
	/**
	 * Starts true and is cleared by a fill method once a cell's "Cell" value matches. parseAction
	 * reads it after the first pass over the cells to decide whether to run the fallback pass.
	 */
	boolean cellNotFound=true;
	/**
	 * Copied from Control.cellmModuleID when the instance is created. It names the asset file, is
	 * checked against Main_Module_ID, and selects the module-specific branches in fillImgs.
	 */
	String cellmModuleID=Control.cellmModuleID;

    /**
     * Matched against each entry's Actions_ID and used to pick an image branch in fillImgs. Only
     * the three-argument constructor sets it. Otherwise it stays null, and
     * String.equalsIgnoreCase(null) returns false, so parseAction finds no entry.
     */
    String actionID;
    /**
     * Copied from the matched action entry's "parsetag" value.
     */
    String parseTag;

    /**
     * Returns null until getViewImgs has matched an action entry.
     */
    public String getParseTag() {
        return parseTag;
    }

    /**
     * Sets split mode from the action's two cell types. Example: "2" and "2" gives remineCellType
     * "2", an empty firstCellType and split mode off. "1" and "3" gives firstCellType "1",
     * remineCellType "3" and split mode on. Because a case-insensitive match between the types
     * turns split mode off, in split mode no cell's "Cell" value can match both types.
     */
    void setEnableFirstAndRemineCell(String first_cell, String remine_cell) {

        if(first_cell.equalsIgnoreCase(remine_cell)){
            remineCellType=remine_cell;
            firstCellType="";
            enableFirstAndRemineCell=false;
        }else{
            remineCellType=remine_cell;
            firstCellType=first_cell;
            enableFirstAndRemineCell=true;
        }
    }

    /**
     * Loads the asset named from the cellmModuleID field. For example, "12" opens
     * "module_12.json". A failed load is only logged, and jsonFile keeps its prior value.
     */
    public ColorImgsController(Activity act, String module_ID){
        this.activity=act;
        loadJSONFromAsset("module_" + cellmModuleID);
    }

	/**
	 * Stores the action id before loading, so parseAction can locate the entry and fillImgs can
	 * choose its branch. The asset is loaded the same way as in the two-argument constructor.
	 */
	public ColorImgsController(Activity act, String module_ID, String action_ID){
        actionID=action_ID;
		this.activity=act;
		loadJSONFromAsset("module_" + cellmModuleID);


	}

    /**
     * Fills colorImgs for the given action from the loaded JSON. A null action throws
     * ActionNotFoundException with a localized message. An empty jsonFile is logged and leaves
     * colorImgs untouched. Any exception raised while parsing, including JSONException for a
     * missing required key, is caught and logged. colorImgs can therefore end up partly filled, up
     * to the point where parsing stopped.
     */
    public void getViewImgs(ColorAndImg colorImgs, Action selectedAction) throws ActionNotFoundException {

        if (selectedAction==null){
            throw new ActionNotFoundException(activity.getResources().getString(R.string.actionNotFound));
        }else if (jsonFile.contentEquals("")) {
            Log.i("getViewImgs", activity.getResources().getString(R.string.jsonfileempty));
        } else {
            // Must run before parseAction, because the fill methods read firstCellType,
            // remineCellType and the split flag set here.
            setEnableFirstAndRemineCell(selectedAction.getFirst_Cell(),selectedAction.getRemaining_Cell());
            JSONObject json = null;
            try {
                json = new JSONObject(jsonFile);
                // The module id in the JSON must match cellmModuleID, ignoring case, or nothing is
                // parsed. Missing Main_Module_ID or Actions keys throw and are caught below.
                if (cellmModuleID.equalsIgnoreCase(json.getString("Main_Module_ID"))) {
                    JSONArray arrJson = json.getJSONArray("Actions");
                    parseAction(arrJson, colorImgs, selectedAction);
                } else {
                    Log.i("getViewImgs", activity.getResources().getString(R.string.moduleNotFound));
                }
            } catch (Exception e) {
                // Catches every exception type so that malformed JSON or a failing setter never
                // reaches the caller.
                Log.i("getViewImgs","error", e);
            }
        }
    }

    /**
     * Scans the Actions array in order and stops at the first entry whose Actions_ID matches
     * actionID. Example: with ids ["5","7"] and actionID "7", entry 0 sets actionNotFound to true
     * and entry 1 resets it to false, then parses and breaks. The matched entry supplies parseTag,
     * then its cells, an optional fallback pass and an optional Header.
     */
    void parseAction(JSONArray arrJson, ColorAndImg colorImgs, Action selectedAction) throws JSONException
	{
        int i=0;
		while(i<arrJson.length())
		{
			// getString throws JSONException when an entry lacks Actions_ID. The exception
			// propagates up to getViewImgs and ends the scan.
			if (arrJson.getJSONObject(i).getString("Actions_ID").equalsIgnoreCase(actionID))
			{
				actionNotFound=false;
                parseTag=arrJson.getJSONObject(i).getString("parsetag");

				JSONArray cellArr=arrJson.getJSONObject(i).getJSONArray("cellType");
                parseCell(selectedAction, colorImgs, cellArr);

                // fall back to the default cell type when no matching cell was found
                if(cellNotFound){
                    // Forcing the remaining type to "1" makes the second pass fill from cells
                    // whose "Cell" is "1". This value also stays visible through getCellType
                    // afterwards. The split flag is not changed, so in split mode the first-cell
                    // filler runs again on every cell.
                    remineCellType="1";
                    parseCell(selectedAction, colorImgs, arrJson.getJSONObject(i).getJSONArray("cellType"));
                }

                // Header is optional; only when it is present does parseMenu run.
                if(arrJson.getJSONObject(i).has("Header")){
                    parseMenu(selectedAction, colorImgs, arrJson.getJSONObject(i).getJSONObject("Header"));
                }

				// Stops at the first match, so any later entry with the same Actions_ID is
				// ignored.
				break;
			}else{
				actionNotFound=true;
			}
            i++;
		}
	}

    /**
     * Reads the "Menu" array from the header object. A missing or non-array Menu throws
     * JSONException, which is logged here and not passed on.
     */
    private void parseMenu(Action selectedAction, ColorAndImg colorImgs, JSONObject jsonObject) {
        try{
            JSONArray menuArr=jsonObject.getJSONArray("Menu");

            for(int i=0; i<menuArr.length(); i++){
            }

        }catch (JSONException ex){
            Log.i("PARSE_MENU", "error", ex);
        }

    }

    /**
     * Offers every cell entry to the fill methods, each inside its own try block. A failure in one
     * filler therefore neither skips the other filler nor stops the remaining cells.
     * getJSONObject(i) is outside those try blocks, so a non-object element ends the loop with
     * JSONException.
     */
    void parseCell(Action selectedAction, ColorAndImg colorImgs, JSONArray cellArr) throws JSONException
	{
		for (int i=0; i<cellArr.length(); i++)
		{
			JSONObject cellJSONObj=cellArr.getJSONObject(i);

            // In split mode each cell is offered to both fillers. Each filler acts only when the
            // cell's "Cell" value equals its own type, so a cell is filled at most once.
            if(enableFirstAndRemineCell){
                try{
                    fillFirstCellData(selectedAction, colorImgs, cellJSONObj);
                }catch(Exception exc){
                    exc.printStackTrace();
                }

                try{
                    fillRemineCellData(selectedAction, colorImgs, cellJSONObj);
                }catch(Exception exc){
                    exc.printStackTrace();
                }
            }else {
                try {
                    fillRemineCellData(selectedAction, colorImgs, cellJSONObj);
                } catch (Exception exc) {
                    exc.printStackTrace();
					// Only the non-split path sets the flag back here. An exception raised after
					// fillRemineCellData had already cleared the flag still marks the cell as not
					// found. That triggers the fallback pass in parseAction unless a later cell
					// matches and clears the flag again.
					cellNotFound=true;
                    Log.d("Exception", exc.toString());
                }
            }
        }
	}

    /**
     * Fills first-cell settings when the cell's "Cell" value equals firstCellType. "Cell",
     * "viewtype", First_Cell_Color with its five colour keys, and both Selected and Unselected are
     * required. A missing key throws JSONException, which parseCell catches and prints.
     */
    private void fillFirstCellData(Action selectedAction, ColorAndImg colorImgs, JSONObject cellJSONObj) throws JSONException {

        if(firstCellType.equalsIgnoreCase(cellJSONObj.getString("Cell"))){
            // Cleared before the remaining reads, so a later failure in this method still leaves
            // the cell counted as found.
            cellNotFound=false;
            colorImgs.setFirstViewType(cellJSONObj.getInt("viewtype"));

            if(cellJSONObj.has("cellRecourceID")){
                colorImgs.setFirstCellRecourceID(cellJSONObj.getInt("cellRecourceID"));
            }

            // The cellSingleItem name is resolved to a resource id through
            // Utils.getResourceIDByName, and the raw name is also stored with setCellNu. A failure
            // is printed and does not stop the colour and image steps below.
            if(cellJSONObj.has("cellSingleItem")){
                try {
                    colorImgs.setFirstCellSingleResourceID(Utils.getResourceIDByName(cellJSONObj.getString("cellSingleItem"), activity));
					colorImgs.setCellNu(cellJSONObj.getString("cellSingleItem"));
                }catch(Exception ex){
                    ex.printStackTrace();
                    Log.d("Exception", ex.toString());
                }
            }

			// getJSONObject throws JSONException when First_Cell_Color is absent or not an object,
			// and that ends this method. The null comparison therefore only runs on a present
			// object.
			if(cellJSONObj.getJSONObject("First_Cell_Color")!=null)
			{
				// Colour strings from the JSON are stored as they are into the first-cell colour
				// map. The remaining-cell path, by contrast, uses them as lookup keys. Empty
				// values leave any existing entry in place, because add_update_to_hashMap skips
				// them.
				add_update_to_hashMap("Title_Color", cellJSONObj.getJSONObject("First_Cell_Color").getString("Title_Color"), colorImgs.getFirstCellColor());
				add_update_to_hashMap("Des_Color", cellJSONObj.getJSONObject("First_Cell_Color").getString("Des_Color"), colorImgs.getFirstCellColor());
				add_update_to_hashMap("Key_Color", cellJSONObj.getJSONObject("First_Cell_Color").getString("Key_Color"), colorImgs.getFirstCellColor());
				add_update_to_hashMap("Value_Color", cellJSONObj.getJSONObject("First_Cell_Color").getString("Value_Color"), colorImgs.getFirstCellColor());
				add_update_to_hashMap("Other_Color", cellJSONObj.getJSONObject("First_Cell_Color").getString("Other_Color"), colorImgs.getFirstCellColor());

				// Selected and Unselected are each objects holding an inner key of the same name.
				// The false argument is passed to both setters on this first-cell path as well.
				colorImgs.setSelectedColor(false, cellJSONObj.getJSONObject("Selected").getString("Selected"));
				colorImgs.setUnSelectedColor(false, cellJSONObj.getJSONObject("Unselected").getString("Unselected"));
			}


            // Runs after the JSON colours, so the action's own first-cell colour entries overwrite
            // them for any of the five keys it defines. isFirst is true for the image setters.
            getImgsToCell(colorImgs.getFirstCellColor(), colorImgs.getFirstCellImgs(), cellJSONObj, selectedAction.getFirst_Cell_Color(), selectedAction.getFirst_Cell_Images(), true,colorImgs);
        }
    }

    /**
     * Fills remaining-cell settings when the cell's "Cell" value equals remineCellType. "viewtype"
     * and Remaining_Cell_Color with its colour keys are required. numcol, firstCellResourceID,
     * cellRecourceID, cellSingleItem, headerCell and Unselected are optional.
     */
    private void fillRemineCellData(Action selectedAction, ColorAndImg colorImgs, JSONObject cellJSONObj) throws JSONException {

        if(remineCellType.equalsIgnoreCase(cellJSONObj.getString("Cell")))
		{
            // A matching remaining cell also clears actionNotFound, on top of the reset done in
            // parseAction.
            actionNotFound=false;
			cellNotFound=false;
			colorImgs.setRemineViewType(cellJSONObj.getInt("viewtype"));

            // numcol is read unless the action id is "6" or the remaining view type just stored is
            // 1. Example: action "5" with viewtype 2 reads numcol. Action "6" skips it, leaving
            // the previous column count. A missing numcol is swallowed, with the same effect.
            if (!(selectedAction.getAction_ID().equalsIgnoreCase("6") || colorImgs.getRemineViewType() == 1)) {
                try {
                    colorImgs.setNumofCol(cellJSONObj.getInt("numcol"));
                }catch(Exception e){

                }
            }

			// The first-cell resource id is taken here from the remaining-cell entry, so it is
			// filled even when split mode is off.
			if(cellJSONObj.has("firstCellResourceID")){
				colorImgs.setFirstResourceID(cellJSONObj.getInt("firstCellResourceID"));
			}

			if(cellJSONObj.has("cellRecourceID")){
				colorImgs.setRemineCellRecourceID(cellJSONObj.getInt("cellRecourceID"));
			}

			// Resolved by name the same way as for the first cell. A lookup failure is logged and
			// parsing of this cell continues.
			if(cellJSONObj.has("cellSingleItem")){
				try {
					colorImgs.setRemineCellsingleResourceID(Utils.getResourceIDByName(cellJSONObj.getString("cellSingleItem"), activity));
					colorImgs.setCellNu(cellJSONObj.getString("cellSingleItem"));
				}catch(Exception ex){
					Log.e(TAG, ex.toString());
				}
			}

			// The headerCell name is resolved to a resource id, and a failure is logged without
			// stopping the cell.
			if(cellJSONObj.has("headerCell")){
				try {
					colorImgs.setHeaderCellResourceID(Utils.getResourceIDByName(cellJSONObj.getString("headerCell"), activity));
				}catch(Exception ex){
					Log.e(TAG, ex.toString());
				}
			}

			// getJSONObject throws when Remaining_Cell_Color is missing. Title_Color is used as a
			// literal colour. The other colour values are keys looked up in the action's
			// Remaining_Cell_Color map. Example: "Des_Color":"c2" stores whatever the action map
			// holds under "c2". If "c2" is absent, get returns null: add_update_to_hashMap skips
			// it, but setDes_Color receives null.
			if(cellJSONObj.getJSONObject("Remaining_Cell_Color")!=null)
			{
				add_update_to_hashMap("Title_Color", cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Title_Color"), colorImgs.getRemineCellColor());
				// The title colour goes into the map and also through its setter, both as the
				// literal JSON string.
				colorImgs.setTitle_Color(false, cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Title_Color"));

				add_update_to_hashMap("Des_Color", selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Des_Color")), colorImgs.getRemineCellColor());
				colorImgs.setDes_Color(false, selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Des_Color")));

				add_update_to_hashMap("Key_Color", selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Key_Color")), colorImgs.getRemineCellColor());
				colorImgs.setKey_Color(false, selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Key_Color")));

				add_update_to_hashMap("Value_Color", selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Value_Color")), colorImgs.getRemineCellColor());
				colorImgs.setValue_Color(false, selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Value_Color")));

				add_update_to_hashMap("Other_Color", selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Other_Color")), colorImgs.getRemineCellColor());
				colorImgs.setOther_Color(false, selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Other_Color")));

				// Selected is looked up by the fixed key "Selected" in the action map, not through
				// a key named in the JSON.
				add_update_to_hashMap("Selected", selectedAction.getRemaining_Cell_Color().get("Selected"), colorImgs.getRemineCellColor());
				colorImgs.setSelectedColor(false, selectedAction.getRemaining_Cell_Color().get("Selected"));

				// Unselected is optional here, unlike the first-cell path, where its object is
				// required.
				if(cellJSONObj.getJSONObject("Remaining_Cell_Color").has("Unselected")){

					add_update_to_hashMap("Unselected", selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Unselected")), colorImgs.getRemineCellColor());
					colorImgs.setUnSelectedColor(false, selectedAction.getRemaining_Cell_Color().get(cellJSONObj.getJSONObject("Remaining_Cell_Color").getString("Unselected")));

				}
			}

            // Overlays the action's remaining-cell colours and fills images with isFirst false,
            // after the JSON-driven colours above.
            getImgsToCell(colorImgs.getRemineCellColor(), colorImgs.getRemineCellImgs(), cellJSONObj, selectedAction.getRemaining_Cell_Color(), selectedAction.getRemaining_Cell_Images(), false, colorImgs);

        }
    }

    /**
     * Copies Title_Color, Des_Color, Key_Color, Value_Color and Other_Color from the action's
     * colour map into the cell's colour map, where present and non-empty. Any other keys in the
     * action map are ignored. It then fills images. The cell must contain an "Images" object, or
     * getJSONObject throws JSONException to the caller.
     */
    public void getImgsToCell(HashMap<String, String> ColorImgs_Cell_Color, HashMap<String, String> ColorImgs_Cell_Imgs, JSONObject cellJSONObj, HashMap<String, String> selectedAction_Cell_Color, HashMap<String, String> selectedAction_Cell_Imgs, boolean isFirst, ColorAndImg colorAndImgs) throws JSONException {

		// A null action colour map skips the colour overlay but still lets image filling run.
		if(selectedAction_Cell_Color!=null)
		{
			if(selectedAction_Cell_Color.containsKey("Title_Color")) {
				add_update_to_hashMap("Title_Color", selectedAction_Cell_Color.get("Title_Color"), ColorImgs_Cell_Color);
			}
			if(selectedAction_Cell_Color.containsKey("Des_Color")) {
				add_update_to_hashMap("Des_Color", selectedAction_Cell_Color.get("Des_Color"), ColorImgs_Cell_Color);
			}
			if(selectedAction_Cell_Color.containsKey("Key_Color")) {
				add_update_to_hashMap("Key_Color", selectedAction_Cell_Color.get("Key_Color"), ColorImgs_Cell_Color);
			}
			if(selectedAction_Cell_Color.containsKey("Value_Color")) {
				add_update_to_hashMap("Value_Color", selectedAction_Cell_Color.get("Value_Color"), ColorImgs_Cell_Color);
			}
			if(selectedAction_Cell_Color.containsKey("Other_Color")) {
				add_update_to_hashMap("Other_Color", selectedAction_Cell_Color.get("Other_Color"), ColorImgs_Cell_Color);
			}
		}

        if (cellJSONObj.getJSONObject("Images") != null)
        {
            fillImgs(colorAndImgs,cellJSONObj, isFirst, selectedAction_Cell_Imgs);
        }
    }

	/**
	 * Each image value in the JSON is a key into the action's image map, and the mapped value is
	 * passed to a ColorAndImg setter. Example: "bar":"k1" with the action map holding "k1" calls
	 * setBar with that mapped value. A key absent from the map passes null. A branch is chosen by
	 * module id, then by action id. Afterwards a shared tail handles keys for every branch.
	 */
	void fillImgs(ColorAndImg colorAndImg, JSONObject cellJSONObj, boolean isFirst, HashMap<String, String> selectedAction_Cell_Imgs) throws JSONException {

		if(selectedAction_Cell_Imgs!=null) {
			// Nothing is filled when the action has no image map or the Images object is empty.
			if (cellJSONObj.getJSONObject("Images") != null && cellJSONObj.getJSONObject("Images").length() >= 1) {

                // The module "31" plus action "33" check comes first, and module "14" is checked
                // next for any action. The action-id branches below are reached only when neither
                // module test matches.
                if(cellmModuleID.equalsIgnoreCase("31") && actionID.equalsIgnoreCase("33")){
                    if(cellJSONObj.getJSONObject("Images").has("msgbtnnormal")){
                        colorAndImg.setMsgBtnNormal(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbtnnormal")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("msgbtnpressed")){
                        colorAndImg.setMsgBtnPressed(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbtnpressed")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("bar")){
                        colorAndImg.setBar(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bar")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("bg1")){
                        colorAndImg.setBg1(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bg1")));
                    }
                }else if (cellmModuleID.equalsIgnoreCase("14")) {

                    if (cellJSONObj.getJSONObject("Images").has("signupsplitter")) {
                        colorAndImg.setSignUpSplitter(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("signupsplitter")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("bar")) {
                        colorAndImg.setBar(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bar")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("pw_icon")) {
                        colorAndImg.setPwIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("pw_icon")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("username_icon")) {
                        colorAndImg.setUserNameIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("username_icon")));
                    }

                    if (cellJSONObj.getJSONObject("Images").has("facebookimg")) {
                        colorAndImg.setFaceBookImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("facebookimg")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("twitterimg")) {
                        colorAndImg.setTwitterImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("twitterimg")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("youtubeimg")) {
                        colorAndImg.setYoutubeImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("youtubeimg")));
                    }

                    if (cellJSONObj.getJSONObject("Images").has("radio_btn_normal")) {
                        colorAndImg.setSignUpRadioBtnNormal(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("radio_btn_normal")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("radio_btn_select")) {
                        colorAndImg.setSignUpRadioBtnSelect(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("radio_btn_select")));
                    }

                    if (cellJSONObj.getJSONObject("Images").has("login_btn")) {
                        colorAndImg.setSLoginBtn(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("login_btn")));
                    }

                    if (cellJSONObj.getJSONObject("Images").has("plus_register")) {
                        colorAndImg.setPlusRegister(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("plus_register")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("circle_register")) {
                        colorAndImg.setCircleRegister(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("circle_register")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("sign_up_btn")) {
                        colorAndImg.setSignUpRegisterbtn(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("sign_up_btn")));
                    }

                } else if (actionID.equalsIgnoreCase(Utils.Action_Profile)) {

                    if (cellJSONObj.getJSONObject("Images").has("profileBG")) {
                        colorAndImg.setProfileBg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("profileBG")));
                    }

                } else if (actionID.equalsIgnoreCase("27")){

                    if(cellJSONObj.getJSONObject("Images").has("btnbg")){
                        colorAndImg.setBtnBG(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("btnbg")));
                    }

                } else if (actionID.equalsIgnoreCase("29")){

                    if(cellJSONObj.getJSONObject("Images").has("bg1")){
                        colorAndImg.setBg1(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bg1")));
                    }

                } else if (actionID.equalsIgnoreCase("63")){

                    if (cellJSONObj.getJSONObject("Images").has("BlueRectbg")) {
                        colorAndImg.setBlueRectbg(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("BlueRectbg")));
                    }

                    if (cellJSONObj.getJSONObject("Images").has("pricebg")) {
                        colorAndImg.setPricebg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("pricebg")));
                    }
                    if (cellJSONObj.getJSONObject("Images").has("imgbg")) {
                        colorAndImg.setImgBG(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("imgbg")));
                    }

                    if(cellJSONObj.getJSONObject("Images").has("msgbtnnormal")){
                        colorAndImg.setMsgBtnNormal(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbtnnormal")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("msgbtnpressed")){
                        colorAndImg.setMsgBtnPressed(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbtnpressed")));
                    }

                    if(cellJSONObj.getJSONObject("Images").has("bg1")){
                        colorAndImg.setBg1(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bg1")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("bg2")){
                        colorAndImg.setBg2(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bg2")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("sendtxtbox")){
                        colorAndImg.setSendtxtbox(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("sendtxtbox")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("sendContainerBg")){
                        colorAndImg.setSendContainer(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("sendContainerBg")));
                    }
                }else if(actionID.equalsIgnoreCase("30")){

                    if(cellJSONObj.getJSONObject("Images").has("bar")){
                        colorAndImg.setBar(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bar")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("addressicon")){
                        colorAndImg.setAddressIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("addressicon")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("msgicon")){
                        colorAndImg.setMsgIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgicon")));
                    }
                    if(cellJSONObj.getJSONObject("Images").has("callicon")){
                        colorAndImg.setCallIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("callicon")));
                    }
                }else if(actionID.equalsIgnoreCase("43")){

                    if(cellJSONObj.getJSONObject("Images").has("bar")){
                        colorAndImg.setBar(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bar")));
                    }

                }else if(actionID.equalsIgnoreCase("28")){

					// bar is read without a has check for action "28". A missing bar throws
					// JSONException, skipping the rest of this branch and the shared tail.
					colorAndImg.setBar(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bar")));

					if(cellJSONObj.getJSONObject("Images").has("facebookimg")){
						colorAndImg.setFaceBookImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("facebookimg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("linkedinimg")){
						colorAndImg.setLinkedInImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("linkedinimg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("twitterimg")){
						colorAndImg.setTwitterImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("twitterimg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("youtubeimg")){
						colorAndImg.setYoutubeImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("youtubeimg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("emailimg")){
						colorAndImg.setEmailImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("emailimg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("websiteimg")){
						colorAndImg.setWebSiteImg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("websiteimg")));
					}

				}else if (!(actionID.equalsIgnoreCase("4") || actionID.equalsIgnoreCase("2") || actionID.equalsIgnoreCase("3") || actionID.equalsIgnoreCase("1"))) {
					if (cellJSONObj.getJSONObject("Images").has("keyvaluebg")) {
						colorAndImg.setKeyValueBG(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("keyvaluebg")));
					}
					if (cellJSONObj.getJSONObject("Images").has("picframe")) {
						// In this branch picframe sets the description background. In the else
						// branch it sets the image background instead.
						colorAndImg.setDescBG(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("picframe")));
					}

					if(cellJSONObj.getJSONObject("Images").has("msgbtnnormal")){
						colorAndImg.setMsgBtnNormal(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbtnnormal")));
					}

					if(cellJSONObj.getJSONObject("Images").has("share_icon_top")){
						colorAndImg.setShareIconTop(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("share_icon_top")));
					}

					if(cellJSONObj.getJSONObject("Images").has("fav_icon_top")){
						colorAndImg.setFavIconTop(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("fav_icon_top")));
					}

					if(cellJSONObj.getJSONObject("Images").has("fav_icon_hover_top")){
						colorAndImg.setFavHoverIconTop(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("fav_icon_hover_top")));
					}

					if(cellJSONObj.getJSONObject("Images").has("msgbtnpressed")){
						colorAndImg.setMsgBtnPressed(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbtnpressed")));
					}

					if(cellJSONObj.getJSONObject("Images").has("commentbtnnormal")){
						colorAndImg.setCommentBtnNormal(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("commentbtnnormal")));
					}
					if(cellJSONObj.getJSONObject("Images").has("commentbtnpressed")){
						colorAndImg.setCommentBtnPressed(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("commentbtnpressed")));
					}
					if(cellJSONObj.getJSONObject("Images").has("comment_icon")){
						colorAndImg.setCommentBtn(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("comment_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("shopping_add_icon")){
						colorAndImg.setShoppingBtn(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("shopping_add_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("map_icon")){
						colorAndImg.setMapBtn(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("map_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("msgicon")){
						colorAndImg.setMsgIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgicon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("callicon")){
						colorAndImg.setCallIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("callicon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("a_big")){
						colorAndImg.setA_big(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("a_big")));
					}
					if(cellJSONObj.getJSONObject("Images").has("share_icon")){
						colorAndImg.setShare_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("share_icon")));
					}

					if(cellJSONObj.getJSONObject("Images").has("a_big_hover")){
						colorAndImg.setA_big_hover(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("a_big_hover")));
					}
					if(cellJSONObj.getJSONObject("Images").has("footer_bg")){
						colorAndImg.setFooter_bg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("footer_bg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("a_small")){
						colorAndImg.setA_small(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("a_small")));
					}
					if(cellJSONObj.getJSONObject("Images").has("a_small_hover")){
						colorAndImg.setA_small_hover(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("a_small_hover")));
					}
					if(cellJSONObj.getJSONObject("Images").has("share_icon_hover")){
						colorAndImg.setShare_icon_hover(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("share_icon_hover")));
					}
					if(cellJSONObj.getJSONObject("Images").has("fav_icon")){
						colorAndImg.setFav_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("fav_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("r_arrow_hover")){
						colorAndImg.setR_arrow_hover(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("r_arrow_hover")));
					}
					if(cellJSONObj.getJSONObject("Images").has("r_arrow")){
						colorAndImg.setR_arrow(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("r_arrow")));
					}
					if(cellJSONObj.getJSONObject("Images").has("fav_hover_icon")){
						colorAndImg.setFav_hover_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("fav_hover_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("l_arrow")){
						colorAndImg.setL_arrow(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("l_arrow")));
					}
					if(cellJSONObj.getJSONObject("Images").has("l_arrow_hover")){
						colorAndImg.setL_arrow_hover(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("l_arrow_hover")));
					}

					if(cellJSONObj.getJSONObject("Images").has("txtbg2")){
						colorAndImg.setTxtbg2(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("txtbg2")));
					}
					if(cellJSONObj.getJSONObject("Images").has("pricebg")){
						colorAndImg.setPricebg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("pricebg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("bar")){
						colorAndImg.setBar(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bar")));
					}
					if(cellJSONObj.getJSONObject("Images").has("selected_circle")){
						colorAndImg.setSelected_circle(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("selected_circle")));
					}
					if(cellJSONObj.getJSONObject("Images").has("unselected_circle")){
						colorAndImg.setUnselected_circle(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("unselected_circle")));
					}

					if(cellJSONObj.getJSONObject("Images").has("zoom_icon")){
						colorAndImg.setZoom_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("zoom_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("zoom_out_icon")){
						colorAndImg.setZoomOut_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("zoom_out_icon")));
					}

					if(cellJSONObj.getJSONObject("Images").has("downloadbtnnormal")){
						colorAndImg.setDownLoadBtnNormal(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("downloadbtnnormal")));
					}
					if(cellJSONObj.getJSONObject("Images").has("downloadbtnperssed")){
						colorAndImg.setDownLoadBtnPressed(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("downloadbtnperssed")));
					}

					if(cellJSONObj.getJSONObject("Images").has("contentbg")){
						colorAndImg.setContentBG(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("contentbg")));
					}

					if(cellJSONObj.getJSONObject("Images").has("sendtxtbox")){
						colorAndImg.setSendtxtbox(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("sendtxtbox")));
					}
					if(cellJSONObj.getJSONObject("Images").has("sendContainerBg")){
						colorAndImg.setSendContainer(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("sendContainerBg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("txtnumbg")){
						colorAndImg.setTxtnumbg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("txtnumbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("msgbg")){
						colorAndImg.setMsgbg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("msgbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("btnbg")){
						colorAndImg.setBtnBG(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("btnbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("backward")){
						colorAndImg.setBackWardIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("backward")));
					}
					if(cellJSONObj.getJSONObject("Images").has("forward")){
						colorAndImg.setForwardIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("forward")));
					}
					if(cellJSONObj.getJSONObject("Images").has("before_title")){
						colorAndImg.setBeforeTitleIcon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("before_title")));
					}
					if(cellJSONObj.getJSONObject("Images").has("before_title1")){
						colorAndImg.setBeforeTitle1Icon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("before_title1")));
					}
					if(cellJSONObj.getJSONObject("Images").has("btnbg")){
						colorAndImg.setBtnBG(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("btnbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("smile_icon")){
						colorAndImg.setSmileIcon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("smile_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("txtgb")){
						colorAndImg.setTxtBg(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("txtbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("imgbg")){
						colorAndImg.setImgBG(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("imgbg")));
					}
				}else{
					if(cellJSONObj.getJSONObject("Images").has("fav_icon")){
						colorAndImg.setFav_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("fav_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("share_icon")){
						colorAndImg.setShare_icon(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("share_icon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("pricebg")){
						colorAndImg.setPricebg(selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("pricebg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("imgbg")) {
						colorAndImg.setImgBG(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("imgbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("txtbg")) {
						colorAndImg.setTxtBg(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("txtbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("arrowpressed")) {
						colorAndImg.setArrowPressed(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("arrowpressed")));
					}
					if(cellJSONObj.getJSONObject("Images").has("BlueRectbg")) {
						colorAndImg.setBlueRectbg(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("BlueRectbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("DarkRectbg")) {
						colorAndImg.setDarkRectbg(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("DarkRectbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("musicIcon")){
						// These setters always receive false instead of isFirst, so they get the
						// same flag on first-cell and remaining-cell calls.
						colorAndImg.setMusicIcon(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("musicIcon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("picframe")){
						colorAndImg.setImgBG(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("picframe")));
					}
					if(cellJSONObj.getJSONObject("Images").has("clockImg")){
						colorAndImg.setClockImg(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("clockImg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("line")){
						colorAndImg.setLineBG(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("line")));
					}
					if(cellJSONObj.getJSONObject("Images").has("imgbg")){
						colorAndImg.setImgBG(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("imgbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("before_title")){
						colorAndImg.setBeforeTitleIcon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("before_title")));
					}
					if(cellJSONObj.getJSONObject("Images").has("before_title1")){
						colorAndImg.setBeforeTitle1Icon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("before_title1")));
					}
				}

					// The shared tail runs after whichever branch was taken. For keys such as bg1,
					// bg2, txtbg and imgbg it calls the setter again with the value from the same
					// key.
					if (cellJSONObj.getJSONObject("Images").has("descBG")) {
						colorAndImg.setDescBG(false, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("descBG")));
					}
					if (cellJSONObj.getJSONObject("Images").has("arrowNormal")) {
						colorAndImg.setArrowNormal(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("arrowNormal")));
					}
					if (cellJSONObj.getJSONObject("Images").has("bg1")) {
						colorAndImg.setBg1(isFirst,selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bg1")));
					}
					if (cellJSONObj.getJSONObject("Images").has("bg2")) {
						colorAndImg.setBg2(isFirst,selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("bg2")));
					}
					if(cellJSONObj.getJSONObject("Images").has("arrowNormal")){
						colorAndImg.setArrowNormal(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("arrowNormal")));
					}
					if(cellJSONObj.getJSONObject("Images").has("txtbg")){
						colorAndImg.setTxtBg(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("txtbg")));
					}
					if(cellJSONObj.getJSONObject("Images").has("imgbg")){
						colorAndImg.setImgBG(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("imgbg")));
					}
			    // The camel-case key wins. The lowercase spelling is read only when the camel-case
			    // one is absent, and the same holds for playIcon below.
			    if(cellJSONObj.getJSONObject("Images").has("pauseIcon")){
						colorAndImg.setPauseIcon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("pauseIcon")));
					}else if(cellJSONObj.getJSONObject("Images").has("pauseicon")){
						colorAndImg.setPauseIcon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("pauseicon")));
					}
					if(cellJSONObj.getJSONObject("Images").has("playIcon")){
						colorAndImg.setPlayIcon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("playIcon")));
					}else if(cellJSONObj.getJSONObject("Images").has("playicon")){
						colorAndImg.setPlayIcon(isFirst, selectedAction_Cell_Imgs.get(cellJSONObj.getJSONObject("Images").getString("playicon")));
					}

            }
		}
	}

    public void clearData()
    {

    }

    public void deleteData()
    {
		// Drops the loaded text. A constructor or loadJSONFromAsset has to run again before
		// getViewImgs can parse anything.
		jsonFile=null;
    }

    /**
     * Returns the remaining cell type. This is the action's Remaining_Cell value, or "1" after
     * parseAction's fallback pass.
     */
    public String getCellType() {
        return remineCellType;
    }

    /**
     * The next getViewImgs call overwrites this through setEnableFirstAndRemineCell.
     */
    public void setCellType(String cell_type) {
        this.remineCellType = cell_type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int view_type) {
        this.viewType = view_type;
    }

    public int getNumCol() {
        return numCol;
    }

    public void setNumCol(int numCol) {
        this.numCol = numCol;
    }

    /**
     * Opens json_filename plus ".json" from the assets, reads available() bytes into a buffer and
     * decodes them as UTF-8 into jsonFile. Returns true on success. On IOException it logs the
     * error, returns false and leaves jsonFile as it was.
     */
    public boolean loadJSONFromAsset(String json_filename) {
		boolean result=true;
        try {
            InputStream is = activity.getAssets().open(json_filename + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonFile = new String(buffer, "UTF-8");
        } catch (IOException ex) {
			result=false;
            ex.printStackTrace();
            Log.e("ColorImg", "error", ex);
        }

		return result;
    }

    /**
     * Stores value under key only when value is non-null and non-empty, replacing any earlier
     * entry. Example: with {Title_Color:"a"}, the value "" keeps "a" and the value "b" gives
     * {Title_Color:"b"}. A null value is skipped the same way. The remove then put has the same
     * result as a single put on a HashMap.
     */
    public void add_update_to_hashMap(String key, String value, HashMap<String, String> hashMap){
        if (value != null && !value.contentEquals("")) {
            if (!hashMap.containsKey(key)) {
                hashMap.put(key, value);
            } else {
                hashMap.remove(key);
                hashMap.put(key, value);
            }
        }
    }
}
