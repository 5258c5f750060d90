package com.lormerex.roboApp.utils;

import java.util.regex.Pattern;

/**
 * Checks a colour string before it is given to Color.parseColor. Accepts "#RRGGBB" and
 * "#AARRGGBB" (hex digits in either case), the forms the server sends; null, empty and any other
 * string are rejected, so parseColor is never reached with a value it would throw on.
 */
public class ColorValidation {

    private static final Pattern HEX_COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    public boolean validate(String color) {
        return color != null && HEX_COLOR.matcher(color).matches();
    }

    /** A short colour with each digit doubled, as Color.parseColor needs: "#ABC" becomes "#AABBCC". */
    public static String doubleShortDigits(String shortColor) {
        StringBuilder expanded = new StringBuilder("#");
        for (int i = 1; i < shortColor.length(); i++) {
            char c = shortColor.charAt(i);
            expanded.append(c).append(c);
        }
        return expanded.toString();
    }
}
