/*
 * A shared, stateless dismiss listener that does nothing when a BottomDialog closes; INSTANCE is
 * reused instead of creating one per dialog.
 */
package app.ui.callback;

import app.imageutil.BottomDialog;

public final class GameDetailDismissListener implements BottomDialog.BottomDialogDismissListener {

    public static final GameDetailDismissListener INSTANCE = new GameDetailDismissListener();

    @Override
    public final void onDismiss(final BottomDialog dialog) {
        //关闭时不做处理
    }

}
