package com.syvemex.soundation.soundation;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.SoundcloudStandIn;

import static org.robolectric.Shadows.shadowOf;

// Starts the SoundCloud stand-in, points the app's settings at it, and waits for the app's work
final class StandIn {
    static SoundcloudStandIn server;

    static SoundcloudStandIn start() throws Exception {
        if (server == null) {
            server = new SoundcloudStandIn("test-client");
            System.setProperty("soundcloud.api.url", server.getUrl());
            System.setProperty("soundcloud.api-v2.url", server.getUrl());
            System.setProperty("soundcloud.client_id", "test-client");
        }
        return server;
    }

    // Runs the main looper until the condition holds, while background tasks finish
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
