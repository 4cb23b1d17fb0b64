/*
 * Holds a feedback type, the question text and an account string for the feedback request. Each
 * setter returns the same instance for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 提交反馈
 */
public class SubmitFeedbackApi implements IRequestApi {

    /**
     * htype defaults to 0 when unset, while questions and account stay null.
     */
    private int htype;
    private String questions;
    private String account;

    @Override
    public String getApi() {
        return "api_android/User/addHAfeedback";
    }

    public SubmitFeedbackApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public SubmitFeedbackApi setHtype(int htype) {
        this.htype = htype;
        return this;
    }

    public SubmitFeedbackApi setQuestions(String questions) {
        this.questions = questions;
        return this;
    }
}
