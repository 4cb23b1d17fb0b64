/*
 * Runs one software-decoded playback session by pairing a StreamPlayer data source with an
 * SWVideoDisplay and forwarding both to a native player. The expected order is setDataSource and
 * setDisplay while stopped, then start, then stop, then release. Audio-stream changes and
 * frame-size events are turned into Handler messages, so the audio renderer is created and the
 * display and listeners are updated on the looper chosen in the constructor. The shared lock and
 * started flag keep configuration calls, start, stop and audio-renderer creation from
 * interleaving.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nortetec.play.util.HandlerRegistry;

public class SWPlayerSoftImpl extends BasePlayer implements SWViewDisplay.ScreenRotationListener {
    private static final String TAG = "SWPlayerSoftImpl-j";
    /**
     * Message codes for PlayerEventHandler: the audio code comes from AVStreamChangedListener, and
     * the other two come through postEventFromNative with the width in arg1 and the height in
     * arg2.
     */
    private final static int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private final static int SWPLAYER_ON_FIRSTFRAME = 200;
    private final static int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;

    private long mNativeContext = 0;

    /**
     * Every player event is handled on this handler's looper, so the audio renderer is built there
     * and not on the thread that reported the change.
     */
    private PlayerEventHandler mEventHandler = null;
    /**
     * Created by the first audio-stream event after start and set back to null by stop, so each
     * new start gets a fresh renderer.
     */
    private HardDecoder mAudioRenderer = null;

    /**
     * Non-static so it can reach the outer player's handler; the work is only scheduled here and
     * runs in PlayerEventHandler under the lock.
     */
    public class AVStreamChangedListener implements StreamPlayer.AudioStreamChangedListener {
        @Override
        public void onAudioStreamChanged(StreamPlayer player) {
            HandlerRegistry.sendDelayed(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5L);
        }
    }

    private AVStreamChangedListener mOnAVStreamChangedListener = new AVStreamChangedListener();

    public SWPlayerSoftImpl(Context context) {
        Looper looper;
        // The calling thread's looper is preferred and the main looper is the fallback; a null
        // handler makes postEventFromNative drop events.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new PlayerEventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new PlayerEventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mActivity = context;
        native_setup();
        mId = native_getId();

        SWLog.info(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
    }

    @Override
    public void setDataSource(StreamPlayer player) {
        synchronized (lock) {
            // Ignored while playing or for a null player; the listener is registered before the
            // native side gets the reference, so an early audio-stream change is not lost.
            if (!started && player != null) {
                mDataSource = player;
                mDataSource.setId(mId);
                mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                native_setDatasource(mDataSource.getRef());
            }
        }
    }

    @Override
    public void setDisplay(SWVideoDisplay display) {
        synchronized (lock) {
            if (!started) {
                // decode type 1: software decoding
                if (display != null && display.attach(1, mId)) {
                    mSurfaceView = display;
                    native_setDisplay(mSurfaceView.getRef());
                    mSurfaceView.init(1, mId);
                } else {
                    SWLog.debug(TAG, "id:" + mId + ", Display is null, attach fail");
                }
            }
        }
    }

    @Override
    public SWVideoDisplay detachDisplay() {
        // Returns the display that was attached, or null. Resetting the size to 0 x 0 also resets
        // it on the display's native side, and detach frees the display so another player can
        // attach.
        SWVideoDisplay display = mSurfaceView;
        if (display != null) {
            display.resetVideoSize(0, 0);
            display.detach(mId);
            mSurfaceView = null;
        }
        SWLog.info(TAG, "id:" + mId + ", detachDisplay.");
        return display;
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) {
                return 0;
            } else {
                // Returns -5 without touching native state when either input is missing; if
                // already started it returns 0 without restarting.
                if (mDataSource == null || mSurfaceView == null) {
                    return -5;
                }
                SWLog.info(TAG, "id:" + mId + ", start");
                // The native result is returned to the caller, but started becomes true whatever
                // the result is.
                int startResult = native_start();
                if (mDataSource instanceof SWDataSource) {
                    ((SWDataSource) mDataSource).resetTime(true);
                }

                if (mSurfaceView != null) {
                    // Installing the key handler also arms the display's no-video check, and
                    // registering this player lets the display call onScreenRotation and
                    // onNoVideoTimeout.
                    mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
                    mSurfaceView.setOnScreenRotationChangedListener(this);
                }
                started = true;
                return startResult;
            }
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }

            // Clearing the key handler first stops input being forwarded to a data source that is
            // being stopped.
            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            // The exception is never thrown; it only records the calling stack in the debug log.
            SWLog.debug(new Exception("stop track"), "soft decode stop stack: ");

            native_stop();
            // Stopping and dropping the audio renderer lets the next audio-stream event after a
            // restart build a new one.
            if (mAudioRenderer != null) {
                mAudioRenderer.stopDecoder();
                mAudioRenderer = null;
            }

            // Pending messages are removed before started is cleared, so a queued audio event
            // cannot recreate the renderer after stop.
            HandlerRegistry.removeAll(mEventHandler, null);

            started = false;
        }

        SWLog.info(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        // Not guarded by the lock: audio output is muted, and the display's rendering flag and
        // no-video check are updated.
        if (mAudioRenderer != null) {
            mAudioRenderer.disableRender();
        }

        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }

    }

    @Override
    public void resume() {
        if (mAudioRenderer != null) {
            mAudioRenderer.enableRender();
        }

        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    @Override
    public void audioPauseResume(boolean isResume) {
        // The base class runs first, then the audio renderer, if present, is enabled or muted to
        // match.
        super.audioPauseResume(isResume);
        if (mAudioRenderer != null) {
            if (isResume) {
                mAudioRenderer.enableRender();
            } else {
                mAudioRenderer.disableRender();
            }
        }
    }

    @Override
    public void onNoVideoTimeout(int errorCode) {
        // Called from the display's no-video watchdog; the error code is not used here and
        // playback is simply stopped.
        stop();
    }

    @Override
    public void onScreenRotation(int orientation) {
        // With a context the rotation is applied directly; without one it is passed to the
        // video-size listener.
        if (mActivity != null) {
            ScreenRotationHelper.rotate(mActivity, orientation);
        } else {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onScreenRotation(this, orientation);
            }
        }
    }

    /**
     * Static so the handler keeps only the explicit player reference it is given.
     */
    public static class PlayerEventHandler extends Handler {
        private SWPlayerSoftImpl player = null;

        public PlayerEventHandler(SWPlayerSoftImpl player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message that arrives while stopped is dropped, including ones queued just
            // before stop.
            if (!player.started) {
                return;
            }
            switch (msg.what) {
                case PLAYER_AUDIOSTREAM_CHANGED: {
                    SWLog.info(TAG, "id:" + player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    synchronized (player.lock) {
                        // started is checked again under the lock because stop may have run
                        // between the first check and taking the lock; the null check stops
                        // repeated audio events from creating a second renderer.
                        if (player.started && player.mAudioRenderer == null) {
                            player.mAudioRenderer = new SoftAudioRenderer();
                            player.mAudioRenderer.setChannelId(player.mId);
                            player.mAudioRenderer.startDecoder(player.mDataSource);
                        }
                    }
                    break;
                }
                case SWPLAYER_ON_FIRSTFRAME: {
                    // arg1 and arg2 are the frame width and height; the display records the new
                    // size before the listener hears of it.
                    if (player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (player.mOnVideoSizeChangedListener != null) {
                        // Setting the first-video flag switches off the display's no-video
                        // watchdog, but here it happens only when a size listener is set.
                        Util.setIsFirstVideoReceive(true);
                        player.mOnVideoSizeChangedListener.onFirstFrame(player, msg.arg1, msg.arg2);
                    }
                    break;
                }
                case SWPLAYER_ON_VIDEOSIZE_CHANGED: {
                    if (player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (player.mOnVideoSizeChangedListener != null) {
                        player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    }
                    break;
                }
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    }

    @Override
    public void release() {
        // The native player is released first, then the data source and display; this does not go
        // through stop or the lock.
        native_release();

        if (mDataSource != null) {
            mDataSource.release();
            mDataSource = null;
        }

        if (mSurfaceView != null) {
            mSurfaceView.release();
            mSurfaceView = null;
        }

        SWLog.info(TAG, "id:" + mId + ", release.");
    }

    native private void native_setup();

    native private void native_release();

    native private void native_setDatasource(long ref);

    native private void native_setDisplay(long ref);

    native private int native_start();

    native private void native_stop();

    native private void native_pause();

    native private void native_resume();

    native private int native_getId();

    /**
     * Sends the event to mEventHandler so it is handled on that looper; it is dropped if the
     * object or handler is null.
     */
    private static void postEventFromNative(Object object, int msgType, int arg1, int arg2,
                                            Object obj) {
        SWPlayerSoftImpl player = (SWPlayerSoftImpl) object;
        if (player != null) {
            Handler handler1 = player.mEventHandler;
            if (handler1 != null) {
                Message m = handler1.obtainMessage(msgType, arg1, arg2, obj);
                player.mEventHandler.sendMessage(m);
            }
        }
    }


}
