/*
 * Receives countdown events, which the controller and its task post through the controller's
 * Handler.
 */
package app.countdown;

public interface CountdownListener {
    /**
     * 倒计时的剩余时间（毫秒）
     *
     * @param remainingTime 剩余时间（毫秒）
     */
    void onTick(long remainingTime);

    void onFinish();

    void onCancel();
}
