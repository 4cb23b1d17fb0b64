/*
 * Lets the user file a report: it loads the selectable report types from the server into one
 * three-column grid, keeps the picked evidence images in a second grid, and posts the chosen type,
 * the typed content and one image URL through ReportApi. launch2 starts it with user and group
 * ids, which initData reads back and onClick sends with the report. Picked photos come back
 * through onActivityResult, where the first one is compressed with Luban and handed to
 * ReportImageCompressListener. Leaving by the title bar or by the back key goes through the same
 * fromChat check.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.ReportApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.AddImageEntity;
import com.zenlavel.yunjiwan.entity.ReportTypeEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import app.imageloader.LogDirectoryUtils;
import app.imageloader.GridSpacingItemDecoration;
import app.ui.callback.ReportCallbackImpl;
import app.ui.callback.ReportCallback;
import app.ui.callback.ReportSubmitListener;
import app.ui.callback.ImageCompressFilter2;
import app.ui.callback.ReportTypeListListener;
import app.ui.callback.ReportActionHandler;
import app.ui.callback.PermissionCallback;
import app.ui.callback.ReportImageCompressListener;
import app.ui.adapter.AddImageAdapter;
import app.ui.adapter.ReportTypeAdapter;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class ReportActivity extends MActivity {

    /**
     * Only user_id and group_id are put on the intent and no isChat extra is set, so an activity
     * started this way reads fromChat as false and closes without opening ChatVoiceRoomActivity.
     */
    public static void launch2(Context activity, int user_id, int group_id) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("group_id", group_id);
        if (!(activity instanceof Activity)) {
            // 如果当前的 Context 对象不是 Activity，
            // 那么就需要添加 Intent.FLAG_ACTIVITY_NEW_TASK 标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 启动 Activity
        activity.startActivity(intent);
    }

    public static final int DEFAULT_FLAG = 0;


    /**
     * These view fields are assigned directly by ReportActivity_ViewBinding, so renaming one or
     * changing its type needs the same change there.
     */
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.recycleview)
    public WrapRecyclerView recycleview;
    @BindView(R.id.recycleview_image)
    public WrapRecyclerView recycleview_image;

    @BindView(R.id.et_input)
    public EditText et_input;

    @BindView(R.id.tv_affirm_submit)
    public TextView tv_affirm_submit;

    public ReportTypeAdapter typeAdapter;
    public AddImageAdapter imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * Set once in initData from the launching intent; a missing extra leaves fromChat false and
     * both ids 0, and the ids are sent unchanged with the report.
     */
    public boolean fromChat;
    public int user_id;
    public int group_id;

    @Override
    public void initData() {
        fromChat = getIntent().getBooleanExtra("isChat", false);
        user_id = getIntent().getIntExtra("user_id", 0);
        group_id = getIntent().getIntExtra("group_id", 0);
        // A left click opens ChatVoiceRoomActivity only when fromChat is set, then finishes either
        // way; onKeyDown repeats this for the back key.
        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (fromChat) {
                    startActivity(ChatVoiceRoomActivity.class);
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

        });

        setOnClickListener(tv_affirm_submit);

        imageAdapter = new AddImageAdapter(getContext());
        imageAdapter.imageListener = new ReportCallbackImpl(this);
        imageAdapter.addListener = new ReportCallback(this);
        typeAdapter = new ReportTypeAdapter(getContext());
        typeAdapter.listener = new ReportActionHandler(this);
        // Both grids use three columns with scrolling turned off and differ only in the spacing
        // value given to GridSpacingItemDecoration.
        recycleview.addItemDecoration(new GridSpacingItemDecoration(60, false));
        recycleview.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        recycleview.disableScroll();
        recycleview_image.addItemDecoration(new GridSpacingItemDecoration(40, false));
        recycleview_image.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        recycleview_image.disableScroll();

        recycleview.setAdapter(typeAdapter);
        recycleview_image.setAdapter(imageAdapter);
        // The image grid starts with one entry whose URL is empty; onClick skips entries with an
        // empty URL, so this starting entry on its own never passes the evidence-image check.
        List<AddImageEntity> entityList = new ArrayList<>();
        entityList.add(new AddImageEntity(""));
        imageAdapter.setData(entityList);

        // 以调用方法名作为请求标记
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // The report types are fetched without parameters, and the response goes to
        // ReportTypeListListener together with this activity and the tag; onClick later reads
        // whatever types the type adapter holds.
        EasyHttp.get(this)
                .api("api_android/User/typeReport")
                .request(new HttpCallback<>(new ReportTypeListListener(this, tag)));


    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The checks run in a fixed order (type, then content, then image), and the first one that
        // fails shows its toast and returns without sending anything.
        if (v == tv_affirm_submit) {
            String toastMsg = "";
            ReportTypeEntity reportTypeEntity = null;
            List<ReportTypeEntity> data = typeAdapter == null || typeAdapter.getData() == null ? null : typeAdapter.getData();
            if (data != null) {
                // Only the first entry with isChoice set is used; with no data or nothing chosen,
                // the type stays null and the submit stops.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChoice()) {
                        reportTypeEntity = data.get(i);
                        break;
                    }
                }
            }
            if (reportTypeEntity == null) {
                toastMsg = "请选择举报类型";
                toast(toastMsg);
                return;
            }

            Editable editable = et_input.getText();
            // TextUtils.isEmpty rejects only null or zero-length text, so content made only of
            // spaces passes and is sent as typed.
            if (editable == null || TextUtils.isEmpty(editable.toString())) {
                toastMsg = "请填写举报内容";
                toast(toastMsg);
                return;
            }

            AddImageEntity image = null;
            List<AddImageEntity> data2 = imageAdapter == null || imageAdapter.getData() == null ? null : imageAdapter.getData();
            if (data2 != null) {
                // The first entry with a non-empty URL becomes the single photo sent; for URLs "",
                // "a" and "b" in that order, "a" is sent and "b" is not.
                for (int i = 0; i < data2.size(); i++) {
                    if (!TextUtils.isEmpty(data2.get(i).getUrl())) {
                        image = data2.get(i);
                        break;
                    }
                }
            }
            if (image == null) {
                toastMsg = "请上传取证图";
                toast(toastMsg);
                return;
            }

            final int id = reportTypeEntity.getId();
            final String inputContent = editable.toString();
            final String imageUrl = image.getUrl();

            // 以调用方法名作为请求标记
            String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            // The post carries the ids from the intent, the chosen type id, the content and the
            // one image URL, and ReportSubmitListener handles its result.
            EasyHttp.post(this)
                    .api(new ReportApi()
                            .setUser_id(user_id)
                            .setType_id(id)
                            .setContent(inputContent)
                            .setPhoto(imageUrl)
                            .setGroup_id(group_id)
                    )
                    .request(new HttpCallback<>(new ReportSubmitListener(this, tag)));

        }
    }

    /**
     * Static and given the activity as a parameter; it asks only for the camera permission and
     * passes the single flag to PermissionCallback unchanged.
     */
    public static void requestCameraPermission(ReportActivity reportActivity, boolean single) {

        PermissionRequest splits = new PermissionRequest(reportActivity);
        // 申请摄像头权限
        splits.permission("android.permission.CAMERA");

        splits.request(new PermissionCallback(reportActivity, single));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> photos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos == null || photos.size() <= 0) {
                toast("图片格式不支持");
                return;
            }
            // When several photos come back, only the first one's path is used.
            String realPath = photos.get(0).path;

            // The dialog is shown before Luban.launch starts the compression, whose outcome
            // arrives later in ReportImageCompressListener.
            showDialog();

            ArrayList<String> list = new ArrayList<>();
            list.add(realPath);
            // The output goes under the app's compress directory, with a slash appended to form
            // the target directory path; ImageCompressFilter2 decides which input paths are
            // compressed.
            Luban.with(ReportActivity.this)
                    .load(list)
                    .ignoreBy(100)
                    .setTargetDir(LogDirectoryUtils.getLogDirectory(AppApplication.instance, "compress") + "/")
                    .filter(ImageCompressFilter2.INSTANCE)
                    .setCompressListener(new ReportImageCompressListener(ReportActivity.this))
                    .launch();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not also run;
        // every other key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromChat) {
                startActivity(ChatVoiceRoomActivity.class);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
