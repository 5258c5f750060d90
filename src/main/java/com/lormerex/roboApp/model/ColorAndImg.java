/*
 * Holds the styling data for a list: a column count, view-type numbers and resource IDs for the
 * first cell and for the remaining cells, plus four string maps that store colour values and image
 * names under fixed string keys. Callers fill it through typed setters, each of which writes one
 * key into either the first-cell map or the remaining-cell map, chosen by a boolean flag. They
 * read values back through matching getters that return null when the key was never set. Many
 * image entries exist only for the remaining cells, and the Details getters read that map directly
 * without a flag. clearData zeroes the counters and empties the maps so one instance can be
 * refilled, and because no field is transient, default Java serialization carries every field,
 * maps included.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Default serialization applies because the class defines no custom write or read hooks; the
 * HashMap fields serialize together with their String entries.
 */
public class ColorAndImg implements Serializable {

	/**
	 * Column count written by setNumofCol and read by getNumCol. The two accessor names differ, so
	 * a search for getNumofCol finds nothing. It starts at 0 and clearData sets it back to 0.
	 */
	int numofCol = 0;
	/**
	 * View-type number for the first cell, paired with remineViewType for the other cells; both
	 * start at 0 and clearData returns both to 0.
	 */
	int firstViewType = 0;
	int remineViewType = 0;
	/**
	 * The two single resource IDs are among the five ints that clearData zeroes.
	 */
	int firstCellSingleResourceID = 0;
	int remineCellsingleResourceID = 0;
	/**
	 * These three IDs keep the int default of 0 until set, but clearData does not touch them, so a
	 * value set before a clear is still returned after it.
	 */
	int firstCellRecourceID;
	int remineCellRecourceID;
	private int HeaderCellResourceID;
	/**
	 * Colour strings for the first cell, keyed by fixed names such as "Title_Color", "Des_Color",
	 * "Value_Color", "Key_Color", "Other_Color", "Selected" and "Unselected". The add method and
	 * the typed setters share this map, so addFirstCellColor("Title_Color", v) writes the same
	 * entry that getTitle_Color(true) reads.
	 */
	HashMap<String, String> firstCellColor = new HashMap<String, String>();
	/**
	 * Counterpart of firstCellColor for every cell after the first; each colour getter or setter
	 * called with false uses this map.
	 */
	HashMap<String, String> remineCellColor = new HashMap<String, String>();
	/**
	 * Image names for the first cell. Only the methods that take an isFirstCell flag, plus
	 * addFirstCellImgs, ever write here.
	 */
	HashMap<String, String> firstCellImgs = new HashMap<String, String>();
	/**
	 * Image names for the remaining cells. This map holds both the flag-selected entries and every
	 * entry written by the single-argument setters, such as "timeBG", "sendtxtbox" or "profileBG",
	 * so it is the largest of the four maps.
	 */
	HashMap<String, String> remineCellImgs = new HashMap<String, String>();
	/**
	 * Has no initializer, so it stays null until setMenu_header is called, and clearData leaves it
	 * as it is.
	 */
	HashMap<String, String> menu_header;

	/**
	 * Zeroes the five int counters and calls clear on the four maps in place. Because the maps
	 * remain the same instances, any reference obtained earlier through getFirstCellColor and the
	 * other map getters also becomes empty. The three RecourceID/ResourceID fields, menu_header,
	 * cellNu and firstResourceID keep their values.
	 */
	public void clearData() {
		numofCol = 0;
		firstViewType = 0;
		remineViewType = 0;
		firstCellSingleResourceID = 0;
		remineCellsingleResourceID = 0;
		firstCellColor.clear();
		remineCellColor.clear();
		firstCellImgs.clear();
		remineCellImgs.clear();

	}

	public int getFirstCellSingleResourceID() {
		return firstCellSingleResourceID;
	}

	public void setFirstCellSingleResourceID(int firstCellSingleResourceID) {
		this.firstCellSingleResourceID = firstCellSingleResourceID;
	}

	public int getRemineCellsingleResourceID() {
		return remineCellsingleResourceID;
	}

	public void setRemineCellsingleResourceID(int remineCellsingleResourceID) {
		this.remineCellsingleResourceID = remineCellsingleResourceID;
	}

	/**
	 * Reads remineCellRecourceID, which survives clearData, unlike getRemineCellsingleResourceID,
	 * which reads a counter that clearData resets to 0.
	 */
	public int getRemineCellRecourceID() {
		return remineCellRecourceID;
	}

	public void setRemineCellRecourceID(int remineCellRecourceID) {
		this.remineCellRecourceID = remineCellRecourceID;
	}

	/**
	 * Likewise distinct from getFirstCellSingleResourceID and from getFirstResourceID; the three
	 * getters return three separate fields.
	 */
	public int getFirstCellRecourceID() {
		return firstCellRecourceID;
	}

	public void setFirstCellRecourceID(int firstCellRecourceID) {
		this.firstCellRecourceID = firstCellRecourceID;
	}

	/**
	 * The header ID field is private, so this getter and its setter are the only way other classes
	 * can reach it.
	 */
	public int getHeaderCellResourceID() {
		return HeaderCellResourceID;
	}

	public void setHeaderCellResourceID(int HeaderCellResourceID) {
		this.HeaderCellResourceID = HeaderCellResourceID;
	}

