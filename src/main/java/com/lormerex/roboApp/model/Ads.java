package com.lormerex.roboApp.model;

/**
 * One ad of a module, read from the "Module" array of the ads response. MyApplication files it
 * under the key "Main_Module_ID_Module_ID_Action_ID"; AdsHandler shows its Img.
 */
public class Ads {
    int Action_ID;
    int Main_Module_ID;
    int Module_ID;
    int Dept_ID;
    String Link;
    String Img;

    public int getAction_ID() {
        return Action_ID;
    }

    public void setAction_ID(int action_ID) {
        Action_ID = action_ID;
    }

    public int getMain_Module_ID() {
        return Main_Module_ID;
    }

    public void setMain_Module_ID(int main_Module_ID) {
        Main_Module_ID = main_Module_ID;
    }

    public int getModule_ID() {
        return Module_ID;
    }

    public void setModule_ID(int module_ID) {
        Module_ID = module_ID;
    }

    public void setDept_ID(int dept_ID) {
        Dept_ID = dept_ID;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
