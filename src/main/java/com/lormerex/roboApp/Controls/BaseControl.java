/*
 * Defines the state and view-building steps that each screen control shares, plus the tap handling
 * they share. A subclass keeps the activity, control entity, layout type and item list in the
 * protected fields. Its finalView builds the view into a container and then fills it. handleClicks
 * turns a tapped item and its control entity into a Control. It passes that Control to
 * MenuTargetFragmentController.detectTargetFragment, casting the activity to ParentActivity, so
 * the activity must be one.
 */
package com.lormerex.roboApp.Controls;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.utils.Utils;

import java.util.List;

public abstract class BaseControl {

    protected abstract void setLayoutType(int layoutid);
    public static void handleClicks(Activity activity, ControlEntity.ArrEntity actionControlEntity, DataServer itemDataServer) {
        Control control = new Control();
        // The item's own settings come first. A nonzero action ID there is used. The entity's
        // string ID is used only when that setting is 0 and the string is neither null nor "0" in
        // any case.
        if (itemDataServer.getSettingDatas().getTarget_Action_ID() != 0) {
            control.setActionID(String.valueOf(itemDataServer.getSettingDatas().getTarget_Action_ID()));
        } else {
            if (actionControlEntity.getTarget_Action_ID() != null && !actionControlEntity.getTarget_Action_ID().equalsIgnoreCase("0")) {
                control.setActionID(actionControlEntity.getTarget_Action_ID());
            }
        }
        // The layout ID follows the same order as the action ID. The entity's string must parse as
        // an int, or parseInt throws NumberFormatException.
        if (itemDataServer.getSettingDatas().getTarget_Layout_ID() != 0) {
            control.setTragetLayoutID(itemDataServer.getSettingDatas().getTarget_Layout_ID());
        } else {
            if (actionControlEntity.getTarget_Layout_ID() != null && !actionControlEntity.getTarget_Layout_ID().equalsIgnoreCase("0")) {
                control.setTragetLayoutID(Integer.parseInt(actionControlEntity.getTarget_Layout_ID()));
            }
        }

        if (actionControlEntity.getTarget_Module_ID() != null) {
            control.setModuleID(actionControlEntity.getTarget_Module_ID());
        }
        control.setIsFormGenerator(true);
        // Neither the item nor the entity names an action, so the tap has nothing to open.
        if (control.getActionID() == null) {
            return;
        }
        // The action ID is parsed as a byte. So "7" passes, but "200" throws
        // NumberFormatException.
        control.setVarQuery(Utils.getVarQuery((byte) 2, Byte.parseByte(control.getActionID())));
        control.setVarID(itemDataServer.getBasicDatas().getID());

        MenuTargetFragmentController.detectTargetFragment(control, 0, (ParentActivity) activity, null);
    }

    protected abstract void setDataServer(List<DataServer> dataServerList);

    protected abstract void renderData();

    protected abstract void createView(Activity activity, View containerView);

    protected abstract void finalView(View container);

    protected Activity activity;
    protected int layoutType;
    protected List<DataServer> dataServerList;
    protected ControlEntity.ArrEntity controlEntity;
}
