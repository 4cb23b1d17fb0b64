/*
 * Handles the reply to a cloud device connect request. On a zero result it builds a
 * PlayMCISdkManager on the activity, configures it with the reply content and sdkKey, records the
 * pad code and starts the session. A nonzero result, or a nonzero return from setParams or start,
 * falls through to an error dialog posted to the UI thread.
 */
package app.ui.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetec.commonplaysdk.PlayMCISdkManager;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

public class DeviceConnectResponseListener implements PlayMCISdkManager.OnResponseListener {
    public final VideoPlayActivity activity;
    public final String sdkKey;

    public DeviceConnectResponseListener(VideoPlayActivity activity, String sdkKey) {
        this.activity = activity;
        this.sdkKey = sdkKey;
    }

    @Override
    public void onResponse(int result, final String content) {
        Log.d(VideoPlayActivity.TAG, "connectRequest, result:" + result + ", content:" + content);
        if (result == 0) {
            // The new manager stays assigned on the activity even when setParams or start then
            // fails.
            activity.sdkManager = new PlayMCISdkManager(activity,false);
            if (0 == activity.sdkManager.setParams(content, sdkKey, 2, 0, activity.mMCISdkView, activity)) {
                activity.padCode = activity.sdkManager.getPadCode();
                Log.d("redSing", "Pad Code: "+activity.padCode);
                if (0 == activity.sdkManager.start()) return;
            }
        }

        Log.d(VideoPlayActivity.TAG, "connectRequest failed:" + result + "; content: " + content);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The failure content is read as JSON for resultCode and resultInfo; if that
                    // parse throws, code 20001 and a fixed message are shown instead.
                    JSONObject jsonObject = JSON.parseObject(content);
                    int resultCode = jsonObject.getInteger("resultCode");
                    String resultInfo = jsonObject.getString("resultInfo");
                    VideoPlayActivity.showErrorDialog(activity, resultCode, resultInfo+"，");
                } catch (Exception e) {
                    VideoPlayActivity.showErrorDialog(activity, 20001, "连接设备失败，");
                    e.printStackTrace();
                }
            }
        });
    }
}
