/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the connect answer of the
 * cloud-device PaaS, {"resultCode":0,"resultInfo":"...","resultData":{padCode, controlIp,
 * controlPort, userId, token, reportUrl, width, height, bitrate, maxFps, minFps, gop, encodeType,
 * videoQuality, userSetResolution, videoLevels:[{encodetype, width, height, maxfps, minfps,
 * bitrate, videoQuality, resolutionLevel}]}}: where the stream of the cloud device is and how to
 * play it.
 */
package com.nortetec.play;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SWPlayInfo {
    public int errorCode;
    public String resultInfo;
    public String padCode;
    public String ip;
    public int port;
    public int userId;
    public String token;
    public String reportUrl;
    public int width;
    public int height;
    public int bitrate;
    public int maxFps;
    public int minFps;
    public int gop;
    public int encodeType;
    public int videoQuality;
    public int userSetResolution;
    public VideoLevel[] videoLevels;

    /** One quality level of the stream. */
    public static final class VideoLevel {
        public int encodetype;
        public int width;
        public int height;
        public int maxfps;
        public int minfps;
        public int bitrate;
        public int gop;
        public int videoQuality;
        public int resolutionLevel;
        public int maxDelay;
        public int minDelay;

        public VideoLevel(int encodetype, int width, int height, int maxfps, int minfps, int bitrate, int videoQuality, int resolutionLevel) {
            this.encodetype = encodetype;
            this.width = width;
            this.height = height;
            this.maxfps = maxfps;
            this.minfps = minfps;
            this.bitrate = bitrate;
            this.videoQuality = videoQuality;
            this.resolutionLevel = resolutionLevel;
        }
    }

    /** The answer read, or null when it is no such answer. */
    public static SWPlayInfo parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            SWPlayInfo info = new SWPlayInfo();
            info.errorCode = json.getInt("resultCode");
            info.resultInfo = json.optString("resultInfo");
            JSONObject data = json.optJSONObject("resultData");
            if (data == null) {
                return info;
            }
            info.padCode = data.optString("padCode");
            info.ip = data.optString("controlIp");
            info.port = data.optInt("controlPort");
            info.userId = data.optInt("userId");
            info.token = data.optString("token");
            info.reportUrl = data.optString("reportUrl");
            info.width = data.optInt("width", 720);
            info.height = data.optInt("height", 1280);
            info.bitrate = data.optInt("bitrate", 4096);
            info.maxFps = data.optInt("maxFps", 30);
            info.minFps = data.optInt("minFps", 15);
            info.gop = data.optInt("gop", 60);
            info.encodeType = data.optInt("encodeType", 2);
            info.videoQuality = data.optInt("videoQuality", 80);
            info.userSetResolution = data.optInt("userSetResolution");
            JSONArray levels = data.optJSONArray("videoLevels");
            if (levels != null) {
                info.videoLevels = new VideoLevel[levels.length()];
                for (int i = 0; i < levels.length(); i++) {
                    JSONObject l = levels.getJSONObject(i);
                    info.videoLevels[i] = new VideoLevel(l.optInt("encodetype", 2), l.optInt("width"), l.optInt("height"),
                            l.optInt("maxfps"), l.optInt("minfps"), l.optInt("bitrate"), l.optInt("videoQuality"), l.optInt("resolutionLevel"));
                }
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return errorCode;
    }

    public int getResultCode() {
        return errorCode;
    }

    public String getPadCode() {
        return padCode;
    }
}
