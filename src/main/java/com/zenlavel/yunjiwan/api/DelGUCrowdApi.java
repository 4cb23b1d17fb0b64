/*
 * Leaves a room by sending its group_id to the fixed delGUCrowd path; the one setter returns this
 * for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @Description: 退出房间
 */
public class DelGUCrowdApi implements IRequestApi {

    private int group_id;

    @Override
    public String getApi() {
        return "api_android/TIm/delGUCrowd";
    }

    public DelGUCrowdApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }
}
