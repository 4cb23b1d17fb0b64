/*
 * Sends a rights-protection claim once the confirm dialog's OK is pressed, then handles the reply.
 * The request body is built from the activity's order id and selected type, the two Editable
 * fields read at submit time, and the non-empty photo paths joined with commas. The server's msg
 * is always toasted, and code 0 also closes the activity. A network failure shows the exception's
 * message.
 */
package app.core.main.ui.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.ui.activity.RightsProtectionActivity;

import java.util.HashMap;

import app.core.main.widget.dialog.RightsProtectionDialog;

/**
 * 确认维权后提交：订单号、类型、原因、描述和已上传的图片地址（逗号分隔）；成功后关闭页面，
 * 服务器的提示都会显示。
 */
public final class RightsProtectionSubmitListener implements RightsProtectionDialog.OnSelectListener, OnHttpListener<Object> {
    public final RightsProtectionActivity activity;
    /**
     * The Editables themselves are held, not their strings, so the text sent is whatever is typed
     * when confirm is pressed.
     */
    public final Editable cause;
    public final Editable des;

    public RightsProtectionSubmitListener(RightsProtectionActivity activity, Editable cause, Editable des) {
        this.activity = activity;
        this.cause = cause;
        this.des = des;
    }

    @Override
    public void onSelect(BaseDialog dialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", activity.entity.getOrder_id());
        params.put("type", activity.selectedType);
        params.put("cause", cause.toString());
        params.put("des", des.toString());
        // Only non-empty paths are joined, so the add cell is left out. For example, [u1, u2]
        // becomes "u1,u2", and an empty list becomes "".
        params.put("images", TextUtils.join(",", activity.getNonEmptyPhotoPaths()));
        // Shown before the post; onSucceed and onFail both hide it.
        activity.showDialog();
        EasyHttp.post(activity)
                .api(YdnApi.rightsProtection)
                .json(params)
                .request(new HttpCallback<>(this));
    }

    @Override
    public void onSucceed(Object result) {
        activity.hideDialog();
        JSONObject jsonObject = JSON.parseObject(result.toString());
        // The msg is toasted for success and refusal alike; only code 0 goes on to finish the
        // page.
        activity.toast(jsonObject.getString("msg"));
        if (jsonObject.getIntValue("code") == 0) {
            activity.finish();
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        activity.toast(e.getMessage());
    }
}
