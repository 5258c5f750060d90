/*
 * A Spinner for generated forms that shows SpinnerItem rows through CusotmSpinnerAdapter and
 * reports each selection to a MyAction callback. The public constructor refuses to build the view
 * until AppCreator reports it is initialized, then sets the background, the selection listener and
 * the adapter. The value passed to the callback is always the row position turned into a String
 * and cast to T, whatever T is, so the item's id and name are not passed on.
 */
package com.lormerex.roboApp.modules.formgenerator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.modules.formgenerator.AppCreator;
import com.lormerex.roboApp.modules.formgenerator.exception.InitializationException;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.adapter.CusotmSpinnerAdapter;
import com.lormerex.roboApp.modules.formgenerator.widget.utils.listener.MyAction;

import java.util.ArrayList;

public class CustomSpinner<T> extends Spinner {


    /**
     * Read at selection time, so a callback replaced through setActionListener applies from the
     * next selection; when null, selections are ignored.
     */
    MyAction<T> myAction;

    public CustomSpinner(Context context, String defultMsg, ArrayList<SpinnerItem> items, MyAction<T> myActoin) throws InitializationException {
        super(context);
        this.myAction = myActoin;
        // Checked only after super(context), which Java requires first; the exception is thrown
        // before any adapter or listener is set.
        if (!AppCreator.getInstance().isInitialized())
            throw new InitializationException();


        CusotmSpinnerAdapter custom_SA = new CusotmSpinnerAdapter(context, R.layout.custom_spinner_row, items);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_drawable));

        // For example, choosing the third row reaches the callback as the String "2", not as that
        // SpinnerItem's id.
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // the selected position is passed on as text
                if (myAction != null)
                    myAction.doIt((T) (position + ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is already set here, so the spinner's initial selection of position 0 can
        // also reach the callback once it is laid out.
        setAdapter(custom_SA);
    }

    /**
     * Replaces both the stored callback and the selection listener; the new listener converts the
     * position exactly as the constructor's does.
     */
    public void setActionListener(MyAction<T> myActoin)
    {
        this.myAction = myActoin;
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (myAction != null)
                    myAction.doIt((T) (position + ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Usable only inside this class; it sets no adapter, listener or background and skips the
     * initialization check.
     */
    private CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Row data for the adapter; the no-argument constructor leaves name null and id 0.
     */
    public static class SpinnerItem {
        public String name;
        public int id;

        public SpinnerItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public SpinnerItem() {
        }
    }

    /**
     * Static, so one value is shared by all spinners; it starts at 0.
     */
    public static int spinner_text_color = 0;
}
