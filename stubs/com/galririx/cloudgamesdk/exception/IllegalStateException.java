/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): thrown
 * when RemoteDesktopView is used out of order (connect before init or without parameters).
 */
package com.galririx.cloudgamesdk.exception;

public class IllegalStateException extends java.lang.IllegalStateException {
    public IllegalStateException(String message) {
        super(message);
    }
}
