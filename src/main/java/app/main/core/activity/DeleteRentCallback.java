package app.main.core.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.RentComputerActivity;

/**
 * 取消出租的结果：成功就提示并关掉编辑页（电脑不再出租），否则提示服务器的原因。
 */
public class DeleteRentCallback implements OnHttpListener<Object> {

    public final RentComputerActivity activity;

    public DeleteRentCallback(RentComputerActivity activity) {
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
