/*
 * Holds one shared listener instance that MainActivity passes to the rating dialog builder, so
 * each submitted form value is sent as a "rate" event.
 */
package com.syvemex.soundation.soundation;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.yandex.metrica.YandexMetrica;

// Reports the value from the rating dialog to analytics
final class RateListener implements RatingDialog.Builder.RatingDialogFormListener {
    public static final RateListener INSTANCE = new RateListener();

    @Override
    public final void onFormSubmitted(String value) {
        YandexMetrica.reportEvent("rate", "{\"value\":\"" + value + "\"}");
    }
}
