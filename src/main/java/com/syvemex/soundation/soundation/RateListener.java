package com.syvemex.soundation.soundation;

import com.yandex.metrica.YandexMetrica;

// Reports the value from the rating dialog to analytics
final class RateListener implements com.b.a.b_2.a_2.a_3 {
    /**
     * Single shared instance that holds no state.
     */
    public static final RateListener INSTANCE = new RateListener();

    @Override
    public final void a(String value) {
        YandexMetrica.reportEvent("rate", "{\"value\":\"" + value + "\"}");
    }
}
