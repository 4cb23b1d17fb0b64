/*
 * Takes a unionid out of a reply wrapped in a callback(...) call and stores it in
 * Constant.strUnionIdGet. The constructor's activity is not kept, only the log tag. Network
 * failures only log, and parse errors show a toast through ToastUtils.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

public class UnionIdListener implements OnHttpListener {
    public final String tag;

    public UnionIdListener(LoginPhoneActivity loginPhoneActivity, String str) {
        this.tag = str;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onSucceed(Object obj) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": https://graph.qq.com/", Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            // Removes the wrapper so the rest parses as JSON: callback({"unionid":"x"}); becomes
            // {"unionid":"x"}.
            String replace = obj.toString().replace("callback(", "").replace(");", "");
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()", Thread.currentThread().getStackTrace()[2].getLineNumber() + 2, replace);
            String string = JSON.parseObject(replace).getString("unionid");
            // An empty or missing unionid leaves the stored value unchanged.
            if (string != null && string.length() > 0) {
                Constant.strUnionIdGet = string;
            } else {
                Logger.d("strUnionid.length() == 0");
            }
        } catch (Exception e) {
            ToastUtils.show("获取微信Unionid数据异常");
            e.printStackTrace();
        }
    }

}
