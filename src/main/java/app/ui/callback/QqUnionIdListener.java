/*
 * Parses the reply from the QQ graph API and stores a non-empty unionid in the shared static
 * Constant.strUnionIdGet for other code to read. Network failures are only logged, and parse
 * errors show a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

public class QqUnionIdListener implements OnHttpListener {
    private final String tag;

    public QqUnionIdListener(MyELoginActivityFullscreen activity, String tag) {
        this.tag = tag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {

        try {

            String source = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            String logAll = tag + method + ": https://graph.qq.com/";
            Logger.d(source, logAll, lineNumber, result.toString());

            // Strip the JSONP wrapper
            String resultB = result.toString();
            // The reply is JSONP, such as callback( {...} ); removing the "callback(" prefix and
            // the ");" suffix leaves the bare JSON object for fastjson.
            resultB = resultB.replace("callback(", "");
            resultB = resultB.replace(");", "");
            logAll = tag + method;
            lineNumber = lineNumber + 2;
            Logger.d(source, logAll, lineNumber, resultB);

            JSONObject jsonObject = JSON.parseObject(resultB);
            String unionid = jsonObject.getString("unionid");
            // A null or empty unionid leaves whatever Constant.strUnionIdGet already held
            // untouched.
            if ((unionid != null) && (unionid.length() > 0)) {
                Constant.strUnionIdGet = unionid;
            } else {
                Logger.d("strUnionid.length() == 0");
            }

        } catch (Exception e) {
            // Any parse failure ends here, including a reply that is still not JSON after the
            // wrapper is stripped.
            ToastUtils.show("获取微信Unionid数据异常");
            e.printStackTrace();
        }

    }

}
