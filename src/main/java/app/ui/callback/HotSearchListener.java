/*
 * Fills SearchActivity's hot-search list from the server reply. The response is logged, and when
 * code is 0 the data array is parsed into HotSearchEntity items and handed to gameAdapter. Other
 * codes show the server's msg, and network failures show the network-unavailable toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.HotSearchApi;
import com.zenlavel.yunjiwan.entity.HotSearchEntity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import java.util.List;

import okhttp3.Call;

public class HotSearchListener implements OnHttpListener {
    public final SearchActivity searchActivity;
    public final String tag;

    public HotSearchListener(SearchActivity searchActivity, String tag) {
        this.searchActivity = searchActivity;
        this.tag = tag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        searchActivity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Frame 2 is the caller of onSucceed, since frames 0 and 1 are getStackTrace and this
            // method.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": " + new HotSearchApi().getApi(),lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                // The data field is read back as text, then parsed as a JSON array of
                // HotSearchEntity.
                List<HotSearchEntity> hotSearchEntities = JSON.parseArray(jsonObject.getString("data"), HotSearchEntity.class);
                searchActivity.gameAdapter.setData(hotSearchEntities);
            } else {
                searchActivity.toast(msg);
            }
        } catch (Exception exception) {
            // Parse failures, including a missing code, are only printed, so the user gets no
            // message.
            exception.printStackTrace();
        }
    }
}
