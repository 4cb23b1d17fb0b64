/*
 * Fetches the H5 start token: on code 0 the data string is stored in H5Fragment.token, which
 * H5GameOpenCallback later adds to the game page address. A non-zero code or a parse error leaves
 * the token as it was, with the error only printed; only a network failure shows a toast.
 */
package app.ui.callback2;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;

public class H5StartCallback implements OnHttpListener {
    public final String tag;
    public final H5Fragment fragment;

    public H5StartCallback(H5Fragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object o) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": api_android/Game/getH5Start", lineNumber, o.toString());
            JSONObject jsonObject = JSON.parseObject(o.toString());
            if (0 == jsonObject.getInteger("code")) {
                // getString returns null when data is absent, leaving token null, which
                // TextUtils.isEmpty then treats as no token.
                fragment.token = jsonObject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
