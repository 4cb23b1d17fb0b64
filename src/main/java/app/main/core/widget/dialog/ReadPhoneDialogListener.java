package app.main.core.widget.dialog;

/**
 * 读取手机号说明对话框的监听（ReadPhoneConfirmListener）：设置后对话框的按钮才起作用，
 * 同意时对话框替它的页面申请读取手机号的权限。
 */
public interface ReadPhoneDialogListener {
}