	/**
	 * Stores into numofCol, which is read back through getNumCol.
	 */
	public void setNumofCol(int numCol) {
		this.numofCol = numCol;
	}

	public int getNumCol() {
		return numofCol;
	}

	/**
	 * Stores the view type for the non-first cells; getRemineViewType returns it unchanged and
	 * clearData resets it to 0.
	 */
	public void setRemineViewType(int viewType) {
		this.remineViewType = viewType;

	}

	public int getRemineViewType() {
		return remineViewType;

	}

	/**
	 * Stores the view type for the first cell only.
	 */
	public void setFirstViewType(int viewType) {
		this.firstViewType = viewType;

	}

	public int getFirstViewType() {
		return firstViewType;
	}

	/**
	 * Accepts any key, not only the fixed colour names. If the key is present, the old entry is
	 * removed and the new one put; otherwise the value is simply put. Both branches end with the
	 * key mapped to value, so a repeated key replaces the earlier value. HashMap also accepts a
	 * null key or value here.
	 */
	public void addFirstCellColor(String key, String value) {

		if (!firstCellColor.containsKey(key)) {
			firstCellColor.put(key, value);
		} else {
			firstCellColor.remove(key);
			firstCellColor.put(key, value);
		}
	}

	/**
	 * Returns the live map rather than a copy, so entries a caller adds or removes change what the
	 * typed colour getters later return.
	 */
	public HashMap<String, String> getFirstCellColor() {
		return firstCellColor;
	}

	public HashMap<String, String> getRemineCellColor() {
		return remineCellColor;
	}

	public HashMap<String, String> getFirstCellImgs() {
		return firstCellImgs;
	}

	public HashMap<String, String> getRemineCellImgs() {
		return remineCellImgs;
	}

	/**
	 * Same replace-on-duplicate behaviour as addFirstCellColor, applied to the remaining-cell
	 * colour map.
	 */
	public void addRemineCellColor(String key, String value) {

		if (!remineCellColor.containsKey(key)) {
			remineCellColor.put(key, value);
		} else {
			remineCellColor.remove(key);
			remineCellColor.put(key, value);
		}
	}

	/**
	 * A plain put, so a repeated key overwrites the earlier image name; keys that no typed getter
	 * reads are stored as well and reachable only through getFirstCellImgs.
	 */
	public void addFirstCellImgs(String key, String value) {

		firstCellImgs.put(key, value);
	}

	/**
	 * Writes any key into the remaining-cell image map, where the single-argument setters also
	 * write, so a matching key here overwrites, for example, an entry set by setTimeBG when the
	 * key is "timeBG".
	 */
	public void addRemineCellImgs(String key, String value) {
		remineCellImgs.put(key, value);
	}

	/**
	 * The flag picks the map. For example, after setTitle_Color(true, v), getTitle_Color(true)
	 * returns v, while getTitle_Color(false) stays null until setTitle_Color(false, ...) or
	 * addRemineCellColor("Title_Color", ...) runs.
	 */
	public String getTitle_Color(boolean isFirstCell) {

		String color = null;
		if (isFirstCell) {
			// Checking containsKey before get means null is returned both for a missing key and
			// for a key stored with a null value, so callers cannot tell those two cases apart.
			if (firstCellColor != null && firstCellColor.containsKey("Title_Color")) {
				color = firstCellColor.get("Title_Color");
			}
		} else {

			if (remineCellColor != null && remineCellColor.containsKey("Title_Color")) {
				color = remineCellColor.get("Title_Color");
			}
		}

		return color;
	}

