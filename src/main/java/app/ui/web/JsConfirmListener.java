/*
 * Confirming calls confirm() on the held WebView JsResult, which completes the pending JavaScript
 * dialog as accepted.
 */
package app.ui.web;

import android.webkit.JsResult;

import app.imageutil.MouseEventHandler;

public final class JsConfirmListener implements MouseEventHandler.Callback {
    public final JsResult result;

    public JsConfirmListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onConfirm(MouseEventHandler event) {
        result.confirm();
    }
}
