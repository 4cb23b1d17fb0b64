/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): whether the game's screen
 * rotation may rotate the local screen.
 */
package com.nortetec.play;

public final class RotationController {
    public static volatile boolean enabled;

    public static void initialize(boolean enable) {
        enabled = enable;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
