package app.ui.dialog;

/**
 * Marks InviteAdapter's own calls of its constructors (the holders pass null); it has no members.
 */
public final class InviteAdapterAccess {

    private InviteAdapterAccess() {
    }
}
