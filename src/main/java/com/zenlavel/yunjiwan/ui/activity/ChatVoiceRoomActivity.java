/*
 * Runs one voice chat room screen, either as the room's creator or as a listener, depending on the
 * role extra passed to start. Audio, seats and in-room messages go through the shared
 * TRTCVoiceRoom instance, and its delegate callbacks come back to this activity. The member list,
 * each member's type and the mic flags come from backend HTTP calls, and member changes are
 * followed by a re-fetch through getUCrowd. Clients signal each other with custom room messages
 * keyed by short cmd strings: one side builds them as fastjson maps and onRecvRoomCustomMsg parses
 * them on the other. The kick and manager helper classes route their results back into this
 * activity's public members.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.tencent.trtc.TRTCCloudDef;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.DelGUCrowdApi;
import com.zenlavel.yunjiwan.api.GetUCrowdApi;
import com.zenlavel.yunjiwan.api.ImGetCrowdApi;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoom;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDef;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDelegate;
import com.zenlavel.yunjiwan.chat.source.TXRoomService;
import com.zenlavel.yunjiwan.chat.source.VoiceRoomManager;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.ImCrowdEntity;
import com.zenlavel.yunjiwan.entity.MessageEntity;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.loginshare.bean.QQShareEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WxShareEntity;
import com.zenlavel.yunjiwan.loginshare.share.QqShare;
import com.zenlavel.yunjiwan.loginshare.share.WxShare;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageutil.BottomDialog;
import com.base.BasePopupWindow;
import app.imageloader.ShareManager;
import app.ui.adapter.AnchorMessageAdapter;
import app.ui.adapter.CrowdAdapter;
import app.ui.callback.ChatVoiceRoomListener;
import app.ui.callback.VoiceRoomActionListener;
import app.ui.dialog.CrowdUserDialog;
import app.ui.dialog.DialogCallback;
import app.ui.dialog.GiftDialog2;
import app.ui.dialog.GiftDialogListener2;
import app.ui.dialog.ShareDialog;
import app.ui.dialog.ShareDialogListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 聊天房间
 */
public class ChatVoiceRoomActivity extends MActivity implements TRTCVoiceRoomDelegate, ShareManager.ShareCallback {
    /**
     * Local role codes compared against mCurrentRole; initData treats any value other than
     * TRTCRoleAnchor as a listener, so an unexpected role extra still joins as audience.
     */
    public static final int TRTCRoleAnchor = 20;    // 主播
    public static final int TRTCRoleAudience = 21;  // 观众
    /**
     * Public because KickSeatCallback and SetManagerListener send custom room messages through it
     * after their own steps succeed.
     */
    public TRTCVoiceRoom mTRTCVoiceRoom;


