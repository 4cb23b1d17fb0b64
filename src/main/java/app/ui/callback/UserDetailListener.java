/*
 * Fills the person info screen from the user detail response. On code 0, the data object is mapped
 * to a UserDetailEntity stored on the activity. The name, avatar, sex icon, fan and attention
 * counts, signature and gift grid are then set from that entity; an empty gift list shows an
 * empty-state view instead. A non-zero code toasts and logs the server's msg, and any exception
 * while parsing or binding shows a fixed toast.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.UserDetailApi;
import com.zenlavel.yunjiwan.entity.UserDetailEntity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoActivity;

import app.imageloader.ImageLoaderHelper;

import java.util.List;

import okhttp3.Call;

public class UserDetailListener implements OnHttpListener {
    public final PersonInfoActivity activity;
    public final String logTag;

    public UserDetailListener(PersonInfoActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag+Thread.currentThread().getStackTrace()[2].getMethodName()+"(): "+ (new UserDetailApi().getApi()), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                activity.userDetail = JSON.toJavaObject(dataJson, UserDetailEntity.class);
                // A missing data object maps to null here, so the method returns with the views
                // untouched, although userDetail has already been set to null.
                if (activity.userDetail == null) return;
                String userName = activity.userDetail.getNickname();
                activity.tv_name.setText(userName);
                String headUrl = activity.userDetail.getFigureurl();
                ImageLoaderHelper.Companion.getInstance().loadFit(activity.iv_header,headUrl,activity.getDrawable(R.drawable.ic_default_header));
                //1 女 0 男
                int finalSex = activity.userDetail.getSex();
                // Any value other than 1 shows the boy icon, including values outside the
                // documented pair.
                if (1 == finalSex) {
                    activity.iv_sex.setImageDrawable(activity.getDrawable(R.drawable.ic_girl));
                } else {
                    activity.iv_sex.setImageDrawable(activity.getDrawable(R.drawable.ic_boy));
                }

                int level = activity.userDetail.getLevel();

                // getFrome_name feeds the fans count and getTo_name feeds the attention count, and
                // each is formatted into its string resource.
                int fansNum = activity.userDetail.getFrome_name();
                int attentionNum = activity.userDetail.getTo_name();
                activity.tv_fans_num.setText(activity.getString(R.string.fans_num, fansNum));
                activity.tv_attention_num.setText(activity.getString(R.string.attention_num, attentionNum));
                String autograph = activity.userDetail.getAutograph();
                activity.tv_autograph.setText(TextUtils.isEmpty(autograph)?"":autograph);

                List<UserDetailEntity.GiftBean> gift = activity.userDetail.getGift();
                // With no gifts, setData is skipped, so the adapter keeps its earlier data while
                // the empty-state view is shown with null as the third argument.
                if (gift == null || gift.size() == 0) {
                    activity.showStatus(R.drawable.ic_empty2, R.string.not_received_gift, null);
                } else {
                    activity.gridAdapter.setData(gift);
                }

            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            // Covers parse errors and any exception from binding views, such as a missing code,
            // sex or count field failing to unbox to int.
            activity.toast("获取用户详情数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }
}
