/*
 * Holds one action's cell texts, target, control string and per-key image and colour maps, plus a
 * header with menu entries that Gson parses from JSON. CREATOR rebuilds an Action from an Android
 * Parcel by calling the Parcel constructor, which creates the image maps and then lets
 * readFromParcel read the strings in a fixed order and take the four maps from a Bundle. The add
 * methods store only non-empty values, and clearData empties the maps while keeping them. Action
 * and its nested header types implement Serializable.
 */
package com.lormerex.roboApp.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Action implements Serializable {

    private String Actions_ID;
    private String Control;
    private String First_Cell;
    private String Remaining_Cell;
    private String Target_Action;
    /**
     * The image maps start null under the no-argument constructor and are created by the Parcel
     * constructor. The colour maps are created by their add methods on first use.
     */
    private HashMap<String, String> First_Cell_Images;
    private HashMap<String, String> Remaining_Cell_Images;
    /**
     * Key_Value_ID has package access, unlike the other fields, and the parcel methods never read
     * it.
     */
    int Key_Value_ID;
    private HashMap<String, String> First_Cell_Color;
    private HashMap<String, String> Remaining_Cell_Color;
    private ControlEntity ControlEntity;
    private String BGColor;
    private HeaderEntity Header;


    public com.lormerex.roboApp.model.ControlEntity getControlEntity() {
        return ControlEntity;
    }

    public void setControlEntity(com.lormerex.roboApp.model.ControlEntity controlEntity) {
        ControlEntity = controlEntity;
    }

    public void setHeader(HeaderEntity header) {
        Header = header;
    }

    public HeaderEntity getHeader() {
        return Header;
    }

    /**
     * Empties each existing map in place rather than replacing it, so a caller holding a map taken
     * from a getter sees it empty. Maps that are still null stay null, and strings, header and
     * control entity keep their values.
     */
    public void clearData(){
        if(First_Cell_Color!=null) First_Cell_Color.clear();
        if(Remaining_Cell_Color!=null) Remaining_Cell_Color.clear();
        if(First_Cell_Images!=null) First_Cell_Images.clear();
        if(Remaining_Cell_Images!=null) Remaining_Cell_Images.clear();
    }

    public HashMap<String, String> getFirst_Cell_Images() {
        return First_Cell_Images;
    }

    /**
     * Needs First_Cell_Images to be non-null already, either from setFirst_Cell_Images or from the
     * Parcel constructor. Null and empty values are ignored and a repeated key overwrites the
     * earlier value, so put("a","x") then put("a","") leaves a=x.
     */
    public void addtoFirstCellImage(String key, String value)
    {
        if(value!=null && !value.contentEquals("")){
            First_Cell_Images.put(key, value);
        }
    }
    public void addtoReminingCellImage(String key, String value)
    {
        if(value!=null && !value.contentEquals("")){
            Remaining_Cell_Images.put(key, value);
        }
    }

    public void setFirst_Cell_Images(HashMap<String, String> first_Cell_Images) {
        First_Cell_Images = first_Cell_Images;
    }

    public int getKey_Value_ID() {
        return Key_Value_ID;
    }

    public void setKey_Value_ID(int key_Value_ID) {
        Key_Value_ID = key_Value_ID;
    }

    public HashMap<String, String> getRemaining_Cell_Images() {
        return Remaining_Cell_Images;
    }

    public void setRemaining_Cell_Images(HashMap<String, String> remaining_Cell_Images) {
        Remaining_Cell_Images = remaining_Cell_Images;
    }

    public Action(){

    }

    /**
     * Creates the map on first use, so it works after the no-argument constructor. As with the
     * image adders, null or "" is skipped, so an empty value never removes an existing entry.
     */
    public void addtoFirstCellColor(String key, String value)
    {
        if(First_Cell_Color==null){
            First_Cell_Color=new HashMap<String, String>();
        }

        if(value!=null && !value.contentEquals("")){
            First_Cell_Color.put(key, value);
        }
    }
    /**
     * Same rules as addtoFirstCellColor, applied to Remaining_Cell_Color.
     */
    public void addtoReminingCellColor(String key, String value)
    {
        if(Remaining_Cell_Color==null){
            Remaining_Cell_Color=new HashMap<String, String>();
        }

        if(value!=null && !value.contentEquals("")){
            Remaining_Cell_Color.put(key, value);
        }
    }

    public String getFirst_Cell() {
        return First_Cell;
    }

    /**
     * getActions_id, getAction_ID and getActions_ID all read Actions_ID, and their three setters
     * all write it, so any of them may be used.
     */
    public String getActions_id() {
        return Actions_ID;
    }

    public void setActions_id(String actions_id) {
        Actions_ID = actions_id;
    }

    public void setFirst_Cell(String first_Cell) {
        First_Cell = first_Cell;
    }

    public String getRemaining_Cell() {
        return Remaining_Cell;
    }

    public void setRemaining_Cell(String remaining_Cell) {
        Remaining_Cell = remaining_Cell;
    }

    public String getControl() {
        return Control;
    }

    public void setControl(String control) {
        Control = control;
    }

    public String getTarget_Action() {
        return Target_Action;
    }

    public void setTarget_Action(String target_Action) {
        Target_Action = target_Action;
    }

    public String getAction_ID() {
        return Actions_ID;
    }

    public void setAction_ID(String action_ID) {
        Actions_ID = action_ID;
    }

	/**
	 * createFromParcel goes through the Parcel constructor; newArray only allocates an array of
	 * nulls of the given size.
	 */
	public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {

		@Override
		public com.lormerex.roboApp.model.Action createFromParcel(Parcel source) {

			return new Action(source);
		}

		@Override
		public Action[] newArray(int size) {

			return new Action[size];
		}
	};

	public static Parcelable.Creator<Action> getCreator() {
		return CREATOR;
	}

	/**
	 * Reads First_Cell, Remaining_Cell, Target_Action, Actions_ID and Control in that order, which
	 * must match the order they were written, because a Parcel carries no field names.
	 */
	public void readFromParcel(Parcel source) {
		First_Cell = source.readString();
		Remaining_Cell = source.readString();
		Target_Action = source.readString();
		Actions_ID = source.readString();
		Control = source.readString();
		// The four maps come from one Bundle by key. A missing key gives null, which replaces the
		// map the constructor created.
		Bundle b = source.readBundle();
		this.First_Cell_Images =  (HashMap<String, String>) b.getSerializable("First_Cell_Images");
		this.Remaining_Cell_Images =  (HashMap<String, String>) b.getSerializable("Remaining_Cell_Images");
		this.First_Cell_Color =  (HashMap<String, String>) b.getSerializable("First_Cell_Color");
		this.Remaining_Cell_Color =  (HashMap<String, String>) b.getSerializable("Remaining_Cell_Color");

		// Reads a second bundle and drops it, moving the read position past it. Key_Value_ID,
		// BGColor, ControlEntity and Header are not restored here.
		source.readBundle();
	}

	public HashMap<String, String> getFirst_Cell_Color() {
		return First_Cell_Color;
	}

	public void setFirst_Cell_Color(HashMap<String, String> first_Cell_Color) {
		this.First_Cell_Color = first_Cell_Color;
	}

	public HashMap<String, String> getRemaining_Cell_Color() {
		return Remaining_Cell_Color;
	}

	public void setRemaining_Cell_Color(HashMap<String, String> remaining_Cell_Color) {
		this.Remaining_Cell_Color = remaining_Cell_Color;
	}

	public String getActions_ID() {
		return Actions_ID;
	}


	public void setActions_ID(String actions_ID) {
		Actions_ID = actions_ID;
	}
    /**
     * Keep this value fixed; changing it makes previously serialized Action objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4654897646l;


    /**
     * Creates both image maps before reading, but readFromParcel then assigns whatever the bundle
     * holds to them.
     */
    public Action(Parcel source) {
		First_Cell_Images=new HashMap<String, String>();
		Remaining_Cell_Images = new HashMap<String, String>();
		readFromParcel(source);
	}

    public void setBGColor(String BGColor) {
        this.BGColor = BGColor;
    }

    public String getBGColor() {
        return BGColor;
    }

    /**
     * Gson matches JSON keys to field names, so the menu list arrives under "Menu" even though its
     * accessors are named MenuEntities.
     */
    public static class HeaderEntity implements Serializable {

        private List<MenuEntity> Menu;
        private String Setting;
        private String Layout_ID;

        public void setSetting(String Setting) {
            this.Setting = Setting;
        }

        public void setLayout_ID(String Layout_ID) {
            this.Layout_ID = Layout_ID;
        }

        public String getSetting() {
            return Setting;
        }

        public String getLayout_ID() {
            return Layout_ID;
        }

        public void setMenuEntities(List<HeaderEntity.MenuEntity> menuEntities) {
            Menu = menuEntities;
        }

        public List<HeaderEntity.MenuEntity> getMenuEntities() {
            return Menu;
        }

        /**
         * Uses a fresh Gson instance per call; any field missing from the JSON stays null.
         */
        public static HeaderEntity objectFromData(String str) {

            return new Gson().fromJson(str, com.lormerex.roboApp.model.Action.HeaderEntity.class);
        }

        public static class MenuEntity implements Serializable {


            private String ID;
            private String Title;
            private String Img;
            private String Target_Module_ID;
            private String Target_Action_ID;
            private String Target_Layout_ID;
            private String Api;
            private String  Target_Layout_Type;

            public static List<HeaderEntity.MenuEntity> arrayOfMenuHeaderFromData(String str) {

                // The anonymous TypeToken subclass keeps the generic element type at run time, so
                // Gson builds a MenuEntity for each array element rather than a plain map.
                Type listType = new TypeToken<ArrayList<HeaderEntity.MenuEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public String getTarget_Module_ID() {
                return Target_Module_ID;
            }

            public void setTarget_Module_ID(String Target_Module_ID) {
                this.Target_Module_ID = Target_Module_ID;
            }

            public String getTarget_Action_ID() {
                return Target_Action_ID;
            }

            public void setTarget_Action_ID(String Target_Action_ID) {
                this.Target_Action_ID = Target_Action_ID;
            }

            public String getTarget_Layout_ID() {
                return Target_Layout_ID;
            }

            public void setTarget_Layout_ID(String Target_Layout_ID) {
                this.Target_Layout_ID = Target_Layout_ID;
            }

            public String getApi() {
                return Api;
            }

            public void setApi(String Api) {
                this.Api = Api;
            }

            public void setTarget_Layout_Type(String target_Layout_Type) {
                Target_Layout_Type = target_Layout_Type;
            }

            public String getTarget_Layout_Type() {
                return Target_Layout_Type;
            }
        }
    }
}
