/*
 * PlaylistTrack pairs a Track with a JcAudio through plain setters. equals and hashCode look only
 * at the audio, so two entries with equal audio match whatever their tracks are.
 */
package com.syvemex.soundation.soundation.c;

import com.example.jean.jcplayer.model.JcAudio;

public class PlaylistTrack {
    private Track track;
    private JcAudio audio;

    public Track getTrack() {
        return track;
    }

    public void setAudio(JcAudio audio) {
        this.audio = audio;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public JcAudio getAudio() {
        return audio;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaylistTrack && audio.equals(((PlaylistTrack) obj).audio);
    }

    @Override
    public int hashCode() {
        return audio.hashCode();
    }
}
