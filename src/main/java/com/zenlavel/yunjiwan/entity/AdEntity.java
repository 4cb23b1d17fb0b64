/*
 * Holds one record made of seven move_-prefixed fields: creation time, source, title and URL as
 * strings, and id, status and user as ints. Each field has a plain getter and setter pair with no
 * validation. Implementing Serializable lets whole instances be written with Java serialization,
 * for example into an Android Bundle or Intent.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class AdEntity implements Serializable {
    private String move_ctime;
    private int move_id;
    private String move_src;
    /**
     * Defaults to 0 until set; the class attaches no meaning to particular status values.
     */
    private int move_status;
    private String move_title;
    private String move_url;
    private int move_user;

    public String getMove_ctime() {
        return move_ctime;
    }

    public int getMove_id() {
        return move_id;
    }

    public String getMove_src() {
        return move_src;
    }

    public int getMove_status() {
        return move_status;
    }

    public String getMove_title() {
        return move_title;
    }

    public String getMove_url() {
        return move_url;
    }

    public int getMove_user() {
        return move_user;
    }

    public void setMove_ctime(String move_ctime) {
        this.move_ctime = move_ctime;
    }

    public void setMove_id(int move_id) {
        this.move_id = move_id;
    }

    public void setMove_src(String move_src) {
        this.move_src = move_src;
    }

    public void setMove_status(int move_status) {
        this.move_status = move_status;
    }

    public void setMove_title(String move_title) {
        this.move_title = move_title;
    }

    public void setMove_url(String move_url) {
        this.move_url = move_url;
    }

    public void setMove_user(int move_user) {
        this.move_user = move_user;
    }
}