    /**
     * Starts from the launch extra, then enterRoom overwrites it with TRTCRoleAudience and
     * onTRTCRoomCreateSuccess with TRTCRoleAnchor.
     */
    public int mCurrentRole;
    /**
     * Backend member type of the local user, copied from the crowd list in getUCrowd (1 owner, 3
     * manager, 2 ordinary, as that method orders them). It stays 0 until the first list arrives,
     * and 0 passes the checks that block type 2.
     */
    public int mCurrentType;
    /**
     * Passed to setAudioQuality once the room has been created or entered.
     */
    public int mAudioQuality = 2;
    /**
     * Created at the start of initData; runOnMainThread checks it for null before using it.
     */
    private Handler mMainHandler;
    private String mRoomName;  //房间名
    private int mRoomId;       //房间号
    private String mUserId;    //用户ID
    private String mUserName;  //用户名字
    private String mHeaderUrl; //头像地址
    /**
     * Set once this client holds a seat. onClick uses it to decide whether the mic button applies
     * for a seat or only toggles mute, and a cmd 8 kick for this user clears it.
     */
    private boolean mUpMicFlag = false; //是否已上麦

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.rl_rank)
    public RelativeLayout rl_rank;
    @BindView(R.id.rl_together)
    public RelativeLayout rl_together;
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;
    @BindView(R.id.chat_message_input)
    public TIMMentionEditText chat_message_input;
    @BindView(R.id.rl_switch)
    public RelativeLayout rl_switch;
    @BindView(R.id.rl_voice)
    public RelativeLayout rl_voice;
    @BindView(R.id.rl_gift)
    public RelativeLayout rl_gift;
    @BindView(R.id.btn_mic)
    public AppCompatImageButton mBtnMic;
    @BindView(R.id.recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.mRvImMsg)
    public WrapRecyclerView mRvImMsg;
    /**
     * Handed to msgAdapter in initData; showImMsg takes the adapter's list back into this field
     * before trimming it.
     */
    public List<MessageEntity> mMsgEntityList;
    private BottomDialog shareDialog; //分享弹窗
    /**
     * Kept so the popup's own click handlers can dismiss it; showMorePopupWindow assigns it just
     * before showing.
     */
    private BasePopupWindow morePopupWindow;//更多的弹窗
    /**
     * Holds the displayed member list, which getMicUser, isSetManager, setCurrentMicStatus and the
     * gift dialog all read as the current room state.
     */
    private CrowdAdapter audienceAdapter;
    private AnchorMessageAdapter msgAdapter;


    /**
     * 启动聊天房间
     */
    public static void start(Context context, String uuid, int roomId, String roomName, int role) {
        // Writes the launch values under the extra keys that initData reads back; role is expected
        // to be TRTCRoleAnchor or TRTCRoleAudience.
        Intent intent = new Intent(context, ChatVoiceRoomActivity.class);
        intent.putExtra("mUserId", uuid);
        intent.putExtra("mRoomId", roomId);
        intent.putExtra("mRoomName", roomName);
        intent.putExtra("mCurrentRole", role);

        // 如果不是在 Activity 中启动 Activity 需要设置启动标记
        // 因为当前的上下文可能不是 Activity
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_voice_room;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Reads the launch extras, binds the views and lists, and registers this activity as room
     * delegate and share callback. It then creates or joins the room according to the role and
     * requests the member list.
     */
    @Override
    public void initData() {
        // Created before anything below calls runOnMainThread, which falls back to running inline
        // while this handler is null.
        mMainHandler = new Handler(Looper.getMainLooper());
        mMsgEntityList = new ArrayList<>();

        // 2.获取当前用户的信息
        mHeaderUrl = Constant.userInfo == null ? "" : Constant.userInfo.getFigureurl();
        // Without a logged-in profile, the avatar falls back to empty and the nickname to a fixed
        // default.
        mUserName = Constant.userInfo == null ? "星乐" : Constant.userInfo.getNickname();

        // 3.获取启动时传来的数据
        mRoomName = getIntent().getStringExtra("mRoomName");
        mUserId = getIntent().getStringExtra("mUserId");
        mRoomId = getIntent().getIntExtra("mRoomId", 0);
        // A missing role extra defaults to 21, the audience code, so a launch without a role joins
        // as a listener.
        mCurrentRole = getIntent().getIntExtra("mCurrentRole", 21);  //默认为观众

        // 4.设置UI
        {
            tv_name.setText(mRoomName);
            tv_id.setText(new StringBuilder().append("ID：").append(mRoomId));

            // A single onClick serves all these views and tells them apart by identity.
            setOnClickListener(rl_rank, rl_together, rl_more, rl_switch, rl_voice, rl_gift, mBtnMic);
            // 微信&QQ分享回调
            ShareManager.getInstance().callback = this;
        }
        // 6.获取IMSDK单例对象 设置代理
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        // The delegate is set before create or enter is started, so room events from those calls
        // already reach this activity; destroyRoom and onDestroy set it back to null.
        mTRTCVoiceRoom.setDelegate(this);
        // 7.FrameWork中的状态同步
        mBtnMic.setActivated(true);

        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Both lists use the same manager type and have their own scrolling turned off.
        mRecyclerView.disableScroll();  //禁止滑动
        audienceAdapter = new CrowdAdapter(getContext());
        audienceAdapter.listener = new ChatVoiceRoomListener(this);
        mRecyclerView.setAdapter(audienceAdapter);

        //设置IM消息
        mRvImMsg.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvImMsg.disableScroll();
        msgAdapter = new AnchorMessageAdapter(getContext());
        // Answers the accept and reject actions on invitation and request rows. With upMic true,
        // the local user takes a seat itself after announcing it with cmd 9. With upMic false, a
        // non-ordinary member grants a seat by cmd 9, and the seat is then taken on the
        // requester's client.
        msgAdapter.listener = new AnchorMessageAdapter.MessageListener() {
            @Override
            public void onUpMicReply(MessageEntity entity, boolean agree, boolean upMic) {
                if (entity == null) {
                    return;
                }
                // The reply is addressed to the row's sender: its sendId becomes receiveId, which
                // the cmd 9 branch compares with each client's own id. Invitation rows built in
                // onRecvRoomCustomMsg store the invited user's own id as sendId.
                HashMap<Object, Object> map = new HashMap<>();
                map.put("receiveName", entity.getSendName());
                map.put("headerUrl", entity.getHeaderUrl());
                map.put("receiveId", entity.getSendId());

                if (upMic) {
                    if (!agree) {
                        toast("已拒绝");
                        return;
                    }
                    mTRTCVoiceRoom.sendRoomCustomMsg("9", JSON.toJSONString(map), new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        @SuppressLint("StringFormatMatches")
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                // Asks for the seat one past the current mic count. For example,
                                // with 2 members flagged is_sm 1 it requests seat 3, while seat 0
                                // goes to the creator through takeMainSeat.
                                mTRTCVoiceRoom.enterSeat(getMicUser().size() + 1, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            // The flag, unmute and selected button change only
                                            // after the seat is granted; a failed enterSeat leaves
                                            // them as they were and shows the code.
                                            mUpMicFlag = true;
                                            mTRTCVoiceRoom.muteLocalAudio(false);
                                            mBtnMic.setSelected(true);
                                            handleUpMic(mUserName, mHeaderUrl, true);
                                        } else {
                                            toast(msg + "\tcode:" + code);
                                        }
                                    }
                                });
                                Logger.d(msg);
                            } else {
                                toast("同意上麦失败:\t" + code);
                            }
                        }
                    });
                } else { //管理同意用户作为嘉宾上麦
                    // Ordinary members (type 2) may not approve requests. A type still 0, before
                    // any member list has arrived, passes this check.
                    if (mCurrentType == 2) {
                        toast("你不群主或管理员,暂无权限操作");
                        return;
                    }
                    if (!agree) {
                        toast("已拒绝");
                        return;
                    }
                    // No seat is taken locally on this path; the requester's cmd 9 branch calls
                    // enterSeat once it finds its own id as receiveId.
                    mTRTCVoiceRoom.sendRoomCustomMsg("9", JSON.toJSONString(map), new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        @SuppressLint("StringFormatMatches")
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                Logger.d(msg);
                            } else {
                                toast("同意上麦失败:\t" + code);
                            }
                        }
                    });
                }

            }
        };
        mRvImMsg.setAdapter(msgAdapter);
        msgAdapter.setData(mMsgEntityList);

        // 设置键盘的监听事件
        chat_message_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String message = chat_message_input.getText().toString().trim();
                // Text that is empty after trimming shows a hint and leaves the action unconsumed.
                if (TextUtils.isEmpty(message)) {
                    toast(getString(R.string.input_comment_content_tips));
                    return false;
                }
                // sendMsg clears the box only after the room accepts the message, so a rejected or
                // failed send keeps the text.
                sendMsg(message);
                return true;
            }
            return false;
        });

        // 根据角色，主播要创建房间，观众要进入房间
        if (mCurrentRole == TRTCRoleAnchor) {  //主播(房主)
            mTRTCVoiceRoom.muteLocalAudio(false);
            mBtnMic.setSelected(true);    //默认上麦
            runOnMainThread(() -> {
                createRoom();
            });
        } else { //观众
            mTRTCVoiceRoom.muteLocalAudio(true);
            mBtnMic.setSelected(false);    //默认闭麦
            runOnMainThread(() -> {
                enterRoom();
            });
        }
        // Requested right away for both roles; besides filling the list, its result sets
        // mCurrentType, which the approval checks read.
        getUCrowd();
    }

    /**
     * Routes taps from the bound views. rl_voice and the mic button share one path: the creator
     * only toggles mute, while others must first get a seat and can toggle mute only once
     * mUpMicFlag is set.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == rl_rank) {
            // 排行榜
            Context context = getContext();
            Intent intent = new Intent(context, GiftRankActivity.class);
            // The rank screen receives the room id as a string extra.
            intent.putExtra("roomId", String.valueOf(mRoomId));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (v == rl_voice || v == mBtnMic) {//上麦
            if (mCurrentRole == TRTCRoleAnchor) {
                // The button's selected state means the mic is open. A tap on an unselected button
                // unmutes and marks this user's row with status 1; a tap on a selected one mutes
                // and marks status 2.
                if (!mBtnMic.isSelected()) {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    mBtnMic.setSelected(true);
                    setCurrentMicStatus(1);
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    mBtnMic.setSelected(false);
                    setCurrentMicStatus(2);
                }
            } else {
                if (!mUpMicFlag) { //尚未上麦
                    // Nine members flagged is_sm 1 count as full, the same number as the seatCount
                    // of 9 used in createRoom.
                    if (getMicUser().size() >= 9) {
                        toast("当前上麦已满员,请稍后再试");
                        return;
                    }
                    // This only sends a request; the seat is taken later, when an approving cmd 9
                    // for this user arrives.
                    applyUpMic();
                } else {//已经上麦 关闭或开启麦克风
                    if (!mBtnMic.isSelected()) {
                        mTRTCVoiceRoom.muteLocalAudio(false);
                        mBtnMic.setSelected(true);
                        setCurrentMicStatus(1);
                    } else {
                        mTRTCVoiceRoom.muteLocalAudio(true);
                        mBtnMic.setSelected(false);
                        setCurrentMicStatus(2);
                    }
                }
            }
        } else if (v == rl_together) {
            //保存房间退出
            moveToBack();
        } else if (v == rl_more) { //更多
            // Opens the popup with report, share and quit items.
            showMorePopupWindow();
        } else if (v == rl_gift) { //打开礼物的弹窗
            showGiftDialog();
        } else if (v == rl_switch) { //切换房间
            // The creator may not switch rooms; for others, getSwitchRoomCrowd picks a random room
            // and moves there.
            if (mCurrentRole == TRTCRoleAnchor) {
                toast("主播不可切换房间");
                return;
            }
            getSwitchRoomCrowd();
        }
    }

    /**
     * 展示礼物的弹窗
     */
    private void showGiftDialog() {
        // The dialog is given the member list as currently shown and the room id.
        GiftDialog2 giftDialog = new GiftDialog2(this, this, true, audienceAdapter.getData(), mRoomId);
        giftDialog.listener = new GiftDialogListener2() {
            @Override
            public void onRechargeRequested(BottomDialog dialog) {
                dialog.dismiss();
                startActivity(OpenCloudPayActivity.class);
            }

            @Override
            public void onGiftSent(String fromNick, String toNick, String giftIconUrl) {
                // A sent gift is shown locally and broadcast as cmd 2, then the member list is
                // fetched again.
                handleGiftMsg(fromNick, toNick, giftIconUrl);
                getUCrowd();
            }
        };
        giftDialog.show();
    }

    /**
     * 主播退出前通知后台解散群
     */
    private void delUCrowd() {
        // The progress dialog stays up through destroyRoom on success; each failure path below
        // hides it itself.
        showDialog();
        // The log tag is the method that called delUCrowd, taken two frames up the current stack
        // (frame 0 is getStackTrace, frame 1 this method).
        String TAGG = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(this)
                .api("api_android/TIm/delUCrowd?group_id=" + mRoomId)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSucceed(Object result) {
                        try {
                            // Inside the callback the same index names whatever invoked onSucceed,
                            // not delUCrowd.
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String tagg = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAGG + tagg + ": " + "api_android/TIm/delUCrowd?group_id=" + mRoomId, lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            // getInteger returns a boxed value. A missing code unboxes to a
                            // NullPointerException, which the catch turns into a hidden dialog.
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            // The voice room is destroyed and the screen closed only after the
                            // backend reports code 0 for the group removal.
                            if (code == 0) {
                                destroyRoom();
                            } else {
                                hideDialog();
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            hideDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        Logger.d(e.getMessage());
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /**
     * Starts the room destroy and then, without waiting, clears the delegate and finishes; the
     * destroy callback only logs and hides the dialog.
     */
    private void destroyRoom() {
        mTRTCVoiceRoom.destroyRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Logger.d(code == 0 ? "IM destroy room success" : "IM destroy room failed:" + msg);
                hideDialog();
            }
        });
        // Clearing the delegate here detaches this activity from room events before it finishes.
        mTRTCVoiceRoom.setDelegate(null);
        finish();
    }

    /**
     * 申请上麦
     */
    private void applyUpMic() {
        // The request carries sendName, headerUrl and sendId, the keys read by the cmd 4 branch of
        // onRecvRoomCustomMsg on other clients.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("sendName", mUserName);
        map.put("headerUrl", mHeaderUrl);
        // Constant.userInfo must be non-null here; unlike initData, this has no fallback.
        map.put("sendId", Constant.userInfo.getId() + "");
        mTRTCVoiceRoom.sendRoomCustomMsg("4", JSON.toJSONString(map), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    toast("申请上麦已发送成功");
                } else {
                    toast("申请上麦失败:" + code + msg);
                }
            }
        });
    }

    /**
     * 主播创建房间
     */
    private void createRoom() {
        // Creates the room with 9 seats and needRequest set. The profile is set without a callback
        // just before the create call.
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = mRoomName;
        roomParam.seatCount = 9;
        roomParam.needRequest = true;
        roomParam.coverUrl = "https://media.example/chatbj.png";
        mTRTCVoiceRoom.setSelfProfile(mUserName, mHeaderUrl, null);
        mTRTCVoiceRoom.createRoom(mRoomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Success continues in onTRTCRoomCreateSuccess, and 10036 shows the returned
                // message and closes. Any other code gets no handling here.
                if (code == 0) {
                    onTRTCRoomCreateSuccess();
                } else if (10036 == code) {
                    toast(msg);
                    finish();
                }
            }
        });
    }

    /**
     * 观众进入房间
     */
    private void enterRoom() {
        // The profile update's result is only logged and does not hold up entering the room.
        mTRTCVoiceRoom.setSelfProfile(mUserName, mHeaderUrl, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Logger.d(msg);
            }
        });
        // Forced to audience whatever the launch extra said, because exitRoom also reaches this
        // method when switching rooms.
        mCurrentRole = TRTCRoleAudience;
        // Joins the room currently in mRoomId. After a switch that is the new room id assigned in
        // getSwitchRoomCrowd.
        mTRTCVoiceRoom.enterRoom(mRoomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
                } else {
                    // A failed join clears Constant.isLoginIm and closes the screen.
                    toast("进入房间失败:\t" + code);
                    Constant.isLoginIm = false;
                    finish();
                }
            }
        });
    }


    /**
     * 最小化房间
     */
    private void moveToBack() {
        // Hides the gift button, sends the task to the back, then posts a Together event with flag
        // 1 that carries the room name, id and the user's id, name and avatar.
        if (rl_gift != null && rl_gift.getVisibility() == View.VISIBLE) {
            rl_gift.setVisibility(View.GONE);
        }
        // Goes through the moveTaskToBack override below, which always passes nonRoot true through
        // to the platform.
        moveTaskToBack(true);
        RoomInfoEntity entity = new RoomInfoEntity(mRoomName, mRoomId + "",
                mUserId, mUserName, mHeaderUrl);
        EventMessage.Builder<RoomInfoEntity> builder = new EventMessage.Builder<>();
        EventMessage<RoomInfoEntity> message = builder.setCode(Constant.Together).setFlag("1").setEvent(entity).create();
        EventBusUtils.post(message);
    }


    /**
     * Runs the task inline when there is no handler yet or when the caller is already on the
     * handler's looper; otherwise it posts the task to run later on the main looper.
     */
    private void runOnMainThread(Runnable runnable) {
        if (mMainHandler != null && (mMainHandler.getLooper() != Looper.myLooper())) {
            mMainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * 从房主信息中以此拿到房间名，房间ID等信息，初始化界面
     */
    private void onTRTCRoomCreateSuccess() {
        // 1.房间名和房间号
        tv_name.setText(mRoomName);
        // Runs after a successful create: it sets the labels, audio quality and role, takes seat
        // 0, and then registers the room with VoiceRoomManager.
        tv_id.setText("ID：" + mRoomId);

        // 2.设置音质
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);

        // 3.记录当前角色
        mCurrentRole = TRTCRoleAnchor;

        // 4.上主座位
        takeMainSeat(0);

        // 5.在 VoiceRoom 云端创建房间
        VoiceRoomManager.getInstance().createRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // 房间已经存在
                if (-1301 == errorCode) {
                    Logger.d("");
                } else {
                    // Any error other than -1301, which is taken to mean the room already exists,
                    // shows the code and closes the screen.
                    toast("创建房间失败[" + errorCode + "]:" + errorMsg);
                    finish();
                }
            }

            @Override
            public void onSuccess() {
                Logger.d("");
            }
        });
    }

    /**
     * 退出群聊
     */
    private void quitGUCrowd(boolean ifChange) {
        // Leaves the backend group and, on code 0, exits the voice room. ifChange is passed on so
        // that exitRoom joins mRoomId again instead of finishing.
        String TAGG = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new DelGUCrowdApi().setGroup_id(mRoomId))
                .request(new HttpCallback<Object>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {
                        try {
                            // The dialog is hidden before parsing, so the catch does not have to
                            // hide it.
                            hideDialog();
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String tagg = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAGG + tagg + ": " + new DelGUCrowdApi().getApi(), lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {//退出成功
                                exitRoom(ifChange);
                            } else {
                                hideDialog();
                                Logger.d(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast("当前网络不可用,请检查您的网络连接");
                        Logger.d(e.getMessage());
                    }
                }));
    }

    /**
     * Posts a JoinCrowdApi change for one member: type is the new member type and isSm the mic
     * flag (1 on a seat, 2 off, as getMicUser reads it). It is public because KickSeatMsgCallback
     * calls it. SetManagerListener refreshes the list and, when isManager is true, messages the
     * member.
     */
    public final void setOrCancelManager(int type, int isSm, int user_id, boolean isManager) {
        String TAGG = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new JoinCrowdApi().setGroup_id(mRoomId).setType(type).setIs_sm(isSm).setUser_id(user_id).setStatus(1))
                .request(new HttpCallback<Object>(new SetManagerListener(this, TAGG, isManager, user_id, type)));
    }

    /**
     * 展示分享的对话框
     */
    private void showShareDialog() {
        //分享对话框
        ShareDialog shareDialog = new ShareDialog(this, null);
        // The Wx and QQ choices map to share(true) and share(false); any other type is ignored.
        shareDialog.listener = new ShareDialogListener() {
            @Override
            public void onPlatformSelected(int type) {
                if (Constant.WxShare == type) {
                    share(true);
                } else if (Constant.QqShare == type) {
                    share(false);
                }
            }

            @Override
            public void onShareComplete(Object result) {
            }
        };
        // The created dialog is stored in the shareDialog field and shown through DialogManager.
        this.shareDialog = shareDialog.create();
        DialogManager.getInstance(this).show(this.shareDialog);
    }

    /**
     * 展示用户的信息
     */
    public void onCrowdClick(int index, CrowdEntity entity) {
        // Taps on empty entries are ignored. The dialog gets identity 1 for the creator whatever
        // its member type, and mCurrentType for everyone else.
        if (entity == null) {
            return;
        }
        //用户的身份  1:群主   2:普通用户   3:管理员
        showUserInfoDialog(entity, mCurrentRole == TRTCRoleAnchor ? 1 : mCurrentType, index);
    }

    /**
     * Connects each action in the member dialog to backend or room calls. Gift rows use this
     * dialog's entity for the receiver name.
     */
    private void showUserInfoDialog(CrowdEntity entity, int type, int index) {
        CrowdUserDialog crowdUserDialog = new CrowdUserDialog(this, entity, type);
        crowdUserDialog.listener = new DialogCallback() {
            @Override
            public void onEnterHome(CrowdEntity crowd) {
                PersonInfoOActivity.start(getContext(), crowd.getUser_id());
            }

            @Override
            public void onSetManager(CrowdEntity crowd) {
                // A type 3 member is demoted to type 2 and any other type is promoted to 3; both
                // go through setOrCancelManager with isSm 1.
                if (crowd.getType() == 3) {
                    onCancelRoomManagerClick(mRoomId, crowd.getUser_id(), 2);
                } else {
                    onSetRoomManagerClick(mRoomId, crowd.getUser_id(), 3);
                }
            }

            @Override
            public void onInviteUpMic(CrowdEntity crowd) {
                // A member flagged is_sm 1 is kicked from the seat that TXRoomService finds for
                // its user id; anyone else gets an invitation message.
                if (crowd.getIs_sm() == 1) {
                    onKickDownMic(crowd, TXRoomService.getInstance().seatIndexOf(crowd.getUser_id() + ""));
                } else {
                    inviteUpMic(crowd.getNickname(), crowd.getUser_id() + "");
                }
            }

            @Override
            public void onReportClick(int user_id) {
                Context context = getContext();
                int groupId = mRoomId;
                Intent intent = new Intent(context, ReportActivity.class);
                // Reports one member by id; the room-level report in onReportClick sends user_id
                // 0.
                intent.putExtra("user_id", user_id);
                intent.putExtra("group_id", groupId);
                intent.putExtra("isChat", true);
                // 如果不是在 Activity 中启动 Activity 需要设置启动标记
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void onSetRoomManagerClick(int groupId, int userId, int type) {
                // Promotion uses isManager true, so SetManagerListener sends the member a cmd 6;
                // demotion below sends no room message.
                setOrCancelManager(3, 1, userId, true);
            }

            @Override
            public void onCancelRoomManagerClick(int groupId, int userId, int type) {
                setOrCancelManager(2, 1, userId, false);
            }

            @Override
            public void onSendGiftClick(int userId, int estDiamond, String thumb) {
                // When the balance from getVb is below the cost, this returns without any message.
                // Otherwise the gift is only shown and broadcast as cmd 2 here.
                if (Constant.userInfo.getVb() < estDiamond) {
                    return;
                }
                handleGiftMsg(Constant.userInfo.getNickname(), entity.getNickname(), thumb);
            }

            @Override
            public void onKickGroupMember(int groupId, int userId, int type) {
            }

            @Override
            public void onKickDownMic(CrowdEntity entity, int index) {
                // A seat index of -1 means the member holds no seat.
                if (index == -1) {
                    toast("用户不在麦上");
                    return;
                }
                // Sets the member's backend mic flag to 2 and refreshes the list on success, while
                // the seat kick below starts at once without waiting. After the kick and its cmd 8
                // message succeed, KickSeatMsgCallback sets the flag to 2 again.
                EasyHttp.post(ChatVoiceRoomActivity.this)
                        .api(new JoinCrowdApi().setGroup_id(mRoomId).setType(entity.getType()).setIs_sm(2).setUser_id(entity.getUser_id()).setStatus(1))
                        .request(new HttpCallback<Object>(new OnHttpListener() {
                            @Override
                            public void onSucceed(Object result) {
                                getUCrowd();
                            }

                            @Override
                            public void onFail(Exception e) {
                                Logger.d(e.getMessage());
                            }
                        }));
                kickDownMic(entity, index);
            }
        };
        crowdUserDialog.show();
    }

    /**
     * Fetches the members, records the local user's type, and shows the list with owners (1)
     * first, then managers (3), then ordinary members (2). For example, types [2,1,3,2] display as
     * [1,3,2,2], and members of any other type are left out.
     */
    final void getUCrowd() {
        String TAGG = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new GetUCrowdApi().setGroup_id(mRoomId))
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String tagg = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAGG + tagg + ": " + new GetUCrowdApi().getApi(), lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {//获取成功
                                List<CrowdEntity> list = JSON.parseArray(jsonObject.getString("data"), CrowdEntity.class);
                                // Empty or missing data returns before the adapter is touched, so
                                // the previous list stays on screen.
                                if (list == null || list.size() == 0) {
                                    return;
                                }
                                int type;
                                int id;
                                List<CrowdEntity> listData = new ArrayList<>();
                                for (CrowdEntity entity : list) {
                                    type = entity.getType();
                                    id = entity.getUser_id();
                                    //设置当前角色类型
                                    if (id == Constant.userInfo.getId()) {
                                        // mCurrentType changes only when the local user appears in
                                        // the list; the comparison needs Constant.userInfo to be
                                        // set.
                                        mCurrentType = type;
                                    }
                                    if (1 == type) {
                                        listData.add(entity);
                                    }
                                }
                                //再设置管理员
                                for (CrowdEntity entity : list) {
                                    type = entity.getType();
                                    if (3 == type) {
                                        listData.add(entity);
                                    }
                                }
                                //最后设置普通用户
                                for (CrowdEntity entity : list) {
                                    type = entity.getType();
                                    if (2 == type) {
                                        listData.add(entity);
                                    }
                                }
                                if (audienceAdapter != null) {
                                    // Clearing and then setting replaces the whole displayed list.
                                    audienceAdapter.clearData();
                                    audienceAdapter.setData(listData);
                                }
                            } else {
                                Logger.d(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /**
     * Bound to the popup's report item: dismisses the popup, then opens a report on the room
     * itself, with user_id 0.
     */
    public void onReportClick(BasePopupWindow popup, View v) {
        morePopupWindow.dismiss();
        try {
            Context context = getContext();
            int groupId = mRoomId;
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("user_id", 0);
            intent.putExtra("group_id", groupId);
            intent.putExtra("isChat", true);
            // 如果不是在 Activity 中启动 Activity 需要设置启动标记
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退房请自行设置状态
     *
     * @param needChange 切换房间和正常退出房间
     */
    private void exitRoom(boolean needChange) {
        // The result code is ignored. On a switch it joins whatever room mRoomId holds when the
        // callback runs and refreshes members; otherwise it closes the screen.
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (needChange) {
                    enterRoom();
                    getUCrowd();
                    toast("切换成功");
                } else {
                    toast("退出成功");
                    finish();
                }
            }
        });
    }


    /**
     * 获取麦上人数
     */
    private List<CrowdEntity> getMicUser() {
        // Collects the displayed members flagged is_sm 1. An empty or missing list gives an empty
        // result, which the seat logic reads as zero occupants.
        List<CrowdEntity> mWaitEntityList = new ArrayList<>();
        if (audienceAdapter == null || audienceAdapter.getData() == null || audienceAdapter.getData().size() == 0) {
            return mWaitEntityList;
        }
        for (int i = 0; i < audienceAdapter.getData().size(); i++) {
            CrowdEntity tencentUser = audienceAdapter.getData().get(i);
            if (1 == tencentUser.getIs_sm()) {
                mWaitEntityList.add(tencentUser);
            }
        }
        return mWaitEntityList;
    }

    /**
     * 切换房间
     * 随机进入IM房间
     */
    private void getSwitchRoomCrowd() {
        // Requests page 1 with up to 20 rooms and live_type 0, then moves to one picked at random.
        showDialog();
        String TAGG = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new ImGetCrowdApi().setLive_type(0).setPage(1).setLimit(20))
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String tagg = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAGG + tagg + ": " + new ImGetCrowdApi().getApi(), lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {//请求成功
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                List<ImCrowdEntity> list = JSON.parseArray(jsonObject1.getString("list"), ImCrowdEntity.class);
                                if (list == null || list.size() == 0) {
                                    hideDialog();
                                    toast("当前已无更多房间");
                                    return;
                                }
                                //随机选择一个群 要看返回的数据中的group_id值
                                Random random = new Random();
                                int size = list.size();
                                // nextInt(size) returns 0 to size-1; with 20 rooms each index from
                                // 0 to 19 is equally likely. Drawing the current room ends with a
                                // no-more-rooms toast and no retry.
                                int index = random.nextInt(size);
                                //1.获取到当前随机的房间
                                ImCrowdEntity hotRoomEntity = list.get(index);
                                //2.获取到当前随机的房间ID
                                if (hotRoomEntity != null) {
                                    String roomIdString = hotRoomEntity.getGroup_id();
                                    if (TextUtils.isEmpty(roomIdString)) {
                                        toast("当前已无更多房间");
                                    } else {
                                        // A non-numeric group_id throws here, and the catch
                                        // reports it as no more rooms.
                                        int roomId = Integer.parseInt(roomIdString);
                                        //3.比较房间
                                        if (mRoomId != roomId) { //进入群聊
                                            //退群 true代表要切换房间
                                            quitGUCrowd(true);
                                            // quitGUCrowd has already built its request with the
                                            // old id, because setGroup_id reads mRoomId when
                                            // called. The new id set here is what enterRoom reads
                                            // later, after the quit succeeds.
                                            mRoomId = roomId;
                                        } else {
                                            toast("当前已无更多房间");
                                        }
                                    }
                                    hideDialog();
                                } else {
                                    hideDialog();
                                    toast("当前已无更多房间");
                                }
                            } else {
                                hideDialog();
                                toast("当前已无更多房间");
                                Logger.d(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            toast("当前已无更多房间");
                            hideDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("当前网络不可用,请检查您的网络连接");
                        Logger.d(e.getMessage());
                        hideDialog();
                    }
                }));
    }

    /**
     * 展示更多的弹窗
     */
    private void showMorePopupWindow() {
        // Builds the popup by setting Builder fields directly, then creates, configures and shows
        // the window itself.
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder<>(this);
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        FrameLayout frameLayout = new FrameLayout(builder.context);
        View view = inflater.inflate(R.layout.popupwindow_more, frameLayout, false);
        if (view == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        // 设置布局
        builder.contentView = view;
        if (builder.isCreated()) {
            builder.popupWindow.setContentView(view);
        } else {
            ViewGroup.LayoutParams layoutParams = builder.contentView.getLayoutParams();
            // When both builder sizes are still WRAP_CONTENT, the inflated view's own layout width
            // and height are copied into the builder.
            if (layoutParams != null && builder.width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && builder.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 使用布局中的宽度
                int width = layoutParams.width;
                builder.width = width;
                if (builder.isCreated()) {
                    builder.popupWindow.setWidth(width);
                } else {
                    ViewGroup.LayoutParams params = builder.contentView != null ? builder.contentView.getLayoutParams() : null;
                    if (params != null) {
                        params.width = width;
                        builder.contentView.setLayoutParams(params);
                    }
                }
                // 使用布局中的高度
                int height = layoutParams.height;
                builder.height = height;
                if (builder.isCreated()) {
                    builder.popupWindow.setHeight(height);
                } else {
                    ViewGroup.LayoutParams params = builder.contentView != null ? builder.contentView.getLayoutParams() : null;
                    if (params != null) {
                        params.height = height;
                        builder.contentView.setLayoutParams(params);
                    }
                }
            }
            // 未设置重心时使用布局中的重心
            if (builder.gravity == (Gravity.TOP | Gravity.START)) {
                // A gravity still at TOP|START counts as unset. It takes the layout params'
                // gravity for frame and linear params, and CENTER for any other type.
                builder.setGravity(layoutParams instanceof FrameLayout.LayoutParams
                        ? ((FrameLayout.LayoutParams) layoutParams).gravity
                        : layoutParams instanceof LinearLayout.LayoutParams
                        ? ((LinearLayout.LayoutParams) layoutParams).gravity : Gravity.CENTER);
            }
        }
        // 动画
        builder.animStyle = R.style.ScaleAnimStyle;
        if (builder.isCreated()) {
            builder.popupWindow.setAnimationStyle(R.style.ScaleAnimStyle);
        }
        //允许触摸
        builder.touchable = true;
        if (builder.isCreated()) {
            builder.popupWindow.setTouchable(true);
        }
        //允许点击外面消失
        builder.outsideTouchable = true;
        if (builder.isCreated()) {
            builder.popupWindow.setOutsideTouchable(true);
        }
        //监听点击
        builder.setOnClickListener(R.id.ll_report, this::onReportClick);
        // These handlers dismiss morePopupWindow. It is assigned just before the popup is shown,
        // so it is set by the time any click arrives.
        builder.setOnClickListener(R.id.ll_share, (m, v) -> {
            morePopupWindow.dismiss();
            //弹出对话框
            showShareDialog();
        });
        // Quit: the creator dissolves the group and destroys the room through delUCrowd; anyone
        // else exits the voice room and closes.
        builder.setOnClickListener(R.id.ll_quit, (m, v) -> {
            morePopupWindow.dismiss();
            //房主直接调用解散房间
            if (mCurrentRole == TRTCRoleAnchor) {
                delUCrowd();
                return;
            }
            exitRoom(false);
        });

        // 创建弹窗
        if (builder.contentView == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        // A popup already showing on this builder is dismissed first, but only while its activity
        // is neither finishing nor destroyed.
        PopupWindow shownPopup = builder.popupWindow;
        if (shownPopup != null && shownPopup.isShowing()) {
            Activity activity = builder.activity;
            if (activity != null && !activity.isFinishing() && !builder.activity.isDestroyed()) {
                BasePopupWindow oldPopup = builder.popupWindow;
                if (oldPopup != null) {
                    oldPopup.dismiss();
                }
            }
        }
        // A gravity that is still unset falls back to CENTER before the animation is chosen.
        if (builder.gravity == (Gravity.TOP | Gravity.START)) {
            builder.gravity = Gravity.CENTER;
        }
        // 根据重心选择动画
        if (builder.animStyle == -1) {
            // Reached only while animStyle is -1; gravities other than the four edges keep -1.
            switch (builder.gravity) {
                case Gravity.LEFT:
                    builder.animStyle = R.style.LeftAnimStyle;
                    break;
                case Gravity.RIGHT:
                    builder.animStyle = R.style.RightAnimStyle;
                    break;
                case Gravity.TOP:
                    builder.animStyle = R.style.TopAnimStyle;
                    break;
                case Gravity.BOTTOM:
                    builder.animStyle = R.style.BottomAnimStyle;
                    break;
                default:
                    builder.animStyle = -1;
                    break;
            }
        }
        // A new window is created every time and gets all the collected builder settings, with a
        // transparent background and no dimming.
        builder.popupWindow = new BasePopupWindow(builder.context);
        builder.popupWindow.setContentView(builder.contentView);
        builder.popupWindow.setWidth(builder.width);
        builder.popupWindow.setHeight(builder.height);
        builder.popupWindow.setAnimationStyle(builder.animStyle);
        builder.popupWindow.setFocusable(builder.focusable);
        builder.popupWindow.setTouchable(builder.touchable);
        builder.popupWindow.setOutsideTouchable(builder.outsideTouchable);
        builder.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        BasePopupWindow popupWindow = builder.popupWindow;
        popupWindow.showListeners = builder.showListeners;
        popupWindow.setDismissListeners(builder.dismissListeners);
        builder.popupWindow.setBackgroundDimAmount(0.0F);
        // 绑定点击事件
        for (int i = 0; builder.clickArray != null && i < builder.clickArray.size(); i++) {
            // Each registered id's view gets its listener wrapped with this popup, so the handler
            // receives the popup and the view; ids not found in the layout are skipped.
            View child = builder.contentView.findViewById(builder.clickArray.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new BasePopupWindow.ClickWrapper(builder.popupWindow,
                        (BasePopupWindow.OnClickListener) builder.clickArray.valueAt(i)));
            }
        }
        morePopupWindow = builder.popupWindow;
        // Shown as a drop-down anchored under the more button.
        morePopupWindow.showAsDropDown(rl_more);
    }

    /**
     * 分享App
     */
    private void share(boolean isWX) {
        // Both branches use the room name as the title, or a fixed name when it is empty, and give
        // the share object ShareManager's listener; this activity registered itself as
        // ShareManager's callback in initData.
        String name = "星乐游戏";
        if (isWX) {
            ShareManager shareManager = ShareManager.getInstance();
            String url = "http://app.example/#/";
            int id = R.drawable.ic_launcher;
            String title = !TextUtils.isEmpty(mRoomName) ? mRoomName : name;
            String description = "星乐，一款一点即玩的云游戏加语音好友开黑";
            WxShare wxShare = new WxShare(this, shareManager.shareListener);
            WxShareEntity wxShareEntity = WxShareEntity.createWebPageInfo(false, url, id, title, description);
            wxShare.doShare(wxShareEntity);
        } else {
            ShareManager shareManager = ShareManager.getInstance();
            // The QqShare card uses the user's avatar as its image, so Constant.userInfo must be
            // set.
            String figurl = Constant.userInfo.getFigureurl();
            String url = "http://app.example/#/";
            String title = !TextUtils.isEmpty(mRoomName) ? mRoomName : name;
            String description = "星乐，一款一点即玩的云游戏加语音好友开黑";
            String appName = AppConfig.getPackageName();
            QqShare qqShare = new QqShare(this, shareManager.shareListener);
            QQShareEntity qqShareEntity = QQShareEntity.createImageTextInfo(title, url, figurl, description, appName);
            qqShare.doShare(qqShareEntity);
        }
    }

    @Override
    public void onShareCancel() {
        Logger.d("分享取消");
    }

    /**
     * Only failures reach the user; the type picks the wording for the platform.
     */
    @Override
    public void onShareResult(int type, boolean result, String msg) {
        Logger.d("type===" + type + result);
        if (!result) {
            toast(Constant.WxShare == type ? "微信分享失败" : "QQ分享失败");
        }
    }

    /**
     * Shows a type 2 gift row locally, then broadcasts the same fields as cmd 2, which the cmd 2
     * branch turns into the same row on other clients. headerUrl is always the local avatar,
     * whatever sendName is.
     */
    public final void handleGiftMsg(String sendName, String receiveName, String giftUrl) {
        MessageEntity messageEntity = new MessageEntity(2,
                mHeaderUrl, sendName, receiveName, giftUrl);
        showImMsg(messageEntity);
        HashMap<Object, Object> map = new HashMap<>();
        map.put("sendName", sendName);
        map.put("headerUrl", mHeaderUrl);
        map.put("receiveName", receiveName);
        map.put("giftUrl", giftUrl);
        //发送礼物消息
        mTRTCVoiceRoom.sendRoomCustomMsg("2", JSON.toJSONString(map), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onCallback(int code, String msg) {
                if (code != 0) {
                    toast("礼物赠送失败:\t" + code);
                }
            }
        });
    }

    /**
     * 发送消息到房间里面
     */
    private void sendMsg(final String message) {
        // Besides rejecting empty text, this limits length in UTF-8 bytes, not characters. For
        // example, 53 CJK characters at 3 bytes each (159 bytes) pass, and 54 (162 bytes) are
        // refused.
        if (message.length() == 0) {
            return;
        }
        // 消息不能超过160个字节
        if (message.getBytes(StandardCharsets.UTF_8).length > 160) {
            toast("输入的内容不能超过160个字符");
            return;
        }
        mTRTCVoiceRoom.sendRoomTextMsg(message, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onCallback(int code, String msg) {
                // The row is added locally and the input cleared only after the room accepts the
                // message.
                if (code == 0) {
                    MessageEntity messageEntity = new MessageEntity(1,
                            mHeaderUrl, mUserName, message);
                    showImMsg(messageEntity);
                    chat_message_input.setText("");
                } else {
                    toast("消息发送失败:\t" + code + "\n" + msg);
                }
            }
        });
    }


    /**
     * 设置麦上人员的麦状状(仅是UI上)
     */
    private void setCurrentMicStatus(int status) {
        // UI-only: sets the local user's row to status 1 (open) or 2 (muted) and redraws the list,
        // with no server call.
        List<CrowdEntity> data = audienceAdapter.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CrowdEntity entity = data.get(i);
            if (entity.getUser_id() == Constant.userInfo.getId()) {
                entity.setLocalOpenType(status);
            }
        }
        audienceAdapter.notifyDataSetChanged();
    }

    /**
     * @param upMic     true.设置为群主身份(type 1) false.普通身份(type 2)
     * @param isManager true.上麦 false.下麦
     */
    private void upDownMic(boolean upMic, boolean isManager) {
        // Posts JoinCrowdApi with type 1 when upMic is true (else 2) and is_sm 1 when isManager is
        // true (else 2). Code 0 triggers a list refresh; other codes are only logged.
        String TAGG = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new JoinCrowdApi().setGroup_id(mRoomId).setType(upMic ? 1 : 2).setIs_sm(isManager ? 1 : 2).setStatus(1))
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String tagg = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAGG + tagg + ": " + new JoinCrowdApi().getApi(), lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {//上下麦成功
                                getUCrowd();
                            } else {
                                Logger.d(isManager ? "上麦失败" : "下麦失败");
                            }
                        } catch (Exception e) {
                            toast("上麦下麦数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("当前网络不可用,请检查您的网络连接");
                        Logger.d(e.getMessage());
                    }
                }));
    }

    /**
     * 房间内是否已有管理员
     */
    public final boolean isSetManager() {
        // Returns true as soon as any displayed member has type 3, and false for an empty or
        // missing list.
        if (audienceAdapter == null || audienceAdapter.getData() == null || audienceAdapter.getData().size() == 0) {
            return false;
        }
        List<CrowdEntity> data = audienceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            CrowdEntity tencentUser = data.get(i);
            if (tencentUser.getType() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 踢麦
     */
    public final void kickDownMic(CrowdEntity entity, int index) {
        // Starts the seat kick. KickSeatCallback then broadcasts cmd 8, and KickSeatMsgCallback
        // updates the member's backend mic flag.
        if (entity == null) {
            return;
        }
        TXRoomService.getInstance().kickSeat(index, new KickSeatCallback(this, entity));
    }

    /**
     * 发送上麦的消息
     */
    private void handleUpMic(String sendName, String headerUrl, boolean isUpMic) {
        // Shows a type 11 notice locally and sends the same name, avatar and text as cmd 11; the
        // send result is ignored.
        MessageEntity entity = new MessageEntity();
        entity.setMsgType(11);
        entity.setSendName(sendName);
        entity.setHeaderUrl(headerUrl);
        entity.setContent(isUpMic ? "上麦了" : "下麦了");
        showImMsg(entity);

        // 上麦消息
        HashMap<Object, Object> map = new HashMap<>();
        map.put("sendName", sendName);
        map.put("headerUrl", headerUrl);
        map.put("content", isUpMic ? "上麦了" : "下麦了");
        //发送上麦的消息
        mTRTCVoiceRoom.sendRoomCustomMsg("11", JSON.toJSONString(map), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onCallback(int code, String msg) {
            }
        });
    }

    /**
     * chatRoom 主动邀请用户上麦
     */
    public final void inviteUpMic(String receiveName, String receiveId) {
        // The invitation carries receiveId; only the client whose id matches turns it into an
        // invitation row in the cmd 3 branch.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("sendName", mUserName);
        map.put("receiveName", receiveName);
        map.put("receiveId", receiveId);
        map.put("headerUrl", mHeaderUrl);
        // 邀请消息
        mTRTCVoiceRoom.sendRoomCustomMsg("3", JSON.toJSONString(map),
                new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    @SuppressLint("StringFormatMatches")
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            toast("邀请已发送成功");
                        } else {
                            toast("邀请失败:\t" + code);
                        }
                    }
                });
    }

    /**
     * Called with 0 right after creation, so the creator sits in the first seat; success sets
     * mUpMicFlag and opens the mic.
     */
    private void takeMainSeat(int index) {
        mTRTCVoiceRoom.enterSeat(index, (code, msg) -> {
            if (code == 0) {
                mUpMicFlag = true;
                Logger.d("成功上座位");
                mTRTCVoiceRoom.muteLocalAudio(false);
                mBtnMic.setSelected(true);
            } else {
                Logger.d("[" + code + "]:" + msg);
            }
        });
    }

    /**
     * Returns when the activity is finishing; otherwise it appends on the UI thread. Past 1000
     * entries the oldest are dropped down to 900 before adding; for example, at 1001 entries 101
     * are removed, and the new message makes 901.
     */
    public void showImMsg(final MessageEntity messageEntity) {
        if (isFinishing()) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMsgEntityList == null || msgAdapter == null) {
                    return;
                }
                // The working list is taken from the adapter, so the trimming acts on the
                // adapter's own data.
                mMsgEntityList = msgAdapter.getData();
                if (mMsgEntityList.size() > 1000) {
                    while (mMsgEntityList.size() > 900) {
                        mMsgEntityList.remove(0);
                    }
                }
                msgAdapter.addItem(messageEntity);
                // The scroll target is getItemCount(), one past the last index, which keeps the
                // newest row in view.
                msgAdapter.notifyDataSetChanged();
                if (mRvImMsg != null) {
                    //滚动到最新消息
                    mRvImMsg.smoothScrollToPosition(msgAdapter.getItemCount());
                }
            }
        });
    }

    /**
     * Shows or hides the window by setting its alpha to 1 or 0; the activity itself is not paused
     * or finished.
     */
    public void setActivityVisible(boolean visible) {
        if (!isFinishing() && getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = visible ? 1.0F : 0.0F;
            getWindow().setAttributes(attributes);
        }
    }


    //======================================================================================================
    //======================================回调=============================================================
    //======================================================================================================

    /**
     * 解散房间
     *
     * @param roomId 房间ID
     */
    @Override
    public void onRoomDestroy(String roomId) {
        // The creator ignores this event. Any other role is told, exits the room, posts a Together
        // event with flag 2, and closes.
        Logger.d("onRoomDestroy");
        if (mCurrentRole != TRTCRoleAnchor) {
            toast("房主已解散房间");
            mTRTCVoiceRoom.exitRoom(new VoiceRoomActionListener(this));
            EventMessage<Object> message = new EventMessage.Builder<>()
                    .setCode(Constant.Together)
                    .setFlag("2")
                    .create();
            EventBusUtils.post(message);
            finish();
        }
    }

    /**
     * 增加成员
     */
    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        // Every join triggers a member re-fetch; a welcome row is shown for everyone except the
        // local user.
        if (isFinishing()) {
            return;
        }
        getUCrowd();
        // userId is concatenated with an empty string so it compares as text with the mUserId
        // launch extra.
        if ((userInfo.userId + "").equals(mUserId)) {
            return;
        }
        MessageEntity entity = new MessageEntity();
        entity.setMsgType(1);
        //拿到头像和姓名
        entity.setHeaderUrl(userInfo.userAvatar);
        entity.setContent("\t进来陪你聊天");
        entity.setSendName(userInfo.userName);
        showImMsg(entity);
    }

    /**
     * 退出成员
     */
    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        // Same as a join: the list is refreshed every time, and the leave row is skipped for the
        // local user.
        if (isFinishing()) {
            return;
        }
        getUCrowd();
        if ((userInfo.userId + "").equals(mUserId)) {
            return;
        }
        MessageEntity entity = new MessageEntity();
        entity.setMsgType(1);
        //拿到头像和姓名
        entity.setHeaderUrl(userInfo.userAvatar);
        entity.setContent("\t退出了房间");
        entity.setSendName(userInfo.userName);
        showImMsg(entity);
    }

    /**
     * Seat events are only logged; the displayed mic state comes from custom messages and
     * getUCrowd.
     */
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        Logger.d("onAnchorEnterSeat");
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        Logger.d("onAnchorLeaveSeat");
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Logger.d("onSeatClose");
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Every incoming text also triggers a member re-fetch. Like the join and leave rows, the
        // content gets a leading tab.
        if (isFinishing()) {
            return;
        }
        getUCrowd();
        // 房间内消息文本
        MessageEntity entity = new MessageEntity();
        entity.setMsgType(1);
        //拿到头像和姓名
        entity.setHeaderUrl(userInfo.userAvatar);
        entity.setContent("\t" + message);
        entity.setSendName(userInfo.userName);
        showImMsg(entity);
    }

    /**
     * Dispatches on cmd: 2 gift row, 3 invitation for this user, 4 seat request (hidden from type
     * 2), 6 and 7 role change for this user, 8 kick for this user, 9 seat granted for this user,
     * 11 mic notice. Empty cmds, a null sender and any other cmd are dropped; payloads that are
     * empty or do not parse end the branch.
     */
    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(cmd) || userInfo == null) {
            return;
        } else {
            //发送礼物
            if (cmd.equals("2")) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String sendName = jsonObject.getString("sendName");
                String headerUrl = jsonObject.getString("headerUrl");
                String receiveName = jsonObject.getString("receiveName");
                String giftUrl = jsonObject.getString("giftUrl");
                MessageEntity messageEntity = new MessageEntity(2,
                        headerUrl, sendName, receiveName, giftUrl);
                showImMsg(messageEntity);
            } else if (cmd.equals("3")) {
                //聊天房间 主播邀请上麦
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String sendName = jsonObject.getString("sendName");
                String receiveName = jsonObject.getString("receiveName");
                String receiveId = jsonObject.getString("receiveId");
                String headerUrl = jsonObject.getString("headerUrl");
                if (TextUtils.isEmpty(receiveId)) {
                    return;
                }
                //当前用户
                String currentUserId = Constant.userInfo.getId() + "";
                //被邀请的是当前用户
                if (receiveId.equals(currentUserId)) {
                    //显示邀请人和被邀请人的身份
                    MessageEntity messageEntity = new MessageEntity();
                    // The invitation row stores the invited user's own id as sendId; onUpMicReply
                    // sends it back as receiveId in cmd 9.
                    messageEntity.setMsgType(3);
                    messageEntity.setHeaderUrl(headerUrl);
                    messageEntity.setSendName(sendName);
                    messageEntity.setSendId(receiveId);
                    messageEntity.setReceiveName(receiveName);
                    showImMsg(messageEntity);
                }
            } else if (cmd.equals("4")) {
                //申请上麦
                //普通用户不处理
                if (2 == mCurrentType) {
                    return;
                }
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String sendName = jsonObject.getString("sendName");
                String sendId = jsonObject.getString("sendId");
                String headerUrl = jsonObject.getString("headerUrl");
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMsgType(4);
                messageEntity.setHeaderUrl(headerUrl);
                messageEntity.setSendName(sendName);
                messageEntity.setSendId(sendId);
                showImMsg(messageEntity);
            } else if (cmd.equals("6")) {
                //接收到消息
                //跟新成员列表标签
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String userId = jsonObject.getString("userId");
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                String currentUserId = Constant.userInfo.getId() + "";
                //为当前用户的时候 调用获取用户接口
                if (!userId.equals(currentUserId)) {
                    return;
                }
                // A role change aimed at this user refreshes the list, which also updates
                // mCurrentType.
                getUCrowd();
            } else if (cmd.equals("7")) {
                //接收到消息
                //跟新成员列表标签
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String userId = jsonObject.getString("userId");
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                String currentUserId = Constant.userInfo.getId() + "";
                //为当前用户的时候 调用获取用户接口
                if (!userId.equals(currentUserId)) {
                    return;
                }
                getUCrowd();
            } else if (cmd.equals("8")) {
                //踢麦
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String userId = jsonObject.getString("userId");
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                String currentUserId = Constant.userInfo.getId() + "";
                //为当前用户的时候才下麦
                if (!userId.equals(currentUserId)) {
                    return;
                }
                // Whatever the leave result, the flag is cleared, the mic muted and the list
                // fetched again.
                mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        mUpMicFlag = false;
                        mTRTCVoiceRoom.muteLocalAudio(true);
                        mBtnMic.setSelected(false);
                        getUCrowd();
                    }
                });
            } else if (cmd.equals("9")) {
                //管理员同意上麦
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String receiveId = jsonObject.getString("receiveId");
                String headerUrl = jsonObject.getString("headerUrl");
                String receiveName = jsonObject.getString("receiveName");
                if (TextUtils.isEmpty(receiveId)) {
                    return;
                }
                String currentUserId = Constant.userInfo.getId() + "";
                //为当前用户的时候才上麦
                if (!receiveId.equals(currentUserId)) {
                    return;
                }
                //自己上麦 更新麦 的状态
                mTRTCVoiceRoom.enterSeat(getMicUser().size() + 1, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            mUpMicFlag = true;
                            mTRTCVoiceRoom.muteLocalAudio(false);
                            mBtnMic.setSelected(true);
                            //自己弹上麦的消息
                            handleUpMic(receiveName, headerUrl, true);
                        } else {
                            toast(msg + "\tcode:" + code);
                        }
                    }
                });
                getUCrowd();
            } else if (cmd.equals("11")) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject == null) {
                    return;
                }
                //拿到参数
                String sendName = jsonObject.getString("sendName");
                String headerUrl = jsonObject.getString("headerUrl");
                String content = jsonObject.getString("content");
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMsgType(11);
                messageEntity.setHeaderUrl(headerUrl);
                messageEntity.setContent(content);
                messageEntity.setSendName(sendName);
                showImMsg(messageEntity);
            }
        }
    }

    /**
     * The remaining delegate events are only logged.
     */
    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        Logger.d("onSeatListChange");
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {
        Logger.d("onSeatMute");
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String desc) {
        Logger.d("onReceiveNewInvitation");
    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        Logger.d("onInviteeAccepted");
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {
        Logger.d("onInviteeRejected");
    }

    @Override
    public void onInvitationCancelled(String id, String invitee) {
        Logger.d("onInvitationCancelled");
    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        Logger.d("onUserVolumeUpdate");
    }

    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        Logger.d("onUserMicrophoneMute");
    }

    @Override
    public void onDebugLog(String log) {
        Logger.d("onDebugLog");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Logger.d("onError");
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        Logger.d("onWarning");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        if (isFinishing()) {
            return;
        }
        // An empty room name keeps the current one, and a roomId of 0 shows mRoomId instead; a
        // null roomInfo just shows the stored values.
        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.roomName)) {
                mRoomName = roomInfo.roomName;
            }
            tv_name.setText(mRoomName);
            int id = roomInfo.roomId;
            tv_id.setText("ID:\t" + (id == 0 ? mRoomId : id + ""));
        } else {
            tv_name.setText(mRoomName);
            tv_id.setText("ID:\t" + mRoomId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Exits the room and clears the delegate set in initData before the base teardown; the exit
     * result is only logged.
     */
    @Override
    public void onDestroy() {
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Logger.d(msg);
            }
        });
        mTRTCVoiceRoom.setDelegate(null);
        super.onDestroy();
    }

    /**
     * Left empty because onKeyDown consumes back and minimises the room rather than leaving it.
     */
    @Override
    public void onBackPressed() {
        // 返回键由 onKeyDown 处理
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back minimises through moveToBack and reports the key as handled, so the room keeps
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveToBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // With nonRoot true this always defers to the platform; with false it moves only when this
        // activity is the task root, and returns false otherwise.
        if (nonRoot || isTaskRoot()) {
            return super.moveTaskToBack(nonRoot);
        }
        return false;
    }

}
