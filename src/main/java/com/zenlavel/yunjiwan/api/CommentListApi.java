/*
 * Requests one page of a game's comments by page, limit and game_id, using the Game/commentList
 * path rather than the Circle one in YdnApi.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 游戏评论列表（分页）
 */
public class CommentListApi implements IRequestApi {

    /**
     * These fields are public, so they can also be set directly instead of through the setters.
     */
    public int page;
    public int limit;
    public int game_id;

    @Override
    public String getApi() {
        return "api_android/Game/commentList";
    }

    public CommentListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public CommentListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public CommentListApi setGame_id(int game_id) {
        this.game_id = game_id;
        return this;
    }
}
