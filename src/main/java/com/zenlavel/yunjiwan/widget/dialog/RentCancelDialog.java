/*
 * Shows a centred confirmation before a rental is cancelled. Confirm closes the dialog and posts
 * the RentComputerActivity's rentId as a JSON body to YdnApi.delRent. SaveRentGoodsListener
 * handles the reply for that activity. Cancel only closes the dialog. Both buttons need a listener
 * set first.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.activity.RentComputerActivity;

import java.util.HashMap;

import com.app.common.ui.activity.SaveRentGoodsListener;
import app.main.core.activity.RentCancelConfirmListener;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.widget.dialog.RentCancelDialogListener;

/**
 * desc   : 取消租用对话框
 */
public final class RentCancelDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        // 取消按钮
        public final TextView cancelButton;
        // 确认按钮
        public final TextView confirmButton;

        // 事件监听器
        public RentCancelDialogListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.rent_cancel_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            // The dialog ignores back presses and outside taps, so only the two buttons close it.
            setCanceledOnTouchOutside(false);

            cancelButton = (TextView) findViewById(R.id.tv_ui_cancel);
            confirmButton = (TextView) findViewById(R.id.tv_ui_confirm);
            setOnClickListener(cancelButton, confirmButton);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                if (listener != null) {
                    BaseDialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            } else if (v == confirmButton) {
                if (listener != null) {
                    BaseDialog dialog = getDialog();
                    // The listener must be a RentCancelConfirmListener to reach the activity, or
                    // this cast throws.
                    RentCancelConfirmListener confirmListener = (RentCancelConfirmListener) listener;
                    // The dialog closes before the request is sent, so the reply is handled with
                    // the dialog already gone.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // 请求删除当前租用
                    RentComputerActivity activity = confirmListener.activity;
                    HashMap<String, Object> map = new HashMap<>();
                    // rentId is read when confirm is tapped, so the request carries the activity's
                    // current value; for example rentId 42 posts {"id":42}.
                    map.put("id", activity.rentId);
                    // The request is tied to the activity through EasyHttp.post(activity), and
                    // SaveRentGoodsListener receives its result.
                    EasyHttp.post(activity).api(YdnApi.delRent).json(map)
                            .request(new HttpCallback<>(new SaveRentGoodsListener(activity)));
                }
            }
        }
    }
}
