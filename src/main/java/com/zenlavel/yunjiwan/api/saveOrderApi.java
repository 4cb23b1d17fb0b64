/*
 * A request description with a fixed getApi path; its chained setters fill game_id and game_type
 * and return this, and either stays 0 if never set.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 记录一次云游戏（连接成功后上报一次）
 */
public class saveOrderApi implements IRequestApi {

    private int game_id;
    private int game_type;

    @Override
    public String getApi() {
        return "api_android/EasyPlay/saveOrder";
    }

    public saveOrderApi setGame_id(int game_id) {
        this.game_id = game_id;
        return this;
    }

    public saveOrderApi setGame_type(int game_type) {
        this.game_type = game_type;
        return this;
    }
}
