package app.ui.dialog;

/**
 * Interface with no methods; PermissionDialog casts it to SplashPopupCallback.
 */
public interface PermissionListener {
}
