/*
 * Immutable pair of two strings fixed at construction. There are no setters, so changing either
 * value needs a new instance.
 */
package com.zenlavel.yunjiwan.entity;

public class EventMessageOneKey {
    private String strGyuid;
    private String strToken;
    public EventMessageOneKey(String strGyuid, String strToken) {
        super();
        this.strGyuid = strGyuid;
        this.strToken = strToken;
    }

    /**
     * 获取GYUID
     */
    public String getGyuid(){
        return this.strGyuid;
    }

    /**
     * 获取token
     */
    public String getToken(){
        return this.strToken;
    }

    /**
     * Produces text of the form strGyuid=<gyuid>, strToken=<token>, and a null field prints as the
     * word null, e.g. strGyuid=null, strToken=abc.
     */
    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("strGyuid=").append(strGyuid).append(", strToken=").append(strToken);
        return strBuilder.toString();
    }

}
