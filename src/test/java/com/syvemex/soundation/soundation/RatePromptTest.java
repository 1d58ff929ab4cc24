/*
 * Checks the rating prompt. The main activity is started three times, and no dialog may show after
 * the first two, while the third must show a RatingDialog. Submitting a two-star rating with
 * feedback must then send a rate event carrying that feedback to Metrica's service.
 */
package com.syvemex.soundation.soundation;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.yandex.metrica.IMetricaService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void thirdStartAsksForARatingAndLowFeedbackIsReported() throws Exception {
        // What reaches Metrica's service: the SDK hands each report over to it
        List<String> reports = new ArrayList<>();
        // Robolectric hands this stub to the SDK when it binds the named service, so reports land
        // in the list instead of a real service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.yandex.metrica.MetricaService"),
                new IMetricaService.Stub() {
                    @Override
                    public void reportEvent(String name, int type, String value, Bundle extras) {
                        // Both callbacks write into one list, so the wait below finds the rate
                        // event in whichever form it arrives.
                        reports.add(name + " " + value);
                    }

                    @Override
                    public void reportData(Bundle data) {
                        reports.add(String.valueOf(data));
                    }
                });

        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Null here means no dialog at all has been shown in this test so far.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());

        ((RatingBar) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("too quiet");
        dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        // Awaited rather than asserted at once, since the report may be delivered after the click
        // returns.
        StandIn.waitFor(() -> reports.stream().anyMatch(report -> report.contains("event: rate, type: Regular event, value: {\"value\":\"too quiet\"}")));
    }
}
