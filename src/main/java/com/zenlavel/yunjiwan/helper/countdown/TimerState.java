/*
 * FINISH also serves as the idle state of a new or stopped timer.
 */
package com.zenlavel.yunjiwan.helper.countdown;

/**
 * 倒计时的状态
 */
public enum TimerState {
    START,
    PAUSE,
    FINISH
}
