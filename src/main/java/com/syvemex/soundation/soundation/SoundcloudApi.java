/*
 * Supplies the API base URLs and client id, read from system properties on every call rather than
 * cached. Properties set at any time before a request, as the tests do, therefore take effect on
 * that request. fetchGenres builds the v2 genres URL from two of these values and reads it on a
 * new thread.
 */
package com.syvemex.soundation.soundation;

import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

/**
 * Where the SoundCloud API is and the client id it is called with. The settings are system
 * properties, so that a run can point the app at another host.
 */
public final class SoundcloudApi {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the static Companion field calls it with
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getApiUrl() {
            return System.getProperty("soundcloud.api.url", "https://api.soundcloud.com");
        }

        public final String getApiV2Url() {
            return System.getProperty("soundcloud.api-v2.url", "https://api-v2.soundcloud.com");
        }

        public final String getClientId() {
            return System.getProperty("soundcloud.client_id", "");
        }

        /**
         * Returns the body of the genres feed. It blocks until the body is read, which happens on
         * another thread, since Android refuses network on the main thread.
         */
        public final String fetchGenres() throws Exception {
            final URL url = new URL(getApiV2Url() + "/genres?client_id=" + getClientId());
            FutureTask<String> task = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() {
                    return new String(TextStreamsKt.readBytes(url), Charsets.UTF_8);
                }
            });
            new Thread(task).start();
            // get rethrows a failure of the read wrapped in an ExecutionException, and every call
            // starts a fresh thread.
            return task.get();
        }
    }
}
