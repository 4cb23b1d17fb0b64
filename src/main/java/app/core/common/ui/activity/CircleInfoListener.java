/*
 * Fills the circle screen's header from the circle-info response. A nonzero code toasts msg and
 * changes nothing, and a failure toasts the exception message.
 */
package app.core.common.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.yunjiwan.ui.activity.CircleActivity;

/**
 * The circle's header: the game's icon, name and type, and whether the user follows the circle
 * (data.follow 1), which sets followed and the follow button's label.
 */
public final class CircleInfoListener implements OnHttpListener<Object> {
    public final CircleActivity activity;

    public CircleInfoListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") != 0) {
            activity.toast(jsonObject.getString("msg"));
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        activity.tv_name.setText(data.getString("title"));
        activity.tv_type.setText(data.getString("type"));
        // The image is loaded only when a non-empty URL arrives, so an empty one keeps whatever
        // the view already shows.
        if (!TextUtils.isEmpty(data.getString("image"))) {
            CoilHelper.Companion.get().loadImage(activity.iv_image, data.getString("image"));
        }
        // followed stores the raw value; a missing follow reads as 0, and any value but 1 gives
        // the 关注 label.
        activity.followed = data.getIntValue("follow");
        activity.tv_focus.setText(activity.followed == 1 ? "已关注" : "关注");
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
