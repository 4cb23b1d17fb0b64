/*
 * Holds per-stream state that decoding reads: HardDecoder.startDecoder hands a StreamPlayer to
 * selectFormat and keeps it in its streamPlayer field. Besides the video and audio CodecFormat,
 * the class keeps an id and two listeners. One listener is for video resolution, level and
 * rotation changes and the other is for audio stream changes. Each is kept in a public field or
 * set through a plain setter that stores the value as given.
 */
package com.nortetec.play;

public class StreamPlayer {
    public static final int TYPE_BACKGROUND = 1;
    public static final int TYPE_FOREGROUND = 2;
    /**
     * Holds no elements; an empty array is the smallest object that can still act as a
     * synchronized monitor.
     */
    public byte[] lock = new byte[0];
    public boolean started = false;
    /**
     * Public and also exposed through getVideoFormat and setVideoFormat, so both paths read and
     * write the same field; null until set.
     */
    public CodecFormat videoFormat;
    /**
     * Reachable only through getAudioFormat and setAudioFormat; null until set.
     */
    private CodecFormat audioFormat;
    public int mId = 0;
    private SWPlayInfo.VideoLevel[] videoLevels;
    /**
     * Public as well as settable through setOnAudioStreamChangedListener, so it can be replaced
     * directly; it starts as null.
     */
    public AudioStreamChangedListener mOnAudioStreamChangedListener = null;
    /**
     * Same arrangement as the audio listener, paired with setOnVideoStreamChangedListener; it
     * starts as null.
     */
    public VideoStreamChangedListener mOnVideoStreamChangedListener = null;

    public int sendKeyEvent(int androidKeyCode, int keyAction) {
        throw null;
    }

    public int sendVideo(int keyReq, byte[] data) {
        throw null;
    }

    public int sendAudio(int keyReq, byte[] data) {
        throw null;
    }

    public int sendControlGrant(boolean accepted) {
        throw null;
    }

    public int setVideoLevel(int level, int width, int height, int fps, int videoBitRate, int iframeInterval) {
        throw null;
    }

    public int setVideoLevel(int level) {
        throw null;
    }

    public int start() {
        throw null;
    }

    public int reStart() {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public void release() {
        throw null;
    }

    public int sendTransparentMsgReq(int keyReq, byte[] data, String dataType) {
        throw null;
    }

    public int sendTransparentMsgReq(int keyReq, String data, String dataType) {
        throw null;
    }

    public int sendTransparentMsgRes(int keyReq, int revSize, String resDataType) {
        throw null;
    }

    public int setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        throw null;
    }

    public int currentControlMode() {
        throw null;
    }

    public int requestHome() {
        throw null;
    }

    public int requestBack() {
        throw null;
    }

    public int requestMenu() {
        throw null;
    }

    public int getVideoLevel() {
        throw null;
    }

    public int sendInputString(byte[] intputStringData) {
        throw null;
    }

    public int recordVideo(String path) {
        throw null;
    }

    public int screenSharing(int dataTypeReq) {
        throw null;
    }

    public CodecFormat getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(CodecFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public CodecFormat getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(CodecFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getVideoFrameCount() {
        throw null;
    }

    public int getAudioFrameCount() {
        throw null;
    }

    public void resetTime(boolean isVideo) {
        throw null;
    }

    public int popVideoFrame(DecoderInputBuffer decoderBuffer, int needFcount) {
        throw null;
    }

    public int popAudioFrame(DecoderInputBuffer audioFrame, int count) {
        throw null;
    }

    public int aAVTransReq(int play) {
        throw null;
    }

    public void collectVideoRenderer() {
        throw null;
    }

    public void collectDecodeTime(int decodeTime) {
        throw null;
    }

    public long getRef() {
        throw null;
    }

    public void setFixedResolution(boolean isFixedResolution) {
        throw null;
    }

    public int sendInputGyro(float x, float y, float z) {
        throw null;
    }

    public int sendInputAccelerometer(float x, float y, float z) {
        throw null;
    }

    public int sendInputAltimeter(float altitude, float pressure) {
        throw null;
    }

    public int sendInputMagnetometer(float x, float y, float z) {
        throw null;
    }

    public int sendInputGravity(float x, float y, float z) {
        throw null;
    }

    public int sendInputLocation(float longitude, float latitude, float altitude, float ellipsoidal_altitude, float speed, float ground_speed, float yaw, float pitch, String formatted_address) {
        throw null;
    }

    public int sendInputGameController(int playerNumber, int type, int value1, int value2, int value3, int value4, int value5, int value6, int value7) {
        throw null;
    }

    /**
     * Extend Data save
     */
    public void setExtraData(int flag, String key) {
        throw null;
    }

    /**
     * Stores the id as given, with no range or uniqueness check.
     */
    public void setId(int id) {
        mId = id;
    }

    /**
     * Replaces any earlier listener; passing null clears the field.
     */
    public void setOnAudioStreamChangedListener(AudioStreamChangedListener l) {
        mOnAudioStreamChangedListener = l;
    }

    /**
     * Replaces any earlier listener; passing null clears the field.
     */
    public void setOnVideoStreamChangedListener(VideoStreamChangedListener l) {
        mOnVideoStreamChangedListener = l;
    }

    public int copyToRemote(byte[] content) {
        throw null;
    }

    public KeyEventHandler getKeyEventHandler() {
        throw null;
    }

    public void setNoOpsTimeOut(long timeOut, long durTime) {
        throw null;
    }

    /**
     * Each callback receives the player it came from, so one listener object can serve several
     * players.
     */
    public interface VideoStreamChangedListener {
        void onVideoResolutionChanged(StreamPlayer player, int width, int height);

        void onVideoLevelChanged(StreamPlayer player, int level);

        void onRotationChanged(StreamPlayer player, int rotation);
    }

    /**
     * The callback carries nothing beyond the player itself.
     */
    public interface AudioStreamChangedListener {
        void onAudioStreamChanged(StreamPlayer player);
    }

}
