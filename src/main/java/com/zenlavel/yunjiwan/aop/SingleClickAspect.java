package com.zenlavel.yunjiwan.aop;

/**
 * 防重复点击切面的状态：上一次放行的点击时间与标记（类名.方法名(参数)）。
 * 没有织入，带 {@link SingleClick} 的方法自己读写这两个字段：
 * 距 mLastTime 不足 value 毫秒且标记等于 mLastTag 的点击被丢弃，否则记下本次时间与标记后执行。
 */
public final class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** 上一次放行的点击时间 */
    public long mLastTime;
    /** 上一次放行的点击标记 */
    public String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }
}
