/*
 * Callback set the app implements to receive player events. PlayMCISdkManager's adapter forwards
 * stream events here, dropping PlayerCore arguments and passing onScreenshot on as
 * onGameScreenshots.
 */
package com.nortetec.commonplaysdk;

public interface PlaySdkCallbackInterface {

    void onTransparentMsg(int what, int messageCode, int eventId, String packageName, String jsonData);

    void onVideoSizeChanged(int width, int height);

    void onScreenRotation(int degree);

    void onSensorInput(int controlType, int value);

    void onRenderedFirstFrame(int width, int height);

    public   void onConnected() ;
    public   void onPlayInfo(String msg);

    public void onReconnecting(int reconnectCount);

    public void onGameScreenshots(String malPath, byte[] bytes);

    public void onDisconnected(int reason);

    public void onControlVideo(int type, int value);
}
