/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the SDK user's listener of one
 * play. It takes the stream's events (DataSourceListener) and the player's (PlayerCore) and hands
 * on those its users implement: an error or a no-operation timeout ends the play
 * (onDisconnected / onDataSourceError: 1 background, 2 foreground); the rest are dropped.
 */
package com.nortetec.play;

public abstract class SWDataSourceListener implements DataSourceListener {

    public abstract void onTransparentMsg(int type, int code, int event, String pkgName, String data);

    public abstract void onVideoSizeChanged(int width, int height);

    public abstract void onScreenRotation(int orientation);

    public abstract void onSensorInput(int type, int value);

    public abstract void onRenderedFirstFrame(PlayerCore playerCore, int width, int height);

    public abstract void onPlayerVideoSizeChanged(PlayerCore playerCore, int width, int height);

    public abstract void onConnected();

    public abstract void onPlayStateChanged(PlayerCore playerCore, int playState);

    public abstract void onPlayInfo(String msg);

    public abstract void onReconnecting(int count);

    public abstract void onScreenshot(String path, byte[] data);

    public abstract void onDisconnected(int reason);

    public abstract void onControlVideo(int type, int value);

    public abstract void onDataSourceError(int what, long timeMillis);

    @Override
    public void onReconnecting(int count, int seq) {
        onReconnecting(count);
    }

    @Override
    public void onError(int code) {
        onDisconnected(code);
    }

    @Override
    public void onNoOpsTimeOut(int type, long millis) {
        onDataSourceError(type, millis);
    }

    @Override
    public void onInfo(String info) {
        onPlayInfo(info);
    }

    @Override
    public void onResolutionChanged(int width, int height) {
        onVideoSizeChanged(width, height);
    }

    @Override
    public void onGameScreenshot(String path, byte[] data) {
        onScreenshot(path, data);
    }

    @Override
    public void onControlVideoRes(int type, int value) {
        onControlVideo(type, value);
    }

    @Override
    public void onOutputString(String data) {
    }

    @Override
    public void onOutputClipboard(String data) {
    }

    @Override
    public void onOutputBright(float brightness) {
    }

    @Override
    public void onControlUserCount(int count) {
    }

    @Override
    public void onControlQueryAuthReq(int userId) {
    }

    @Override
    public void onControlAuthChange(int userId) {
    }

    @Override
    public void onControlTime(int seconds) {
    }

    @Override
    public void onCopyToRemoteRes(int result) {
    }

    @Override
    public void onOutFileUrl(String path, String postfix, int size) {
    }

    @Override
    public void onScreenSharedRes(boolean video, boolean audio) {
    }
}
