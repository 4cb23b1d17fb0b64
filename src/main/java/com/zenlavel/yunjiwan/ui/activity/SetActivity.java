/*
 * Runs the settings screen: initData hides the about-us row unless AppConfig.isYunJiwan() is true
 * and routes all eight views to onClick, which opens the matching screen or sends a request. The
 * update check and logout post to the server and pass the response to VersionCheckHttpListener and
 * LogoutHttpListener, each built with this activity and a log tag. showUpdateDialog is a static
 * helper that fills an UpdateDialog from version data and shows it.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.LoginOutApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.LogoutHttpListener;
import app.ui.callback.VersionCheckHttpListener;
import app.imageloader.SharedPrefsHelper;
import app.ui.dialog.UpdateDialog;

/**
 * 设置页面
 */
public class SetActivity extends MActivity {

    @BindView(R.id.sb_person_info)
    public SettingBar sb_person_info;

    @BindView(R.id.sb_change_password)
    public SettingBar sb_change_password;

    @BindView(R.id.sb_bind_phone)
    public SettingBar sb_bind_phone;

    @BindView(R.id.sb_check_update)
    public SettingBar sb_check_update;

    @BindView(R.id.sb_blacklist)
    public SettingBar sb_blacklist;

    @BindView(R.id.sb_help_feedback)
    public SettingBar sb_help_feedback;

    @BindView(R.id.sb_about_us)
    public SettingBar sb_about_us;


    @BindView(R.id.tv_quit_login)
    public TextView tv_quit_login;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData() {

        // When the flag is false, the about-us row is hidden entirely, not merely disabled.
        if (!AppConfig.isYunJiwan()) {
            sb_about_us.setVisibility(View.GONE);
        }

        setOnClickListener(sb_person_info, sb_change_password, sb_bind_phone, sb_check_update, sb_blacklist,
                sb_help_feedback, sb_about_us, tv_quit_login);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == sb_person_info) {
            startActivity(PersonSetActivity.class);

        } else if (v == sb_change_password) {
            ResetPasswdActivity.launch(getContext(), false);

        } else if (v == sb_bind_phone) {
            // The new-task flag follows the usual rule and is added only when getContext() is not
            // an Activity.
            Context context = getContext();
            Intent intent = new Intent(context, ModifyPhoneActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } else if (v == sb_check_update) {
            String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

            // The loading dialog is shown before the version check is posted to a path string
            // rather than to an API object.
            showDialog();

            EasyHttp.post(this)
                    .api("api_android/User/setUp")
                    .request(new HttpCallback<>(new VersionCheckHttpListener(this, tag)));

        } else if (v == sb_blacklist) {
            startActivity(BlacklistActivity.class);

        } else if (v == sb_help_feedback) {
            Context context = getContext();
            Intent intent = new Intent(context, HelpFeedbackBrowserActivity.class);
            // The feedback screen gets its title and page address as two extras.
            intent.putExtra("commonTitle", "帮助与反馈");
            intent.putExtra("commonUrl", "https://app.example/mobileHelp/index.html");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } else if (v == sb_about_us) {
            startActivity(AboutUsActivity.class);

        } else if (v == tv_quit_login) {
            //获取缓存信息
            String token = SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken", "");
            String accesscode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");

            String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

            EasyHttp.post(this)
                    .api(new LoginOutApi().setAccesstoken(token).setAccesscode(accesscode))
                    .request(new HttpCallback<>(new LogoutHttpListener(this, tag)));
        }
    }


    /**
     * Force mode hides the close button, makes the dialog non-cancelable and sets mCancelled to
     * true; with force=false the close button stays and back can dismiss the dialog.
     */
    public static void showUpdateDialog(SetActivity activity, String title, boolean force, String content, String url) {
        UpdateDialog builder = new UpdateDialog(activity.getContext());
        // 版本名
        String name = activity.getString(R.string.update_version, title);
        builder.mNameView.setText(name);
        // 是否强制更新
        builder.mCancelled = force;
        builder.mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
        builder.setCancelable(!force);
        // 更新内容
        builder.mContentView.setText(content);
        // A null content hides the text view after setText has already been given that null.
        builder.mContentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        // 下载地址
        builder.mDownloadUrl = url;
        builder.show();
    }

    /**
     * Taps on the title bar's right item and title do nothing here.
     */
    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}


}
