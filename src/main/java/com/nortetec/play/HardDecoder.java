/*
 * Drives an Android MediaCodec decoder, leaving format choice, configuration and output handling
 * to subclasses. startDecoder creates, configures and starts the codec and launches a thread
 * running outputLoop, which calls drainOutput while the codec field is non-null; frames arrive
 * through feedInput. stopDecoder stops and releases the codec and nulls that field, which ends the
 * loop. Failures are reported under the class lock to one static listener shared by all instances,
 * and the listener is cleared after each report.
 */
package com.nortetec.play;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Trace;
import android.view.Surface;

import com.nortetec.play.log.HandleUploadLog;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class HardDecoder {

    private volatile MediaCodec mediaCodec = null;
    private MediaCodec.BufferInfo bufferInfo = null;
    private ByteBuffer[] inputBuffers = null;
    private ByteBuffer[] outputBuffers = null;
    private volatile boolean stopping = false;
    /**
     * Nothing in this class resets it: once a failure is reported, startDecoder returns 0 without
     * starting, and feedInput and drainOutput return false.
     */
    private boolean decodeFailed = false;
    private static DecodeErrorListener errorListener;

    private int decoderType = -1;
    public StreamPlayer streamPlayer = null;
    public int channelId = 0;
    public boolean renderEnabled = false;

    public HardDecoder(int decoderType) {
        this.decoderType = decoderType;
    }

    public abstract CodecFormat selectFormat(StreamPlayer streamPlayer);

    /**
     * An exception here is reported as 100041, yet startDecoder still goes on to start the codec.
     */
    public abstract void configureCodec(MediaCodec mediaCodec, CodecFormat format);

    public abstract boolean onOutputBufferReady(MediaCodec mediaCodec, MediaCodec.BufferInfo info, int index);

    public abstract void onOutputFormatChanged(MediaFormat mediaFormat);

    public abstract String getDecoderName();

    private void onCodecStarted() {
    }

    private void onOutputBuffersChanged() {

    }

    public void setSurface(Surface surface) {
    }

    /**
     * Returns true when a buffer or a format or buffer-set change was handled. A negative timeout
     * is clamped to 0, so drainOutput(-5) polls without waiting; outputLoop waits up to 10000 µs
     * per call.
     */
    public boolean drainOutput(long timeoutUs) {
        if (mediaCodec == null || stopping || decodeFailed) {
            return false;
        }
        if (Util.isHardDecodeError()) {
            return false;
        }
        try {
            //test 100043
            if (100043 == Util.sTestHard2Test && decoderType == 1) {
                Util.sTestHard2Test = -1;
                throw new Exception("test 100043");
            }

            int index = mediaCodec.dequeueOutputBuffer(bufferInfo, timeoutUs < 0 ? 0 : timeoutUs);
            if (index >= 0) {
                // Releasing with render=false hands the buffer back, so decoding continues while
                // nothing is shown.
                if (!renderEnabled && mediaCodec != null)
                    mediaCodec.releaseOutputBuffer(index, false);
                else
                    return onOutputBufferReady(mediaCodec, bufferInfo, index);
                return true;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {


                onOutputFormatChanged(mediaCodec.getOutputFormat());
                return true;
            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                onOutputBuffersChanged();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // The 500 ms pause is taken while holding the class lock, so other decoders failing at
            // the same moment wait too.
            synchronized (HardDecoder.class) {
                try {
                    Thread.sleep(500);
                } catch (Exception sleepE) {}
                // A failure while stopping, or before Util marks hard decode initialized, is
                // dropped and decodeFailed stays false, so the output loop keeps retrying.
                if (errorListener != null && Util.isHardDecodeIsInited() && !stopping) {
                    SWLog.logException(e, "decodeErr: 100043, msg: ");
                    errorListener.onDecodeError(100043, e.getMessage());
                    errorListener = null;
                    decodeFailed = true;
                }
            }
        }
        return false;
    }

    public ByteBuffer getInputBuffer(int index) {
        return mediaCodec.getInputBuffer(index);
    }

    public ByteBuffer getOutputBuffer(int index) {
        return mediaCodec.getOutputBuffer(index);
    }

    public boolean feedInput(DecoderInputBuffer decoderBuffer) {
        if (mediaCodec == null || stopping || decodeFailed)
            return false;
        try {
            // Timeout 0 never blocks. When no input buffer is free, the frame is not queued and
            // false is returned, so the caller must retry or drop it.
            int index = mediaCodec.dequeueInputBuffer(0);
            if (index >= 0) {
                ByteBuffer inputBuffer = getInputBuffer(index);
                inputBuffer.clear();
                inputBuffer.put(decoderBuffer.data);
                // clear, put and flip leave exactly the frame: 1500 bytes give position 0 and
                // limit 1500. A frame larger than the buffer throws and takes the 100042 path.
                inputBuffer.flip();
                long time = System.currentTimeMillis();
                mediaCodec.queueInputBuffer(index, 0, inputBuffer.limit(), time, 0);

                //test 100042
                if (100042 == Util.sTestHard2Test && decoderType == 1) {
                    Util.sTestHard2Test = -1;
                    throw new Exception("test 100042");
                }
                return true;
            }
        } catch (Exception e) {
            synchronized (HardDecoder.class) {
                if (!renderEnabled) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e1) {
                    }
                }
                if (errorListener != null && Util.isHardDecodeIsInited() && !stopping) {
                    SWLog.logException(e, "decodeErr: 100042, msg: ");
                    errorListener.onDecodeError(100042, e.getMessage());
                    errorListener = null;
                    decodeFailed = true;
                }
            }
        }
        return false;
    }

    public int startDecoder(StreamPlayer newPlayer) {
        // Already running, stopping or failed all return 0 without doing anything. A return of -1
        // means no format, the global error flag, or a failure creating or starting the codec.
        if (mediaCodec != null || stopping || decodeFailed)
            return 0;
        // Stored before format selection, so it is kept even when startup fails.
        streamPlayer = newPlayer;
        CodecFormat selected = selectFormat(newPlayer);
        if (selected == null) {
            return -1;
        }

        if (Util.isHardDecodeError()) {
            return -1;
        }

        SWLog.info(getDecoderName(), "id:" + channelId + ", start, MimeType:" + selected.mimeType);

        try {
            Trace.beginSection("createDecoderByType:" + selected.mimeType);
            mediaCodec = MediaCodec.createDecoderByType(selected.mimeType);
            Trace.endSection();
            Trace.beginSection("configureCodec");
            try {
                configureCodec(mediaCodec, selected);
                //test 100041
                if (100041 == Util.sTestHard2Test && decoderType == 1) {
                    Util.sTestHard2Test = -1;
                    throw new Exception("test 100041");
                }
            } catch (Exception e) {
                synchronized (HardDecoder.class) {
                    if (errorListener != null) {
                        SWLog.logException(e, "decodeErr: 100041, msg: ");
                        errorListener.onDecodeError(100041, e.getMessage());
                        errorListener = null;
                        decodeFailed = true;
                    }
                }
            }
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Util.setHardDecodeIsInited(true);//硬解已经初始化
            bufferInfo = new MediaCodec.BufferInfo();
            new Thread(outputLoop).start();
            Trace.endSection();
            onCodecStarted();
            renderEnabled = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaCodec != null) {
                // Releasing and nulling the field lets a later startDecoder call try again.
                mediaCodec.release();
                mediaCodec = null;
            }
            return -1;
        }
        return 0;
    }

    public void disableRender() {
        renderEnabled = false;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void enableRender() {
        renderEnabled = true;
    }

    public void stopDecoder() {
        if (mediaCodec != null) {
            SWLog.debug("meidaCode stop");
            // Makes feed and drain return at once and silences their reports before stop() runs
            // 300 ms later.
            stopping = true;
            try {
                Thread.sleep(300);
                mediaCodec.stop();
            } catch (Exception e) {
                synchronized (HardDecoder.class) {
                    if (errorListener != null) {
                        // Unlike the other paths, this failure also uploads a log with code 1003
                        // and does not set decodeFailed.
                        HandleUploadLog.getInstance().uploadLog(1003, String.valueOf(100044), e.getMessage(), null);
                        errorListener.onDecodeError(100044, e.getMessage());
                        errorListener = null;
                    }
                }
            } finally {
                mediaCodec.release();
            }
            // Nulling the field ends outputLoop, and clearing stopping lets the instance start
            // again.
            mediaCodec = null;
            stopping = false;
            SWLog.debug("meidaCode stop end");
        }
        SWLog.info(getDecoderName(), "id:" + channelId + ", stop.");
    }

    public Runnable outputLoop = new Runnable() {
        @Override
        public void run() {
            while (mediaCodec != null) {
                drainOutput(10000);
            }
        }
    };

    /**
     * Keys follow list order: csd-0, csd-1 and so on. ByteBuffer.wrap shares each array rather
     * than copying it, and an empty list sets nothing.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List<byte[]> rawData) {
        for (int i = 0; i < rawData.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(rawData.get(i)));
        }
    }

    /**
     * Applies to every instance and must be called again after each report, since reporting clears
     * it.
     */
    public static void setErrorListener(DecodeErrorListener listener) {
        errorListener = listener;
    }

    public static void checkCondition(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    public interface DecodeErrorListener {
        /**
         * errCode is 100041 for configure, 100042 for feed, 100043 for drain and 100044 for stop;
         * err is the exception's message.
         */
        void onDecodeError(int errCode, String err);
    }
}
