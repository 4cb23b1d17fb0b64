/*
 * Callbacks for CoinShortDialog's buttons; the dialog does not close itself, so implementations
 * decide whether to dismiss it.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import com.base.BaseDialog;

/**
 * 余额不足提示框（CoinShortDialog）的两个按钮。
 */
public interface CoinShortListener {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
