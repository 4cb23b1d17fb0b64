/*
 * Implements RentCancelDialogListener without adding any methods and only holds, in a final field,
 * the RentComputerActivity it was made for.
 */
package app.main.core.activity;

import com.zenlavel.yunjiwan.ui.activity.RentComputerActivity;

import app.main.core.widget.dialog.RentCancelDialogListener;

/**
 * 取消出租对话框在编辑页上的监听：确认时对话框删除这个页面正在编辑的电脑（activity.rentId）。
 */
public class RentCancelConfirmListener implements RentCancelDialogListener {

    public final RentComputerActivity activity;

    public RentCancelConfirmListener(RentComputerActivity activity) {
        this.activity = activity;
    }
}
