/*
 * Stand-in for the play SDK's (not served) HTTP state: the address of the last connect, cleared
 * for each new player.
 */
package com.nortetec.play.http;

public final class HttpUtils {
    public static volatile String lastAddress;

    public static void cleanState() {
        lastAddress = null;
    }
}
