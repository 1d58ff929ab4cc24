/*
 * Stand-in for jcplayer's JcAudio, which is not served: an audio that the downloads screen plays
 * from a file, with just the members that it calls.
 */
package com.example.jean.jcplayer.model;

public class JcAudio {
    private final String path;

    public JcAudio(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
