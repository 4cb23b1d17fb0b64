/*
 * Carries the splash activity into the permission dialog's listener field, as set by
 * SplashAgreeClickListener.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SplashActivity;

import app.ui.dialog.PermissionListener;

public class SplashPopupCallback implements PermissionListener {

    public final SplashActivity activity;

    public SplashPopupCallback(SplashActivity activity) {
        this.activity = activity;
    }

}
