/*
 * Checks ColorValidation.validate on fixed samples: #RRGGBB and #AARRGGBB in either letter case
 * pass, while null, empty, a colour name, too few digits, no leading #, a trailing space and
 * non-hex digits fail.
 */
package com.lormerex.roboApp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Only colour strings that Color.parseColor takes as hex pass the check. */
@RunWith(RobolectricTestRunner.class)
public class ColorValidationTest {

    @Test
    public void acceptsHexColoursAndRejectsTheRest() {
        ColorValidation validation = new ColorValidation();

        assertTrue(validation.validate("#1976D2"));
        assertTrue(validation.validate("#ff1976d2"));
        // what the screens then do with an accepted value
        assertEquals(0xFF1976D2, Color.parseColor("#1976D2"));
        // Eight digits put alpha first: 0x80 stays as the top byte, while the six-digit form above
        // gets 0xFF.
        assertEquals(0x801976D2, Color.parseColor("#801976d2"));
        assertTrue(validation.validate("#801976d2"));

        assertFalse(validation.validate(null));
        assertFalse(validation.validate(""));
        assertFalse(validation.validate("red"));
        assertFalse(validation.validate("#12"));
        assertFalse(validation.validate("123456"));
        // No trimming is done: a single trailing space fails.
        assertFalse(validation.validate("#1976D2 "));
        assertFalse(validation.validate("#GG76D2"));
    }
}
