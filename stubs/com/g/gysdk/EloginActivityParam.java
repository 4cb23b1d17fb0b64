/* Stand-in for the GY one-key login SDK (see GYManager): the carrier login page's parameters. */
package com.g.gysdk;

import android.view.View;

public class EloginActivityParam {
    /** The page's login button and the app's check that runs before the SDK logs in (it throws to stop). */
    public View loginButton;
    public View.OnClickListener loginOnClickListener;
    public UIErrorListener uiErrorListener;

    public EloginActivityParam setLoginButton(View loginButton) {
        this.loginButton = loginButton;
        return this;
    }

    public EloginActivityParam setLoginOnClickListener(View.OnClickListener listener) {
        this.loginOnClickListener = listener;
        return this;
    }

    public EloginActivityParam setUIErrorListener(UIErrorListener listener) {
        this.uiErrorListener = listener;
        return this;
    }

    /** Told when the carrier login page meets an error. */
    public interface UIErrorListener {
        void onError(String code);
    }
}
