package app.core.common.widget.dialog;

/**
 * What the circle's more menu reports; the circle screen handles none of it (all defaults).
 */
public interface CircleMoreListener {

    /** The follow item was tapped. */
    default void onFollowClick(CircleMorePopup popup) {
    }
}
