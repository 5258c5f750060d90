/*
 * A RadioGroup that builds one CustomRadioButton per option, so only one can be checked at a time.
 * When a button becomes checked, its option goes to myAction if one is set. Options share the
 * width in a horizontal group and fill the width in a vertical one.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.AppCreatorLayoutParams;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.listener.MyAction;

import java.util.ArrayList;

public class CustomRadioGroup<T> extends RadioGroup {
    /**
     * One option; the group never sets isSelected.
     */
    public static class RadioButtonItem {
        public int id;
        public String text;
        public boolean isSelected = false;
    }

    private MyAction<T> myAction ;


    private CustomRadioGroup(Context context) {
        super(context);

    }

    public CustomRadioGroup(Context context , String title , ArrayList<RadioButtonItem> options ,MyAction<T> myAction ,final int orientation ) throws InitializationException {
        super(context);
        setMyAction(myAction);
        // The check runs after myAction is stored; a failure throws before any child is added.
        if(!AppCreator.getInstance().isInitialized()){
            throw new InitializationException();
        }
        setOrientation(orientation);
        // Zero or one option adds an invisible 0×0 TextView first; a single option gives two
        // children.
        if (options.size()<=1)
        {
            RadioGroup.LayoutParams findingCross = new RadioGroup.LayoutParams(0,0);
            TextView tv = new TextView(context);
            tv.setLayoutParams(findingCross);
            addView(tv);
        }
        for (final RadioButtonItem item : options) {
            CustomRadioButton crb = new CustomRadioButton(context , item.text);
            // Weight 1 in a horizontal group splits the width; two options each get half.
            LinearLayout.LayoutParams params =     new LinearLayout.LayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.MATCH_PARENT_WIDTH);
            if (orientation == RadioGroup.HORIZONTAL)
                params.weight=1;
            crb.setLayoutParams(params);
            // This fires on both check and uncheck; myAction receives only the newly chosen item.
            // isSelected is never updated here.
            crb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && getMyAction() != null)
                        getMyAction().doIt((T) item);
                }
            });
            // Logs once per button added, under the tag "App Creator ".
            Log.d("App Creator "," Adding new row");
            addView(crb);
        }


    }

    /**
     * Read on each check event, so a later setMyAction takes effect for the next selection.
     */
    public MyAction<T> getMyAction() {
        return myAction;
    }

    public void setMyAction(MyAction<T> myAction) {
        this.myAction = myAction;
    }
}
