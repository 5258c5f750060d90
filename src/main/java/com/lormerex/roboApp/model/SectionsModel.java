/*
 * Holds one section entry as Gson maps it from JSON, with @SerializedName binding each field to a
 * capitalised key such as Outline_Img or Depts, and the nested departments parsed into
 * DepartmentModel objects.
 */
package com.lormerex.roboApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SectionsModel {

    @SerializedName("ID")
    @Expose
    String id;
    @SerializedName("Title")
    @Expose
    String title;
    @SerializedName("Outline_Img")
    @Expose
    String outLineImgURL;
    @SerializedName("Outline_Img_Small")
    @Expose
    String outLineImg_smallURL;
    @SerializedName("HD_Img")
    @Expose
    String hdImgURL;

    @SerializedName("Depts")
    @Expose
    ArrayList<DepartmentModel> deptList;

    /**
     * Gson can create instances without running this constructor, so fields missing from the JSON
     * stay null instead of taking values passed here.
     */
    public SectionsModel(String id, String title, String outLineImgURL, String outLineImg_smallURL, String hdImgURL, ArrayList<DepartmentModel> deptList) {
        this.id = id;
        this.title = title;
        this.outLineImgURL = outLineImgURL;
        this.outLineImg_smallURL = outLineImg_smallURL;
        this.hdImgURL = hdImgURL;
        this.deptList = deptList;
    }

    public ArrayList<DepartmentModel> getDeptList() {
        return deptList;
    }

    public void setDeptList(ArrayList<DepartmentModel> deptList) {
        this.deptList = deptList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutLineImgURL() {
        return outLineImgURL;
    }

    public void setOutLineImgURL(String outLineImgURL) {
        this.outLineImgURL = outLineImgURL;
    }

    public String getOutLineImg_smallURL() {
        return outLineImg_smallURL;
    }

    public void setOutLineImg_smallURL(String outLineImg_smallURL) {
        this.outLineImg_smallURL = outLineImg_smallURL;
    }

    public String getHdImgURL() {
        return hdImgURL;
    }

    public void setHdImgURL(String hdImgURL) {
        this.hdImgURL = hdImgURL;
    }
}
