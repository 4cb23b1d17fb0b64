/*
 * Builds a centred privacy consent dialog and reports the user's choice to a listener. The dialog
 * uses a scale animation and dims the background, and its text carries two tappable links. The
 * constructor sets up the window and looks up the views. It then attaches a link listener to each
 * of the two link phrases, passing it this builder, and sends both button clicks to onClick.
 * onClick hands the dialog to the public listener field, with true for agree and false for
 * disagree, so that field must be set before the user taps a button.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;

import app.main.core.activity.PrivacyProtocolResultListener;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.widget.dialog.PrivacyPolicyLinkListener;
import app.main.core.widget.dialog.UserAgreementLinkListener;

/**
 * desc   : 隐私协议对话框
 */
public final class PrivacyProtocolDialog$Builder
        extends BaseDialog.Builder<PrivacyProtocolDialog$Builder> {

    // 取消按钮
    public final TextView disagreeButton;
    // 确认按钮
    public final TextView agreeButton;

    public final CssTextView protocolText;

    // 事件监听器
    public PrivacyProtocolResultListener listener;

    public PrivacyProtocolDialog$Builder(Context context) {
        super(context);

        setContentView(R.layout.privacy_protocol_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        // The back key and outside touches are both disabled, so the two buttons are the user's
        // way to respond.
        setCancelable(false);
        setBackgroundDimAmount(0.5f);
        setCanceledOnTouchOutside(false);

        agreeButton = (TextView) findViewById(R.id.tv_dialog_privacy_protocol_agree);
        disagreeButton = (TextView) findViewById(R.id.tv_dialog_privacy_protocol_disagree);
        protocolText = (CssTextView) findViewById(R.id.ct_dialog_privacy_protocol_text);

        protocolText.addLinkText("《用户协议》", new UserAgreementLinkListener(this)
                , false, ContextCompat.getColor(getContext(), com.base.R.color.CF0B83D));
        protocolText.addLinkText("《隐私政策》", new PrivacyPolicyLinkListener(this)
                , false, ContextCompat.getColor(getContext(), com.base.R.color.CF0B83D));
        setOnClickListener(disagreeButton, agreeButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // If listener is still null, either button does nothing, and the dialog stays open because
        // it cannot be cancelled.
        if (v == disagreeButton) {
            if (listener != null) {
                listener.onResult(getDialog(), false);
            }

        } else if (v == agreeButton) {
            if (listener != null) {
                listener.onResult(getDialog(), true);
            }
        }
    }
}
