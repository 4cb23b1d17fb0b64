/*
 * Handles the user-info response for a GiftDialog. A success body whose code is 0 is mapped to
 * UserInfo, and its cloud coins become the dialog's balance and the text of numText. Any other
 * code, or a network failure, is only logged.
 */
package app.ui.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

public class UserInfoCallback implements OnHttpListener<Object> {
    public final GiftDialog owner;
    public final String tag;

    public UserInfoCallback(GiftDialog owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // File, method and line are taken from the frame two levels up the stack and written
            // into the log entry along with the raw response.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": api_android/User/getUserInfo", lineNumber, result.toString());
            JSONObject object = JSON.parseObject(result.toString());
            // A missing "code" yields null, which throws when unboxed, and the catch below turns
            // that into the error toast.
            int code = object.getInteger("code");
            if (code == 0) {
                UserInfo userInfo = JSON.toJavaObject(object.getJSONObject("data"), UserInfo.class);
                if (userInfo != null) {
                    owner.balance = userInfo.getCloud_coin();
                    // Concatenating with an empty string passes the balance to setText as text.
                    owner.numText.setText("" + owner.balance);
                }
            } else {
                Logger.d(object.getString("msg"));
            }
        }catch (Exception e){
            ToastUtils.show("获取用户信息数据异常");
            e.printStackTrace();
        }
    }


    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }
}
