/*
 * Gift adapter callback that only holds a GiftDialog reference.
 */
package app.ui.dialog;

public final class CrowdSelectBinder implements GiftAdapter.GiftAdapterCallback {

    public GiftDialog dialog;
}
