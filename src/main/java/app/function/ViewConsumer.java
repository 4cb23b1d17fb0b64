package app.function;

/**
 * 拿到一个 View 后做事的回调（例如给悬浮窗的布局绑定数据和点击），返回值不用。
 */
public interface ViewConsumer {
    Object invoke(Object view);
}
