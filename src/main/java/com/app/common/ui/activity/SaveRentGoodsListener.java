/*
 * Shows the server's msg for every answer to a publish, save or cancel request, and closes the
 * edit screen only when code is 0; a failed request shows the exception message instead.
 */
package com.app.common.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.RentComputerActivity;

/**
 * 发布、保存或取消出租电脑的结果：成功就提示并关掉编辑页，否则提示服务器的原因。
 */
public class SaveRentGoodsListener implements OnHttpListener<Object> {

    public final RentComputerActivity activity;

    public SaveRentGoodsListener(RentComputerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        activity.toast(json.getString("msg"));
        if (json.getIntValue("code") == 0) {
            activity.finish();
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
