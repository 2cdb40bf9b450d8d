/*
 * startBackend serves responses from stubs/backend/data and routes the app's plain HTTP to it
 * through the JVM-wide proxy properties. Those properties are process-wide, so each backend
 * started replaces the previous routing. step and runUntil advance the main looper's virtual clock
 * while also sleeping in real time, so that background threads can finish and post their results.
 */
package com.talrolio.reverse.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part under Robolectric, shared by the run and the tests: the backend stand-in behind
 * the JVM's proxy setting, and the main looper run with its clock while the app's background
 * threads work.
 */
public final class Host {

    private Host() {
    }

    public static Backend startBackend() throws IOException {
        // The relative path resolves against the working directory the tests run from.
        Backend backend = new Backend(Paths.get("stubs/backend/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is whatever port start bound, so tests don't depend on a fixed free port.
        System.setProperty("http.proxyPort", "" + backend.start());
        return backend;
    }

    /** Moves the main looper's clock by 100 ms and gives the background threads a moment. */
    public static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Background threads run on real time, unlike the looper's virtual clock, so a short real
        // sleep is needed between clock moves.
        Thread.sleep(20);
    }

    /** Steps until done holds, for at most ten seconds; returns whether it holds. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is in wall-clock time. Each step sleeps at least 20 ms, so at most about
        // 500 steps run, which moves the looper clock by at most about 50 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
        }
        // Checked once more after the loop, so the result reflects the final state even when the
        // deadline ended the wait.
        return done.getAsBoolean();
    }
}
