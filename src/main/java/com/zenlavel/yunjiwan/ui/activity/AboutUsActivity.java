package com.zenlavel.yunjiwan.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.AboutUsDataListener;

/**
 * 关于我们：logo、版本、用户协议与隐私政策的链接和版权信息（api_android/User/about）。
 */
public class AboutUsActivity extends MActivity {

    public ImageView iv_logo;
    public TextView tv_copyright;
    public SettingBar sb_user_protocol;
    public SettingBar sb_privacy;
    /** 用户协议、隐私政策的地址，数据加载后才有 */
    public String protocolUrl;
    public String privacyUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        iv_logo = findViewById(R.id.iv_logo);
        tv_copyright = findViewById(R.id.tv_copyright);
        sb_user_protocol = findViewById(R.id.sb_user_protocol);
        sb_privacy = findViewById(R.id.sb_privacy);
        TextView version = findViewById(R.id.tv_version);
        // profile_version is a format string that receives the version name.
        version.setText(getString(R.string.profile_version, AppConfig.getVersionName()));
    }

    @Override
    public void initData() {
        // Only these two rows are given this page as their click listener here.
        setOnClickListener(sb_user_protocol, sb_privacy);
        // On Android, index 2 of the current stack is normally the method making this call, so the
        // tag reads like initData()_. It is handed to the listener as a label.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this).api("api_android/User/about")
                .request(new HttpCallback<>(new AboutUsDataListener(this, tag)));
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than the protocol row is treated as the privacy row.
        String url = view == sb_user_protocol ? protocolUrl : privacyUrl;
        // 链接未加载到时不打开
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The browser title is the row's own string resource, chosen with the same view test as
        // the URL.
        CommonBrowserActivity.start(getContext(), getString(view == sb_user_protocol ? R.string.profile_user_protocol : R.string.profile_privacy), url);
    }
}
