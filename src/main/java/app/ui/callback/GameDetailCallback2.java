/*
 * Implements MemberTipListener with no state: the GameDetailActivity passed to the constructor is
 * neither stored nor used.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.ui.dialog.MemberTipListener;

/**
 * 游戏详情 - Adapter回调
 */
public class GameDetailCallback2 implements MemberTipListener {

    public GameDetailCallback2(final GameDetailActivity activity) {
    }

}
