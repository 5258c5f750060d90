package com.lormerex.roboApp.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads a font from the assets folder once and keeps it, so screens that open again (splash,
 * refresh dialog) reuse the same Typeface instead of reading the file each time.
 */
public class Typefaces {

    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    /**
     * @param assetPath path inside assets, e.g. "fonts/Harmattan-R.ttf"
     */
    public static Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            Typeface typeface = cache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                cache.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
