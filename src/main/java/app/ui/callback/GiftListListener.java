/*
 * Handles the gift-list response without touching any screen, since the activity passed in is not
 * kept. Code 0 stores the parsed gifts in the shared Constant.GiftEntityList. Code 1001 wipes the
 * stored token and access code, empties the default request headers, and resets the cached user
 * and IM login state. Any other code is only logged. Parse errors are only printed, and a network
 * failure raises a global toast through ToastUtils.
 */
package app.ui.callback;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.GiftListApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

import app.imageutil.GiftEntity;
import app.imageloader.SharedPrefsHelper;

public class GiftListListener implements OnHttpListener{

    public final String tag;

    public GiftListListener (MainActivity activity, String tag) {
        this.tag = tag;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object result) {
        try {
            String FILE_NAME = Thread.currentThread().getStackTrace()[2].getFileName();
            String FUN_NAME = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int LINE = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(FILE_NAME, tag + FUN_NAME + ": " + new GiftListApi().getApi(), LINE, result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            int code = json.getInteger("code");
            String msg = json.getString("msg");
            if (0 == code) {
                JSONObject data = json.getJSONObject("data");
                // The gifts sit under data.list. A missing data object throws here and lands in
                // the catch, which leaves the previous list in place.
                List<GiftEntity> gift = JSON.parseArray(data.getString("list"), GiftEntity.class);
                Constant.GiftEntityList = gift;
            } else if (1001 == code) {
                // the login has expired: clear the stored credentials
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", "");
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", "");
                // Both header entries are set to empty strings rather than removed, matching the
                // empty values written to the stored prefs above.
                HashMap headers = new HashMap<String, String>();
                headers.put("Accesstoken", "");
                headers.put("Accesscode", "");
                EasyConfig.getInstance().setHeaders(headers);
                Constant.userInfo = null;
                Constant.isLoginIm = false;
            } else {
                Logger.d(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
    }
}
