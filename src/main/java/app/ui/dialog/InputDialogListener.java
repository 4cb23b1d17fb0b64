/*
 * Empty interface; InputDialog casts it to BrowserViewInputListener to reach its result.
 */
package app.ui.dialog;

public interface InputDialogListener {
}
