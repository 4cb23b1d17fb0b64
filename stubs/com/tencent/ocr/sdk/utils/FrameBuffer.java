/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the frames shared between
 * the camera callback and the recognition (guarded by the class's lock).
 */
package com.tencent.ocr.sdk.utils;

public class FrameBuffer {

    public static final class FrameBufferHolder {
        public static final FrameBuffer INSTANCE = new FrameBuffer();
    }

    /** Keeps the last frame handed back, for the next rotation to reuse. */
    public static final class Recycler {
        public byte[] spare;

        public void recycle(byte[] frame) {
            spare = frame;
        }
    }

    /** The crop's buffer when one is shared (null: each crop gets its own). */
    public byte[] buffer;
    public final Recycler recycler = new Recycler();
    /** The last frame the shutter took. */
    public byte[] lastFrame;
}
