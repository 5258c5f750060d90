/*
 * Checks that ColorImgsController, built for module 27 and action 2, fills a ColorAndImg from an
 * action whose remaining-cell colours include an other colour but no value colour, and that the
 * two stay apart.
 */
package com.lormerex.roboApp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.ColorAndImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colours of a list's cells, read from module_27.json's cell and looked up in the action's colours. */
@RunWith(RobolectricTestRunner.class)
public class ColorImgsControllerTest {

    @Test
    public void remainingCellsKeepTheValueAndOtherColoursApart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // an action that gives an other colour and no value colour
        Action action = new Action();
        action.setAction_ID("2");
        action.setFirst_Cell("1");
        action.setRemaining_Cell("1");
        // Six remaining-cell colours are given and none is a value colour, so the value colour
        // must stay empty below.
        action.addtoReminingCellColor("Title_Color", "#212121");
        action.addtoReminingCellColor("Des_Color", "#616161");
        action.addtoReminingCellColor("Key_Color", "#424242");
        action.addtoReminingCellColor("Other_Color", "#9E9E9E");
        action.addtoReminingCellColor("Selected", "#1976D2");
        action.addtoReminingCellColor("Unselected", "#BDBDBD");

        ColorAndImg colors = new ColorAndImg();
        new ColorImgsController(activity, "27", "2").getViewImgs(colors, action);

        assertEquals("#9E9E9E", colors.getOther_Color(false));
        // Null here, rather than the other colour's #9E9E9E, shows the other colour was not reused
        // for the value.
        assertNull(colors.getValue_Color(false));
        assertEquals("#424242", colors.getKey_Color(false));
    }
}
