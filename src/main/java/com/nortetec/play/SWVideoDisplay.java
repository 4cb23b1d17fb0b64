/*
 * Defines what a player needs from a display: claim and release it by player id with attach and
 * detach, give its native reference, track the video size, take key and rotation handlers, and
 * pause or resume rendering.
 */
package com.nortetec.play;

import android.view.Surface;

public interface SWVideoDisplay {
    public boolean attach(int decodeType, int id);

    public boolean detach(int id);

    public void release();

    public void init(int decodeType, int id);

    public long getRef();

    boolean isVideoSizeChanged(int width, int height);

    public void resetVideoSize(int width, int height);

    public void setOnScreenRotationChangedListener(SWViewDisplay.ScreenRotationListener listener);

    public void setKeyEventHandler(KeyEventHandler handler);

    public void setOrientation(int orientation);

    public Surface getSurface();

    public void pauseOrResume(boolean isResume);
}
