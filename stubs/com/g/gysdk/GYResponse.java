/* Stand-in for the GY one-key login SDK (see GYManager): a result with its code and message. */
package com.g.gysdk;

public class GYResponse {
    private final int code;
    private final String msg;

    public GYResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The GY user id: none, since no login succeeds here. */
    public String getGyuid() {
        return null;
    }

    @Override
    public String toString() {
        return "GYResponse{code=" + code + ", msg=" + msg + "}";
    }
}
