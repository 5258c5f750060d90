/*
 * Maps int keys to ModuleAction values for one module id. addModuleAction drops null values, so a
 * null from getModuleAction means the key is absent, unless setModuleActions has supplied a map
 * that holds nulls.
 */
package com.lormerex.roboApp.model;

import java.util.HashMap;

public class LocalModule {
    int moduleId;
    HashMap<Integer,ModuleAction> moduleActions=new HashMap<Integer, ModuleAction>();

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public HashMap<Integer, ModuleAction> getModuleActions() {
        return moduleActions;
    }

    public void setModuleActions(HashMap<Integer, ModuleAction> moduleActions) {
        this.moduleActions = moduleActions;
    }

    public void addModuleAction(Integer key,ModuleAction value){
        if(value!=null) {
            moduleActions.put(key, value);
        }
    }

    public ModuleAction  getModuleAction(Integer key){

        if(moduleActions.containsKey(key)) {
            return moduleActions.get(key);
        }
        else
            return null;

    }
}
