/*
 * Shows the homeowner certification page. On every resume it posts a becomeHomeowner request, and
 * its click handler either opens CertificationActivity or posts a saveHomeOwner request. Each
 * request builds a tag from a stack frame and hands it, together with this activity, to a listener
 * wrapped in HttpCallback.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.OwnerApproveListener;
import app.ui.callback.SaveHomeOwnerListener;
import app.tools.log.builder.LogBuilder;

/**
 * desc   : 房主认证页面
 */
public class OwnerApproveActivity extends MActivity {
    /**
     * These public ints are not assigned anywhere in this class, so they stay 0 unless code
     * outside it sets them.
     */
    public int registerDays;
    public int violationDays;
    public int approveStatus;

    @BindView(R.id.sb_register_than_30)
    public SettingBar sb_register_than_30;
    @BindView(R.id.sb_no_violate_than_30)
    public SettingBar sb_no_violate_than_30;
    @BindView(R.id.sb_complete_approve)
    public SettingBar sb_complete_approve;
    @BindView(R.id.tv_affirm_approve)
    public TextView tv_affirm_approve;


    @Override
    public int getLayoutId() {
        return R.layout.activity_owner_approve;
    }

    @Override
    public void initData() {
        setOnClickListener(sb_complete_approve,sb_no_violate_than_30,sb_register_than_30,tv_affirm_approve);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Matches by reference against the bound fields. The two checks are separate ifs, but a
        // single view can match at most one of them.
        if (view==sb_complete_approve){
            startActivity(CertificationActivity.class);
        }
        if (view == tv_affirm_approve){
            // request tag built from the calling stack frame
            StringBuilder builder = new StringBuilder();
            // Which method the frame at index 2 names depends on how many runtime frames
            // getStackTrace places above the current method.
            String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], builder, "()_");
            EasyHttp.post(this).api("api_android/user/saveHomeOwner")
                    .request(new HttpCallback<>(new SaveHomeOwnerListener(this, tag)));
        }
    }

    @Override
    public void onRightClick(@NonNull View v) {

    }

    @Override
    public void onResume() {
        // Runs each time the page returns to the foreground, for example after
        // CertificationActivity closes, so the status request is sent again after the superclass's
        // onResume.
        super.onResume();
        StringBuilder builder = new StringBuilder();
        String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], builder, "()_");
        EasyHttp.post(this).api("api_android/User/becomeHomeowner").request(new HttpCallback<>(new OwnerApproveListener(this, tag)));
    }
}
