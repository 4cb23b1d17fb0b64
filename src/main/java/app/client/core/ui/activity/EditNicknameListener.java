/*
 * Handles the reply to the nickname request from ReviseNicknameActivity: the reply is read as JSON
 * text, and code 0 is the only result that closes the screen.
 */
package app.client.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.ReviseNicknameActivity;

/**
 * 修改昵称（editUserInfo）的结果：提示服务器的消息，成功时关闭页面。
 */
public class EditNicknameListener implements OnHttpListener {
    public final ReviseNicknameActivity activity;

    public EditNicknameListener(ReviseNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // A null result or text that is not a JSON object throws here and goes to the catch,
            // so the screen stays open and shows the fixed data-error toast.
            JSONObject jsonObject = JSON.parseObject(result.toString());
            activity.toast(jsonObject.getString("msg"));
            // fastjson's getIntValue gives 0 when code is missing, so a reply with no code also
            // closes the screen.
            if (jsonObject.getIntValue("code") == 0) {
                activity.finish();
            }
        } catch (Exception e) {
            activity.toast("修改昵称数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Only the exception message is logged; whatever the cause, the user sees the fixed
        // network toast.
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