	/**
	 * A plain put on the same "Title_Color" key used by the getter, so this setter and
	 * addFirstCellColor or addRemineCellColor with that key overwrite each other; the last call
	 * wins.
	 */
	public void setTitle_Color(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Title_Color", value);
		} else {
			remineCellColor.put("Title_Color", value);
		}

	}

	/**
	 * Same lookup pattern as getTitle_Color, using the "Des_Color" key in the map chosen by the
	 * flag.
	 */
	public String getDes_Color(boolean isFirstCell) {
		String color = null;

		if (isFirstCell) {
			if (firstCellColor != null && firstCellColor.containsKey("Des_Color")) {
				color = firstCellColor.get("Des_Color");

			}
		} else {
			if (remineCellColor != null && remineCellColor.containsKey("Des_Color")) {
				color = remineCellColor.get("Des_Color");
			}

		}
		return color;
	}

	public void setDes_Color(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Des_Color", value);
		} else {
			remineCellColor.put("Des_Color", value);

		}

	}

	/**
	 * Reads "Value_Color"; setValue_Color writes the same key, so the pair round-trips per map.
	 */
	public String getValue_Color(boolean isFirstCell) {
		String color = null;
		if (isFirstCell) {
			if (firstCellColor != null && firstCellColor.containsKey("Value_Color")) {
				color = firstCellColor.get("Value_Color");
			}

		} else {
			if (remineCellColor != null && remineCellColor.containsKey("Value_Color")) {
				color = remineCellColor.get("Value_Color");
			}

		}
		return color;
	}

	public void setValue_Color(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Value_Color", value);
		} else {
			remineCellColor.put("Value_Color", value);
		}
	}

	/**
	 * Reads the "Key_Color" entry; the parameter is named isFirst, but it chooses between the
	 * first-cell and remaining-cell maps exactly as isFirstCell does elsewhere.
	 */
	public String getKey_Color(boolean isFirst) {
		String color = null;
		if (isFirst) {
			if (firstCellColor != null && firstCellColor.containsKey("Key_Color")) {
				color = firstCellColor.get("Key_Color");
			}

		} else {
			if (remineCellColor != null && remineCellColor.containsKey("Key_Color")) {
				color = remineCellColor.get("Key_Color");
			}
		}
		return color;
	}

	public void setKey_Color(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Key_Color", value);
		} else {
			remineCellColor.put("Key_Color", value);
		}
	}

	/**
	 * Reads "Other_Color" from the chosen colour map and returns null when it is absent.
	 */
	public String getOther_Color(boolean isFirst) {
		String color = null;
		if (isFirst) {
			if (firstCellColor != null && firstCellColor.containsKey("Other_Color")) {
				color = firstCellColor.get("Other_Color");
			}

		} else {
			if (remineCellColor != null && remineCellColor.containsKey("Other_Color")) {
				color = remineCellColor.get("Other_Color");
			}
		}
		return color;
	}

	public void setOther_Color(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Other_Color", value);
		} else {
			remineCellColor.put("Other_Color", value);
		}
	}

	/**
	 * Stored under the capitalised key "Selected", so direct map access through getFirstCellColor
	 * must use that exact spelling.
	 */
	public String getSelectedColor(boolean isFirstCell) {
		String color = null;

		if (isFirstCell) {

			if (firstCellColor != null && firstCellColor.containsKey("Selected")) {
				color = firstCellColor.get("Selected");
			}
		} else {
			if (remineCellColor != null && remineCellColor.containsKey("Selected")) {
				color = remineCellColor.get("Selected");
			}

		}

		return color;
	}

	public void setSelectedColor(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Selected", value);
		} else {
			remineCellColor.put("Selected", value);
		}
	}

	/**
	 * Reads the "Unselected" key, which is case-sensitive like every key in these maps.
	 */
	public String getUnSelectedColor(boolean isFirstCell) {

		String color = null;
		if (isFirstCell) {
			if (firstCellColor != null && firstCellColor.containsKey("Unselected")) {
				color = firstCellColor.get("Unselected");
			}

		} else {
			if (remineCellColor != null && remineCellColor.containsKey("Unselected")) {
				color = remineCellColor.get("Unselected");
			}

		}

		return color;

	}

	public void setUnSelectedColor(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellColor.put("Unselected", value);
		} else {
			remineCellColor.put("Unselected", value);
		}
	}

	/**
	 * Image setters with a flag write to the image maps, not the colour maps, so "arrowNormal"
	 * never collides with a colour key.
	 */
	public void setArrowNormal(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("arrowNormal", value);
		} else {
			remineCellImgs.put("arrowNormal", value);
		}
	}

	/**
	 * Returns the same value as getArrowNormal(false); there is no first-cell version of this
	 * Details getter.
	 */
	public String getDetailsArrowNormal() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("arrowNormal")) {
			img = remineCellImgs.get("arrowNormal");

		}

		return img;
	}

	/**
	 * For example, after setArrowNormal(false, n), this returns n for false and null for true
	 * unless the first cell was also set.
	 */
	public String getArrowNormal(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {
			if (firstCellImgs != null && firstCellImgs.containsKey("arrowNormal")) {
				img = firstCellImgs.get("arrowNormal");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("arrowNormal")) {
				img = remineCellImgs.get("arrowNormal");

			}
		}

		return img;

	}

	/**
	 * The pressed arrow uses its own "arrowPressed" key, so setting it leaves the "arrowNormal"
	 * entry unchanged.
	 */
	public void setArrowPressed(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("arrowPressed", value);

		} else {
			remineCellImgs.put("arrowPressed", value);

		}
	}

	public String getArrowPressed(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("arrowPressed")) {
				img = firstCellImgs.get("arrowPressed");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("arrowPressed")) {
				img = remineCellImgs.get("arrowPressed");

			}
		}

		return img;
	}

	/**
	 * Key "txtBg" differs in case from "txtbg2" used by setTxtbg2, so the two are separate
	 * entries.
	 */
	public void setTxtBg(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("txtBg", value);

		} else {
			remineCellImgs.put("txtBg", value);

		}
	}

	/**
	 * getDetailsTxtBG reads the same "txtBg" entry as this method does when called with false.
	 */
	public String getTxtBg(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("txtBg")) {
				img = firstCellImgs.get("txtBg");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("txtBg")) {
				img = remineCellImgs.get("txtBg");

			}
		}

		return img;

	}

	/**
	 * Equivalent to getTxtBg(false).
	 */
	public String getDetailsTxtBG() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("txtBg")) {
			img = remineCellImgs.get("txtBg");

		}

		return img;
	}

	/**
	 * The "imgBG" entry is also read by getDetailsImgBG when it was written with false.
	 */
	public void setImgBG(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("imgBG", value);

		} else {
			remineCellImgs.put("imgBG", value);

		}
	}

	public String getImgBG(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("imgBG")) {
				img = firstCellImgs.get("imgBG");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("imgBG")) {
				img = remineCellImgs.get("imgBG");

			}
		}

		return img;

	}

	/**
	 * "before_title" and "before_title1" are separate keys, so setting one leaves the other null.
	 */
	public void setBeforeTitleIcon(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("before_title", value);

		} else {
			remineCellImgs.put("before_title", value);

		}
	}

	public String getBeforeTitleIcon(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("before_title")) {
				img = firstCellImgs.get("before_title");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("before_title")) {
				img = remineCellImgs.get("before_title");

			}
		}

		return img;
	}

	/**
	 * Written under "before_title1" in the map chosen by the flag.
	 */
	public void setBeforeTitle1Icon(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("before_title1", value);

		} else {
			remineCellImgs.put("before_title1", value);

		}
	}

	public String getBeforeTitle1Icon(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("before_title1")) {
				img = firstCellImgs.get("before_title1");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("before_title1")) {
				img = remineCellImgs.get("before_title1");

			}
		}

		return img;
	}

	/**
	 * Equivalent to getImgBG(false).
	 */
	public String getDetailsImgBG() {
		String img = null;

		if (remineCellImgs != null && remineCellImgs.containsKey("imgBG")) {
			img = remineCellImgs.get("imgBG");

		}

		return img;

	}

	/**
	 * Reads "musicIcon"; the value for the remaining cells is also returned by
	 * getDetailsMusicIcon.
	 */
	public String getMusicIcon(boolean isFirstCell) {

		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("musicIcon")) {
				img = firstCellImgs.get("musicIcon");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("musicIcon")) {
				img = remineCellImgs.get("musicIcon");
			}
		}

		return img;

	}

	public String getDetailsMusicIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("musicIcon")) {
			img = remineCellImgs.get("musicIcon");

		}

		return img;

	}

	/**
	 * The setter sits after its two getters but uses the same "musicIcon" key.
	 */
	public void setMusicIcon(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("musicIcon", value);

		} else {
			remineCellImgs.put("musicIcon", value);
		}

	}

	/**
	 * Reads "descBG" from the chosen image map; getDetailsDescBG reads the same key from the
	 * remaining-cell map.
	 */
	public String getDescBG(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("descBG")) {
				img = firstCellImgs.get("descBG");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("descBG")) {
				img = remineCellImgs.get("descBG");
			}
		}
		return img;
	}

	public void setDescBG(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("descBG", value);
		} else {
			remineCellImgs.put("descBG", value);
		}

	}

	public String getDetailsDescBG() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("descBG")) {
			img = remineCellImgs.get("descBG");

		}
		return img;
	}

	/**
	 * "bg1" and "bg2" are independent entries, each kept separately per map.
	 */
	public void setBg1(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("bg1", value);
		} else {
			remineCellImgs.put("bg1", value);
		}
	}

	public String getBg1(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("bg1")) {
				img = firstCellImgs.get("bg1");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("bg1")) {
				img = remineCellImgs.get("bg1");
			}
		}

		return img;

	}

	public void setBg2(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("bg2", value);
		} else {
			remineCellImgs.put("bg2", value);
		}
	}

	public String getBg2(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("bg2")) {
				img = firstCellImgs.get("bg2");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("bg2")) {
				img = remineCellImgs.get("bg2");
			}
		}

		return img;
	}

	/**
	 * Written under "playIcon"; getDetailsPlayIcon returns the remaining-cell value.
	 */
	public void setPlayIcon(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("playIcon", value);
		} else {
			remineCellImgs.put("playIcon", value);
		}
	}

	public String getPlayIcon(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("playIcon")) {
				img = firstCellImgs.get("playIcon");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("playIcon")) {
				img = remineCellImgs.get("playIcon");
			}
		}

		return img;
	}

	public String getDetailsPlayIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("playIcon")) {
			img = remineCellImgs.get("playIcon");

		}

		return img;

	}

	/**
	 * Takes no flag, so the value always goes to the remaining-cell map and no first-cell time
	 * background can be set.
	 */
	public void setTimeBG(String value) {
		remineCellImgs.put("timeBG", value);

	}

	public String getTimeBG() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("timeBG")) {
			img = remineCellImgs.get("timeBG");

		}

		return img;

	}

	/**
	 * Uses the key "PauseIcon" with a capital P; getDetailsPause reads that same remaining-cell
	 * entry.
	 */
	public void setPauseIcon(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("PauseIcon", value);
		} else {
			remineCellImgs.put("PauseIcon", value);
		}
	}

	public String getPauseIcon(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("PauseIcon")) {
				img = firstCellImgs.get("PauseIcon");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("PauseIcon")) {
				img = remineCellImgs.get("PauseIcon");
			}
		}

		return img;
	}

	public String getDetailsPause() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("PauseIcon")) {
			img = remineCellImgs.get("PauseIcon");

		}

		return img;

	}

	/**
	 * Written under "BlueRectbg" in the map chosen by the flag; getBlueRectbg reads it back.
	 */
	public void setBlueRectbg(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("BlueRectbg", value);
		} else {
			remineCellImgs.put("BlueRectbg", value);
		}

	}

	public String getBlueRectbg(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("BlueRectbg")) {
				img = firstCellImgs.get("BlueRectbg");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("BlueRectbg")) {
				img = remineCellImgs.get("BlueRectbg");
			}
		}

		return img;

	}

	/**
	 * "DarkRectbg" is a separate key from "BlueRectbg", so the two values never overwrite each
	 * other.
	 */
	public void setDarkRectbg(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("DarkRectbg", value);
		} else {
			remineCellImgs.put("DarkRectbg", value);
		}

	}

	public String getDarkRectbg(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("DarkRectbg")) {
				img = firstCellImgs.get("DarkRectbg");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("DarkRectbg")) {
				img = remineCellImgs.get("DarkRectbg");
			}
		}
		return img;
	}

	/**
	 * From here on most setters take no flag and write only to the remaining-cell map, and each
	 * getter reads only from that map.
	 */
	public void setSendtxtbox(String value) {
		remineCellImgs.put("sendtxtbox", value);
	}

	public String getSendtxtbox() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("sendtxtbox")) {
			img = remineCellImgs.get("sendtxtbox");

		}

		return img;

	}

	/**
	 * Stored under "sendContainerBg", a key that does not match the method name; raw access
	 * through getRemineCellImgs must use that string.
	 */
	public void setSendContainer(String value) {
		remineCellImgs.put("sendContainerBg", value);
	}

	public String getSendContainer() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("sendContainerBg")) {
			img = remineCellImgs.get("sendContainerBg");

		}

		return img;
	}

	public void setTxtnumbg(String value) {
		remineCellImgs.put("txtnumbg", value);

	}

	public String getTxtnumbg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("txtnumbg")) {
			img = remineCellImgs.get("txtnumbg");

		}

		return img;

	}

	/**
	 * Uses the "btnBG" key, case-sensitive and distinct from any other background key in the map.
	 */
	public void setBtnBG(String value) {
		remineCellImgs.put("btnBG", value);
	}

	public String getBtnBG() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("btnBG")) {
			img = remineCellImgs.get("btnBG");

		}

		return img;
	}

	public void setSmileIcon(String value) {
		remineCellImgs.put("smile_icon", value);
	}

	public String getSmileIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("smile_icon")) {
			img = remineCellImgs.get("smile_icon");

		}

		return img;

	}

	public void setMsgbg(String value) {
		remineCellImgs.put("msgbg", value);
	}

	public String getMsgbg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("msgbg")) {
			img = remineCellImgs.get("msgbg");

		}

		return img;

	}

	/**
	 * Key "msgbtnnormal" is read both by getMshBtnNormal and by getVoteBtn, so this one setter
	 * supplies both.
	 */
	public void setMsgBtnNormal(String value) {
		remineCellImgs.put("msgbtnnormal", value);

	}

	public String getMshBtnNormal() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("msgbtnnormal")) {
			img = remineCellImgs.get("msgbtnnormal");

		}

		return img;

	}

	/**
	 * Key "msgbtnpressed" is read both by getMshBtnPressed and by getVoteBtnPressed.
	 */
	public void setMsgBtnPressed(String value) {
		remineCellImgs.put("msgbtnpressed", value);

	}

	/**
	 * "comment_icon" is a different key from "commentbtnnormal" and "commentbtnpressed", so
	 * setting this changes neither of those entries.
	 */
	public void setCommentBtn(String value) {
		remineCellImgs.put("comment_icon", value);
	}

	public String getCommentBtn() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("comment_icon")) {
			img = remineCellImgs.get("comment_icon");

		}

		return img;

	}

	public void setShoppingBtn(String value) {
		remineCellImgs.put("shopping_add_icon", value);
	}

	public String getShoppingBtn() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("shopping_add_icon")) {
			img = remineCellImgs.get("shopping_add_icon");

		}

		return img;

	}

	public void setMapBtn(String value) {
		remineCellImgs.put("map_icon", value);
	}

	public String getMapBtn() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("map_icon")) {
			img = remineCellImgs.get("map_icon");

		}

		return img;

	}

	/**
	 * Reads the entry that setMsgBtnPressed writes.
	 */
	public String getMshBtnPressed() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("msgbtnpressed")) {
			img = remineCellImgs.get("msgbtnpressed");

		}

		return img;

	}

	/**
	 * The "commentbtnnormal" entry is also returned by getradioBtnNormal.
	 */
	public void setCommentBtnNormal(String value) {
		remineCellImgs.put("commentbtnnormal", value);
	}

	public String getCommentBtnNormal() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("commentbtnnormal")) {
			img = remineCellImgs.get("commentbtnnormal");

		}

		return img;

	}

	/**
	 * The "commentbtnpressed" entry is also returned by getRadioBtnPressed.
	 */
	public void setCommentBtnPressed(String value) {
		remineCellImgs.put("commentbtnpressed", value);
	}

	public String getCommentBtnPressed() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("commentbtnpressed")) {
			img = remineCellImgs.get("commentbtnpressed");

		}
		return img;
	}

	/**
	 * One of the few late setters that take a flag; "clockImg" can differ between the first cell
	 * and the rest.
	 */
	public void setClockImg(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("clockImg", value);
		} else {
			remineCellImgs.put("clockImg", value);
		}

	}

	public String getClockImg(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("clockImg")) {
				img = firstCellImgs.get("clockImg");
			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("clockImg")) {
				img = remineCellImgs.get("clockImg");
			}
		}

		return img;

	}

	/**
	 * Written under "a_big"; its getter appears a little further down, after the keyvaluebg pair.
	 */
	public void setA_big(String value) {
		remineCellImgs.put("a_big", value);
	}

	/**
	 * Written under "keyvaluebg", read back by getKeyValueBG.
	 */
	public void setKeyValueBG(String value) {
		remineCellImgs.put("keyvaluebg", value);
	}

	public String getKeyValueBG() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("keyvaluebg")) {
			img = remineCellImgs.get("keyvaluebg");

		}

		return img;

	}

	public String getA_big() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("a_big")) {
			img = remineCellImgs.get("a_big");

		}

		return img;

	}

	/**
	 * Hover images use keys separate from their plain counterparts ("a_big_hover" versus "a_big"),
	 * so both states must be set.
	 */
	public void setA_big_hover(String value) {
		remineCellImgs.put("a_big_hover", value);
	}

	public String getA_big_hover() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("a_big_hover")) {
			img = remineCellImgs.get("a_big_hover");

		}

		return img;

	}

	public void setShare_icon(String value) {
		remineCellImgs.put("share_icon", value);
	}

	public String getShare_icon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("share_icon")) {
			img = remineCellImgs.get("share_icon");

		}

		return img;

	}

	public void setA_small(String value) {
		remineCellImgs.put("a_small", value);
	}

	public String getA_small() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("a_small")) {
			img = remineCellImgs.get("a_small");

		}

		return img;

	}

	public void setFooter_bg(String value) {
		remineCellImgs.put("footer_bg", value);
	}

	public String getFooter_bg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("footer_bg")) {
			img = remineCellImgs.get("footer_bg");

		}

		return img;

	}

	public void setFav_icon(String value) {
		remineCellImgs.put("fav_icon", value);
	}

	public String getFav_icon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("fav_icon")) {
			img = remineCellImgs.get("fav_icon");

		}

		return img;

	}

	public void setFav_hover_icon(String value) {
		remineCellImgs.put("fav_hover_icon", value);
	}

	public String getFav_hover_icon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("fav_hover_icon")) {
			img = remineCellImgs.get("fav_hover_icon");

		}

		return img;

	}

	public void setA_small_hover(String value) {
		remineCellImgs.put("a_small_hover", value);
	}

	public String getA_small_hover() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("a_small_hover")) {
			img = remineCellImgs.get("a_small_hover");

		}

		return img;

	}

	public void setShare_icon_hover(String value) {
		remineCellImgs.put("share_icon_hover", value);
	}

	public String getShare_icon_hover() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("share_icon_hover")) {
			img = remineCellImgs.get("share_icon_hover");

		}

		return img;

	}

	/**
	 * "zoom_icon" and "zoom_out_icon" are two independent entries.
	 */
	public void setZoom_icon(String value) {
		remineCellImgs.put("zoom_icon", value);
	}

	public String getZoom_icon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("zoom_icon")) {
			img = remineCellImgs.get("zoom_icon");

		}

		return img;

	}

	/**
	 * Written under "zoom_out_icon", which does not match the method name's spelling.
	 */
	public void setZoomOut_icon(String value) {
		remineCellImgs.put("zoom_out_icon", value);
	}

	public String getZoomOut_icon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("zoom_out_icon")) {
			img = remineCellImgs.get("zoom_out_icon");

		}

		return img;

	}

	/**
	 * "selected_circle" and "unselected_circle" are separate keys; each getter returns null until
	 * its own setter runs.
	 */
	public void setSelected_circle(String value) {
		remineCellImgs.put("selected_circle", value);
	}

	public String getSelected_circle() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("selected_circle")) {
			img = remineCellImgs.get("selected_circle");

		}

		return img;

	}

	public void setUnselected_circle(String value) {
		remineCellImgs.put("unselected_circle", value);
	}

	public String getUnselected_circle() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("unselected_circle")) {
			img = remineCellImgs.get("unselected_circle");

		}

		return img;

	}

	public void setPricebg(String value) {
		remineCellImgs.put("pricebg", value);
	}

	public String getPricebg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("pricebg")) {
			img = remineCellImgs.get("pricebg");

		}

		return img;

	}

	public void setR_arrow_hover(String value) {
		remineCellImgs.put("r_arrow_hover", value);
	}

	public String getR_arrow_hover() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("r_arrow_hover")) {
			img = remineCellImgs.get("r_arrow_hover");

		}

		return img;

	}

	public void setBar(String value) {
		remineCellImgs.put("bar", value);
	}

	public String getBar() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("bar")) {
			img = remineCellImgs.get("bar");

		}

		return img;

	}

	public void setPwIcon(String value) {
		remineCellImgs.put("pw_icon", value);
	}

	public String getPwIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("pw_icon")) {
			img = remineCellImgs.get("pw_icon");

		}

		return img;

	}

	/**
	 * "radio_btn_select" and "radio_btn_normal" are not the keys read by getradioBtnNormal or
	 * getRadioBtnPressed; those read the comment button entries instead.
	 */
	public void setSignUpRadioBtnSelect(String value) {
		remineCellImgs.put("radio_btn_select", value);
	}

	public String getSignUpRadioBtnSelect() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("radio_btn_select")) {
			img = remineCellImgs.get("radio_btn_select");

		}

		return img;

	}

	public void setPlusRegister(String value) {
		remineCellImgs.put("plus_register", value);
	}

	public String getPlusRegister() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("plus_register")) {
			img = remineCellImgs.get("plus_register");

		}

		return img;

	}

	public void setSignUpRegisterbtn(String value) {
		remineCellImgs.put("sign_up_btn", value);
	}

	public String getSignUpRegisterbtn() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("sign_up_btn")) {
			img = remineCellImgs.get("sign_up_btn");

		}

		return img;

	}

	/**
	 * The setter name differs from the getter name, getLoginBtn, but both use "login_btn".
	 */
	public void setSLoginBtn(String value) {
		remineCellImgs.put("login_btn", value);
	}

	public String getLoginBtn() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("login_btn")) {
			img = remineCellImgs.get("login_btn");

		}

		return img;

	}

	public void setCircleRegister(String value) {
		remineCellImgs.put("circle_register", value);
	}

	public String getCircleRegister() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("circle_register")) {
			img = remineCellImgs.get("circle_register");

		}

		return img;

	}

	public void setSignUpRadioBtnNormal(String value) {
		remineCellImgs.put("radio_btn_normal", value);
	}

	public String getSignUpRadioBtnNormal() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("radio_btn_normal")) {
			img = remineCellImgs.get("radio_btn_normal");

		}

		return img;

	}

	public void setUserNameIcon(String value) {
		remineCellImgs.put("username_icon", value);
	}

	public String getUserNameIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("username_icon")) {
			img = remineCellImgs.get("username_icon");

		}

		return img;

	}

	public void setSignUpSplitter(String value) {
		remineCellImgs.put("signupsplitter", value);
	}

	public String getSignUpSplitter() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("signupsplitter")) {
			img = remineCellImgs.get("signupsplitter");

		}

		return img;

	}

	/**
	 * Normal and pressed download images use the separate keys "downLoadBtnNormal" and
	 * "downLoadBtnPressed".
	 */
	public void setDownLoadBtnNormal(String value) {
		remineCellImgs.put("downLoadBtnNormal", value);
	}

	public String getDownLoadBtnNormal() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("downLoadBtnNormal")) {
			img = remineCellImgs.get("downLoadBtnNormal");

		}

		return img;

	}

	/**
	 * "txtbg2" is lowercase and distinct from the "txtBg" entry used by setTxtBg.
	 */
	public String getTxtbg2() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("txtbg2")) {
			img = remineCellImgs.get("txtbg2");

		}

		return img;

	}

	public void setTxtbg2(String value) {
		remineCellImgs.put("txtbg2", value);
	}

	/**
	 * "r_arrow", "r_arrow_hover", "l_arrow" and "l_arrow_hover" are four separate entries, and
	 * each getter returns null until its own setter runs.
	 */
	public String getR_arrow() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("r_arrow")) {
			img = remineCellImgs.get("r_arrow");

		}

		return img;

	}

	public void setR_arrow(String value) {
		remineCellImgs.put("r_arrow", value);
	}

	public String getL_arrow_hover() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("l_arrow_hover")) {
			img = remineCellImgs.get("l_arrow_hover");

		}

		return img;

	}

	public void setL_arrow_hover(String value) {
		remineCellImgs.put("l_arrow_hover", value);
	}

	public String getL_arrow() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("l_arrow")) {
			img = remineCellImgs.get("l_arrow");

		}

		return img;

	}

	public void setL_arrow(String value) {
		remineCellImgs.put("l_arrow", value);
	}

	/**
	 * Written under "contentBG", case-sensitive, read back by getContentBG.
	 */
	public void setContentBG(String value) {
		remineCellImgs.put("contentBG", value);
	}

	public String getContentBG() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("contentBG")) {
			img = remineCellImgs.get("contentBG");

		}

		return img;

	}

	public void setDownLoadBtnPressed(String value) {
		remineCellImgs.put("downLoadBtnPressed", value);
	}

	public String getDownLoadBtnPressed() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("downLoadBtnPressed")) {
			img = remineCellImgs.get("downLoadBtnPressed");

		}

		return img;

	}

	/**
	 * Written under the key "line" in the map chosen by the flag.
	 */
	public void setLineBG(boolean isFirstCell, String value) {
		if (isFirstCell) {
			firstCellImgs.put("line", value);
		} else {
			remineCellImgs.put("line", value);
		}

	}

	public String getLineBG(boolean isFirstCell) {
		String img = null;
		if (isFirstCell) {

			if (firstCellImgs != null && firstCellImgs.containsKey("line")) {
				img = firstCellImgs.get("line");

			}

		} else {
			if (remineCellImgs != null && remineCellImgs.containsKey("line")) {
				img = remineCellImgs.get("line");

			}
		}

		return img;
	}

	/**
	 * "forward" and "backward" are separate keys in the remaining-cell map.
	 */
	public void setForwardIcon(String value) {
		remineCellImgs.put("forward", value);
	}

	public String getForwardIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("forward")) {
			img = remineCellImgs.get("forward");

		}

		return img;

	}

	public void setBackWardIcon(String value) {
		remineCellImgs.put("backward", value);
	}

	public String getBackWardIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("backward")) {
			img = remineCellImgs.get("backward");

		}

		return img;

	}

	/**
	 * Has no setter of its own; it returns whatever setMsgBtnNormal stored, the same value as
	 * getMshBtnNormal.
	 */
	public String getVoteBtn() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("msgbtnnormal")) {
			img = remineCellImgs.get("msgbtnnormal");

		}

		return img;

	}

	/**
	 * Returns the value stored by setMsgBtnPressed, identical to getMshBtnPressed.
	 */
	public String getVoteBtnPressed() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("msgbtnpressed")) {
			img = remineCellImgs.get("msgbtnpressed");

		}

		return img;

	}

	/**
	 * Reads "commentbtnnormal", so its value comes from setCommentBtnNormal, not from
	 * setSignUpRadioBtnNormal.
	 */
	public String getradioBtnNormal() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("commentbtnnormal")) {
			img = remineCellImgs.get("commentbtnnormal");

		}

		return img;

	}

	/**
	 * Reads "commentbtnpressed", so its value comes from setCommentBtnPressed.
	 */
	public String getRadioBtnPressed() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("commentbtnpressed")) {
			img = remineCellImgs.get("commentbtnpressed");

		}

		return img;

	}

	/**
	 * Each of these contact and social image entries has its own lowercase key, such as
	 * "twitterimg", paired with one setter.
	 */
	public String getTwitterImg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("twitterimg")) {
			img = remineCellImgs.get("twitterimg");

		}

		return img;

	}

	public void setTwitterImg(String img) {
		remineCellImgs.put("twitterimg", img);
	}

	public String getYoutubeImg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("youtubeimg")) {
			img = remineCellImgs.get("youtubeimg");

		}

		return img;

	}

	public void setYoutubeImg(String img) {
		remineCellImgs.put("youtubeimg", img);
	}

	/**
	 * Written and read under "facebookimg" in the remaining-cell map.
	 */
	public String getFaceBookImg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("facebookimg")) {
			img = remineCellImgs.get("facebookimg");

		}

		return img;

	}

	public void setFaceBookImg(String img) {
		remineCellImgs.put("facebookimg", img);

	}

	public String getLinkedInImg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("linkedinimg")) {
			img = remineCellImgs.get("linkedinimg");

		}

		return img;
	}

	public void setLinkedInImg(String img) {
		remineCellImgs.put("linkedinimg", img);
	}

	public String getEmailImg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("emailimg")) {
			img = remineCellImgs.get("emailimg");

		}

		return img;
	}

	public void setEmailImg(String img) {
		remineCellImgs.put("emailimg", img);
	}

	/**
	 * The lowercase getter name is paired with setWebSiteImg; both use "websiteimg".
	 */
	public String getwebSiteImg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("websiteimg")) {
			img = remineCellImgs.get("websiteimg");

		}

		return img;
	}

	public void setWebSiteImg(String img) {
		remineCellImgs.put("websiteimg", img);
	}

	/**
	 * Address, call and message icons are stored under "addressicon", "callicon" and "msgicon"
	 * respectively.
	 */
	public String getAddressIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("addressicon")) {
			img = remineCellImgs.get("addressicon");

		}

		return img;

	}

	public void setAddressIcon(String img) {
		remineCellImgs.put("addressicon", img);
	}

	public String getCallIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("callicon")) {
			img = remineCellImgs.get("callicon");

		}

		return img;

	}

	public void setCallIcon(String img) {
		remineCellImgs.put("callicon", img);
	}

	public String getMsgIcon() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("msgicon")) {
			img = remineCellImgs.get("msgicon");

		}

		return img;
	}

	public void setMsgIcon(String img) {
		remineCellImgs.put("msgicon", img);
	}

	/**
	 * Its setter, setShareIconTop, appears further down; both use "share_icon_top".
	 */
	public String getShareIconTop() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("share_icon_top")) {
			img = remineCellImgs.get("share_icon_top");

		}

		return img;
	}

	/**
	 * "fav_icon_top" is separate from the "fav_icon" entry used by setFav_icon.
	 */
	public void setFavIconTop(String img) {
		remineCellImgs.put("fav_icon_top", img);

	}

	public String getFavIconTop() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("fav_icon_top")) {
			img = remineCellImgs.get("fav_icon_top");

		}

		return img;
	}

	/**
	 * The key is "fav_icon_hover_top", with the words in a different order from the method name.
	 */
	public void setFavHoverIconTop(String img) {
		remineCellImgs.put("fav_icon_hover_top", img);
	}

	public String getFavHoverIconTop() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("fav_icon_hover_top")) {
			img = remineCellImgs.get("fav_icon_hover_top");

		}

		return img;
	}

	public void setShareIconTop(String img) {
		remineCellImgs.put("share_icon_top", img);
	}

	/**
	 * Reads the "profileBG" key, which uses different capitalisation from the method name.
	 */
	public String getProfileBg() {
		String img = null;
		if (remineCellImgs != null && remineCellImgs.containsKey("profileBG")) {
			img = remineCellImgs.get("profileBG");

		}

		return img;

	}

	public void setProfileBg(String img) {
		remineCellImgs.put("profileBG", img);
	}

	/**
	 * Keeps the caller's map by reference, so later changes the caller makes are visible through
	 * getMenu_header; passing null makes the getter return null.
	 */
	public void setMenu_header(HashMap<String, String> menu_header) {
		this.menu_header = menu_header;
	}

	public HashMap<String, String> getMenu_header() {
		return menu_header;
	}

	/**
	 * Null until setCellNu is called, and not reset by clearData.
	 */
	private String cellNu;

	public void setCellNu(String cellNu) {
		this.cellNu = cellNu;
	}

	public String getCellNu() {
		return cellNu;
	}

	/**
	 * A fourth first-cell ID, separate from firstCellRecourceID and firstCellSingleResourceID; it
	 * defaults to 0 and clearData leaves it unchanged.
	 */
	private int firstResourceID;

	public void setFirstResourceID(int firstResourceID) {
		this.firstResourceID = firstResourceID;
	}

	public int getFirstResourceID() {
		return firstResourceID;
	}

}
