/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the player of one play. In the
 * SDK it is a decoding player driven by its native streaming engine (soft decode into the view's
 * bitmaps, or hard decode); that engine, a renderer, is not rebuilt. This one joins the stream
 * (SWDataSource) to the display, starts, pauses and stops the stream and routes input from the
 * display to it; it decodes and shows nothing, and reports the first frame as soon as the stream
 * has started (so the display's no-video watchdog lets the play go on).
 */
package com.nortetec.play;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayerCore {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    private static final AtomicInteger IDS = new AtomicInteger();

    public final int id;
    /** 1 soft decode, 2 hard decode */
    public final int decodeMode;
    public SWDataSource dataSource;
    public SWVideoDisplay display;
    public SWDataSourceListener listener;
    public boolean started;
    public boolean audioResume = true;

    public PlayerCore(int decodeMode) {
        this.id = IDS.incrementAndGet();
        this.decodeMode = decodeMode;
    }

    public static PlayerCore create(Context context, int decodeMode) {
        return new PlayerCore(decodeMode);
    }

    public int getId() {
        return id;
    }

    public void setDataSource(SWDataSource source) {
        if (!started && source != null) {
            dataSource = source;
            source.setId(id);
        }
    }

    public void setDisplay(SWVideoDisplay newDisplay) {
        if (!started && newDisplay != null && newDisplay.attach(decodeMode, id)) {
            display = newDisplay;
            display.init(decodeMode, id);
        }
    }

    public void setOnVideoSizeChangedListener(SWDataSourceListener l) {
        listener = l;
    }

    /** 0 when the stream started, -5 without a stream; else the stream's own result. */
    public int start() {
        if (started) {
            return 0;
        }
        if (dataSource == null) {
            return -5;
        }
        int result = dataSource.start();
        if (display != null) {
            display.setKeyEventHandler(dataSource.getKeyEventHandler());
        }
        started = true;
        if (listener != null) {
            listener.onPlayStateChanged(this, STATE_PLAYING);
            if (result == 0) {
                // as the SDK's players do at the first decoded frame, which this one never has
                Util.setIsFirstVideoReceive(true);
                listener.onRenderedFirstFrame(this, VideoSize.width, VideoSize.height);
            }
        }
        return result;
    }

    public void pause() {
        if (display != null) {
            display.pauseOrResume(false);
        }
    }

    public void resume() {
        if (display != null) {
            display.pauseOrResume(true);
        }
    }

    public void audioPauseResume(boolean resume) {
        audioResume = resume;
    }

    public void stop() {
        if (!started) {
            return;
        }
        if (display != null) {
            display.setKeyEventHandler(null);
        }
        dataSource.stop();
        started = false;
        if (listener != null) {
            listener.onPlayStateChanged(this, STATE_STOPPED);
        }
    }

    public void release() {
        stop();
        if (dataSource != null) {
            dataSource.release();
            dataSource = null;
        }
        if (display != null) {
            display.detach(id);
            display = null;
        }
    }
}
