/*
 * Fills OwnerApproveActivity's three requirement rows from the reply to
 * api_android/User/becomeHomeowner. On code 0 the data fields are stored on the activity, and each
 * row's right-hand text and colour are set from them. The complete-approve row is also enabled or
 * disabled. Non-zero codes, network failures and parse errors are only logged, so the rows keep
 * what they showed before.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.OwnerApproveActivity;

import okhttp3.Call;

public class OwnerApproveListener implements OnHttpListener {
    public final OwnerApproveActivity activity;
    public final String tag;


    public OwnerApproveListener(OwnerApproveActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": api_android/User/becomeHomeowner",lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code, or a missing integer in data, fails on unboxing and is caught.
            // Fields already read stay assigned, but no row is updated.
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Keys pair with fields as written: approveStatus takes checkday, violationDays
                // takes is_rz and registerDays takes iswg. Each row below reads one of them.
                activity.approveStatus = data.getInteger("checkday");
                activity.violationDays = data.getInteger("is_rz");
                activity.registerDays = data.getInteger("iswg");

                // An approveStatus of 1 shows satisfy_y in C303030 on the register row; any other
                // value, including 0, shows satisfy_n in CFF4444.
                if(1 == activity.approveStatus){
                    activity.sb_register_than_30.rightTextView.setText(activity.getString(R.string.satisfy_y));
                    activity.sb_register_than_30.rightTextView.setTextColor(activity.getResources().getColor(R.color.C303030));
                }else{
                    activity.sb_register_than_30.rightTextView.setText(activity.getString(R.string.satisfy_n));
                    activity.sb_register_than_30.rightTextView.setTextColor(activity.getResources().getColor(R.color.CFF4444));
                }

                // Here 1 is the failing value: a registerDays of 1 shows satisfy_n in CFF4444 on
                // the no-violation row, and anything else shows satisfy_y.
                if(1 == activity.registerDays){
                    activity.sb_no_violate_than_30.rightTextView.setText(activity.getString(R.string.satisfy_n));
                    activity.sb_no_violate_than_30.rightTextView.setTextColor(activity.getResources().getColor(R.color.CFF4444));
                }else{
                    activity.sb_no_violate_than_30.rightTextView.setText(activity.getString(R.string.satisfy_y));
                    activity.sb_no_violate_than_30.rightTextView.setTextColor(activity.getResources().getColor(R.color.C303030));
                }

                // A violationDays of 1 shows already_approve and disables the row. Otherwise
                // click_approve is shown and the row is made clickable again, so a later reply can
                // re-enable it.
                if(1 == activity.violationDays){
                    activity.sb_complete_approve.rightTextView.setText(activity.getString(R.string.already_approve));
                    activity.sb_complete_approve.rightTextView.setTextColor(activity.getResources().getColor(R.color.C303030));
                    activity.sb_complete_approve.setEnabled(false);
                    activity.sb_complete_approve.setClickable(false);
                }else{
                    activity.sb_complete_approve.rightTextView.setText(activity.getString(R.string.click_approve));
                    activity.sb_complete_approve.rightTextView.setTextColor(activity.getResources().getColor(R.color.CFF4444));
                    activity.sb_complete_approve.setEnabled(true);
                    activity.sb_complete_approve.setClickable(true);
                }
            }else{
                String msg = jsonObject.getString("msg");
                Logger.d(msg);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

}
