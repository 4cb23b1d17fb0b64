/*
 * Holds an integer type and a game id for the request that records an app download or open.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 记录APP下载或打开接口
 */
public class RecordAppApi implements IRequestApi {

    private int type;
    /**
     * game_id is a String here, while RecordGameApi stores its game_id as an int.
     */
    private String game_id;

    @Override
    public String getApi() {
        return "api_android/Game/downloadGame";
    }

    public RecordAppApi setGame_id(String game_id) {
        this.game_id = game_id;
        return this;
    }

    public RecordAppApi setType(int type) {
        this.type = type;
        return this;
    }
}
