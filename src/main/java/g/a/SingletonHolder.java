/*
 * Keeps one shared instance in a public static field, null until assigned.
 */
package g.a;

/**
 * 开屏时创建的全局单例。
 */
public class SingletonHolder {
    public static SingletonHolder instance;
}
