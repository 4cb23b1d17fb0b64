/*
 * Process-wide static settings, flags and helpers for playback. Decoding state lives here so that
 * HardDecoder instances on different threads share it: the hard-decode error and initialized
 * flags, and the value that injects decoder failures. Video size has a change flag, which the size
 * setters raise and callers clear, and an error code keeps its time and a report flag. Helpers add
 * or check the four-byte H.264 start code, look for a non-Google AVC decoder, and delete old files
 * by name-encoded date or by modification time. Nothing is synchronized; a few fields are volatile
 * for visibility across threads.
 */
package com.nortetec.play;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Calendar;

public final class Util {
    private static final String TAG = Util.class.getSimpleName();
    private static int videoScreenRotation = 0;
    /**
     * One day in ms: 1000 * 3600 * 24 = 86,400,000.
     */
    public static final long FILE_TIME_OUT = 1000 * 3600 * 24;
    /**
     * The four-byte H.264 Annex B start code 00 00 00 01.
     */
    public static final byte[] H264_Heads = new byte[]{0, 0, 0, 1};
    public final static int DECODE_RENDER_SLEEP_TIME = 500;//Unit: ms
    public static final long PICTURE_FILE_TIME_OUT = 30 * 1000; //设置文件超过30s删除
    /**
     * Set to 100041, 100042 or 100043 to make a HardDecoder with decoderType 1 throw once while
     * configuring, feeding or draining. -1 means no injection, and HardDecoder resets it to -1
     * after firing.
     */
    public static volatile int sTestHard2Test = -1;
    public static int ADJUST_MOUSE_MIN = 3;
    private static boolean sAudioResume = true;
    private static long pauseTime = -1;
    private static long pauseTimeout = 50000;
    private static long pauseErrGap = 4000;
    private static long reConnecttingTime = -1;
    private static volatile boolean isFirstVideoReceive = false;
    private static int videoHeight = 0;
    private static int videoWidth = 0;
    private static volatile boolean videoChanged = false;
    /**
     * Held in ms, while setAdjustMouseCursorTime takes seconds.
     */
    private static int adjustMouseCursorTime = 15 * 1000;
    private static int adjustMouseHover = 0;
    /**
     * -1 means no error is recorded; setErrCode never stores -1.
     */
    private static int errCode = -1;
    private static long errTime = -1;
    private static volatile boolean isReportErrCode = false;
    private static boolean useMouse = false;
    public static boolean ignoreTouchResolution = false;
    private static boolean sForcePortrait = false;
    /**
     * When true, HardDecoder.startDecoder returns -1 and drainOutput returns false.
     */
    private static volatile boolean hardDecodeError = false;
    /**
     * Set true by HardDecoder.startDecoder after the codec starts; until then HardDecoder drops
     * feed and drain failures without reporting them.
     */
    private static boolean hardDecodeIsInited = false;
    private static volatile boolean needRestartHardDecode = false;
    public static long noVideoDataTimeout = 30 * 1000;
    private static int rollerStep = 50;
    private static int rollerSleepTime = 25;
    private static int rollerNum = 3;
    /**
     * Must be set before getExternalStorageFilePath can return a path.
     */
    public static Application sApplication;

    /**
     * Rounds m / n up using integer division, e.g. ceilDivide(10, 4) = 13 / 4 = 3. Valid for m >=
     * 0 and n > 0; n = 0 throws ArithmeticException, and m + n - 1 above Integer.MAX_VALUE wraps.
     */
    public static int ceilDivide(int m, int n) {
        return (m + n - 1) / n;
    }

