/*
 * Declares the user id and token accessors that SWHttp's SaaS helpers call.
 */
package com.nortetec.commonplaysdk;

public class SaasRequestParams {

    public String getUserId() {
        throw null;
    }

    public String getToken() {
        throw null;
    }

}
