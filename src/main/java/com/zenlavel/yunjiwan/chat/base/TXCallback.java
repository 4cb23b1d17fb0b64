package com.zenlavel.yunjiwan.chat.base;

/**
 * Result of a room service action: code 0 for success, else the error and its message.
 */
public interface TXCallback {
    void onCallback(int code, String msg);
}
