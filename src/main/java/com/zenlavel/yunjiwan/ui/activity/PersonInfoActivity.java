/*
 * Shows another user's profile. initData reads the user id and a chat flag from the launching
 * intent, sets up a gift grid, and posts a user-detail request whose listener receives this
 * activity. Closing the page, by the close button or the back key, finishes it, and first opens
 * ChatVoiceRoomActivity when the chat flag is set. The bound StatusLayout is exposed through
 * StatusHost.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.UserDetailApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.UserDetailEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.imageloader.GridSpacingItemDecoration;
import ui.status.StatusHost;
import app.ui.adapter.GiftAdapter;
import app.ui.callback.UserDetailListener;
import app.tools.log.builder.LogBuilder;

/**
 * desc   : 用户主页
 */
public class PersonInfoActivity extends MActivity implements StatusHost {
    public boolean isChat;
    /**
     * Fallback userId when the intent carries no userId extra; the detail request is still sent
     * with this value.
     */
    public static final int NO_ID=0;
    public int userId;
    public UserDetailEntity userDetail;
    /**
     * Puts only userId, so pages opened this way read isChat as false. Starting an activity from a
     * non-Activity context, such as the application context, requires FLAG_ACTIVITY_NEW_TASK, and
     * Android otherwise rejects the call with an exception.
     */
    public static void start(Context context, int user_id) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra("userId", user_id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_name)
    public LastLineSpaceTextView tv_name;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_attention_num)
    public TextView tv_attention_num;
    @BindView(R.id.tv_fans_num)
    public TextView tv_fans_num;
    @BindView(R.id.tv_autograph)
    public LastLineSpaceTextView tv_autograph;
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    public GiftAdapter gridAdapter;

    @Override
    public void initData() {
        isChat = getIntent().getBooleanExtra("isChat",false);
        userId=getIntent().getIntExtra("userId",NO_ID);
        setOnClickListener(rl_close);
        gridAdapter = new GiftAdapter(getContext());
        // The grid is configured and the adapter attached before the request goes out, so both are
        // in place whenever the listener that receives this activity runs.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20, false));
        mRecyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(gridAdapter);
        // request tag built from the calling stack frame
        StringBuilder builder = new StringBuilder();
        // As in OwnerApproveActivity, the frame at index 2 depends on how many runtime frames
        // getStackTrace places above initData.
        String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], builder, "()_");
        EasyHttp.post(this).api(new UserDetailApi().setUser_id(userId)).request(new HttpCallback<>(new UserDetailListener(this, tag)));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == rl_close) {
            if (isChat) {
                startActivity(ChatVoiceRoomActivity.class);
            }
            finish();
        }
    }

    @Override
    public void onRightClick(@NonNull View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as rl_close, and returns true so the default back handling
        // does not also run. Other keys fall through to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (isChat) {
                startActivity(ChatVoiceRoomActivity.class);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * {@link StatusHost}
     */
    @Override
    public StatusLayout getStatusLayout() {
        // Returns null once the view binding's unbind has run.
        return statusLayout;
    }
}
