/*
 * Stand-in for the play SDK's (not served) TLS helper: its network-check reports use the
 * platform's default socket factory.
 */
package com.nortetec.play.ssl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SslHelper {

    public static SSLSocketFactory getSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
