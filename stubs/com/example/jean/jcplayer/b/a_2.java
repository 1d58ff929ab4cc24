/*
 * Stand-in for jcplayer's JcAudio (shrunk com.example.jean.jcplayer.b.a), which is not served:
 * an audio that the downloads screen plays from a file, with just the members that it calls.
 */
package com.example.jean.jcplayer.b;

public class a_2 {
    private final String path;

    public a_2(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
