/*
 * Callbacks for a chosen share platform and a finished share.
 */
package app.ui.dialog;

public interface ShareDialogListener {
    void onPlatformSelected(int platform);

    void onShareComplete(Object shareData);
}
