/*
 * Holds the content, game id and floor and reply values for posting a game comment. Each setter
 * returns the same instance.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 发表游戏评论
 */
public class SaveCommentApi implements IRequestApi {

    /**
     * Unlike the other request classes, these fields are public, so callers can assign them
     * directly and skip the setters. The setters only add chaining.
     */
    public String content;//评论内容
    public int is_floor; // 是否是楼主  1 是 0 否
    public int to_user; // 回复人 0 回复楼主
    public String game_id;
    public int floor_id; // 楼层id

    @Override
    public String getApi() {
        return "api_android/Game/saveComment";
    }

    public SaveCommentApi setContent(String content) {
        this.content = content;
        return this;
    }

    public SaveCommentApi setFloor_id(int floor_id) {
        this.floor_id = floor_id;
        return this;
    }

    public SaveCommentApi setGame_id(String game_id) {
        this.game_id = game_id;
        return this;
    }

    public SaveCommentApi setIs_floor(int is_floor) {
        this.is_floor = is_floor;
        return this;
    }

    public SaveCommentApi setTo_user(int to_user) {
        this.to_user = to_user;
        return this;
    }
}
