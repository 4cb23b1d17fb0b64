/*
 * Handles the gift-list response for GiftDialog. On failure it shows a network warning toast. On
 * success it logs the body; for code 0 it parses data.list into GiftEntity objects and installs a
 * new GiftAdapter2 on the dialog's grid, and for any other code it shows the server's msg as a
 * toast.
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
import okhttp3.Call;

public class GiftListCallback implements OnHttpListener {
    public final GiftDialog fragment;
    public final String tag;

    public GiftListCallback(GiftDialog giftDialog, String tag) {
        this.fragment = giftDialog;
        this.tag = tag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSucceed(Object result)  {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String name = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // The logged path comes from the getApi of a new GiftListApi.
            Logger.d(fileName,tag + name + ": " + new GiftListApi().getApi(),line,result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code unboxes null and throws, which ends in the catch without a toast.
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            if(code == 0){
                JSONObject data = jsonObject.getJSONObject("data");
                List<GiftEntity> list = JSON.parseArray(data.getString("list"), GiftEntity.class);
                // A null or empty list leaves the grid's current adapter in place.
                if(list != null && list.size() > 0){
                    // Each successful load replaces the adapter. The same instance is stored on
                    // the dialog and set on the grid, so later code sees the one on screen.
                    fragment.giftAdapter = new GiftAdapter2(list);
                    fragment.giftGrid.setAdapter(fragment.giftAdapter);
                }
            }else{
                ToastUtils.show(msg);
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
