/*
 * Lets the user name a new room, pick one room type from a grid and submit it to the server.
 * initData sets up a four-column, non-scrolling type grid and the avatar, then requests
 * "api_android/Index/getType". The result of that request goes to RoomTypeHttpListener, and
 * choices made in the grid go to CreateRoomCallback. onClick either closes the page or checks the
 * name and reads imTypeList for the chosen type. It throttles repeat taps with a shared timestamp,
 * shows a dialog and posts the create request. CreateRoomHttpListener gets the outcome together
 * with the room name and type.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.ImAddCrowdApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;

import app.tools.log.builder.LogBuilder;
import app.imageloader.AppUtils;
import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.ImageLoaderHelper;
import app.ui.adapter.ImTypeListAdapter;
import app.ui.callback.CreateRoomCallback;
import app.ui.callback.CreateRoomHttpListener;
import app.ui.callback.RoomTypeHttpListener;

import java.util.List;

/**
 * describe ：创建房间页面
 */
public class CreateRoomActivity extends MActivity{

    @BindView(R.id.rl_close)
    public RelativeLayout rl_close; //关闭

    @BindView(R.id.iv_header)
    public ImageView iv_header;          //头像

    @BindView(R.id.et_room_name)
    public EditText et_room_name;

    @BindView(R.id.recycleview)
    public WrapRecyclerView mRecyclerView;

    @BindView(R.id.tv_begin_live)
    public TextView tv_begin_live;

    /**
     * Grid adapter for room types; item choices are reported to CreateRoomCallback, which is given
     * this activity.
     */
    public ImTypeListAdapter adapter;

    /**
     * onClick scans this list for the first entry marked as chosen; a null or empty list counts as
     * no choice.
     */
    public List<ImTypeEntity> imTypeList;

    public static final int DEFAULT_INT = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_room;
    }

    @Override
    public void initData() {
        setOnClickListener(tv_begin_live,rl_close);
        adapter = new ImTypeListAdapter(getActivity());
        adapter.listener = new CreateRoomCallback(this);
        // 20 is the spacing passed to the decoration; it is added before the layout manager and
        // adapter are set.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20,false));
        mRecyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        // Scrolling is turned off on the grid itself.
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(adapter);

        // Without user info the default header drawable is loaded instead of a figure URL.
        if (null != Constant.userInfo){
            ImageLoaderHelper.Companion.getInstance().loadWithPlaceholderAndError(iv_header,Constant.userInfo.getFigureurl());
        }else {
            ImageLoaderHelper.Companion.getInstance().loadFit(iv_header,"",getDrawable(R.drawable.ic_default_header));
        }

        // Frame 2 of the current stack trace is taken to build a tag, which the listener receives
        // as traceId for its logging.
        String traceId = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        EasyHttp.get(this)
                .api("api_android/Index/getType")
                .request(new HttpCallback<>(new RoomTypeHttpListener(this,traceId)));
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        //关闭
        if (view == rl_close ){
           finish();
        //创建房间
        }else if (view == tv_begin_live ){
            Editable text = et_room_name.getText();
            // Only an empty name is rejected; a name made only of spaces passes, because
            // TextUtils.isEmpty checks length, not content.
            if (null == text || TextUtils.isEmpty(String.valueOf(text.toString()))){
                toast("请输入房间名字");
                return;
            }
            //房间类型，-111 表示未选择
            int lieve_type = -111;
            // Keeps the id of the first chosen entry and stops there; if the second of three
            // entries is chosen, its id is used and the third is never checked.
            if (null != imTypeList && imTypeList.size() != 0){
                for (int i=0;i < imTypeList.size() ; i++){
                    if (imTypeList.get(i).isChoice()){
                        lieve_type = imTypeList.get(i).getId();
                        break;
                    }
                }
            }
            if (-111 != lieve_type){
                //1 秒内的重复点击忽略
                long currentTimeMillis = System.currentTimeMillis();
                // Example: last accepted tap at 10,000 ms and this one at 10,600 ms gives 600 <
                // 1000, so it is ignored; AppUtils.lastClickTime is a shared static, so taps
                // elsewhere that use it count too.
                boolean notFastClick = currentTimeMillis - AppUtils.lastClickTime >= 1000L;
                // The timestamp is updated even when the tap is rejected, so each tap within a
                // second restarts the one-second window.
                AppUtils.lastClickTime = currentTimeMillis;
                if (!notFastClick)return;
                // The dialog is shown only after all checks pass, just before the request goes
                // out.
                showDialog();
                String roomName = et_room_name.getText().toString();
                String traceId = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
                // The face URL is fixed. The same name and type are handed to
                // CreateRoomHttpListener, so it can use them when the response arrives.
                EasyHttp.post(this)
                        .api(new ImAddCrowdApi()
                                .setFaceUrl("https://cdn.example/Uploads/chat.png")
                                .setLive_type(lieve_type)
                                .setName(roomName))
                        .request(new HttpCallback<>(new CreateRoomHttpListener(this,traceId,roomName,lieve_type)));
            }else {
                // Reached when no entry is chosen or the type list is null or empty.
                toast("请选择类型");
            }
        }

    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // Keeps the base status bar setup but turns off dark status bar text for this page.
        return super.createStatusBarConfig().statusBarDarkFont(false);
    }

}
