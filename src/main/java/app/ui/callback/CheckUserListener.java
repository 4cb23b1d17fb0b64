/*
 * Handles the reply to the user check made from the game detail screen and decides whether the
 * game may start. A non-zero code shows the server message. Otherwise give and member from data
 * choose the path: before the activity is initialized only give counts, and afterwards a member of
 * zero or less shows a tip dialog instead. Starting means showActivity's dialog plus
 * recordGameStart, and any parse error ends in an error toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import app.ui.dialog.MemberTipDialog;

public class CheckUserListener implements OnHttpListener {
    public final GameDetailActivity activity;
    public final String tag;

    public CheckUserListener(GameDetailActivity gameDetailActivity, String str) {
        this.activity = gameDetailActivity;
        this.tag = str;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onSucceed(Object obj) {
        try {
            // Logs the file, method and line of stack frame 2, tagged with the request path,
            // followed by the raw reply.
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": yjwRecharge/CloudGame/checkUser", Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            JSONObject parseObject = JSON.parseObject(obj.toString());
            // A missing code makes getInteger return null and intValue throw, which ends in the
            // catch toast.
            if (parseObject.getInteger("code").intValue() != 0) {
                String string = parseObject.getString("msg");
                this.activity.toast(string);
                Logger.d(string);
                return;
            }
            JSONObject jSONObject = parseObject.getJSONObject("data");
            if (jSONObject == null) {
                return;
            }
            // A missing give or member throws the same way. For example, give 0 leads to the
            // recharge toast, while give 30 shows the dialog and records the start.
            long longValue = jSONObject.getLong("give").longValue();
            long longValue2 = jSONObject.getLong("member").longValue();
            jSONObject.getLong("play_coin").longValue();
            jSONObject.getLong("give").longValue();
            jSONObject.getString("member_time");

            if (!this.activity.isInitialized) {
                if (longValue > 0) {
                    this.activity.showDialog();
                    GameDetailActivity.recordGameStart(this.activity);
                    return;
                }
                this.activity.toast("您没有可用云玩时长，敬请充值。");
                return;
            }
            //member 为 0 时弹出提示框
            if (longValue2 <= 0) {
                // Nothing starts here; the dialog gets a GameDetailCallback2 for the activity as
                // its listener.
                MemberTipDialog dialog = new MemberTipDialog(this.activity);
                dialog.listener=new GameDetailCallback2(activity);
                dialog.show();
            } else {
                if (longValue > 0) {
                    this.activity.showDialog();
                    GameDetailActivity.recordGameStart(this.activity);
                } else {
                    this.activity.toast("您没有可用云玩时长，敬请充值。");
                }
            }
        } catch (Exception e2) {
            this.activity.toast("获取用户信息记录时长异常");
            e2.printStackTrace();
        }
    }

}
