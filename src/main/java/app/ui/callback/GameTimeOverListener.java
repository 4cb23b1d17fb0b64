/*
 * Decides how a game starts from the remaining-time response in GameDetailActivity. A missing data
 * object starts play with the fixed values 60, 60 and 0. Otherwise, members start play with the
 * server's total, surplus and over times. Non-members either start with a total of 60 plus the
 * server's surplus and over times, or, with no surplus left, get a PlayControlDialog whose
 * listener is a GameDetailVipListener. Non-zero codes and exceptions toast messages.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.ui.dialog.PlayControlDialog;

/**
 * HTTP result listener for the remaining play time in GameDetailActivity.
 */
public class GameTimeOverListener implements OnHttpListener {

    public final GameDetailActivity activity;
    public final String logTag;

    public GameTimeOverListener(GameDetailActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileClass = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileClass, logTag + methodName +
                    ": api_android/User/getTimeOver", lineNum, result.toString()
            );

            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data == null) {
                    // Without a data object the times passed are fixed: 60 for the first two and 0
                    // for the last.
                    GameDetailActivity.startVideoPlay(activity, activity.gameDetail.getAppId(), activity.gameDetail.getPackage_name(), 60L, 60L, 0L);
                } else {
                    // A missing key unboxes null and throws, so if any of these three is absent
                    // the catch toast is shown.
                    long over_time = data.getLong("over_time");
                    long total_time = data.getLong("total_time");
                    long surplus = data.getLong("surplus");
                    // Membership is read from the shared Constant.userInfo; any non-zero value
                    // takes the member branch.
                    long member = Constant.userInfo.getMember();
                    if (0 != member) {
                        // is vip
                        if (activity.gameDetail == null) {
                            // do nothing
                        } else if (activity.gameDetail.getAppId() == 0) {
                            // An appId of 0 blocks the start with this toast instead of launching.
                            activity.toast("该游戏不存在");
                        } else {
                            GameDetailActivity.startVideoPlay(activity, activity.gameDetail.getAppId(), activity.gameDetail.getPackage_name(), total_time, surplus, over_time);
                        }
                    } else {
                        // not vip
                        if (surplus <= 0) {
                            // A surplus of 0 or below opens the dialog instead of playing; the
                            // built dialog is kept in activity.rechargeDialog and shown through
                            // DialogManager.
                            PlayControlDialog builder = new PlayControlDialog(activity, false);
                            builder.listener = new GameDetailVipListener(activity);
                            activity.rechargeDialog = builder.create();
                            DialogManager.getInstance(activity).show(activity.rechargeDialog);
                        } else {
                            // Non-members always pass 60 as the total time; for example, a surplus
                            // of 30 starts with 60 and 30.
                            GameDetailActivity.startVideoPlay(activity, activity.gameDetail.getAppId(), activity.gameDetail.getPackage_name(), 60L, surplus, over_time);
                        }
                    }
                }
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("服务器数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
