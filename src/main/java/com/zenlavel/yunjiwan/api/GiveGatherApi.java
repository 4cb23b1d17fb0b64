/*
 * Holds an id and a type for the request at the fixed path that getApi returns. Both setters
 * return the same instance, so they can be chained in any order.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 给集锦点赞
 */
public class GiveGatherApi implements IRequestApi {

    private int type;
    private int id;

    @Override
    public String getApi() {
        return "api_android/Game/dianz";
    }


    public GiveGatherApi setId(int id) {
        this.id = id;
        return this;
    }

    public GiveGatherApi setType(int type) {
        this.type = type;
        return this;
    }
}
