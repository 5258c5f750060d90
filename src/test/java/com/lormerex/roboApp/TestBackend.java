package com.lormerex.roboApp;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

import com.lormerex.roboApp.controller.ModuleActionsController;

/**
 * The backend stand-in (stubs/backend) with its sample data, for the jobs' tests. One Robolectric
 * sandbox holds it for the whole run, so tests keep the default sandbox settings.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Starts the backend once per run and brings its data back to the sample data. Also drops the
     * app's ModuleActionsController singleton: it keeps the first activity and MyApplication it
     * was given, which in this shared sandbox would be an earlier test's.
     */
    public static void startFresh() throws Exception {
        Backend.start(new File("stubs/backend/data")).reset();
        Field instance = ModuleActionsController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}
