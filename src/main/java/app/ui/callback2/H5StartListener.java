/*
 * Handles the response of the api_android/Game/getH5Start request for MineFragment. A failure logs
 * the message and shows a network warning toast. A success logs the raw body and, when its code is
 * 0, stores the data string in the fragment's cachedText.
 */
package app.ui.callback2;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import okhttp3.Call;

public class H5StartListener implements OnHttpListener{
    public final MineFragment fragment;
    public final String logTag;

    public H5StartListener(MineFragment fragment,String logTag) {
        this.fragment = fragment;
        this.logTag = logTag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    @RequiresApi(api = 23)
    public void onSucceed(Object result) {
        try {
            // Frame 2 of the current stack supplies the file, method and line that are logged with
            // the tag and the raw result.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String name = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName,logTag + name + ": api_android/Game/getH5Start",line,result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code makes getInteger return null, and unboxing it throws. That exception,
            // like one from malformed JSON, lands in the catch below and leaves cachedText
            // unchanged.
            int code = jsonObject.getInteger("code");
            if(code == 0){
                String data = jsonObject.getString("data");
                fragment.cachedText = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }


}
