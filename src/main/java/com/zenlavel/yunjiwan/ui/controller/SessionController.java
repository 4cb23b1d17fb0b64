package com.zenlavel.yunjiwan.ui.controller;

/**
 * A screen's play session as its screen sees it: the screen tells it when it goes to the background
 * (2) or away (3); the last state told is kept.
 */
public class SessionController {

    public int state;

    public void notifyState(int state) {
        this.state = state;
    }
}
