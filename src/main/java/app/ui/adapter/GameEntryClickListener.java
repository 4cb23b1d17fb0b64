/*
 * Opens a game from a row in the mine screen's game header. The adapter's listener is cast to
 * MineEventListener to reach the MineFragment, and a tap does nothing when there is no listener or
 * no game bean. A logged-out user is sent to log in. Otherwise the bean picks the target: a
 * non-empty ydw_id opens the detail page with that id, type 1 opens a web page, and anything else
 * opens the plain detail page.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import app.imageloader.LoginChecker;
import app.imageloader.SharedPrefsHelper;
import app.ui.callback2.MineEventListener;

import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.activity.GameBrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

public final class GameEntryClickListener implements View.OnClickListener {
    public final GameHeaderAdapter.GameItemHolder holder;
    public final UserInfo.GameIdBean gameIdBean;

    public GameEntryClickListener(GameHeaderAdapter.GameItemHolder holder, UserInfo.GameIdBean gameIdBean) {
        this.holder = holder;
        this.gameIdBean = gameIdBean;
    }

    @Override
    public final void onClick(View view) {
        GameHeaderAdapter.HeaderListener listener = holder.this$0$.listener;
        if (listener != null) {
            MineFragment fragment = ((MineEventListener) listener).fragment;
            if (gameIdBean != null) {
                String gameId = gameIdBean.getGame_id();
                if (LoginChecker.getInstance().isLoggedIn()) {
                    int type = gameIdBean.getType();
                    String ydwId = gameIdBean.getYdw_id();
                    if (!TextUtils.isEmpty(ydwId)) {
                        try {
                            // The game_id must parse as an int. A bad or null id, or any other
                            // exception while starting the activity, shows a toast and prints the
                            // stack trace instead of crashing.
                            GameDetailActivity.start(fragment.getContext(), Integer.parseInt(gameId), ydwId);
                        } catch (Exception e) {
                            fragment.toast("\u6570\u636e\u5f02\u5e38");
                            e.printStackTrace();
                        }
                    } else if (1 == type) {
                        // Type 1 games open as a web page in the in-app browser
                        String accessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                        String url = "https://h5.example/pages/h5GameInfo/h5GameInfo?type=1&id=" + gameId
                                + "&token=" + fragment.cachedText + "&code=" + accessCode;
                        GameBrowserViewActivity.start(fragment.getContext(), "", url);
                    } else {
                        try {
                            // Same int parsing and error handling as the ydw_id branch, but
                            // without the second id.
                            GameDetailActivity.start(fragment.getContext(), Integer.parseInt(gameId));
                        } catch (Exception e) {
                            fragment.toast("\u6570\u636e\u5f02\u5e38");
                            e.printStackTrace();
                        }
                    }
                } else {
                    fragment.startLoginActivity();
                }
            }
        }
    }
}
