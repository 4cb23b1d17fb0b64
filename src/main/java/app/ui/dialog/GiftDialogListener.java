/*
 * Empty interface; GiftDialog casts its listener to PersonInfoListener before sending.
 */
package app.ui.dialog;

public interface GiftDialogListener {
}
