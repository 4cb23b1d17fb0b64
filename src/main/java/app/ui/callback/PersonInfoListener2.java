/*
 * Fills the personal settings screen from the user record in the reply. On code 0, data is
 * converted to UserInfo and stored in activity.userInfo. The avatar, signature, gender, birth date
 * and nickname rows are then set from it in that order. A nonzero code, a parse error or a network
 * failure only shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;

import app.imageloader.ImageLoaderHelper;

/**
 * 获取个人设置的用户信息
 */
public class PersonInfoListener2 implements OnHttpListener {

    public final PersonSetActivity activity;
    public final String tag;

    public PersonInfoListener2(PersonSetActivity activity,String tag) {
        this.activity = activity;
        this.tag =tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String classname = Thread.currentThread().getStackTrace()[2].getFileName();//文件名
            String methodname = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";//方法名
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();//行号
            // The log entry names SaveUserApi's path.
            Logger.d(classname, tag + methodname + ": " + new SaveUserApi().getApi(),lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                // userInfo is assigned before the null check, so a null conversion replaces the
                // previous value and returns without touching any view.
                activity.userInfo = JSON.toJavaObject(jsonObject2, UserInfo.class);
                if (activity.userInfo == null) return;
                String figureUrl = activity.userInfo.getFigureurl();
                // The avatar URL is loaded into iv_header, with the default header drawable passed
                // along.
                ImageLoaderHelper.Companion.getInstance().loadFit(activity.iv_header,figureUrl,activity.getDrawable(R.drawable.ic_default_header));//头像

                String autograph = activity.userInfo.getAutograph();
                activity.sb_selfdom_sign.rightTextView.setText(autograph);//签名

                // Only sex value 2 shows the girl label, and every other value, such as 0 or 1,
                // shows the boy label.
                if (2 == activity.userInfo.getSex())
                    activity.sb_gender.rightTextView.setText(activity.getString(R.string.girl));//性别
                else
                    activity.sb_gender.rightTextView.setText(activity.getString(R.string.boy));

                String birth = activity.userInfo.getBirth();
                // The birth date string is shown as received, without formatting.
                activity.sb_date_birth.rightTextView.setText(birth);//生日

                String nickName = activity.userInfo.getNickname();
                activity.sb_nick_name.rightTextView.setText(nickName);//昵称
            } else {
                // On a nonzero code the rows keep their current text.
                String message = jsonObject.getString("msg");
                activity.toast(message);
                Logger.d(message);
            }
        } catch (Exception e){
            // A JSON parse failure or a missing "code" field shows a fixed toast.
            activity.toast("获取用户信息数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
