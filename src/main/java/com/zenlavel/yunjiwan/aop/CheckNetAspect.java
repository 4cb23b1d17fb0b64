/*
 * Holds only one shared instance, returned by aspectOf(), with no state or behaviour.
 */
package com.zenlavel.yunjiwan.aop;

/**
 * 网络检测切面。没有织入：带 {@link CheckNet} 的方法自己检查网络，这里只是它取用的单例。
 */
public final class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }
}
