package com.syvemex.soundation.soundation.c;

import com.example.jean.jcplayer.b.a_2;

public class PlaylistTrack {
    private Track track;
    private a_2 audio;

    public Track getTrack() {
        return track;
    }

    public void setAudio(a_2 audio) {
        this.audio = audio;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public a_2 getAudio() {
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
