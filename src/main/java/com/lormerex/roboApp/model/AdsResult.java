/*
 * Keeps lists of ads under string keys of the form platform_module_action, plus one ad setting.
 * getAllModuleAds merges the specific, module-wide and global lists for one screen.
 */
package com.lormerex.roboApp.model;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsResult {

    public HashMap<String, ArrayList<Ads>> moduleAds;

    Ads_Specifications Setting_Ads=new Ads_Specifications();
    public AdsResult() {
        moduleAds=new HashMap<String, ArrayList<Ads>>();
    }

    public void clearData() {
        if (moduleAds.size() > 0)
            moduleAds.clear();
        // After this call getAdSetting returns null until setAdsSetting is called again.
        Setting_Ads = null;
    }

    public ArrayList<Ads> getModuleAdsToKey(String key) {
        if (this.moduleAds.containsKey(key))
            return this.moduleAds.get(key);
        return null;
    }

    /**
     * For example, (2, 5, 7) collects the lists under "2_5_7", "2_5_0" and "0_0_0" in that order.
     * When Action_ID is 0 the first two keys coincide and that list is added twice. Returns null,
     * not an empty list, when no key matched.
     */
    public ArrayList<Ads> getAllModuleAds(int Platform_ID, int Module_ID, int Action_ID) {
        ArrayList<Ads> modulesAds = new ArrayList<Ads>();

        String key = Platform_ID + "_" + Module_ID + "_" + Action_ID;
        if (this.moduleAds.containsKey(key)) {
            modulesAds.addAll(moduleAds.get(key));
        }
        key = Platform_ID + "_" + Module_ID + "_" + 0;
        if (this.moduleAds.containsKey(key)) {
            modulesAds.addAll(this.moduleAds.get(key));
        }
        key = 0 + "_" + 0 + "_" + 0;
        if (this.moduleAds.containsKey(key)) {
            modulesAds.addAll(this.moduleAds.get(key));
        }

        if (modulesAds.size() <= 0)
            modulesAds = null;

        return modulesAds;
    }

    public Ads_Specifications getAdSetting() {
        return Setting_Ads;
    }

    public void setAdsSetting(Ads_Specifications result) {
        this.Setting_Ads = result;
    }

}
