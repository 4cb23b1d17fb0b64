/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the size of the stream's video
 * as its last stream change gave it.
 */
package com.nortetec.play;

public final class VideoSize {
    public static volatile int width;
    public static volatile int height;
}
