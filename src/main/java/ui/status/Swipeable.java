package ui.status;

/**
 * 滑动开关
 */

public interface Swipeable {

    /**
     * 是否开启滑动
     */
    boolean isSwipeEnable();
}
