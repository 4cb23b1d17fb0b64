/*
 * Holds a reported user id, a report type id, a photo string, a group id and the text content for
 * the report request. Each setter returns the instance for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 提交举报
 */
public class ReportApi implements IRequestApi {

    private int user_id;
    private int type_id;
    /**
     * photo is a plain String. Anything produced by UploadImageApi has to be turned into a String
     * before it can be passed here.
     */
    private String photo;
    private int group_id;// 游戏ID
    private String content;

    @Override
    public String getApi() {
        return "api_android/User/addReport";
    }


    public ReportApi setContent(String content) {
        this.content = content;
        return this;
    }

    public ReportApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }

    public ReportApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public ReportApi setType_id(int type_id) {
        this.type_id = type_id;
        return this;
    }

    public ReportApi setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }
}
