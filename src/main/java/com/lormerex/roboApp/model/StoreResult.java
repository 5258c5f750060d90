/*
 * Holds store data as a list of departments, each a DeptsListEntity with an ID, a title, outline
 * image URLs, an HD image URL and its own list of DeptsEntity sub-departments. Both nested types
 * are Parcelable, so a department and its sub-departments can be passed through an Intent or
 * Bundle. DeptsListEntity writes its four strings, then the sub-department list through
 * writeTypedList, then HD_Img. DeptsEntity writes its four strings. DeptsEntity also implements
 * SuperItem, so code that works with SuperItem can read its ID, title and picture, where the
 * picture is the outline image.
 */
package com.lormerex.roboApp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormerex.roboApp.interfaces.ParentItem;
import com.lormerex.roboApp.interfaces.SuperItem;

import java.util.List;

public class StoreResult implements ParentItem {
    /**
     * Null until setDepts_List is called; the getter returns this same list instance, so changes
     * made through it change this result.
     */
    private List<DeptsListEntity> Depts_List;

    public void setDepts_List(List<DeptsListEntity> Depts_List) {
        this.Depts_List = Depts_List;
    }

    public List<DeptsListEntity> getDepts_List() {
        return Depts_List;
    }

    @Override
    public void setID(String ID) {

    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * A department entry that keeps its own ID and title in fields. Its writeToParcel writes
     * exactly the six fields declared here.
     */
    public static class DeptsListEntity extends DataServer implements Parcelable {
        /**
         * Android finds this static field by name to rebuild instances; createFromParcel hands off
         * to the Parcel constructor, so the read order there decides what comes back.
         */
        public static final Parcelable.Creator<DeptsListEntity> CREATOR = new Creator<DeptsListEntity>() {
            @Override
            public DeptsListEntity createFromParcel(Parcel source) {
                return new DeptsListEntity(source);
            }

            @Override
            public DeptsListEntity[] newArray(int size) {
                return new DeptsListEntity[size];
            }
        };

        private String ID;
        private String Title;
        private String Outline_Img;
        private String Outline_Img_Small;
        private String HD_Img;
        /**
         * May be null; writeTypedList then writes a marker that createTypedArrayList turns back
         * into null rather than an empty list.
         */
        private List<DeptsEntity> Depts;

        public void setHD_Img(String HD_Img) {
            this.HD_Img = HD_Img;
        }

        public String getHD_Img() {
            return HD_Img;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setOutline_Img(String Outline_Img) {
            this.Outline_Img = Outline_Img;
        }

        public void setOutline_Img_Small(String Outline_Img_Small) {
            this.Outline_Img_Small = Outline_Img_Small;
        }

        public void setDepts(List<DeptsEntity> Depts) {
            this.Depts = Depts;
        }

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getOutline_Img() {
            return Outline_Img;
        }

        public String getOutline_Img_Small() {
            return Outline_Img_Small;
        }

        public List<DeptsEntity> getDepts() {
            return Depts;
        }

        /**
         * A sub-department with four string fields; as a SuperItem its picture is the full outline
         * image, not the small one.
         */
        public static class DeptsEntity implements SuperItem, Parcelable {

            private String ID;
            private String Title;
            private String Outline_Img;
            private String Outline_Img_Small;

            public static final Parcelable.Creator<DeptsEntity> CREATOR = new Creator<DeptsEntity>() {
                @Override
                public DeptsEntity createFromParcel(Parcel source) {
                    return new DeptsEntity(source);
                }

                @Override
                public DeptsEntity[] newArray(int size) {
                    return new DeptsEntity[size];
                }
            };
            /**
             * Reads the four strings in the order writeToParcel writes them: ID, Title,
             * Outline_Img, Outline_Img_Small. A new field must be added at the same place in both
             * methods.
             */
            public DeptsEntity(Parcel source) {
                ID =source.readString();
                  Title =source.readString();
                  Outline_Img=source.readString();
                  Outline_Img_Small=source.readString();

            }
            /**
             * Used when an entry is filled through setters instead of from a Parcel; every field
             * starts as null.
             */
            public DeptsEntity(){

            }

            @Override
            public void setID(String ID) {
                this.ID = ID;
            }

            @Override
            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setOutline_Img(String Outline_Img) {
                this.Outline_Img = Outline_Img;
            }

            public void setOutline_Img_Small(String Outline_Img_Small) {
                this.Outline_Img_Small = Outline_Img_Small;
            }

            @Override
            public String getID() {
                return ID;
            }

            @Override
            public String getTitle() {
                return Title;
            }

            public String getOutline_Img() {
                return Outline_Img;
            }

            public String getOutline_Img_Small() {
                return Outline_Img_Small;
            }

            @Override
            public String getDes() {
                return null;
            }

            @Override
            public void setDes(String des) {

            }

            @Override
            public void setPic(String pic) {

            }

            @Override
            public String getPic() {
                return this.getOutline_Img();
            }

            @Override
            public void setLink(String link) {

            }

            @Override
            public String getLink() {
                return null;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no special content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ID);
                dest.writeString(Title);
                dest.writeString(Outline_Img);
                dest.writeString(Outline_Img_Small);
            }
        }
        // Read order must match writeToParcel
        public DeptsListEntity(Parcel source) {
                ID =source.readString();
                  Title =source.readString();
                  Outline_Img=source.readString();
            Outline_Img_Small=source.readString();
            // The sub-departments sit between the image strings and HD_Img, and each element is
            // rebuilt through DeptsEntity.CREATOR to match writeTypedList.
            Depts=source.createTypedArrayList(DeptsEntity.CREATOR);
            HD_Img=source.readString();

        }
        public DeptsListEntity(){

        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(Title);
            dest.writeString(Outline_Img);
            dest.writeString(Outline_Img_Small);
            dest.writeTypedList(Depts);
            // HD_Img comes after the list, so the constructor can read it only after the typed
            // list has been consumed.
            dest.writeString(HD_Img);
        }
    }
}
