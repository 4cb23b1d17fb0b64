/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): a landscape stream locks the
 * screen rotation.
 */
package com.nortetec.play;

public final class ScreenRotationHelper {
    public static volatile boolean rotationLocked;

    public static void setRotationLocked(boolean locked) {
        rotationLocked = locked;
    }
}
