/*
 * Personal-info screen. Tapping the avatar row opens a bottom sheet of photo sources, and tapping
 * the nickname, gender, birth-date or signature row opens the matching edit screen, seeded from
 * userInfo. A picked image returns to onActivityResult, which compresses the first photo with
 * Luban and hands the result to ImageCompressCallback. The callback objects for photo source,
 * compression, user info, permission and avatar save each receive this activity, and the static
 * helpers requestCamera and saveFigureUrl take it as an argument so those callbacks can act on it.
 * User info is fetched again on every onResume.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.UserInfo;

import app.ui.callback.AvatarSaveListener;
import app.ui.callback.ImageCompressCallback;
import app.ui.callback.ImageCompressFilter;
import app.ui.callback.PermissionCallback2;
import app.ui.callback.PersonInfoListener2;
import app.ui.callback.PhotoSourceListener;
import app.imageloader.ItemListFactory;
import app.imageloader.LogDirectoryUtils;
import app.ui.dialog.BottomItemDialog;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;

import java.util.ArrayList;

import top.zibin.luban.Luban;

/**
 * 个人信息
 */
public class PersonSetActivity extends MActivity
{
    /**
     * ButterKnife fills these fields through PersonSetActivity_ViewBinding, and unbind sets them
     * back to null.
     */
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.sb_nick_name)
    public SettingBar sb_nick_name;
    @BindView(R.id.sb_gender)
    public SettingBar sb_gender;
    @BindView(R.id.sb_date_birth)
    public SettingBar sb_date_birth;
    @BindView(R.id.sb_selfdom_sign)//个性签名
    public SettingBar sb_selfdom_sign;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_set;
    }

    @Override
    public void initData() {
        // Routes taps on the five rows to onClick; iv_header is not registered, so only the
        // surrounding avatar row reacts.
        setOnClickListener(rl_head,sb_nick_name,sb_date_birth,sb_gender,sb_selfdom_sign);
    }

    /**
     * Branches compare views by identity, so a view not registered in initData falls through with
     * no action.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if(v == rl_head){//头像
            // The sheet's items come from ItemListFactory, and PhotoSourceListener gets this
            // activity so a chosen item can act on it.
            BottomItemDialog dialog = new BottomItemDialog(this, ItemListFactory.getInstance().getPhotoChoices(getContext()));
            dialog.listener = new PhotoSourceListener(this);
            dialog.setBottomBackground(getDrawable(R.drawable.bg_in_white_top_radius_6));
            dialog.show();
        }else if(v==sb_nick_name){//修改昵称
            Context context = getContext();
            Intent intent = new Intent(context, ModifyNickNameActivity.class);
            // If userInfo is still null, the edit screen receives an empty string instead of a
            // nickname.
            intent.putExtra("nickName", userInfo!=null ? userInfo.getNickname():"");
            // FLAG_ACTIVITY_NEW_TASK is needed only when starting an activity from a non-Activity
            // context, so it is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else if(v==sb_date_birth){//修改生日
            Context context = getContext();
            Intent intent = new Intent(context, ModifyBirthActivity.class);
            intent.putExtra("birth", userInfo!=null ? userInfo.getBirth():"");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else if(v==sb_gender){//修改性別
            Context context = getContext();
            Intent intent = new Intent(context, ModifyGenderActivity.class);
            // Gender is sent as an int extra and defaults to 1 when userInfo is null, unlike the
            // string extras in the other branches.
            intent.putExtra("gender", userInfo!=null ? userInfo.getSex():1);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else if(v==sb_selfdom_sign){//修改個性簽名
            Context context = getContext();
            Intent intent = new Intent(context, ModifyAutographActivity.class);
            intent.putExtra("autograph", userInfo!=null ? userInfo.getAutograph():"");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }



    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 that end with RESULT_OK are handled; cancelled picks
        // and other request codes are ignored.
        if (RESULT_OK== resultCode && requestCode==101){
            ArrayList<Photo> resultPhotos=data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first selected photo is used; an empty or missing list shows the
            // unsupported-image toast instead.
            if(resultPhotos!=null && resultPhotos.size()>0){
                String path=resultPhotos.get(0).path;
                // The dialog is shown before compression because Luban works asynchronously once
                // launch() is called.
                showDialog();
                ArrayList<String> pathArray=new ArrayList<>();
                pathArray.add(path);
                // Luban leaves images of 100 KB or less uncompressed and writes the others into
                // the "compress" directory from LogDirectoryUtils. ImageCompressFilter decides
                // which inputs are compressed, and ImageCompressCallback receives the outcome.
                Luban.with(this)
                        .load(pathArray)                                  // 传人要压缩的图片列表
                        .ignoreBy(100)                                  // 忽略不压缩图片的大小
                        .setTargetDir(LogDirectoryUtils.getLogDirectory(AppApplication.instance, "compress")+"/")                        // 设置压缩后文件存储位置
                        .filter(ImageCompressFilter.FILTER)                       // 设置压缩过滤器（主要用来在压缩过程中过滤本地已有的压缩文件)
                        .setCompressListener(new ImageCompressCallback(this)).launch();
            }else{
                toast("图片格式不支持");
            }
        }
    }

    /**
     * Asks for the CAMERA runtime permission; PermissionCallback2 gets the result together with
     * the from flag.
     */
    public static void requestCamera(PersonSetActivity activity, boolean from) {
        PermissionRequest permissions = new PermissionRequest(activity);
        permissions.permission("android.permission.CAMERA");
        permissions.request(new PermissionCallback2(activity,from));
    }

    /**
     *  保存图片
     */
    public static void saveFigureUrl(PersonSetActivity activity, String figureurl) {
        // The log tag is a stack frame's method name followed by "()_". The request posts
        // SaveUserApi carrying only the new avatar URL, and AvatarSaveListener handles the reply
        // for the activity.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity)
                .api(new SaveUserApi().setFigureurl(figureurl))
                .request(new HttpCallback<>(new AvatarSaveListener(activity,tag)));
    }

    /**
     * Read by onClick to seed the edit screens. This class never assigns it, so it stays null
     * until something else sets it.
     */
    public UserInfo userInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Requests user info on every resume, including after returning from the edit screens this
        // activity starts. PersonInfoListener2 handles the response.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(this).api("api_android/User/getUserInfo")
                .request(new HttpCallback<>(new PersonInfoListener2(this,tag)));
    }
}
