/*
 * Holds one record of five strings (ID, title, des, baseURL, img) and two ints, and lets Android
 * pass it between components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that same
 * order. The other methods are plain accessors required by FavInterface, with setLink and getLink
 * mapped onto the baseURL field.
 */
package com.lormerex.roboApp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormerex.roboApp.interfaces.FavInterface;

public class FavItem implements Parcelable, FavInterface {

    String des, img, baseURL, title, ID;
    int moduleID;
    int mainModule;


    @Override
    public String getID() {
        return ID;
    }

    @Override
    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    @Override
    public int getModuleID() {
        return this.moduleID;
    }
    @Override
    public void setMainModuleID(int moduleID) {
        this.mainModule = moduleID;
    }
    @Override
    public int getMainModuleID() {
        return this.mainModule;
    }
    @Override
    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public String getDes() {
        return des;
    }

    @Override
    public void setPic(String img) {
        this.img = img;
    }

    @Override
    public String getPic() {
        return img;
    }


    @Override
    public void setLink(String link) {
        this.baseURL = link;
    }


    @Override
    public String getLink() {
        return baseURL;
    }

    @Override
    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: ID, title, des, baseURL,
     * moduleID, mainModule, img. Changing one side alone shifts every later value into the wrong
     * field or the wrong type.
     */
    public FavItem(Parcel parc) {
        ID = parc.readString();
        title = parc.readString();
        des = parc.readString();
        baseURL = parc.readString();
        moduleID = parc.readInt();
        mainModule = parc.readInt();
        img = parc.readString();
    }

    /**
     * Leaves every string null and both ints 0 until the setters fill them.
     */
    public FavItem() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(ID);
        dest.writeString(title);
        dest.writeString(des);
        dest.writeString(baseURL);
        dest.writeInt(moduleID);
        dest.writeInt(mainModule);
        dest.writeString(img);
    }


    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<FavItem> CREATOR = new Creator<FavItem>() {
        public FavItem createFromParcel(Parcel in) {
            return new FavItem(in);
        }

        public FavItem[] newArray(int size) {
            return new FavItem[size];
        }
    };


}
