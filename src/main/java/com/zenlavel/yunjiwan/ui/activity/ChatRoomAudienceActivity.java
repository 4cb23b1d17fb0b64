/*
 * Runs the audience side of a voice chat room. initData reads the user and room from the launching
 * Intent, registers this activity as the TRTCVoiceRoom delegate, enters the room and loads the
 * member list from the server. AudienceAdapter holds that list, and loadCrowds reloads it after
 * most membership, seat and role events; getMicCrowds derives the on-mic members from it, and
 * their count picks the seat index passed to enterSeat. Chat, gift, mic-apply and invite messages
 * are appended locally through showImMsg and broadcast as room text or custom messages, whose cmd
 * strings onRecvRoomCustomMsg dispatches on. Leaving removes the user on the server first, then
 * exits the voice room.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.tencent.trtc.TRTCCloudDef;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.DelGUCrowdApi;
import com.zenlavel.yunjiwan.api.GetUCrowdApi;
import com.zenlavel.yunjiwan.api.ImGetCrowdApi;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoom;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDef;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDelegate;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.MsgEntity;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import com.base.BaseDialog;
import com.base.BasePopupWindow;
import app.imageloader.ShareManager;
import app.imageutil.GiftEntity;
import app.ui.dialog.GiftDialog2;
import app.ui.dialog.ShareDialog;
import core.common.app.ui.activity.AnchorInviteMicCallback;
import core.common.app.ui.activity.AnchorSendGiftMsgCallback;
import core.common.app.ui.activity.AnchorTextMsgCallback;
import core.common.app.ui.adapter.AnchorMsgAdapter;
import core.common.app.ui.adapter.AudienceAdapter;
import h.r.c.l.a.AudienceRoleListener;
import h.r.c.l.a.AudienceMicRequestCallback;
import h.r.c.l.a.AudienceEnterRoomCallback;
import h.r.c.l.a.AudienceLeaveSeatCallback;
import h.r.c.l.a.AudienceExitMenuListener;
import h.r.c.l.a.AudienceMemberClickListener;
import h.r.c.l.a.AudienceGiftListener;
import h.r.c.l.a.AudienceGiftPayListener;
import h.r.c.l.a.AudienceShareListener;
import h.r.c.l.a.AudienceExitRoomCallback;
import h.r.c.l.a.AudienceSwitchRoomListener;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives voice-room events as TRTCVoiceRoomDelegate and share outcomes as
 * ShareManager.ShareCallback; initData registers it for both, and onDestroy clears only the room
 * delegate.
 */
public class ChatRoomAudienceActivity extends MActivity implements Serializable, TRTCVoiceRoomDelegate, ShareManager.ShareCallback {


    /**
     * 房间名称，创建者会在创建房间时选定房间名称，TRTCVoiceRoom会在内部同步该信息
     */
    private String mRoomName;

    /**
     * 用户名
     */
    private String mUserName;
    /**
     * 用户ID,标识用户
     */
    private String mUserId;

    /**
     * 群聊ID,传入SDK用于语音聊天
     */
    public int mRoomId;

    private String mOwnerId;

    /**
     * 是否静音
     */
    private boolean mMuteAudioFlag = true;
    /**
     * 是否上麦中
     */
    private boolean mUpMicFlag = false;

    /**
     * 申请才能上麦,，房主在创建房间时设定，TRTCVoiceRoom会在内部同步该信息
     */
    public boolean mNeedRequest;
    @BindView(R.id.rl_gift)
    public RelativeLayout rl_gift;
    @BindView(R.id.rl_together)
    public RelativeLayout rl_together;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;
    @BindView(R.id.rl_switch)
    public RelativeLayout rl_switch;
    @BindView(R.id.iv_voice)
    public ImageView iv_voice;
    //房间成员列表
    private AudienceAdapter audienceAdapter;
    private AnchorMsgAdapter audienceMsgAdapter;

