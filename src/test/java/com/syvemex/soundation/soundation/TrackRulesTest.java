/*
 * Checks three value rules the app relies on: a Track survives parcelling, the chart parser keeps
 * the tracks read before a broken entry, and PlaylistTrack equality follows its audio.
 */
package com.syvemex.soundation.soundation;

import android.os.Parcel;

import com.example.jean.jcplayer.model.JcAudio;
import com.syvemex.soundation.soundation.c.PlaylistTrack;
import com.syvemex.soundation.soundation.c.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrackRulesTest {
    @Test
    public void aTrackComesBackWholeFromAParcel() {
        // The track lists reach TracksFragment through its arguments, which are parcelled
        Track track = new Track("Night Drive", "publisher", 840, "http://art/1.png", "https://soundcloud.com/a/b", "/files/track1.mp3");
        Parcel parcel = Parcel.obtain();
        track.writeToParcel(parcel, 0);
        // Rewinds so reading starts at the first written field.
        parcel.setDataPosition(0);
        assertEquals(track, Track.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void aBrokenChartEntryKeepsTheTracksBeforeIt() {
        String json = "{\"collection\":[{\"track\":{\"title\":\"Pulse Line\",\"likes_count\":1520,\"artwork_url\":\"a\",\"permalink_url\":\"p\"}},"
                + "{\"track\":{\"title\":\"No likes\"}}]}";
        // The second entry lacks likes_count and the other fields, so only Pulse Line, with 1520
        // likes, comes back.
        assertEquals(Collections.singletonList(new Track("Pulse Line", "publisher", 1520, "a", "p", "")), new MainActivity().parseTracks(json));
    }

    @Test
    public void playlistTracksAreEqualByTheirAudio() {
        JcAudio audio = new JcAudio("/files/track1.mp3");
        PlaylistTrack first = new PlaylistTrack();
        first.setAudio(new JcAudio("/files/track0.mp3"));
        PlaylistTrack second = new PlaylistTrack();
        second.setAudio(audio);
        PlaylistTrack same = new PlaylistTrack();
        same.setAudio(audio);
        // same shares its audio with second, so indexOf finds it at 1, even though none of the
        // three has a Track set.
        assertEquals(1, Arrays.asList(first, second).indexOf(same));
    }
}
