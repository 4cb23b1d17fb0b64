/*
 * Displays software-decoded video in an OpenGL ES 2 GLSurfaceView that only one player can hold at
 * a time. Native code gets bitmaps through nativePrepareBitmap and asks for a frame with
 * nativePostRender, and then onDrawFrame draws through SoftRenderer on the GL thread. A
 * HandlerThread runs a no-video watchdog: if no first frame arrives within the timeout, it reports
 * error 10006 and tells the registered ScreenRotationListener, which for the player means a stop.
 * Touch and mouse input go to a MouseEventHandler built around the data source given to
 * setKeyEventHandler. The watchdog start time and data-source listener are static, so all
 * instances share them.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import com.nortetec.play.log.MCILog;
import com.nortetec.play.report.CodecWatcher;
import com.nortetec.play.report.ErrorReporter;
import com.nortetec.play.handler.HandlerRegistry;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SWViewDisplay extends GLSurfaceView implements GLSurfaceView.Renderer, SWVideoDisplay {
    private static final String TAG = "SWViewDisplay";

    private static final int OPENGL_VERSION = 2;
    private static final int SWDISPLAY_ON_SCREENROTATION = 200;
    private static final int SWDISPLAY_CHECK_NO_VIDEO = 201;
    private ScreenRotationListener mOnScreenRotationChangedListener = null;

    private long mNativeContext = 0;
    private byte[] lock = new byte[0];

    /**
     * Starts at 720 x 1280 and changes when the player reports a frame size; touch handling reads
     * it.
     */
    private final Point videoSize = new Point(720, 1280);

    private int mId = 0;
    private int mPlayerID = 0;
    private ViewEventHandler mEventHandler = null;
    private MouseEventHandler mHandlerEvent;
    private KeyEventHandler keyEvent;
    /**
     * Static and shared by every instance; set to the current time when a data-source key handler
     * is installed, and the watchdog measures from it.
     */
    private static long mLastDecodeVideoTime;
    private static DataSourceListener mSwDataSourceListener;
    private SWDataSource swDataSource;
    private SoftRenderer swSoftRenderer = null;
    public boolean isPortrait = false;
    private HandlerThread mHandlerThread;

    public interface ScreenRotationListener {
        public void onScreenRotation(int rotation);

        public void onNoVideoTimeout(int errorCode);
    }

    public SWViewDisplay(Context context) {
        this(context, null);
    }

    public SWViewDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
        setKeepScreenOn(true);
        // The thread must be started before its looper is read; all watchdog and rotation messages
        // run on it, not on the UI thread.
        mHandlerThread = new HandlerThread("SWViewDisplay_Thread");
        mHandlerThread.start();
        mEventHandler = new ViewEventHandler(this, mHandlerThread.getLooper());
        swSoftRenderer = new SoftRenderer(this);
        // The client version has to be set before setRenderer. RENDERMODE_WHEN_DIRTY means a frame
        // is drawn only after requestRender, which nativePostRender calls.
        setEGLContextClientVersion(OPENGL_VERSION);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        nativeSetup();
    }

    @Override
    public boolean attach(int decodeType, int id) {
        // only software decoding (type 1) is supported
        if(decodeType != 1){
            MCILog.e(21, "id:" + id + ", attach, not support this decode type:" + decodeType);
            return false;
        }
        synchronized (lock) {
            // Example: player 5 attaches and mPlayerID becomes 5; attach from player 7 then
            // returns false until detach(5) sets it back to 0.
            if (mPlayerID == 0) {
                mPlayerID = id;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean detach(int id) {
        synchronized (lock) {
            // Only the id that holds the display can release it; any other id is refused and
            // nothing changes.
            if (mPlayerID == id) {
                mPlayerID = 0;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setOrientation(int direction) {

    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void pauseOrResume(boolean isResume) {
        rendering = isResume;
        // Once a first frame has been seen, only the flag changes and the watchdog is left alone.
        if (Util.isFirstVideoReceive()) {
            return;
        }
        SWLog.debug("pauseOrResume isResume " + isResume);

        // An immediate check runs at once; on resume a second check is scheduled one full timeout
        // later.
        HandlerRegistry.send(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO);
        if (isResume) {
            HandlerRegistry.sendDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public void init(int decodeType, int id) {
        mId = id;
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    public class ViewEventHandler extends Handler {
        private SWViewDisplay display = null;

        public ViewEventHandler(SWViewDisplay display, Looper looper) {
            super(looper);
            this.display = display;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWDISPLAY_ON_SCREENROTATION: {
                    if (display.mOnScreenRotationChangedListener != null) {
                        display.mOnScreenRotationChangedListener.onScreenRotation(msg.arg1);
                    }
                    break;
                }
                case SWDISPLAY_CHECK_NO_VIDEO: {
                    //检测是否有画面渲染
                    long diffTime = System.currentTimeMillis() - mLastDecodeVideoTime;
                    // Example: with a timeout of 10000 ms and the start time 4000 ms ago, the else
                    // branch schedules the next check 6000 ms later.
                    long timeout = Util.getNoVideoDataTimeout();

                    // A timeout fires only once: it needs a data-source listener, no error already
                    // reported, and no first frame. If the time is up but one of these fails,
                    // nothing is rescheduled and the checks end.
                    if (diffTime >= timeout && mSwDataSourceListener != null && !Util.isReportErrCode() && !Util.isFirstVideoReceive()) {
                        Util.setErrCode(10006);
                        SWLog.info(TAG, "no video data timeout: " + timeout);
                        // While the connection state is 1 the error is recorded but neither
                        // reported nor passed to the data source.
                        if (ConnectionState.getState() != 1) {
                            ErrorReporter.report(10006);
                            mSwDataSourceListener.onError(10006);
                        }
                        // The rotation listener is told in every timeout case; for
                        // SWPlayerSoftImpl this stops playback.
                        if (display.mOnScreenRotationChangedListener != null) {
                            display.mOnScreenRotationChangedListener.onNoVideoTimeout(10006);
                        }
                    } else {
                        if (timeout > diffTime && mEventHandler != null && !Util.isFirstVideoReceive()) {
                            HandlerRegistry.sendDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, timeout - diffTime);
                        }
                    }
                    break;
                }
                default: {

                }
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Runs on the GL thread after requestRender: the frame is drawn first, then the data
        // source collects its render data.
        if (swSoftRenderer != null) {
            swSoftRenderer.draw();
        }
        if (swDataSource != null) {
            swDataSource.collectVideoRenderer();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        MCILog.i(21, "onSurfaceChanged width: " + width + ", height: " + height);
        GLES20.glViewport(0, 0, width, height);
        if (swSoftRenderer != null) {
            isPortrait = false;
            // Example: 1080 x 1920 counts as portrait; a square surface counts as landscape.
            if (width < height) {
                isPortrait = true;
            }
            swSoftRenderer.setPortrait(isPortrait);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
    }

    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // Returns true and records the size only when it differs from the stored one, so the same
        // size reported again does nothing.
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            CodecWatcher.record(width + " x " + height);
            return true;
        }
        return false;
    }

    @Override
    public void resetVideoSize(int width, int height) {
        MCILog.i(21, "resetVideoSize width: " + width + ", height: " + height);
        // Unlike isVideoSizeChanged, this always stores, records and passes the size on to the
        // native side, even when nothing changed.
        videoSize.set(width, height);
        CodecWatcher.record(width + " x " + height);
        nativeResetVideoSize(width, height);
    }

    /**
     * Sends the event to this display's handler thread; it is dropped once release has cleared the
     * handler.
     */
    private static void postEventFromNative(Object object, int msgType, int arg1, int arg2, Object obj) {
        SWViewDisplay display = (SWViewDisplay) object;
        if (display != null) {
            Handler handler1 = display.mEventHandler;
            if (handler1 != null) {
                Message m = handler1.obtainMessage(msgType, arg1, arg2, obj);
                display.mEventHandler.sendMessage(m);
            }
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(ScreenRotationListener listener) {
        mOnScreenRotationChangedListener = listener;
    }

    @Override
    public void setKeyEventHandler(KeyEventHandler keyEvent) {
        synchronized (lock) {
            this.keyEvent = keyEvent;
            // Any other handler, including null, only replaces keyEvent; the earlier data source
            // and mouse handler stay in place.
            if (keyEvent instanceof SWDataSource) {
                swDataSource = (SWDataSource) keyEvent;
                // Stored in a static field, so the last display to get a data source decides who
                // receives the timeout error.
                mSwDataSourceListener = swDataSource.mListener;
                mHandlerEvent = new MouseEventHandler((SWDataSource) keyEvent, lock, keyEvent, this);
                // The watchdog clock restarts here, and the first check comes one full timeout
                // later.
                mLastDecodeVideoTime = System.currentTimeMillis();
                if (mEventHandler != null) {
                    HandlerRegistry.sendDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
                }
            }
        }
    }

    public boolean rendering = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The current video size and orientation go with each event so the mouse handler can map
        // the touch.
        if (mHandlerEvent != null) {
            return mHandlerEvent.handleTouch(event, videoSize, isPortrait);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Generic motion reaches the mouse handler only when mouse use is on; anything it does not
        // handle goes to the default dispatch.
        if (Util.isUseMouse() && mHandlerEvent != null) {
            if (mHandlerEvent.handleGenericMotion(event, videoSize, isPortrait)) {
                return true;
            }
        }

        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void release() {
        // Input handling stops first, then native and renderer resources are freed.
        if (mHandlerEvent != null) {
            mHandlerEvent.release();
            mHandlerEvent = null;
        }
        nativeRelease();

        if (swSoftRenderer != null) {
            swSoftRenderer.release();
        }

        // Pending watchdog messages are removed before the thread quits, and the handler is set to
        // null so postEventFromNative drops later events.
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
            mEventHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        swDataSource = null;
        keyEvent = null;
        // Clearing the static listener affects every instance, not just this one.
        mSwDataSourceListener = null;
        mOnScreenRotationChangedListener = null;

        MCILog.i(21, "id:" + mId + ", release");
    }

    native private void nativeSetup();

    native private void nativeResetVideoSize(int width, int height);

    native private void nativeRelease();

    native private int nativeLockRenderer();

    native private void nativeUnlockRenderer();

    private Bitmap tempBitmap;

    private Bitmap nativePrepareBitmap(int width, int height) {
        // landscape frame: ask for rotation (1) and lock it
        if (width > height && mOnScreenRotationChangedListener != null) {
            mOnScreenRotationChangedListener.onScreenRotation(1);
            ScreenRotationHelper.setRotationLocked(true);
        }
        // If there is no renderer, the bitmap from the previous call is returned.
        if (swSoftRenderer != null) {
            tempBitmap = swSoftRenderer.createBitmap(width, height);
        }
        return tempBitmap;
    }

    private void nativeReleaseBitmap(Bitmap bitmap) {
        if (swSoftRenderer != null) {
            swSoftRenderer.recycleBitmap(bitmap);
        }
    }

    private void nativePostRender() {
        // Marking the first frame stops the no-video watchdog; requestRender then makes
        // onDrawFrame run on the GL thread.
        if (!Util.isFirstVideoReceive()) {
            Util.setIsFirstVideoReceive(true);
        }
        requestRender();
    }

    public int lockRenderer() {
        return nativeLockRenderer();
    }

    public void unlockRenderer() {
        nativeUnlockRenderer();
    }
}