    /**
     * An interrupt ends the sleep early and is only printed, leaving the thread's interrupted
     * status cleared.
     */
    public static void sleep(long sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same array when it is null, empty or already starts with the start code.
     * Otherwise it returns a new array four bytes longer, so a 3-byte NAL unit becomes 7 bytes.
     */
    public static byte[] addH264Heads(byte[] data) {
        if (null != data && data.length > 0) {
            if (!hasH264Heads(data)) {
                Log.e("mci", "h264 data has't heads!");
                SWLog.error("mci", "h264 data has't heads!");
                byte[] retData = new byte[data.length + H264_Heads.length];
                System.arraycopy(H264_Heads, 0, retData, 0, H264_Heads.length);
                System.arraycopy(data, 0, retData, H264_Heads.length, data.length);
                data = retData;
            }
        }
        return data;
    }

    /**
     * Only the four-byte form counts: {0, 0, 1, 0x67} uses the three-byte start code and returns
     * false, as does any array shorter than 4.
     */
    public static boolean hasH264Heads(byte[] data) {
        if (null == data || data.length <= 3
                || data[0] != 0 || data[1] != 0 || data[2] != 0 || data[3] != 1) {
            return false;
        }
        return true;
    }

    /**
     * Scans every codec, skipping encoders and any whose name contains google, and returns true on
     * the first exact, case-sensitive MIME match; any exception during the scan yields false.
     */
    private static boolean isSupportMediaCodecHardDecoder(String mineType) {
        try {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    continue;
                }
                if (codecInfo.getName().contains("google")) {//过滤掉Google提供的软编解码
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equals(mineType)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("checkomx", "isSupportMediaCodecHardDecoder error");
        }
        return false;
    }

    public static boolean isUseHard() {
        // MIMETYPE_VIDEO_AVC is video/avc, that is H.264.
        if (!isSupportMediaCodecHardDecoder(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            return false;
        }
        return true;
    }

    public static boolean isAudioResume() {
        return sAudioResume;
    }

    public static void setAudioResume(boolean audioResume) {
        sAudioResume = audioResume;
    }

    public static long getPauseTime() {
        return pauseTime;
    }

    public static void setPauseTime(long pauseTime) {
        Util.pauseTime = pauseTime;
    }

    public static long getPauseTimeout() {
        return pauseTimeout;
    }

    public static void setPauseTimeout(long pauseTimeout) {
        Util.pauseTimeout = pauseTimeout;
    }

    public static long getPauseErrGap() {
        return pauseErrGap;
    }

    public static void setPauseErrGap(long pauseErrGap) {
        Util.pauseErrGap = pauseErrGap;
    }

    public static long getReConnecttingTime() {
        return reConnecttingTime;
    }

    public static void setReConnecttingTime(long reConnecttingTime) {
        Util.reConnecttingTime = reConnecttingTime;
    }

    public static boolean isFirstVideoReceive() {
        return isFirstVideoReceive;
    }

    public static void setIsFirstVideoReceive(boolean isFirstVideoReceive) {
        Util.isFirstVideoReceive = isFirstVideoReceive;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    /**
     * The change flag is raised after the new width is stored and stays raised until a caller
     * clears it with setVideoChanged(false).
     */
    public static void setVideoWidth(int videoWidth) {
        boolean changed = Util.videoWidth != videoWidth;
        Util.videoWidth = videoWidth;
        if (changed) {
            setVideoChanged(true);
        }
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Same rule as setVideoWidth: storing the current height again leaves the flag untouched, so
     * 720 followed by 720 raises nothing.
     */
    public static void setVideoHeight(int videoHeight) {
        boolean changed = Util.videoHeight != videoHeight;
        Util.videoHeight = videoHeight;
        if (changed) {
            setVideoChanged(true);
        }
    }

    public static boolean isVideoChanged() {
        return videoChanged;
    }

    public static void setVideoChanged(boolean videoChanged) {
        Util.videoChanged = videoChanged;
    }

    public static int getAdjustMouseCursorTime() {
        return adjustMouseCursorTime;
    }

    public static void setAdjustMouseCursorTime(int adjustMouseCursorTimeout) {
        // Stored in ms, so an argument of 20 gives 20000; the int multiplication wraps above
        // 2,147,483 seconds.
        Util.adjustMouseCursorTime = adjustMouseCursorTimeout * 1000;
    }

    public static int getAdjustMouseHover() {
        return adjustMouseHover;
    }

    public static void setAdjustMouseHover(int adjustMouseHover) {
        Util.adjustMouseHover = adjustMouseHover;
    }

    public static void setErrCode(int errCode) {
        // -1 is ignored, so this cannot clear a code. Any other value records the current time and
        // raises the report flag, which stays raised until setIsReportErrCode(false).
        if (errCode != -1) {
            Log.d(TAG, "setErrCode errCode\uff1a" + errCode);
            Util.errCode = errCode;
            setErrTime(System.currentTimeMillis());
            setIsReportErrCode(true);
        }
    }

    public static int getErrCode() {
        return errCode;
    }

    public static void setErrTime(long errTime) {
        Util.errTime = errTime;
    }

    public static long getErrTime() {
        return errTime;
    }

    public static boolean isReportErrCode() {
        return isReportErrCode;
    }

    public static void setIsReportErrCode(boolean isReportErrCode) {
        Util.isReportErrCode = isReportErrCode;
    }

    public static void setUseMouse(boolean mouse) {
        useMouse = mouse;
        Log.d(TAG, "setUseMouse useMouse = " + useMouse);
    }

    public static boolean isUseMouse() {
        return useMouse;
    }

    public static boolean isIgnoreTouchResolution() {
        return ignoreTouchResolution;
    }

    public static void setIgnoreTouchResolution(boolean ignoreTouchResolution) {
        Util.ignoreTouchResolution = ignoreTouchResolution;
    }

    public static boolean getForcePortrait() {
        return sForcePortrait;
    }

    public static void setForcePortrait(boolean forcePortrait) {
        sForcePortrait = forcePortrait;
    }

    public static boolean isHardDecodeError() {
        return hardDecodeError;
    }

    public static void setHardDecodeError(boolean hardDecodeError) {
        Util.hardDecodeError = hardDecodeError;
    }

    public static boolean isHardDecodeIsInited() {
        return hardDecodeIsInited;
    }

    public static void setHardDecodeIsInited(boolean hardDecodeIsInited) {
        Util.hardDecodeIsInited = hardDecodeIsInited;
    }

    public static boolean isNeedRestartHardDecode() {
        return needRestartHardDecode;
    }

    public static void setNeedRestartHardDecode(boolean needRestartHardDecode) {
        Util.needRestartHardDecode = needRestartHardDecode;
    }


    public static long getNoVideoDataTimeout() {
        return noVideoDataTimeout;
    }

    public static void setNoVideoDataTimeout(long noVideoDataTimeout) {
        Util.noVideoDataTimeout = noVideoDataTimeout;
    }

    public static int getVideoScreenRotation() {
        return videoScreenRotation;
    }

    public static void setVideoScreenRotation(int videoScreenRotation) {
        Util.videoScreenRotation = videoScreenRotation;
    }

    public static int getRollerStep() {
        return rollerStep;
    }

    public static void setRollerStep(int step) {
        rollerStep = step;
    }

    public static int getRollerSleepTime() {
        return rollerSleepTime;
    }

    public static void setRollerSleepTime(int sleepTime) {
        rollerSleepTime = sleepTime;
    }

    public static int getRollerNum() {
        return rollerNum;
    }

    public static void setRollerNum(int num) {
        rollerNum = num;
    }

    public static String getExternalStorageFilePath() {
        String path = null;
        try {
            // getExternalFilesDir can return null and sApplication can be null; either ends in an
            // exception swallowed here, leaving path null.
            path = sApplication.getExternalFilesDir(null).getPath();
        } catch (Exception e) {
        }
        if (path == null && sApplication != null) {
            // Fallback built from the package name; with no Application the method returns null.
            path = "/sdcard/Android/data/" + sApplication.getPackageName() + "/files/";
        }
        // A non-null result always ends in a slash.
        if (path != null && !path.endsWith("/")) {
            path += "/";
        }
        return path;
    }

    /**
     * 处理文件过期问题
     *
     * @param dir
     * @param outOfDate 单位 天
     */
    public static void handlerFileOutOfDate(File dir, int outOfDate) {
        // Only .log files directly in dir are checked. A name is read as three leading characters,
        // then year-month-day, then .log, with the month shifted to Calendar's 0-based form.
        if (null != dir && dir.isDirectory() && outOfDate > 0) {
            File[] files = dir.listFiles();
            if (null != files && files.length > 0) {
                long current = System.currentTimeMillis();
                for (int j = 0; j < files.length; j++) {
                    if (files[j].isFile()) {
                        String name = files[j].getName();
                        if (null != name && name.endsWith(".log")) {
                            //去掉文件名前3个字符
                            name = name.substring(3);
                            //split出年月日
                            String[] times = name.split("-");
                            if (null != times && times.length == 3) {
                                int year = Integer.valueOf(times[0]);
                                int month = Integer.valueOf(times[1]) - 1;
                                // Drops the last four characters, the .log suffix, before parsing
                                // the day. A part that isn't a number throws NumberFormatException
                                // out of the method and ends the scan.
                                int date = Integer.valueOf(times[2].substring(0, times[2].length() - 4));
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(year, month, date, 0, 0, 0);
                                long tempTime = current - calendar.getTimeInMillis();
                                //超过 outOfDate 天的都删除
                                long outTime = 3600 * 24 * outOfDate;
                                if (tempTime > outTime * 1000) {
                                    files[j].delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes each direct entry of path whose last modification is at least time ms old, so with
     * PICTURE_FILE_TIME_OUT a file changed 45 s ago is removed. It does not descend into
     * subdirectories, and a directory that can't be listed ends in an exception swallowed below.
     */
    public static void removeTimeoutFile(String path, long time) {
        if (!TextUtils.isEmpty(path) && time > 0) {
            try {
                File dir = new File(path);
                if (dir.isDirectory()) { //判断是否为目录
                    File[] files = dir.listFiles(); // 获取子文件
                    long current = System.currentTimeMillis();
                    for (int j = 0; j < files.length; j++) {
                        File file = files[j];
                        if (file.exists() && current - file.lastModified() >= time) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
