/*
 * Holds two string values and renders them as the text of a two-key JSON object via toString, with
 * api_name first.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class CheckBean implements Serializable {

    private String from_id = "9da6725a09684165e1739b6f3f38b087";
    /**
     * Has no accessor, so only from_id can change after construction.
     */
    private String api_name = "YGameJz";

    public String getfrom_id() {
        return from_id;
    }

    public void setfrom_id(String from_id) {
        this.from_id = from_id;
    }

    @Override
    public String toString() {
        return "{\"api_name\":\"" + api_name + "\",\"from_id\":\"" + from_id + "\"}";
    }
}
