/*
 * Handles the reply to a game-record request for an H5 game: on code 0 it builds the game-info
 * page address for gameId and opens it in GameBrowserViewActivity, otherwise it toasts the
 * server's msg. The token comes from H5Fragment.token, which H5StartCallback fills in, so until
 * that call succeeds the address carries no token or access code.
 */
package app.ui.callback2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameBrowserViewActivity;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;

import app.imageloader.SharedPrefsHelper;

public class H5GameOpenCallback implements OnHttpListener {
    public final H5Fragment fragment;
    public final String gameId;

    public H5GameOpenCallback(H5Fragment fragment, String gameId) {
        this.fragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public void onSucceed(Object o) {
        try {
            JSONObject jsonObject = JSON.parseObject(o.toString());
            if (0 == jsonObject.getInteger("code")) {
                String url;
                if (TextUtils.isEmpty(fragment.token)) {
                    url = "https://h5.portal.example/pages/h5GameInfo/h5GameInfo?type=" + 1 + "&id=" + gameId;
                } else {
                    // AccessCode falls back to an empty string when the preference was never
                    // stored, so the code parameter is then present but blank.
                    String accessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                    url = "https://h5.portal.example/pages/h5GameInfo/h5GameInfo?type=" + 1 + "&id=" + gameId + "&token=" + fragment.token + "&code=" + accessCode;
                }
                GameBrowserViewActivity.start(fragment.getContext(), "", url);
            } else {
                String message = jsonObject.getString("msg");
                fragment.toast(message);
            }
        } catch (Exception e) {
            // Parse failures, including a reply with no code, show a fixed toast instead of
            // opening the page.
            fragment.toast("记录游戏数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
