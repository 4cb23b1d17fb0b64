/*
 * Holds the ShareDialog that ItemClickListener reaches through an invite adapter's callback.
 */
package app.ui.dialog;

public final class MemberTipCallback
        implements InviteAdapter.InviteCallback {
    public final ShareDialog host;

    public MemberTipCallback(ShareDialog host) {
        this.host = host;
    }
}
