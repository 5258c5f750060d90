/*
 * Holds a list of departments and a list of layout entries, and groups the layouts by department
 * into a static map keyed by the department ID as an int. attachLayoutToDepts fills that map and
 * getLayoutFromHashmap reads it. Because the map is static, every instance shares it and it keeps
 * its contents until clearHashMap empties it, so calling attachLayoutToDepts twice without
 * clearing adds each matching layout a second time. The Parcelable part writes and reads nothing,
 * so an instance rebuilt from a Parcel has null lists.
 */
package com.lormerex.roboApp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDesignV2 implements Parcelable {

    private List<DeptsEntity> Depts;

    private List<LayoutEntity> Layout;


    /**
     * Maps a department ID to its layouts and is shared by all instances. A department with no
     * matching layout gets no key, so getLayoutFromHashmap returns null for it.
     */
    private static HashMap<Integer, ArrayList<LayoutEntity>> layoutEntityHashMap = new HashMap<>();


    /**
     * Reads nothing from the Parcel, matching writeToParcel, which writes nothing.
     */
    protected LayoutDesignV2(Parcel in) {
    }

    public static final Creator<LayoutDesignV2> CREATOR = new Creator<LayoutDesignV2>() {
        @Override
        public LayoutDesignV2 createFromParcel(Parcel in) {
            return new LayoutDesignV2(in);
        }

        @Override
        public LayoutDesignV2[] newArray(int size) {
            return new LayoutDesignV2[size];
        }
    };

    public void setDepts(List<DeptsEntity> Depts) {
        this.Depts = Depts;
    }

    /**
     * Empties the shared map for every instance. The else branch only recreates the map if the
     * field is null.
     */
    public void clearHashMap() {

        if (layoutEntityHashMap != null) {
            layoutEntityHashMap.clear();
        } else {
            layoutEntityHashMap = new HashMap<>();
        }
    }


    /**
     * Compares each department with every layout, so the cost is departments times layouts. A
     * layout joins a department when its Depts_ID string equals the department ID exactly. Both
     * lists must be set first, and a matching ID must parse as an int or NumberFormatException is
     * thrown. Example: departments 1 and 2 with layouts A(1), B(2), C(1) give 1 -> [A, C] and 2 ->
     * [B].
     */
    public void attachLayoutToDepts() {

        for (int i = 0; i < getDepts().size(); i++) {
            for (int j = 0; j < getLayout().size(); j++) {
                if (getLayout().get(j).getDepts_ID().contentEquals(getDepts().get(i).getID())) {
                    if (layoutEntityHashMap.containsKey(Integer.parseInt(getDepts().get(i).getID()))) {
                        ArrayList<LayoutEntity> layoutEntities = getLayoutFromHashmap(Integer.parseInt(getDepts().get(i).getID()));
                        layoutEntities.add(getLayout().get(j));
                        // Stores the same list object again; the add above has already changed it
                        // in place.
                        layoutEntityHashMap.put(Integer.valueOf(getDepts().get(i).getID()), layoutEntities);
                    } else {
                        ArrayList<LayoutEntity> layoutEntities = new ArrayList<>();
                        layoutEntities.add(getLayout().get(j));
                        layoutEntityHashMap.put(Integer.valueOf(getDepts().get(i).getID()), layoutEntities);
                    }
                }
            }
        }


    }

    /**
     * Returns the live shared list, so a caller's changes show up for every later reader.
     */
    public static ArrayList<LayoutEntity> getLayoutFromHashmap(int keyID) {
        return layoutEntityHashMap.get(keyID);
    }

    public void setLayout(List<LayoutEntity> Layout) {
        this.Layout = Layout;
    }

    public List<DeptsEntity> getDepts() {
        return Depts;
    }

    public List<LayoutEntity> getLayout() {
        return Layout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static class DeptsEntity {
        private String ID;
        private String Img;
        private String HD;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getID() {
            return ID;
        }

        public String getImg() {
            return Img;
        }

        public String getHD() {
            return HD;
        }

        public void setHD(String HD) {
            this.HD = HD;
        }
    }

    public static class LayoutEntity implements Serializable {
        private String ID;
        private String Img;
        private String Title;
        private String Depts_ID;
        private String Selected;
        private String HD;

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setDepts_ID(String Depts_ID) {
            this.Depts_ID = Depts_ID;
        }

        public void setSelected(String Selected) {
            this.Selected = Selected;
        }

        public String getTitle() {
            return Title;
        }

        public String getImg() {
            return Img;
        }

        public String getID() {
            return ID;
        }

        public String getDepts_ID() {
            return Depts_ID;
        }

        public String getSelected() {
            return Selected;
        }

        public String getHD() {
            return HD;
        }

        public void setHD(String HD) {
            this.HD = HD;
        }
    }
}
