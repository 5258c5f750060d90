/*
 * Builds a Spinner over CusotmSpinnerAdapter with three items whose ids differ from their
 * positions. It then checks that a position maps to its item's id and that both the row view and
 * the drop-down view show the item's name.
 */
package com.lormerex.roboApp.modules.formgenerator.widget.utils.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.modules.formgenerator.widget.CustomSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The form's spinner gives back, for the chosen row, the item whose id the form sends. */
@RunWith(RobolectricTestRunner.class)
public class CusotmSpinnerAdapterTest {

    @Test
    public void chosenRowGivesItsItemIdAndShowsItsName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ids 11, 12 and 15 sit at positions 0, 1 and 2, so an id cannot be mistaken for a
        // position: selection 2 must yield 15.
        ArrayList<CustomSpinner.SpinnerItem> items = new ArrayList<>(Arrays.asList(
                new CustomSpinner.SpinnerItem(11, "Riyadh"),
                new CustomSpinner.SpinnerItem(12, "Jeddah"),
                new CustomSpinner.SpinnerItem(15, "Dammam")));
        Spinner picker = new Spinner(activity);
        picker.setAdapter(new CusotmSpinnerAdapter(activity, R.layout.custom_spinner_row, items));
        picker.setSelection(2);

        // as AppCreator reads it for the form's parameters
        assertEquals(15, ((CusotmSpinnerAdapter) picker.getAdapter()).getItem(2).id);
        assertEquals(15, ((CustomSpinner.SpinnerItem) picker.getSelectedItem()).id);
        assertEquals(11, ((CusotmSpinnerAdapter) picker.getAdapter()).getItem(0).id);

        CusotmSpinnerAdapter adapter = (CusotmSpinnerAdapter) picker.getAdapter();
        LinearLayout parent = new LinearLayout(activity);
        // Passing null as convertView makes the adapter build a new row view; the LinearLayout
        // only supplies a parent for inflation.
        assertEquals("Jeddah", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        assertEquals("Dammam", ((TextView) adapter.getDropDownView(2, null, parent)).getText().toString());
    }
}
