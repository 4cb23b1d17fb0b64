/*
 * Builds a small JSON-style text from a fixed api_name, a settable from_id and an int game_type.
 * api_name has no accessor, so every instance writes ydw.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class HeartbeatBean implements Serializable {

    private String api_name = "ydw";
    private String from_id = "YOUR_FROM_ID";
    private int game_type;

    public int getGame_type() {
        return game_type;
    }

    public String getfrom_id() {
        return from_id;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setfrom_id(String from_id) {
        this.from_id = from_id;
    }

    /**
     * Concatenates the fields into JSON text. For example, from_id abc and game_type 2 give
     * {"api_name":"ydw","from_id":"abc","game_type":2}, with game_type unquoted as a number.
     */
    @Override
    public String toString() {
        return "{" +
                "\"api_name\":\"" + api_name + "\"" +
                ",\"from_id\":\"" + from_id + "\"" +
                ",\"game_type\":" + game_type +
                "}";
    }
}