    @BindView(R.id.mRvImMsg)
    public WrapRecyclerView mRvImMsg;
    @BindView(R.id.mRecyclerView)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.rl_rank)
    public RelativeLayout rl_rank;
    @BindView(R.id.rl_voice)
    public RelativeLayout rl_voice;


    //获得群成员列表
    public final void loadCrowds() {
        // Posts GetUCrowdApi for the current room id. The response's data array becomes the
        // adapter content, and the current user's own row sets mCurrentUserType and the mic flag
        // and icon.
        EasyHttp.post(this).api(new GetUCrowdApi().setGroup_id(mRoomId)).request(new HttpCallback<>(new OnHttpListener() {
            @Override
            public void onSucceed(Object result) {
                try {
                    Logger.d(result.toString());
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    // getInteger returns a boxed value, so a response without "code" throws on
                    // unboxing, and the catch below swallows that.
                    if (jsonObject.getInteger("code") == 0) {
                        List<CrowdEntity> list = JSON.parseArray(jsonObject.getString("data"), CrowdEntity.class);
                        // An empty or missing list returns early without clearing the adapter, so
                        // the previously shown members stay on screen.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        List<CrowdEntity> listNew = new ArrayList<>();
                        for (CrowdEntity entity : list) {
                            int type = entity.getType();
                            int user_id = entity.getUser_id();
                            //是否上麦
                            int is_sm = entity.getIs_sm();
                            // user_id is an int, so it is turned into a string before comparing
                            // with mUserId; for example 1024 matches "1024".
                            if (mUserId.equals(user_id + "")) {
                                mCurrentUserType = type;

                                if (1 == is_sm) {
                                    mUpMicFlag = true;
                                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
                                } else {
                                    mUpMicFlag = false;
                                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
                                }
                            }
                            //获取房主
                            if (1 == type) {
                                // Three passes build the display order: owners (type 1), then
                                // admins (type 2), then members (type 3), each kept in server
                                // order. For example types [3,1,2,3] become [1,2,3,3]. Rows with
                                // any other type are left out.
                                listNew.add(entity);
                            }
                        }
                        //获取管理员
                        for (CrowdEntity entity : list) {
                            if (2 == entity.getType()) {
                                listNew.add(entity);
                            }
                        }
                        //获取群成员
                        for (CrowdEntity entity : list) {
                            if (3 == entity.getType()) {
                                listNew.add(entity);
                            }
                        }
                        // Replaces the whole list instead of merging, so each reload reflects the
                        // server snapshot.
                        if (audienceAdapter != null) {
                            audienceAdapter.clearData();
                            audienceAdapter.setData(listNew);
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
                // Network failures only log and toast; the member list keeps its last state.
                Logger.d(e.getMessage());
                toast("当前网络不可用,请检查您的网络连接");
            }
        }));
    }

    /**
     * Packs the four extras that initData reads back under the same keys.
     */
    public static void start(Context context, String userId, int roomId, String roomName,int mCurrentUserType) {
        Intent intent = new Intent(context, ChatRoomAudienceActivity.class);
        intent.putExtra("mUserId", userId);
        intent.putExtra("mRoomId", roomId);
        intent.putExtra("mRoomName", roomName);
        intent.putExtra("mCurrentUserType", mCurrentUserType);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 显示上麦/下麦消息并发送到房间
     */
    public static void sendMicStateMsg(ChatRoomAudienceActivity activity, String sendName, String headerUrl, boolean isUp) {
        // Appends a type 0 mic-state line locally, then sends the same up or down text chosen by
        // isUp to the room.
        MsgEntity mTeEntity = new MsgEntity();
        mTeEntity.setSendName(sendName);
        mTeEntity.setContent(isUp ? "上麦了" : "下麦了");
        mTeEntity.setHeaderUrl(headerUrl);
        mTeEntity.setType(0);
        activity.showImMsg(mTeEntity);
        activity.mTRTCVoiceRoom.sendRoomTextMsg(!isUp ? "下麦了" : "上麦了", new AnchorTextMsgCallback(activity));
    }

    /**
     * 分享房间
     */
    public static void shareRoom(ChatRoomAudienceActivity activity, boolean withLocalIcon) {
        // The loading dialog shown here is hidden by onShareResult or onShareCancel once
        // ShareManager reports back through the callback set in initData.
        activity.showDialog();
        String defaultTitle = "示例应用游戏";
        if (withLocalIcon) {
            // withLocalIcon picks the shareToWeChat path with the app launcher icon. Otherwise
            // shareToQQ is used with the user's avatar URL. In both cases the title falls back to
            // a default when the room name is empty.
            ShareManager.getInstance().shareToWeChat(activity, "http://share.example/#/", R.drawable.ic_launcher,
                    !TextUtils.isEmpty(activity.mRoomName) ? activity.mRoomName : defaultTitle,
                    "示例应用，一款一点就玩的云游戏加语音好友开黑");
        } else {
            ShareManager.getInstance().shareToQQ(activity, "http://share.example/#/", Constant.userInfo.getFigureurl(),
                    !TextUtils.isEmpty(activity.mRoomName) ? activity.mRoomName : defaultTitle,
                    "示例应用，一款一点就玩的云游戏加语音好友开黑");
        }
    }

    public static void exitRoom(ChatRoomAudienceActivity activity, boolean isFinish) {
        // Leaves the TRTC room directly without the server-side DelGUCrowdApi call that exitCrowd
        // makes first; isFinish is handed to the exit callback.
        activity.mTRTCVoiceRoom.exitRoom(new AudienceExitRoomCallback(activity, isFinish));
    }

    public static void joinCrowd(ChatRoomAudienceActivity activity, int type, int isSm) {
        // Reports this user's role type and on-mic state (isSm) for the room to the server;
        // AudienceRoleListener handles the reply.
        EasyHttp.post(activity)
                .api(new JoinCrowdApi().setGroup_id(activity.mRoomId).setType(type).setIs_sm(isSm))
                .request(new HttpCallback<>(new AudienceRoleListener(activity)));
    }

    /**
     * 邀请上麦
     */
    public static void sendInviteMicMsg(ChatRoomAudienceActivity activity, String receiveName, String receiveId) {
        // Shows a type 3 invite line locally, then broadcasts "InviteMic" with sendName,
        // receiveName and receiveId. Receivers compare receiveId with their own user id.
        MsgEntity mTeEntity = new MsgEntity();
        mTeEntity.setSendName(Constant.userInfo.getNickname());
        mTeEntity.setReceiveName(receiveName);
        mTeEntity.setType(3);
        activity.showImMsg(mTeEntity);
        HashMap<String, Object> map = new HashMap<>();
        map.put("sendName", Constant.userInfo.getNickname());
        map.put("receiveName", receiveName);
        map.put("receiveId", receiveId);
        activity.mTRTCVoiceRoom.sendRoomCustomMsg("InviteMic", JSON.toJSONString(map), new AnchorInviteMicCallback(activity));
    }

    /**
     * 赠送礼物
     */
    public static void sendGift(ChatRoomAudienceActivity activity, GiftEntity gift, CrowdEntity entity, BaseDialog dialog) {
        // mUserId is a string and the receiver's id is an int, so the id is concatenated to a
        // string before comparing. Gifts to oneself are refused before any request is made.
        if (activity.mUserId.equals("" + entity.getUser_id())) {
            activity.toast("不能给自己赠送礼物");
        } else {
            // The request carries the gift price as the total, the room id, the gift id and the
            // receiver's user id; AudienceGiftPayListener handles the outcome.
            EasyHttp.post(activity)
                    .api(new SendGiftApi().setTotal(gift.getGift_mony()).setGroup_id(activity.mRoomId)
                            .setGift_id(gift.getId()).setUser_id(entity.getUser_id()))
                    .request(new HttpCallback<>(new AudienceGiftPayListener(activity, gift, entity, dialog)));
        }
    }

    /**
     * 显示礼物消息并发送到房间
     */
    public static void sendGiftMsg(ChatRoomAudienceActivity activity, String sendName, String receiveName,
            String giftUrl) {
        // Builds a type 4 gift line for the local list, then broadcasts "SendGift" with the same
        // three keys that the SendGift branch of onRecvRoomCustomMsg reads.
        MsgEntity mTeEntity = new MsgEntity();
        mTeEntity.setSendName(sendName);
        mTeEntity.setReceiveName(receiveName);
        mTeEntity.setGiftUrl(giftUrl);
        mTeEntity.setContent("礼物");
        mTeEntity.isChat = true;
        mTeEntity.setUserId(activity.mUserId);
        mTeEntity.setHeaderUrl(Constant.userInfo.getFigureurl());
        mTeEntity.setType(4);
        activity.showImMsg(mTeEntity);
        HashMap<String, Object> map = new HashMap<>();
        map.put("sendName", sendName);
        map.put("receiveName", receiveName);
        map.put("giftUrl", giftUrl);
        activity.mTRTCVoiceRoom.sendRoomCustomMsg("SendGift", JSON.toJSONString(map), new AnchorSendGiftMsgCallback(activity));
    }

    /**
     * Delegates to leaveSeat, whose TRTC call takes no seat index.
     */
    public static void requestLeaveSeat(ChatRoomAudienceActivity activity, int index) {
        activity.leaveSeat();
    }

    /// TRTCVoiceRoom的实例类
    public TRTCVoiceRoom mTRTCVoiceRoom;

    /**
     * 当前用户角色
     */
    public int mCurrentRole;

    /**
     * 角色 1：房主 2：管理员 3 群成员
     */
    public int mCurrentUserType = 2;
    private boolean mIsEnterRoom;
    /**
     * 音质选项，对应{@link TRTCCloudDef#TRTC_AUDIO_QUALITY_DEFAULT}、
     * {@link TRTCCloudDef#TRTC_AUDIO_QUALITY_SPEECH}、{@link TRTCCloudDef#TRTC_AUDIO_QUALITY_MUSIC}
     */
    public int mAudioQuality = 3;
    /**
     * Rebuilt on every tap of the more button. showShareDialog dismisses it, so that handler
     * relies on being reached from this popup.
     */
    private BasePopupWindow morePopupWindow;
    private BaseDialog shareDialog;


    @Override
    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    @Override
    public void toast(int id) {
        ToastUtils.show(id);
    }

    @Override
    public void toast(Object object) {
        ToastUtils.show(object);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room_audience;
    }

    @Override
    public void initData() {
        // Order matters here. The message list must exist before the adapter is given it, and both
        // adapters must exist before enterRoom and loadCrowds, because their callbacks write into
        // them.
        mMsgEntityList = new ArrayList<>();
        if (Constant.userInfo == null) {
            mUserName = "示例应用";
        } else {
            // Falls back to a fixed display name when no logged-in user info is loaded.
            mUserName = Constant.userInfo.getNickname();
        }
        mRoomName = getIntent().getStringExtra("mRoomName");
        mUserId = getIntent().getStringExtra("mUserId");
        // A missing room id extra gives 0. A missing user type gives 2, which loadCrowds later
        // overwrites once the current user's row is found.
        mRoomId = getIntent().getIntExtra("mRoomId", 0);
        mCurrentUserType = getIntent().getIntExtra("mCurrentUserType",2);
        setOnClickListener(rl_rank
                , rl_together
                , rl_more
                , rl_switch
                , rl_gift
                , rl_voice);
        // ShareManager is a singleton, so pointing its callback here routes the share results to
        // onShareResult and onShareCancel of this activity.
        ShareManager.getInstance().callback = this;
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), WLinearLayoutManager.VERTICAL, false));
        mRecyclerView.disableScroll();
        audienceAdapter = new AudienceAdapter(this.getContext());
        audienceAdapter.onItemClickListener = new AudienceMemberClickListener(this);
        mRecyclerView.setAdapter(audienceAdapter);
        mRvImMsg.setLayoutManager(new WLinearLayoutManager(getContext(), WLinearLayoutManager.VERTICAL, false));
        mRvImMsg.disableScroll();
        audienceMsgAdapter = new AnchorMsgAdapter(this.getContext());
        // Handles taps on actionable chat lines. Type 3 is an invite shown to this user, which
        // enterSeat accepts. Type 1 is a mic application; it only acts when mCurrentUserType is 3
        // and otherwise shows a no-permission toast.
        audienceMsgAdapter.listener = new AnchorMsgAdapter.OnMicActionListener() {
            @Override
            public void onMicAction(MsgEntity entity, boolean isSelect, int type) {
                //3.上麦 type:3
                if (3 == type) {
                    if (isSelect) {
                        // The next seat is the on-mic count plus one; with 2 members on mic, seat
                        // 3 is requested. The count comes from the last loaded list, so it can lag
                        // until loadCrowds returns.
                        int micIndex = getMicCrowds().size() + 1;
                        mTRTCVoiceRoom.enterSeat(micIndex, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    mUpMicFlag = true;
                                    mMuteAudioFlag = false;
                                    MsgEntity mTeEntity = new MsgEntity();
                                    mTeEntity.setSendName(mUserName);
                                    mTeEntity.setContent("上麦了");
                                    mTeEntity.setHeaderUrl(Constant.userInfo.getFigureurl());
                                    mTeEntity.setType(0);
                                    showImMsg(mTeEntity);
                                    mTRTCVoiceRoom.sendRoomTextMsg("上麦了", new AnchorTextMsgCallback(ChatRoomAudienceActivity.this));
                                    // Reloads so that the server's is_sm refreshes mUpMicFlag and
                                    // the member list after taking the seat.
                                    loadCrowds();
                                } else {
                                    toast(msg + "\tcode:" + code);
                                }
                            }
                        });
                    }

                }
                else if (1 == type) {
                    if (mCurrentUserType == 3) {
                        if (isSelect) {
                            int micIndex = getMicCrowds().size() + 1;
                            mTRTCVoiceRoom.enterSeat(micIndex, new TRTCVoiceRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code == 0) {
                                        mMuteAudioFlag = false;
                                        MsgEntity mTeEntity = new MsgEntity();
                                        // In this path the announcement names the applicant taken
                                        // from the tapped chat line, not the current user.
                                        mTeEntity.setSendName(entity.getSendName());
                                        mTeEntity.setContent("上麦了");
                                        mTeEntity.setHeaderUrl(entity.getHeaderUrl());
                                        mTeEntity.setType(0);
                                        showImMsg(mTeEntity);
                                        mTRTCVoiceRoom.sendRoomTextMsg("上麦了", new AnchorTextMsgCallback(ChatRoomAudienceActivity.this));
                                    } else {
                                        toast(msg + "\tcode:" + code);
                                    }
                                }
                            });
                        }
                    } else {
                        toast("您不是管理员,暂未权限操作");
                    }
                }
            }
        };

        mRvImMsg.setAdapter(audienceMsgAdapter);
        audienceMsgAdapter.setData(mMsgEntityList);
        // Only the IME send action is handled. Returning true consumes the event, and returning
        // false leaves the default editor handling in place.
        chat_message_input.setOnEditorActionListener((v, actionId, event) -> {
            // 按下键盘上的发送键
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // 获得输入的评论内容
                String commentContent = chat_message_input.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    // 评论内容不能为空
                    toast(getString(R.string.input_comment_content_tips));
                    return false;
                }
                if (commentContent.length() != 0) {
                    // The limit counts UTF-8 bytes, not characters. A CJK character takes 3 bytes,
                    // so 53 of them (159 bytes) pass and 54 (162 bytes) are refused, while plain
                    // ASCII allows up to 160.
                    if (commentContent.getBytes(StandardCharsets.UTF_8).length > 160) {
                        toast("输入的内容不能超过160个字符");
                    } else {
                        MsgEntity mTeEntity = new MsgEntity();
                        mTeEntity.setSendName(mUserName);
                        mTeEntity.setContent(commentContent);
                        mTeEntity.isChat = true;
                        mTeEntity.setUserId(mUserId);
                        mTeEntity.setHeaderUrl(Constant.userInfo.getFigureurl());
                        mTeEntity.setType(0);
                        // The message is echoed locally before it is sent, so the sender sees it
                        // regardless of the send result.
                        showImMsg(mTeEntity);
                        mTRTCVoiceRoom.sendRoomTextMsg(commentContent, new AnchorTextMsgCallback(this));
                    }
                }
                return true;
            }
            return false;
        });


        iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
        // The delegate is set before enterRoom so that events raised during entry reach this
        // activity.
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setDelegate(this);
        mCurrentRole = 20;
        // The avatar is passed as null when no user info is loaded.
        mTRTCVoiceRoom.setSelfProfile(mUserName, Constant.userInfo == null ? null : Constant.userInfo.getFigureurl(), null);
        // The entry result goes to AudienceEnterRoomCallback. loadCrowds runs immediately and does
        // not wait for entry to complete.
        mTRTCVoiceRoom.enterRoom(mRoomId, new AudienceEnterRoomCallback(this));
        loadCrowds();
    }

    @BindView(R.id.chat_message_input)
    public TIMMentionEditText chat_message_input;
    public List<MsgEntity> mMsgEntityList;

    @Override
    public void onClick(View v) {
        if (v == rl_rank) {
            GiftRankActivity.start(getContext(), String.valueOf(mRoomId));
        } else if (v == rl_voice) {
            // While seated, the voice button toggles local mute and swaps the icon. When not
            // seated, it applies for the mic instead.
            if (mUpMicFlag) {
                if (mMuteAudioFlag) {
                    mTRTCVoiceRoom.muteLocalAudio(false);
                    mMuteAudioFlag = false;
                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
                } else {
                    mTRTCVoiceRoom.muteLocalAudio(true);
                    mMuteAudioFlag = true;
                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
                }
            } else {
                // Nine or more on-mic rows in the current list count as full, and no application
                // is sent.
                if (getMicCrowds().size() >= 9) {
                    toast("麦位已满,请稍后申请");
                } else {
                    // This local variable shadows the field with the current nickname from user
                    // info.
                    String mUserName = Constant.userInfo.getNickname();
                    MsgEntity mTeEntity = new MsgEntity();
                    mTeEntity.setSendName(mUserName);
                    mTeEntity.setContent("\t申请上麦");
                    mTeEntity.isChat = true;
                    mTeEntity.setUserId(mUserId);
                    mTeEntity.setHeaderUrl(Constant.userInfo.getFigureurl());
                    mTeEntity.setType(1);
                    showImMsg(mTeEntity);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sendName",  mUserName);
                    map.put("userId", mUserId);
                    // The ApplyMic payload carries the sender's nickname and user id.
                    mTRTCVoiceRoom.sendRoomCustomMsg("ApplyMic", JSON.toJSONString(map), new AudienceMicRequestCallback(ChatRoomAudienceActivity.this));
                }
            }
        } else if (v == rl_together) {
            backToMain();
        } else if (v == rl_more) {
            morePopupWindow = new BasePopupWindow.Builder<>(this)
                    // 设置布局
                    .setContentView(R.layout.window_voice_more)
                    // 设置动画
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setTouchable(true)
                    .setOutsideTouchable(true)
                    .setOnClickListener(R.id.tv_report, (popupWindow, view1) -> {
                        morePopupWindow.dismiss();
                        try {
                            ReportActivity.launch2(getContext(), 0, mRoomId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .setOnClickListener(R.id.tv_share, this::showShareDialog)
                    .setOnClickListener(R.id.tv_fp, new AudienceExitMenuListener(this))
                    .create();
            morePopupWindow.showAsDropDown(rl_more);
        } else if (v == rl_gift) {
            // The gift dialog receives the adapter's current member list, so the gift targets
            // match the last loadCrowds result.
            GiftDialog2 giftDialog = new GiftDialog2(this, this, true, audienceAdapter.getData(), mRoomId);
            giftDialog.listener = new AudienceGiftListener(this);
            // 显示对话框
            giftDialog.show();
        } else if (v == rl_switch) {
            // The loading dialog stays up until AudienceSwitchRoomListener handles the first page
            // of up to 20 rooms with live_type 0.
            showDialog();
            EasyHttp.post(this).api(new ImGetCrowdApi().setLive_type(0).setPage(1).setLimit(20)).request(new HttpCallback<>(new AudienceSwitchRoomListener(this)));
        }
    }

    public void showImMsg(MsgEntity mTeEntity) {
        // Callers include TRTC and HTTP callbacks, so the work is skipped once the activity is
        // finishing and otherwise posted to the UI thread.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMsgEntityList != null) {
                    if(audienceMsgAdapter!=null){
                        // Switches to the adapter's own backing list so that the trimming below
                        // acts on the data actually displayed.
                        mMsgEntityList = audienceMsgAdapter.getData();
                    }
                    if (mMsgEntityList.size() > 1000) {
                        // Trimming starts only above 1000 entries and then drops the oldest ones
                        // down to 900; for example 1001 entries lose the first 101.
                        while (mMsgEntityList.size() > 900) {
                            mMsgEntityList.remove(0);
                        }
                    }
                    if (!TextUtils.isEmpty(mTeEntity.getSendName())) {
                        // Entries with a sender name get the highlight color; entries without one
                        // keep the adapter's default.
                        mTeEntity.setSendColor(getResources().getColor(R.color.CFFD967));
                    }
                    if (audienceMsgAdapter != null) {
                        audienceMsgAdapter.addItem(mTeEntity);
                        audienceMsgAdapter.notifyDataSetChanged();
                        if (mRvImMsg != null) {
                            mRvImMsg.smoothScrollToPosition(audienceMsgAdapter.getItemCount());
                        }
                    }
                }
            }
        });

    }

    public void showShareDialog(BasePopupWindow window, View view) {
        // Relies on morePopupWindow being non-null, which holds because this method is only wired
        // as that popup's share item handler.
        morePopupWindow.dismiss();
        ShareDialog builder = new ShareDialog(this, null);

        builder.listener = new AudienceShareListener(ChatRoomAudienceActivity.this);
        shareDialog = builder.create();
        DialogManager.getInstance(this).show(shareDialog);
    }

    /**
     * 获取麦上用户
     */
    public final List<CrowdEntity> getMicCrowds() {
        // Returns a new list each call, empty when the adapter or its data is missing. It keeps
        // the adapter's order (owners, admins, members) and includes only rows with is_sm equal to
        // 1.
        ArrayList<CrowdEntity> entityArrayList = new ArrayList<>();
        if (audienceAdapter == null || audienceAdapter.getData() == null || audienceAdapter.getData().size() == 0) {
            return entityArrayList;
        }
        for (int i = 0; i < audienceAdapter.getData().size(); i++) {
            CrowdEntity entity = audienceAdapter.getData().get(i);
            if (1 == entity.getIs_sm()) {
                entityArrayList.add(entity);
            }
        }
        return entityArrayList;
    }

    //下麦
    public final void leaveSeat() {
        // AudienceLeaveSeatCallback handles the result; the local flags are not changed here.
        mTRTCVoiceRoom.leaveSeat(new AudienceLeaveSeatCallback(this));
    }


    //退出房间
    public final void exitCrowd(boolean isFinish) {
        // Removes the user on the server first and leaves the TRTC room only when the server
        // answers code 0. Any other code or a network failure keeps the user in the voice room and
        // only hides the loading dialog.
        EasyHttp.post(this).api(new DelGUCrowdApi().setGroup_id(mRoomId)).request(new HttpCallback<>(new OnHttpListener() {
            @Override
            public void onSucceed(Object result) {
                try {
                    hideDialog();
                    Logger.d(result.toString());
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    if (jsonObject.getInteger("code") == 0) {
                        mTRTCVoiceRoom.exitRoom(new AudienceExitRoomCallback(ChatRoomAudienceActivity.this, isFinish));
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


    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        //收到文本消息通知。
        Logger.d("message");
        // Incoming text becomes a type 0 line; the leading tab matches the other system-style
        // lines such as enter and exit notices.
        MsgEntity mTeEntity = new MsgEntity();
        mTeEntity.setType(0);
        mTeEntity.setHeaderUrl(userInfo.userAvatar);
        mTeEntity.setContent("\t" + message);
        mTeEntity.setSendName(userInfo.userName);
        showImMsg(mTeEntity);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Logger.d("message");
        // Empty commands, empty payloads or a missing sender are dropped before the JSON is
        // parsed.
        if (TextUtils.isEmpty(cmd) || TextUtils.isEmpty(message) || userInfo == null) {
            return;
        }
        JSONObject object = JSON.parseObject(message);
        //发送礼物
        if (cmd.equals("SendGift")) {
            String sendName = object.getString("sendName");
            String receiveName = object.getString("receiveName");
            MsgEntity mTeEntity = new MsgEntity();
            String giftUrl = object.getString("giftUrl");
            mTeEntity.setSendName(sendName);
            mTeEntity.setReceiveName(receiveName);
            mTeEntity.setGiftUrl(giftUrl);
            mTeEntity.setHeaderUrl(userInfo.userAvatar);
            mTeEntity.setContent("礼物");
            mTeEntity.isChat = true;
            mTeEntity.setUserId(mUserId);
            mTeEntity.setType(4);
            showImMsg(mTeEntity);
        } else if (cmd.equals("Agree")) {
            String receiveName = object.getString("receiveName");
            String receiveUserId = object.getString("receiveId");
            String headerUrl = object.getString("headerUrl");
            // Only the user named by receiveId takes a seat; everyone else ignores the approval.
            if (!receiveUserId.equals(mUserId)) {
                return;
            }
            int micIndex = getMicCrowds().size() + 1;
            mTRTCVoiceRoom.enterSeat(micIndex, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        mMuteAudioFlag = false;
                        MsgEntity mTeEntity = new MsgEntity();
                        mTeEntity.setSendName(receiveName);
                        mTeEntity.setContent("上麦了");
                        mTeEntity.setHeaderUrl(headerUrl);
                        mTeEntity.setType(0);
                        showImMsg(mTeEntity);
                        mTRTCVoiceRoom.sendRoomTextMsg("上麦了", new AnchorTextMsgCallback(ChatRoomAudienceActivity.this));
                    } else {
                        toast(msg + "\tcode:" + code);
                    }
                }
            });
            // The reload starts right after the seat request, before its callback runs.
            loadCrowds();
        } else if (cmd.equals("DisAgree")) {
            // A refusal is shown only to the user it names.
            if (object.getString("receiveId").equals(mUserId)) {
                Logger.d("拒绝你上麦");
                toast("申请上麦被拒绝");
            }
        } else if (cmd.equals("InviteMic")) {
            String sendName = object.getString("sendName");
            String headerUrl = object.getString("headerUrl");
            String receiveId = object.getString("receiveId");
            //是自己则展示在聊天页面
            if (receiveId.equals(Constant.userInfo.getId() + "")) {
                MsgEntity mTeEntity = new MsgEntity();
                mTeEntity.setSendName(sendName);
                mTeEntity.setReceiveName("您");
                mTeEntity.setHeaderUrl(headerUrl);
                mTeEntity.setType(3);
                showImMsg(mTeEntity);
            }
        } else if (cmd.equals("ApplyMic")) {
            //申请上麦
            String sendName = object.getString("sendName");
            String receiveName = object.getString("receiveName");
            MsgEntity mTeEntity = new MsgEntity();
            mTeEntity.setSendName(sendName);
            mTeEntity.setReceiveName(receiveName);
            mTeEntity.setType(1);
            // An application from another user is shown as a type 1 line, which the adapter
            // listener's type 1 branch can act on.
            showImMsg(mTeEntity);
        } else if (cmd.equals("SetManager")) {
            // Role changes are picked up by reloading, which also refreshes mCurrentUserType for
            // this user.
            loadCrowds();
        } else if (cmd.equals("CancelManager")) {
            loadCrowds();
        } else if (cmd.equals("KickMic")) {
            String kickUserId = object.getString("userId");
            // Only the kicked user leaves the seat. The callback clears mUpMicFlag, sets local
            // mute and the icon according to mMuteAudioFlag, and reloads the list whatever code
            // the SDK returns.
            if (kickUserId.equals(mUserId)) {
                mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        mUpMicFlag = false;
                        if (mMuteAudioFlag) {
                            mTRTCVoiceRoom.muteLocalAudio(true);
                            iv_voice.setImageDrawable(ChatRoomAudienceActivity.this.getDrawable(R.drawable.ic_voice_y));
                        } else {
                            mTRTCVoiceRoom.muteLocalAudio(false);
                            iv_voice.setImageDrawable(ChatRoomAudienceActivity.this.getDrawable(R.drawable.ic_voice_n));
                        }
                        //更新麦位信息
                        loadCrowds();
                    }
                });
            }
        }

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        // This user's own entry event is ignored, so only other users' arrivals are announced and
        // trigger a reload.
        if(mUserId.equals(userInfo.userId)){
            return;
        }
        Logger.d("message");
        MsgEntity mTeEntity = new MsgEntity();
        mTeEntity.setType(0);
        mTeEntity.setHeaderUrl(userInfo.userAvatar);
        mTeEntity.setContent("\t进来陪你聊天");
        mTeEntity.setSendName(userInfo.userName);
        showImMsg(mTeEntity);
        loadCrowds();
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        //房间成员离开时会收到通知
        Logger.d("message");
        // Every exit is announced and followed by a reload so the member list drops the departed
        // user.
        MsgEntity mTeEntity = new MsgEntity();
        mTeEntity.setType(0);
        mTeEntity.setHeaderUrl(userInfo.userAvatar);
        mTeEntity.setContent("\t退出了房间");
        mTeEntity.setSendName(userInfo.userName);
        showImMsg(mTeEntity);
        loadCrowds();
    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        //麦位上的用户发生变化时，会收到通知
        Logger.d("message");
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        //用户成功上麦会收到通知
        Logger.d("message");
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo) {
        //用户成功下麦后会收到通知。
        MsgEntity mTeEntity = new MsgEntity();
        // A seat release by anyone becomes a chat line, and the reload refreshes is_sm and the mic
        // count used for the next seat index.
        mTeEntity.setType(0);
        mTeEntity.setHeaderUrl(userInfo.userAvatar);
        mTeEntity.setContent("\t下麦了");
        mTeEntity.setSendName(userInfo.userName);
        showImMsg(mTeEntity);
        loadCrowds();
        Logger.d("message");
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {
        //其他成员静音会收到通知
        Logger.d("message");
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        //房主关闭或打开麦位会收到通知
        Logger.d("message");
    }

    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        //房主禁止主播使用麦克风会收到通知
        Logger.d("message");
    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        //获取说话音量
        Logger.d("message");
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        //获取房主id，以及房间需不需要申请才能上麦；
        Logger.d("message");
        // Overwrites the Intent's room name with the SDK's room name, which sharing and backToMain
        // then use.
        mOwnerId = roomInfo.ownerId;
        mNeedRequest = roomInfo.needRequest;
        mRoomName = roomInfo.roomName;
        tv_name.setText(mRoomName);
        tv_id.setText("ID:\t"+roomInfo.roomId);
    }

    @Override
    public void onRoomDestroy(String roomId) {
        //群聊房间销毁时，所有成员都会收到通知
        Logger.d(roomId);
        toast("房主已解散房间");
        // Leaves the voice room without a result callback and closes the activity at once.
        mTRTCVoiceRoom.exitRoom(null);
        finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        //错误事件回调
        Logger.d(errorMsg);
        // Only error code -1 closes the screen; every other error is just logged.
        if (-1 == errorCode) {
            toast("当前房间不存在");
            this.finish();
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        //警告事件回调
        Logger.d(warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        //debug事件回调
        Logger.d(log);
    }


    @Override
    public void onShareResult(int type, boolean isSuccess, String error) {
        Logger.d("type===" + type + isSuccess);
        hideDialog();
        if (!isSuccess) {
            // Constant.WxShare selects which failure text appears; the loading dialog from
            // shareRoom is hidden in either case.
            toast(Constant.WxShare == type ? "微信分享失败" : "QQ分享失败");
        }
    }


    @Override
    public void onInviteeAccepted(String inviteID, String invitee) {
        // 同意连麦
        Logger.d("message");
    }

    @Override
    public void onInviteeRejected(String inviteID, String invitee) {
        // 拒绝连麦
        Logger.d("message");
    }

    @Override
    public void onInvitationCancelled(String inviteID, String inviter) {
        // 当邀请者取消邀请时被触发
        Logger.d("message");

    }

    @Override
    public void onReceiveNewInvitation(String inviteID, String inviter, String cmd, String content) {
        Logger.d("message");

    }


    @Override
    public void onShareCancel() {
        // Cancelling also hides the loading dialog shown by shareRoom.
        hideDialog();
        Logger.d("分享取消");
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Back does not leave the room. It hands over to backToMain, which keeps the voice session
        // running behind the main screen.
        backToMain();
    }

    @Override
    public void onDestroy() {
        // Detaching the delegate stops the shared TRTCVoiceRoom instance from calling into this
        // activity after destruction; it does not exit the room.
        super.onDestroy();
        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.setDelegate(null);
        }
    }

    /**
     * 跳转到首页
     */
    public final void backToMain() {
        // Sends this task to the background and opens the main screen with a RoomInfoEntity built
        // from the room name, the room id as a string, the user id, the nickname and the avatar.
        // It targets the last shown fragment class, or HomeFragment when none is recorded.
        moveTaskToBack(true);
        RoomInfoEntity entity = new RoomInfoEntity(mRoomName,mRoomId+"",mUserId,Constant.userInfo.getNickname(),Constant.userInfo.getFigureurl());
        MainActivity.startWithRoom(getContext(),Constant.currentFragment==null?HomeFragment.class:Constant.currentFragment,entity);
    }

    /**
     * 房间 Id 已存在的错误码
     */
    public static final int ERROR_ROOM_ID_EXIT = -1301;
}
