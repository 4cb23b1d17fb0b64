/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the events of a stream (its
 * data source) as the SDK's SWDataSource and display raise them; SWDataSourceListener turns them
 * into the app's callbacks.
 */
package com.nortetec.play;

public interface DataSourceListener {
    void onConnected();

    void onReconnecting(int count, int seq);

    void onDisconnected(int reason);

    /** An error that ends the play (decoder, no video, connect info that doesn't parse...). */
    void onError(int code);

    void onNoOpsTimeOut(int type, long millis);

    void onInfo(String info);

    void onResolutionChanged(int width, int height);

    void onScreenRotation(int rotation);

    void onSensorInput(int type, int value);

    void onTransparentMsg(int what, int action, int level, String body, String extra);

    void onGameScreenshot(String path, byte[] data);

    void onControlVideoRes(int type, int value);

    void onOutputString(String data);

    void onOutputClipboard(String data);

    void onOutputBright(float brightness);

    void onControlUserCount(int count);

    void onControlQueryAuthReq(int userId);

    void onControlAuthChange(int userId);

    void onControlTime(int seconds);

    void onCopyToRemoteRes(int result);

    void onOutFileUrl(String path, String postfix, int size);

    void onScreenSharedRes(boolean video, boolean audio);
}
