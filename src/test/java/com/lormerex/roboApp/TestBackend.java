package com.lormerex.roboApp;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The backend stand-in (stubs/backend) with its sample data, for the jobs' tests. One Robolectric
 * sandbox holds it for the whole run, so tests keep the default sandbox settings.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the backend once per run and brings its data back to the sample data. */
    public static void startFresh() throws Exception {
        Backend.start(new File("stubs/backend/data")).reset();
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
