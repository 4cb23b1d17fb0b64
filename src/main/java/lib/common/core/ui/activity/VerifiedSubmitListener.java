/*
 * Turns the verification submit answer into UI and cached state. The server's msg is toasted
 * before the code is checked, so it shows on success and failure alike; code 0 also marks the
 * cached member as verified and closes the screen.
 */
package lib.common.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.VerifiedActivity;

/**
 * 实名认证提交的结果：成功时记下已实名并关闭页面，否则提示服务器的消息。
 */
public final class VerifiedSubmitListener implements OnHttpListener {
    public final VerifiedActivity activity;

    public VerifiedSubmitListener(VerifiedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        // A parse error or a null result lands in the catch, which shows a data-error toast and
        // leaves the screen open.
        try {
            JSONObject jsonObject = JSON.parseObject(result.toString());
            activity.toast(jsonObject.getString("msg"));
            if (jsonObject.getIntValue("code") == 0) {
                // memberEntity can be null when no member is cached; the screen still closes then.
                if (Constant.memberEntity != null) {
                    Constant.memberEntity.is_sm = 1;
                }
                activity.finish();
            }
        } catch (Exception e) {
            activity.toast("实名认证数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
