package app.ui.dialog;

/**
 * Declares no methods, so implementers receive no callbacks through it.
 */
public interface DialogCallback {
}
