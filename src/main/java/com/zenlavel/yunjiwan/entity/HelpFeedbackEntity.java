/*
 * Mutable, serializable bean for one help or feedback record: account, questions and ask text,
 * addtime, and int ids, status and htype, each stored and returned unchanged.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class HelpFeedbackEntity implements Serializable {

    /**
     * addtime is kept as a String, so ordering records by time needs parsing by the caller, and no
     * format is enforced here.
     */
    private String addtime;
    private String account;
    private int user_id;
    /**
     * status and htype are ints with no allowed values defined here. Both read 0 until set, so a
     * stored 0 cannot be told apart from unset.
     */
    private int status;
    private String questions;
    private int id;
    private String ask;
    private int htype;

    public String getAddtime() {
        return addtime;
    }

    public String getAccount() {
        return account;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getStatus() {
        return status;
    }

    public String getQuestions() {
        return questions;
    }

    public int getId() {
        return id;
    }

    public String getAsk() {
        return ask;
    }

    public int getHtype() {
        return htype;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setHtype(int htype) {
        this.htype = htype;
    }
}
