package app.ui.dialog;

import app.imageutil.BottomDialog;

/**
 * Called by MessageDialog after dismissIfAuto, for its confirm and cancel buttons.
 */
public interface ConfirmListener {

    /**
     * 当点击取消按钮的时候回调
     *
     * @param dialog        Dialog 对象
     */
    void onCancel(BottomDialog dialog);

    /**
     * 当点击确定按钮的时候回调
     *
     * @param dialog        Dialog 对象
     */
    void onConfirm(BottomDialog dialog);
}
