package app.countdown;

public enum CountdownState {
    /**
     * 开始
     */
    START,
    /**
     * 暂停
     */
    PAUSE,
    /**
     * 结束
     */
    FINISH
}
