/*
 * Dialog button callbacks, each passed the BaseDialog. All seven methods have empty defaults, so
 * none is abstract and a lambda cannot implement this interface.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import com.base.BaseDialog;

/**
 * 排队/连接类对话框的按钮事件，只需重写关心的回调。
 */
public interface DialogEventListener {

    /**
     * Does nothing unless overridden.
     */
    default void onConfirm(BaseDialog dialog) {
    }

    default void onCancel(BaseDialog dialog) {
    }

    /** 开通会员 */
    default void onOpenMember(BaseDialog dialog) {
    }

    /** 继续排队 */
    default void onKeepQueue(BaseDialog dialog) {
    }

    /** 直接连接 */
    default void onConnect(BaseDialog dialog) {
    }

    /** 退出排队的确认框里选了取消：留在队里 */
    default void onExitLineUp(BaseDialog dialog) {
    }

    /** 排队成功 */
    default void onLineUpSuccess(BaseDialog dialog) {
    }
}
