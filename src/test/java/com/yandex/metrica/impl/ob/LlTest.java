/*
 * Builds an ll from a mocked ab, an mr and an ll.a, and checks that values passed in come back
 * from its getters. It then checks the values ll.a holds when its nullable arguments are null, and
 * that ll.a's equality depends on its location.
 */
package com.yandex.metrica.impl.ob;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

@RunWith(RobolectricTestRunner.class)
public class LlTest {
    /**
     * Only the latitude varies, so two locations made with the same latitude differ in nothing
     * else.
     */
    static Location location(double latitude) {
        Location location = new Location("gps");
        location.setTime(1000);
        location.setLatitude(latitude);
        location.setLongitude(37.6);
        return location;
    }

    @Test
    public void builderTakesTheArgumentsAndTheStartupState() {
        // The SDK's service sets up its environment before it builds a config
        com.yandex.metrica.impl.w.a(RuntimeEnvironment.getApplication());
        // Each mocked getter returns a value that can be spotted in the result, such as 42.
        ab source = mock(ab.class);
        when(source.c()).thenReturn(RuntimeEnvironment.getApplication());
        when(source.b()).thenReturn(new y("com.soundation.music", "00000000-0000-0000-0000-000000000000"));
        when(source.C()).thenReturn(true);
        when(source.r()).thenReturn(42);
        Location location = location(55.7);
        ll.a arguments = new ll.a("device", "model", "version", "distribution", false, location, true, true, true, 30, 5, 60, true, false);
        mr startup = new mr.a(new mg.a().a(true).b(false).c(true).d(true).a())
                .a(Arrays.asList("https://startup.example/1", "https://startup.example/2")).h("clids").a();

        ll config = new ll.b(source).a(new lg.c<>(startup, arguments));

        // "distribution" is the arguments' fourth value, and 42 is the value mocked on r().
        assertEquals(Arrays.asList("distribution", true, 42), Arrays.asList(config.E(), config.J(), config.S()));
        assertEquals(Arrays.asList(false, location, true, true, true), Arrays.asList(config.K(), config.L(), config.M(), config.N(), config.O()));
        // a(int) writes P, b(int) writes Q and c(int) writes R
        assertEquals(Arrays.asList(30, 60, 5, false), Arrays.asList(config.P(), config.Q(), config.R(), config.T()));
        // These match the a, b, c and d flags set on the mg.a builder: true, false, true, true.
        assertEquals(Arrays.asList(true, false, true, true), Arrays.asList(config.F(), config.G(), config.H(), config.I()));
        // b() gives back the startup's e field, and a() gives back the "clids" set through h on
        // the mr.a builder.
        assertEquals(Arrays.asList(startup.e, "clids"), Arrays.asList(config.b(), config.a()));
    }

    @Test
    public void argumentsDefaultAndCompareWithTheirLocation() {
        // Only the first three strings and one number are given; every other argument is null.
        ll.a defaults = new ll.a("device", "model", "version", null, null, null, null, null, null, 3, null, null, null, null);
        assertEquals(Arrays.asList(true, false, false, false, 10, 7, 90, false, true),
                Arrays.asList(defaults.f, defaults.g, defaults.h, defaults.n, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m));

        ll.a first = new ll.a("device", "model", "version", "distribution", true, location(55.7), false, false, false, 20, 7, 90, false, true);
        ll.a same = new ll.a("device", "model", "version", "distribution", true, location(55.7), false, false, false, 20, 7, 90, false, true);
        // Differs from first only in latitude, 59.9 against 55.7, so the inequality below shows
        // that location takes part in equals.
        ll.a elsewhere = new ll.a("device", "model", "version", "distribution", true, location(59.9), false, false, false, 20, 7, 90, false, true);
        assertEquals(first, same);
        // Equal arguments must also hash alike, so the hash codes are checked alongside equals.
        assertEquals(first.hashCode(), same.hashCode());
        assertNotEquals(first, elsewhere);
    }
}
