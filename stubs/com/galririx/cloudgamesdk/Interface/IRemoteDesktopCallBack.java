/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): the
 * callbacks of RemoteDesktopView, called on the main thread.
 */
package com.galririx.cloudgamesdk.Interface;

public interface IRemoteDesktopCallBack {
    void OnConnectFail();

    void OnConnectInterrupted();

    void OnConnectSuccess();

    void onConfigurationChanged(int orientation);

    void onKeyboardShowChange();

    void onKeyboardShowChange(boolean show);
}
