/*
 * Fetches a room's members by sending the group_id, set through a chained setter, to the fixed
 * getUCrowd path.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @Description: 获取房间成员（角色、是否上麦）
 */
public class GetUCrowdApi implements IRequestApi {

    private int group_id;

    @Override
    public String getApi() {
        return "api_android/TIm/getUCrowd";
    }

    public GetUCrowdApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }
}
