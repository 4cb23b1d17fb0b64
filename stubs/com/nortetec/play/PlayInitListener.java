/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the result of the SDK's init,
 * 0 when its engine is loaded, else an error code (10005: the engine can't be loaded) and why.
 */
package com.nortetec.play;

public interface PlayInitListener {
    void initCallBack(int code, String msg);
}
