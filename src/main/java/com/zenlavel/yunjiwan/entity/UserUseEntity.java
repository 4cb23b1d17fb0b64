/*
 * One usage record: title, creation time and term, all kept as Strings exactly as received, each
 * with a getter and a setter.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 一条使用记录（yunweb/User/MLUser 的 list 项）。
 */
public class UserUseEntity {
    public String title;
    /**
     * create_time is plain text, not a parsed date, so any date arithmetic or ordering needs
     * parsing first.
     */
    public String create_time;
    public String term;//期限、用量

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
