/*
 * Part of the play SDK stand-in (com.nortetec.api, not served): a PaaS host with its signer, for
 * the calls that take a path relative to it.
 */
package com.nortetec.api;

import com.nortetec.commonplaysdk.SWHttp;

public class MCIPaasApi {
    public final String host;
    public final SWHttp.SWSign swSign;

    public MCIPaasApi(String host, SWHttp.SWSign swSign) {
        this.host = host;
        this.swSign = swSign;
    }

    public SWHttp.SWSign getSwSign() {
        return swSign;
    }

    public String getHost() {
        return host;
    }

    public String getAuthVer() {
        return swSign.getAuthVer();
    }

    public String getSimulatePhoneInfoURl() {
        return "auth/device/simulatePhoneInfo.html";
    }

    public boolean hasHttpHead(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
