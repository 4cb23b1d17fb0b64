/*
 * Builds a centered logout confirmation dialog. Its confirm button dismisses the dialog and posts
 * a logout request through EasyHttp, which passes the response to a LogoutCallback bound to the
 * settings activity. The OnLogoutListener field both gates the buttons and supplies that activity,
 * so it must be set before either button does anything.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.activity.SetActivity;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.main.ui.activity.LogoutCallback;
import app.client.main.ui.activity.SetLogoutListener;
import app.client.main.widget.dialog.OnLogoutListener;

public final class LogoutDialog$Builder extends BaseDialog.Builder<LogoutDialog$Builder> {

    public final TextView cancelButton;
    public final TextView confirmButton;
    public OnLogoutListener listener;

    public LogoutDialog$Builder(Context context) {
        super(context);

        setContentView(R.layout.dialog_logout);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);

        setOnClickListener(cancelButton, confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        OnLogoutListener listener;
        // Cancel closes the dialog only when a listener is set. With a null listener the click has
        // no effect.
        if (v == cancelButton) {
            listener = this.listener;
            if (listener != null) {
                BaseDialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (v == confirmButton) {
            listener = this.listener;
            if (listener != null) {
                BaseDialog dialog = getDialog();
                // The listener must be a SetLogoutListener, because any other OnLogoutListener
                // implementation makes this cast throw ClassCastException.
                SetLogoutListener zlistener = (SetLogoutListener) listener;
                if (dialog != null) {
                    dialog.dismiss();
                }

                SetActivity activity = zlistener.activity;
                // The request is built on the activity taken from the listener, and its result
                // goes to LogoutCallback rather than back to this builder.
                PostRequest post = EasyHttp.post(activity);
                PostRequest api = post.api(YdnApi.loginOut);
                api.request(new HttpCallback<Object>(new LogoutCallback(activity)));

            }
        }
    }
}
