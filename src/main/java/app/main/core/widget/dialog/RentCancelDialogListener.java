package app.main.core.widget.dialog;

/**
 * 取消出租对话框的监听：有它时两个按钮才起作用；确认按钮要的是 RentCancelConfirmListener。
 */
public interface RentCancelDialogListener {
}
