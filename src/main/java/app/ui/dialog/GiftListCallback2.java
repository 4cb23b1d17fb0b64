/*
 * HTTP callback for a gift-list request that fills the host dialog's grid. On success it logs the
 * raw response, then parses the JSON envelope. When code is 0 it turns data.list into GiftEntity
 * objects and installs a new GiftItemAdapter on the host's grid. Any other code shows the server
 * msg as a toast. Exceptions inside onSucceed are printed and swallowed, so a malformed response
 * changes nothing on screen.
 */
package app.ui.dialog;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.GiftListApi;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.List;

import app.imageutil.GiftEntity;

public class GiftListCallback2 implements OnHttpListener {
    public final String logTag;
    public final GiftDialog2 host;

    public GiftListCallback2(GiftDialog2 host, String logTag) {
        this.host = host;
        this.logTag = logTag;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object result) {

        try {
            // Frame 0 is getStackTrace and frame 1 is onSucceed, so frame 2 is whichever frame
            // invoked this callback; its file, method and line tag the log entry.
            StackTraceElement stackTraceElement3 = Thread.currentThread().getStackTrace()[2];
            String fileName3 = stackTraceElement3.getFileName();
            String methodName3 = stackTraceElement3.getMethodName() + "()";
            int line3 = stackTraceElement3.getLineNumber();
            Logger.d(fileName3, logTag + methodName3 + ": " + new GiftListApi().getApi(), line3, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger returns an Integer, so a missing code unboxes null and throws into the
            // catch below.
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                String dataStr = jsonObject.getJSONObject("data").getString("list");
                List<GiftEntity> list = JSON.parseArray(dataStr, GiftEntity.class);
                // A null or empty list keeps whatever adapter the grid already has.
                if (list != null && list.size() > 0) {
                    host.giftAdapter = new GiftItemAdapter(list);
                    host.giftGrid.setAdapter(host.giftAdapter);
                }
            } else {
                ToastUtils.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Whatever the exception, the user gets the same fixed network-unavailable toast.
        Logger.d(e.getMessage());
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
    }
}
