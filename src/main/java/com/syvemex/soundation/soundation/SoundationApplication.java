/*
 * Activates the Metrica SDK once per process from the Application's onCreate, before any activity
 * runs, with a config built from a system property.
 */
package com.syvemex.soundation.soundation;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

/**
 * Activates YandexMetrica as the app starts, since it refuses events before that. The API key is
 * the setting metrica.api_key.
 */
public final class SoundationApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(System.getProperty("metrica.api_key", "")).build());
    }
}
