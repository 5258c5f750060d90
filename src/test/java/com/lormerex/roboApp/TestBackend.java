package com.lormerex.roboApp;

import static org.junit.Assert.assertTrue;

import com.lormerex.roboApp.controller.ModuleActionsController;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The backend stand-in (stubs/backend) with its sample data, for the jobs' tests. One Robolectric
 * sandbox holds it for the whole run, so tests keep the default sandbox settings.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Starts the backend once per run and brings its data back to the sample data. Each test is a
     * new process of the app, so the singletons a process starts without are cleared too.
     */
    public static void startFresh() throws Exception {
        Backend.start(new File("stubs/backend/data")).reset();
        Field instance = ModuleActionsController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MyApplication.menuResult = null;
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds, 30 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached in 30 s", condition.getAsBoolean());
    }
}
