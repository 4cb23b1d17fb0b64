/*
 * Handles the reply to the membership plan request for the VIP screen; the plan type is used only
 * in the log line. When the code is zero, the data string is parsed into MemberBuyEntity items,
 * the first is marked as chosen, and the list goes to vipAdapter. A non-zero code shows the server
 * message, and network or parse errors show a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import java.util.List;

public class MemberBuyListener implements OnHttpListener {
    public final OpenVipActivity activity;
    public final String tag;
    public final int type;

    public MemberBuyListener(OpenVipActivity openVipActivity, String str, int i) {
        this.activity = openVipActivity;
        this.tag = str;
        this.type = i;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
        this.activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onSucceed(Object obj) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": api_android/User/menberBuy?type=" + this.type, Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            JSONObject parseObject = JSON.parseObject(obj.toString());
            if (parseObject.getInteger("code").intValue() != 0) {
                String string = parseObject.getString("msg");
                this.activity.toast(string);
                Logger.d(string);
                return;
            }
            List parseArray = JSON.parseArray(parseObject.getString("data"), MemberBuyEntity.class);
            // An empty or null list skips setData, so the adapter keeps what it had. With three
            // plans, only index 0 gets setChoice(true).
            if (parseArray != null && parseArray.size() > 0) {
                MemberBuyEntity memberBuyEntity = (MemberBuyEntity) parseArray.get(0);
                memberBuyEntity.setChoice(true);
                this.activity.vipAdapter.setData(parseArray);
            }
        } catch (Exception e) {
            this.activity.toast("获取购买套餐数据异常");
            e.printStackTrace();
        }
    }

}
