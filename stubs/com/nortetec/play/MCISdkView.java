/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the view that shows a play. It
 * holds the SDK's display (SWViewDisplay, the soft decode display) and keeps it at the video's
 * aspect ratio; nothing is drawn since the streaming engine is not rebuilt.
 */
package com.nortetec.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class MCISdkView extends FrameLayout {
    public final SWViewDisplay display;
    public boolean usingSoftDecode = true;
    public int videoWidth;
    public int videoHeight;
    public int orientation;

    public MCISdkView(Context context) {
        this(context, null);
    }

    public MCISdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        display = new SWViewDisplay(context);
        addView(display, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public SWViewDisplay getSwDisplay() {
        return display;
    }

    public void setUsingSoftDecode(boolean soft) {
        usingSoftDecode = soft;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        post(this::fitDisplay);
    }

    public void setVideoOrientation(int orientation) {
        this.orientation = orientation;
        display.setOrientation(orientation);
    }

    /** The display at the video's aspect ratio, as large as this view allows. */
    private void fitDisplay() {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        display.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }
}
