package com.melvidex.everyenjoy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test support: the backend stand-in (one per test JVM, data fresh for each test) and waiting on the app. */
public final class StandIn {
    private static BackendServer server;

    private StandIn() {
    }

    /** A backend with fresh seed data, reached through the proxy settings. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        server.reset();
        return server;
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Advances the app's clock, running what comes due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
