package com.google.android.gms.common;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * The tests' device has Google Play services: GoogleApiAvailability.getInstance() answers SUCCESS.
 * (On the JVM no Google-signed Play services package exists, so the real check always fails.)
 */
public final class PlayServicesOnDevice extends GoogleApiAvailability {

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    private static GoogleApiAvailability real;

    /** Makes GoogleApiAvailability.getInstance() return a PlayServicesOnDevice. */
    public static void install() throws Exception {
        if (real == null) {
            real = GoogleApiAvailability.getInstance();
        }
        set(new PlayServicesOnDevice());
    }

    /** Gives GoogleApiAvailability.getInstance() back its own instance. */
    public static void uninstall() throws Exception {
        if (real != null) {
            set(real);
        }
    }

    private static void set(GoogleApiAvailability instance) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        for (Field f : GoogleApiAvailability.class.getDeclaredFields()) {
            if (f.getType() == GoogleApiAvailability.class) {
                unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), instance);
            }
        }
    }
}
