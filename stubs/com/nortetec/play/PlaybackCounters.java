/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the process-wide states of the
 * current play that PlaySdkManager keeps between its calls (pause and resume 1 while doing, 2 when
 * done; release 1 while tearing down, 2 when done; restart 1 when a reconnect is wanted).
 */
package com.nortetec.play;

public final class PlaybackCounters {
    private static volatile int pauseState;
    private static volatile int resumeState;
    private static volatile int releaseState;
    private static volatile int restartState;

    public static int getPauseState() {
        return pauseState;
    }

    public static void setPauseState(int state) {
        pauseState = state;
    }

    public static void setResumeState(int state) {
        resumeState = state;
    }

    public static void setReleaseState(int state) {
        releaseState = state;
    }

    public static int getRestartState() {
        return restartState;
    }

    /** A new start: no pause, resume or restart pending (the release state stays). */
    public static void resetCounters() {
        pauseState = 0;
        resumeState = 0;
        restartState = 0;
    }
}
