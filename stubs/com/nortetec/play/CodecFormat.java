/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the format of the stream's video
 * (H.264: size and its SPS/PPS) or audio (AAC: channels, sample rate and its config), what a
 * decoder is configured with.
 */
package com.nortetec.play;

import java.util.List;

public final class CodecFormat {
    public final String mimeType;
    public int width;
    public int height;
    public float frameRate;
    public int channelCount;
    public int sampleRate;
    public int audioObjectType;
    public final List<byte[]> configData;

    public CodecFormat(String mimeType, List<byte[]> configData) {
        this.mimeType = mimeType;
        this.configData = configData;
    }

    public static CodecFormat createVideoFormat(String mimeType, int width, int height, float frameRate, List<byte[]> configData) {
        CodecFormat format = new CodecFormat(mimeType, configData);
        format.width = width;
        format.height = height;
        format.frameRate = frameRate;
        return format;
    }

    public static CodecFormat createAudioFormat(String mimeType, int channelCount, int sampleRate, int audioObjectType, List<byte[]> configData) {
        CodecFormat format = new CodecFormat(mimeType, configData);
        format.channelCount = channelCount;
        format.sampleRate = sampleRate;
        format.audioObjectType = audioObjectType;
        return format;
    }
}
