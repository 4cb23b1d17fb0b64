/*
 * Builds a cancelable prompt for the advanced play option. The cancel text closes it. The confirm
 * text closes it and posts to the highlyPlayMenu endpoint, and HighlyPlayCallback handles the
 * reply for the CloudGameDetailActivity held by the listener.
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
import com.zenlavel.yunjiwan.ui.activity.CloudGameDetailActivity;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.main.ui.activity.HighlyPlayCallback;
import app.core.main.ui.activity.TipsDialogHolder;
import app.core.main.widget.dialog.LightPlayTipsListener;

/**
 * 高级畅玩（轻度云玩）开通提示：确认后读开通套餐。
 */
public final class LightPlayTipsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final TextView cancelText;
        public final TextView confirmText;
        /**
         * Must be a TipsDialogHolder by the time confirm is tapped; otherwise the cast in onClick
         * throws ClassCastException.
         */
        public LightPlayTipsListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.light_play_tips_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            // cancelText binds leave_queue and confirmText binds cancel_txt; onClick compares
            // against these two references.
            cancelText = findViewById(R.id.leave_queue);
            confirmText = findViewById(R.id.cancel_txt);
            setOnClickListener(cancelText, confirmText);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Cancel dismisses only when a listener is set.
            if (view == cancelText){
               if (listener != null){
                   BaseDialog dialog = getDialog();
                   if (dialog != null) {
                       dialog.dismiss();
                   }
               }
            } else if (view == confirmText){
                if (listener != null){
                    BaseDialog dialog = getDialog();
                    TipsDialogHolder holder = (TipsDialogHolder) listener;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The post is made after the dismissal, using the holder's activity both for
                    // the request and for the reply callback.
                    CloudGameDetailActivity activity = holder.activity;
                    EasyHttp.post(activity).api(YdnApi.highlyPlayMenu)
                            .request(new HttpCallback<>(new HighlyPlayCallback(activity)));
                }
            }
        }
    }
}
