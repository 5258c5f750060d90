/*
 * Holds a list of application store entries, each keeping type, id, title, description, splash and
 * image strings plus three appearance strings. Both the result and each entry extend DataServer.
 * The list is only stored and returned here, never copied or filtered.
 */
package com.lormerex.roboApp.model;

import java.util.List;

public class ApplicationStoreResult extends DataServer {
    /**
     * Stays null until setApplication_Store is called. The getter returns the same list object, so
     * changes made through it show up here.
     */
    private List<ApplicationStoreEntity> Application_Store;


    /**
     * The class is static, so entries can be created without an enclosing ApplicationStoreResult.
     */
    public static class ApplicationStoreEntity  extends DataServer{
        private String Type;
        private String ID;
        private String Title;
        private String Des;
        private String Splash;
        private String Img;
        private String StatsBar_1;
        private String Header_2;
        private String Title_Color_3;

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public void setSplash(String Splash) {
            this.Splash = Splash;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public void setStatsBar_1(String StatsBar_1) {
            this.StatsBar_1 = StatsBar_1;
        }

        public void setHeader_2(String Header_2) {
            this.Header_2 = Header_2;
        }

        public void setTitle_Color_3(String Title_Color_3) {
            this.Title_Color_3 = Title_Color_3;
        }

        public String getType() {
            return Type;
        }

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getDes() {
            return Des;
        }

        public String getSplash() {
            return Splash;
        }

        public String getImg() {
            return Img;
        }

        public String getStatsBar_1() {
            return StatsBar_1;
        }

        public String getHeader_2() {
            return Header_2;
        }

        public String getTitle_Color_3() {
            return Title_Color_3;
        }
    }

    /**
     * Stores the reference as given, so passing null clears the list.
     */
    public void setApplication_Store(List<ApplicationStoreEntity> Application_Store) {
        this.Application_Store = Application_Store;
    }

    public List<ApplicationStoreEntity> getApplication_Store() {
        return Application_Store;
    }
}
