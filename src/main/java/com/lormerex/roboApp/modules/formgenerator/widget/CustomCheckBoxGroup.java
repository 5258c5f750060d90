/*
 * A LinearLayout that builds one CustomCheckBox per option. Each toggle writes the new state into
 * that option's isSelected and passes the option to myAction when one is set. The boxes share the
 * width when horizontal and fill the width when vertical.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.AppCreatorLayoutParams;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.listener.MyAction;

import java.util.ArrayList;

public class CustomCheckBoxGroup<T> extends LinearLayout{
    private MyAction<T> myAction ;
    /**
     * Plain data for one option; isSelected starts false and is not applied to the box, only
     * updated from toggles.
     */
    public static class CheckBoxDataItem {
        public int id;
        public String text;
        public boolean isSelected = false;
    }

    public CustomCheckBoxGroup(Context context , String title , ArrayList<CheckBoxDataItem> options ,MyAction<T> myAction , final int orientation) throws InitializationException {
        super(context);
        setMyAction(myAction);
        setOrientation(orientation);
        // With zero or one option, an invisible 0×0 TextView is added first, so one option gives
        // two children.
        if (options.size()<=1)
        {
            LinearLayout.LayoutParams findingCross = new LinearLayout.LayoutParams(0,0);
            TextView tv = new TextView(context);
            tv.setLayoutParams(findingCross);
            addView(tv);
        }
        for (final CheckBoxDataItem item : options) {
            // A CustomCheckBox constructor that fails initialization throws
            // InitializationException, which ends this constructor.
            CustomCheckBox ccb = new CustomCheckBox(context , item.text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppCreatorLayoutParams.LINEAR_LAYOUT.MATCH_PARENT_WIDTH);
            // Weight 1 in a horizontal row splits the width equally; for example, three options
            // each get a third.
            if (orientation == LinearLayout.HORIZONTAL)
                params.weight=1;
            ccb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.isSelected = isChecked;
                    // myAction is read on every event, so setMyAction can replace it later. The
                    // cast is unchecked, so the receiver always gets a CheckBoxDataItem whatever T
                    // is declared as.
                    if (getMyAction() != null)
                        getMyAction().doIt((T) item);
                }
            });
            ccb.setLayoutParams(params);

            addView(ccb);
        }
    }

    private CustomCheckBoxGroup(Context context) {
        super(context);
    }

    public MyAction<T> getMyAction() {
        return myAction;
    }

    public void setMyAction(MyAction<T> myAction) {
        this.myAction = myAction;
    }
}
