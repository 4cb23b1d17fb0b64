package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.RightsProtectionEntity;
import com.zenlavel.yunjiwan.helper.FileUtils;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.UploadImageAdapter;

import java.util.ArrayList;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.ui.callback.ImageCompressFilter2;
import app.core.main.ui.activity.ImageCompressListener;
import app.core.main.ui.activity.RightsProtectionSubmitListener;
import app.core.main.ui.activity.UploadImageClickListener;
import app.core.main.widget.dialog.RightsProtectionDialog;

import y.a.a.i_2;

/**
 * Form for filing a rights claim on an order. The user picks type 1 or 2, enters a cause and a
 * description, and can attach photos that are compressed after being picked.
 */
public class RightsProtectionActivity extends MActivity {

    @BindView(2131231833)
    public TextView tv_order_id;
    @BindView(2131231770)
    public TextView tv_game_name;
    @BindView(2131230967)
    public AppCompatEditText et_cause;
    @BindView(2131230972)
    public AppCompatEditText et_des;
    @BindView(2131231493)
    public WrapRecyclerView rv_photos;
    @BindView(2131231228)
    public LinearLayout ll_type1;
    @BindView(2131231147)
    public ImageView iv_type1;
    @BindView(2131231229)
    public LinearLayout ll_type2;
    @BindView(2131231148)
    public ImageView iv_type2;
    @BindView(2131231680)
    public TextView tv_account;
    @BindView(2131231719)
    public TextView tv_commit;

    public RightsProtectionEntity entity;

    public UploadImageAdapter uploadAdapter;

    /**
     * Holds 1 or 2. updateTypeViews treats any value other than 1 as type 2.
     */
    public int selectedType = 1;

    /**
     * initData seeds this list with one empty string. getNonEmptyPhotoPaths drops empty entries,
     * so the seed entry is never returned as a photo.
     */
    public List<String> photoPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131427414;
    }

    @Override
    public void initData() {
        // The caller must put the entity under "protectionEntity". If it is missing, the
        // getOrder_id call below throws a NullPointerException.
        entity = (RightsProtectionEntity) getIntent().getSerializableExtra("protectionEntity");
        setOnClickListener(tv_commit, ll_type1, ll_type2);
        rv_photos.setItemViewCacheSize(30);
        rv_photos.setNestedScrollingEnabled(false);
        // Lays out three photos per row.
        rv_photos.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        uploadAdapter = new UploadImageAdapter(getContext());
        uploadAdapter.listener = new UploadImageClickListener(this);
        tv_order_id.setText(entity.getOrder_id());
        tv_game_name.setText(entity.getTitle());
        // Stable ids must be set before setAdapter. RecyclerView rejects the change once the
        // adapter has observers.
        uploadAdapter.setHasStableIds(true);
        rv_photos.setAdapter(uploadAdapter);
        // Seed the list with one empty entry before handing it to the adapter.
        photoPaths.add("");
        uploadAdapter.setData(photoPaths);
        // Draws the initial type 1 state.
        updateTypeViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores cancelled or failed results. Request 101 is the album pick.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    //调起相册选择图片，返回图片的存储路径
                    ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        // Compresses each picked photo on its own, with one builder per path.
                        // showDialog runs once for every photo.
                        for (Photo photo : resultPhotos) {
                            String path = photo.path;
                            showDialog();
                            List<String> lists = new ArrayList<>();
                            lists.add(path);
                            i_2.a builder = new i_2.a(this);
                            builder.b(lists);
                            builder.c = 100;
                            // Compressed files go to the "ydwCompress" cache folder. The trailing
                            // slash is added here.
                            builder.b = FileUtils.crteaCancheFileRoot(AppApplication.appContext,"ydwCompress") + "/";
                            builder.e = ImageCompressFilter2.INSTANCE;
                            builder.d = new ImageCompressListener(this);
                            builder.a();
                        }
                    } else {
                        // A missing or empty result counts as an unsupported format.
                        toast("图片格式不支持");
                    }
                    break;
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_commit) {
            Editable text = et_cause.getText();
            // TextUtils.isEmpty also returns true for null. Whitespace-only input still passes
            // this check.
            if (text == null || TextUtils.isEmpty(text)) {
                toast("请输入维权原因");
                return;
            }

            Editable des = et_des.getText();
            if (des == null || TextUtils.isEmpty(des)) {
                toast("请描述维权原因");
                return;
            }

            RightsProtectionDialog dialog = new RightsProtectionDialog(getContext(), entity.getTitle());
            dialog.onSelectListener = new RightsProtectionSubmitListener(this, text, des);
            dialog.show();
        } else if (view == ll_type1) {
            selectedType = 1;
            updateTypeViews();
        } else if (view == ll_type2) {
            selectedType = 2;
            updateTypeViews();
        }
    }

    /**
     * Returns the picked paths without empty entries. For example, ["", "/a.jpg"] gives
     * ["/a.jpg"]. A list of size 0 or 1 returns an empty list without checking its entry.
     */
    public final List<String> getNonEmptyPhotoPaths() {
        List<String> nonEmptyList = new ArrayList<>();
        if (photoPaths.size() <= 1) {
            return nonEmptyList;
        }
        for (int i = 0; i < photoPaths.size(); i++) {
            if (!TextUtils.isEmpty(photoPaths.get(i))) {
                nonEmptyList.add(photoPaths.get(i));
            }
        }
        return nonEmptyList;
    }

    /**
     * Swaps the same two drawables between the icons so that only the selected type shows the
     * selected look. Also sets the matching note text and background.
     */
    public final void updateTypeViews() {
        if (selectedType == 1) {
            iv_type1.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131165454));
            iv_type2.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131165453));
            tv_account.setText("极速退款（金额20元以下无需审核直接到账）");
            tv_account.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_f1a0b83d_radius_3));
        } else {
            iv_type2.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131165454));
            iv_type1.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131165453));
            tv_account.setText("48小时内完成审核");
            tv_account.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_eb1212_radius_3));
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
