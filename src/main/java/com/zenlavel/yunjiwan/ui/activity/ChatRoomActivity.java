/*
 * Runs a live voice chat room screen. On first resume it reads the room passed in the launching
 * intent, enters that room through the shared TRTCLiveRoom as a listener with all audio muted, and
 * fills the audience list from the crowd-members HTTP endpoint. Room events arrive through
 * roomDelegate, which turns entries, exits, text, danmaku, gifts and mic commands into ChatEntity
 * rows via addChatEntity and reloads the member list when membership or mic state may change. Mic
 * state is recorded on the server by joinCrowd and locally in selfMember and micOn, while
 * startPublishing and stopPublish switch audio upstream. The close and switch actions go through
 * switchRoom, which first removes the user from the current group; back and the together button
 * instead hand the live room object to MainActivity through Constant.trtcLiveRoom.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoDataHandler;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoom;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDelegate;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.LinkMicListDialog;
import com.zenlavel.yunjiwan.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.DelGUCrowdApi;
import com.zenlavel.yunjiwan.api.GetUCrowdApi;
import com.zenlavel.yunjiwan.api.ImGetCrowdApi;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.ImCrowdEntity;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.imageloader.ShareManager;
import core.common.app.ui.adapter.AudienceAdapter;
import app.ui.dialog.GiftDialog2;
import com.base.BaseDialog;
import com.base.BasePopupWindow;
import app.common.base.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implements ShareManager.ShareCallback so the result of a share started in shareRoom comes back
 * here; onResume registers this activity as the ShareManager callback.
 */
public class ChatRoomActivity extends MActivity implements ShareManager.ShareCallback {
    @BindView(R.id.iv_voice)
    public ImageView iv_voice;
    @BindView(R.id.mDanmakuView)
    public View mDanmakuView;
    @BindView(R.id.mChatLayout)
    public ChatLayout mChatLayout;
    @BindView(R.id.mRecyclerView)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.rl_gift)
    public RelativeLayout rl_gift;
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;
    @BindView(R.id.rl_rank)
    public RelativeLayout rl_rank;
    @BindView(R.id.rl_switch)
    public RelativeLayout rl_switch;
    @BindView(R.id.rl_together)
    public RelativeLayout rl_together;
    @BindView(R.id.rl_voice)
    public RelativeLayout rl_voice;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    /**
     * Deserialized from the "roomInfo" intent extra on every onResume, but its fields are only
     * copied into roomId and the others on the first resume.
     */
    public RoomInfoEntity roomInfo;
    public BaseDialog bottomSheet;
    public String roomId;
    /**
     * Null until the first onResume; once set, later resumes only re-attach roomDelegate and skip
     * the setup.
     */
    public TRTCLiveRoom liveRoom;
    public DanmakuManager danmakuManager;
    public AudienceAdapter adapter;
    public String anchorId, anchorName, anchorUrl;
    /**
     * Taken from ProfileManager on first resume and compared as a string with anchorId, member
     * user IDs and message user IDs.
     */
    public String selfUserId;
    /**
     * Set by loadCrowdMembers to the member row whose user_id matches selfUserId; while it is
     * null, the voice button does nothing for a user who is not the anchor.
     */
    public CrowdEntity selfMember;
    /**
     * Tracks the anchor's own mic toggle in onClick; non-anchor mic state comes from selfMember
     * instead.
     */
    public boolean micOn;
    /**
     * Its size is checked in onRequestJoinAnchor, where three or more entries make the request be
     * refused.
     */
    public List<String> linkMicQueue = new ArrayList<>();
    public BasePopupWindow popupMenu;
    /**
     * Incremented once per onAudienceEnter; onAudienceExit does not decrement it.
     */
    public long audienceCount = 0;
    public long joinCount = 0;
    @BindView(R.id.chat_message_input)
    public TIMMentionEditText chat_message_input;
    public static final int zeroValue = 0;
    public String roomName;
    @Override
    public void onShareResult(int type, boolean status, String msg) {
        Logger.d("type==="+type+status);
        hideDialog();
        if (!status){
            toast(Constant.WxShare==type?"微信分享失败":"QQ分享失败");
        }
    }

    @Override
    public void onShareCancel() {
        // Closes the progress dialog that shareRoom showed before handing off to the share target.
        hideDialog();
        Logger.d("分享取消");
    }

    /**
     * Passes the room as a Serializable extra under "roomInfo", which onResume reads back with
     * getSerializable under the same key.
     */
    public static void start(Context context,RoomInfoEntity roomInfo){
        Intent intent =new Intent(context,ChatRoomActivity.class);
        intent.putExtra("roomInfo",roomInfo);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    

    private Handler mainHandler =new Handler(Looper.getMainLooper());

    @Override
    public void initData() {
        Logger.d("initData");
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(false);
    }




    @Override
    public int getLayoutId() {
        return com.zenlavel.yunjiwan.R.layout.activity_chat_room;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }


    /**
     * Appends one row to the chat list and reinstalls the agree listener, whose tap moves focus to
     * the input and hides the soft keyboard.
     */
    public void addChatEntity(ChatEntity chatEntity) {
        mChatLayout.addMessageToList(chatEntity);

        mChatLayout.setAgreeListener(new ChatLayout.AgreeListener() {
            @Override
            public void onItemClick() {
                chat_message_input.requestFocus();
                KeyboardUtils.hideKeyboard(ChatRoomActivity.this,chat_message_input);
            }
        });
    }

    @Override
    public void onResume() {
        // A progress dialog still showing on return, such as the one shareRoom opens before
        // leaving for the share target, is dismissed here.
        if (isShowDialog()){
            hideDialog();
        }
        super.onResume();
        roomInfo= (RoomInfoEntity) getIntent().getExtras().getSerializable("roomInfo");
        // Click listeners for the bottom buttons are registered on every resume; onClick
        // dispatches on which of these views was tapped.
        setOnClickListener(rl_rank,rl_together,rl_more,rl_switch,rl_gift,rl_voice);
        // The ShareManager singleton holds one callback, so each resume points it back at this
        // activity.
        ShareManager.getInstance().callback =this;
        // Once the live room exists, the rest of setup must not run again; only the delegate is
        // re-attached, covering the case where onDestroy or another screen cleared it.
        if (this.liveRoom != null){
            this.liveRoom.setDelegate(roomDelegate);
            return;
        }
        // If roomInfo is null, the room fields keep their previous values, which are still null on
        // a first launch.
        if (this.roomInfo != null){
            this.roomName =this.roomInfo.getRoomName();
            this.roomId =this.roomInfo.getRoomId();
            this.anchorId =this.roomInfo.getAnchorId();
            this.anchorName =this.roomInfo.getAnchorName();
            this.anchorUrl =this.roomInfo.getAnchorUrl();
        }

        tv_name.setText(this.roomName);
        tv_id.setText("ID："+ this.roomId);
        // TRTCLiveRoom is a shared instance; muting local and all remote audio and stopping the
        // camera preview makes the user enter as a silent listener until the mic is turned on.
        this.liveRoom = TRTCLiveRoom.sharedInstance(getContext());
        this.liveRoom.muteLocalAudio(true);
        this.liveRoom.muteAllRemoteAudio(true);
        this.liveRoom.stopCameraPreview();
        this.danmakuManager = new DanmakuManager(getContext());
        selfUserId = ProfileManager.getInstance().getUserModel().userId;
        // Nickname and avatar come from Constant.userInfo; the result goes to ActionCallback,
        // which ignores it.
        this.liveRoom.setSelfProfile(com.zenlavel.yunjiwan.base.Constant.userInfo.getNickname(), com.zenlavel.yunjiwan.base.Constant.userInfo.getFigureurl(), ActionCallback);
        // roomId must be a decimal integer string, since it is passed through Integer.parseInt;
        // the enter result is only logged.
        this.liveRoom.enterRoom(Integer.parseInt(roomId), false, "", (code, msg) -> Logger.d("enterRoom:" + code + msg));
        this.liveRoom.setDelegate(roomDelegate);
        // Hides the keyboard on any editor action; returning false leaves the action to the
        // widget's default handling.
        this.chat_message_input.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboard(v);
            return false;
        });
        // A vertical WLinearLayoutManager with scrolling turned off on the list, so the audience
        // row shows only what fits.
        this.mRecyclerView.setLayoutManager(new WLinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        this.mRecyclerView.disableScroll();
        this.adapter = new AudienceAdapter(getContext());
        this.adapter.onItemClickListener = (recyclerView, itemView, position) -> {
            // Guards against a click position at or beyond the current data size, e.g. position 3
            // with three members is ignored.
            if (adapter.getData() == null || adapter.getData().size() <= position) return;
            Logger.d("" + adapter.getData().get(position));
        };
        this.adapter.onItemLongClickListener = (recyclerView, itemView, position) -> {
        };
        this.mRecyclerView.setAdapter(this.adapter);
        // First member load; later loads are triggered by audience changes, mic commands and
        // successful joinCrowd calls.
        loadCrowdMembers();
    }

    @Override
    public void onDestroy() {
        // Detaching the delegate stops the shared live room from calling back into a destroyed
        // activity; the room itself is not exited here because back and together hand it to
        // MainActivity.
        if (liveRoom != null){
            liveRoom.setDelegate(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the room: it stores liveRoom in Constant.trtcLiveRoom and reopens
        // MainActivity on the current fragment, or HomeFragment when none is set, with a
        // RoomInfoEntity rebuilt from this activity's fields.
        rl_gift.setVisibility(View.GONE);
        RoomInfoEntity roomInfoEntity =new RoomInfoEntity(roomName,roomId,anchorId,anchorName,anchorUrl);
        Constant.trtcLiveRoom =liveRoom;
        MainActivity.startWithRoom(getContext(), Constant.currentFragment==null? HomeFragment.class:Constant.currentFragment,roomInfoEntity);
        finish();
        super.onBackPressed();
    }

    /**
     * Posts the room id as group_id; a response whose "code" is 0 carries a "data" array of
     * CrowdEntity that replaces the adapter contents, then the own row updates selfMember and the
     * voice icon. Any other code only logs "msg", and parse errors are caught and printed.
     */
    public final void loadCrowdMembers() {
        EasyHttp.post(this).api(new GetUCrowdApi()
                .setGroup_id(Integer.parseInt(roomId)))
                .request(new HttpCallback(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object data) {
                        try{
                            Logger.d(data.toString());
                            JSONObject jsonObject = JSON.parseObject(data.toString());
                            if (jsonObject.getInteger("code")==0){
                                List<CrowdEntity> memberList = JSON.parseArray(jsonObject.getString("data"),CrowdEntity.class);
                                if (adapter != null){
                                    // Cleared before setData so the list shows exactly the latest
                                    // server snapshot rather than appending to it.
                                    adapter.clearData();
                                    adapter.setData(memberList);
                                }
                                if(memberList != null&&memberList.size()>0){
                                    for (int i = 0; i <memberList.size() ; i++) {
                                        // user_id is turned into a string before comparing, so a
                                        // numeric 42 matches selfUserId "42"; the loop does not
                                        // break, so with duplicate rows the last match wins.
                                        if (selfUserId.equals(String.valueOf(memberList.get(i).getUser_id()))){
                                            selfMember =memberList.get(i);
                                            // is_sm equal to 1 shows the mic-on icon; any other
                                            // value, such as 2 after a self-mute, shows the
                                            // mic-off icon.
                                            if (1 == selfMember.getIs_sm()){
                                                iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
                                            }else {
                                                iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
                                            }
                                        }
                                    }
                                }
                            }else {
                                Logger.d(jsonObject.getString("msg"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // Only shows a network toast; the adapter keeps its previous data.
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
    TRTCLiveRoomDef.TRTCLiveRoomInfo roomInfo1 =new TRTCLiveRoomDef.TRTCLiveRoomInfo();
    TRTCLiveRoomDef.LiveAnchorInfo anchorInfo =new TRTCLiveRoomDef.LiveAnchorInfo();

    /**
     * Resolves a gift message payload into a GiftInfo for the gift branch of onRecvRoomCustomMsg.
     */
    public GiftInfoDataHandler giftInfoHandler = new GiftInfoDataHandler();
    /**
     * Live room callbacks; most only log, while entry, exit, messages, custom commands and room
     * destruction update the chat list, member list or activity state.
     */
    public TRTCLiveRoomDelegate roomDelegate = new TRTCLiveRoomDelegate() {
        @Override
        public void onAnchorEnter(String userId) {
            Logger.d(""+userId);
        }

        @Override
        public void onAnchorExit(String userId) {
            Logger.d(""+userId);
        }

        @Override
        public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            Logger.d(""+userInfo);
            // Counts entries only; see audienceCount.
            audienceCount++;
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setContent(getString(R.string.user_enter_room));
            // Falls back to the user ID when the display name is empty, the same rule used by
            // addUserMessage and the gift branch.
            chatEntity.setSenderName(TextUtils.isEmpty(userInfo.userName) ? userInfo.userId : userInfo.userName);
            chatEntity.setHeaderUrl(userInfo.avatarUrl);
            // Chat row types used in this file are 0 for user text, 1 for entry and notices, 2 for
            // exit, 8 for gifts and 15 for mic requests.
            chatEntity.setType(1);
            addChatEntity(chatEntity);
            // Reloads the server member list so the audience row reflects the new listener.
            loadCrowdMembers();
        }

        @Override
        public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            Logger.d(""+userInfo);
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setContent(getString(R.string.user_quit_room));
            chatEntity.setSenderName(TextUtils.isEmpty(userInfo.userName) ? userInfo.userId : userInfo.userName);
            chatEntity.setHeaderUrl(userInfo.avatarUrl);
            chatEntity.setType(2);
            addChatEntity(chatEntity);
            loadCrowdMembers();
        }

        @Override
        public void onRequestJoinAnchor(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String reason) {
            Logger.d("" + userInfo);
            // The callback can arrive after the activity has lost its context, so it returns
            // before using resources.
            if (getContext() == null) {
                return;
            }
            // Refuses the request with the over-limit tip once three or more entries are queued,
            // e.g. a fourth requester while three are waiting.
            if (linkMicQueue != null&&linkMicQueue.size()>=3){
                liveRoom.responseJoinAnchor(userInfo.userId, false, getString(com.zenlavel.yunjiwan.R.string.exceed_max_linker_tip));
                return;
            }
            // The member entity is only built to supply the requester's name to the toast.
            LinkMicListDialog.MemberEntity memberEntity = new LinkMicListDialog.MemberEntity();
            memberEntity.userId = userInfo.userId;
            memberEntity.userAvatar = userInfo.avatarUrl;
            memberEntity.userName = userInfo.userName;
            toast(getString(com.zenlavel.yunjiwan.R.string.audience_request_link_mic, memberEntity.userName));
        }

        @Override
        public void onKickoutJoinAnchor() {
            Logger.d("onKickoutJoinAnchor");
        }

        @Override
        public void onRequestRoomPK(TRTCLiveRoomDef.TRTCLiveUserInfo fromUserInfo) {
            Logger.d("onRequestRoomPK");
        }

        @Override
        public void onQuitRoomPK() {
            Logger.d("onQuitRoomPK");
        }

        @Override
        public void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            Logger.d("onRecvRoomTextMsg");
            addUserMessage(userInfo, message);
        }

        @Override
        public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            Logger.d("onRecvRoomCustomMsg");
            // An empty cmd is ignored; any other cmd must be a decimal integer, since it is parsed
            // with Integer.parseInt before the switch.
            if (TextUtils.isEmpty(cmd)){
                return;
            }
            switch (Integer.parseInt(cmd)) {
                case CMD_JOIN_ANCHOR:
                    // The count is kept, while the chat shows a notice row with the user name, or
                    // the user ID when the name is empty.
                    joinCount++;
                    ChatEntity joinEntity = new ChatEntity();
                    joinEntity.setSenderName(getString(R.string.live_notice));
                    joinEntity.setContent(TextUtils.isEmpty(userInfo.userName) ? getString(R.string.live_join_anchor, userInfo.userId)
                            : getString(R.string.live_join_anchor, userInfo.userName));
                    joinEntity.setType(1);
                    addChatEntity(joinEntity);
                    break;
                case CMD_DANMA_MSG:
                    // Danmaku text appears both as a normal chat row and as a floating danmu when
                    // the manager exists.
                    addUserMessage(userInfo, message);
                    if (danmakuManager != null){
                        danmakuManager.addDanmu(userInfo.avatarUrl, userInfo.userName, message);
                    }
                    break;
                case CMD_GIFT_MSG:
                    if (giftInfoHandler != null){
                        // An unknown gift payload yields null and nothing is shown; otherwise the
                        // sender's avatar and name, or ID when the name is empty, are copied into
                        // the gift row.
                        GiftInfo giftInfo = giftInfoHandler.getGiftInfo(message);
                        if (giftInfo != null) {
                            giftInfo.sendUserHeadIcon = userInfo.avatarUrl;
                            if (!TextUtils.isEmpty(userInfo.userName)){
                                giftInfo.sendUser = userInfo.userName;
                            }else {
                                giftInfo.sendUser = userInfo.userId;
                            }
                            ChatEntity giftEntity = new ChatEntity();
                            giftEntity.setContent(getString(R.string.send_gift));
                            giftEntity.setSenderName(giftInfo.sendUser);
                            giftEntity.setHeaderUrl(giftInfo.sendUserHeadIcon);
                            // Gifts received from the room carry no receiver name, unlike those
                            // added locally by addGiftMessage.
                            giftEntity.setReceiveName("");
                            giftEntity.setGiftUrl(giftInfo.giftPicUrl);
                            giftEntity.setType(8);
                            addChatEntity(giftEntity);
                        }
                    }
                    break;
                case CUSTOM_KEY_RESPONSE_LINK_MIC:
                    // Acts only when the message's user ID equals selfUserId: the icon turns on
                    // and the server is told type 3 with is_sm 1.
                    if (userInfo.userId.equals(selfUserId)){
                        toast("房主同意了您的上麦请求");
                        iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
                        joinCrowd(3,1);
                    }
                    break;
                case CUSTOM_KEY_REJECT_LINK_MIC:
                    // Same self check as the accept branch, but the icon turns off and the server
                    // gets type 3 with is_sm 2.
                    if (userInfo.userId.equals(selfUserId)){
                        toast("房主拒绝了您的上麦请求");
                        iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
                        joinCrowd(3,2);
                    }
                    break;
                case CUSTOM_KEY_CONTROL_MIC:
                    // The message is JSON with "userId" and "linkMicStatus"; for the local user a
                    // status of 1 stops publishing and mutes, any other value starts publishing
                    // and unmutes, e.g. {"userId":"42","linkMicStatus":1} mutes user 42.
                    JSONObject jsonObject = JSON.parseObject(message);
                    String accountId = jsonObject.getString("userId");
                    int val = jsonObject.getInteger("linkMicStatus");
                    if (selfUserId.equals(accountId)){
                        if (1 == val){
                            liveRoom.stopPublish(null);
                            liveRoom.muteRemoteAudio(accountId, true);
                            liveRoom.muteLocalAudio(true);
                        }else {
                            startPublishing();
                            liveRoom.muteRemoteAudio(accountId, false);
                            liveRoom.muteLocalAudio(false);
                        }
                    }
                    // The member list is reloaded for every mic-control message, whether or not it
                    // targeted the local user.
                    loadCrowdMembers();
                    break;
            }
        }

        @Override
        public void onAudienceRequestJoinAnchorTimeout(String userId) {
            Logger.d(""+userId);
        }

        @Override
        public void onAudienceCancelRequestJoinAnchor(String userId) {
            Logger.d(""+userId);
        }

        @Override
        public void onAnchorRequestRoomPKTimeout(String userId) {
            Logger.d("onAnchorRequestRoomPKTimeout");
        }

        @Override
        public void onAnchorCancelRequestRoomPK(String userId) {
            Logger.d("onAnchorCancelRequestRoomPK");
        }

        @Override
        public void onRoomInfoChange(TRTCLiveRoomDef.TRTCLiveRoomInfo roomInfo) {
            Logger.d(""+roomInfo);
        }

        @Override
        public void onDebugLog(String log) {
            Logger.d(log);
        }

        @Override
        public void onRoomDestroy(String roomId) {
            // An empty room id only logs; otherwise the user is told the room was closed and the
            // activity finishes unless it is already finishing.
            if (!TextUtils.isEmpty(roomId)){
                toast("房主已解散了此房间");
                if (!isFinishing()){
                    finish();
                }
            }
            Logger.d(""+roomId);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger.d(errorCode+errorMsg);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg) {
            Logger.d(warningCode+warningMsg);
        }
    };

    /**
     * Builds a type 0 text row, falling back to the user ID when the name is empty.
     */
    public void addUserMessage(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String message) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSenderName(TextUtils.isEmpty(userInfo.userName) ? userInfo.userId : userInfo.userName);
        chatEntity.setContent(message);
        chatEntity.setType(0);
        chatEntity.setHeaderUrl(userInfo.avatarUrl);
        addChatEntity(chatEntity);
    }

    /**
     * Used for gifts sent from this device through GiftDialog2; the avatar is the local user's, or
     * empty when Constant.userInfo is null.
     */
    public void addGiftMessage(String senderName, String receiverName, String giftUrl) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setContent(getString(R.string.send_gift));
        chatEntity.setSenderName(senderName);
        UserInfo userInfo = Constant.userInfo;
        chatEntity.setHeaderUrl(userInfo == null ? "" : userInfo.getFigureurl());
        chatEntity.setReceiveName(receiverName);
        chatEntity.setGiftUrl(giftUrl);
        chatEntity.setType(8);
        addChatEntity(chatEntity);
    }

    /**
     * The keyboard overrides delegate to KeyboardUtils with this activity as context.
     */
    @Override
    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }


    @Override
    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Posts the current room id with the given type and is_sm; this file uses type 3 with is_sm 1
     * when the mic is granted and 2 when it is refused or turned off. Code 0 reloads members so
     * selfMember and the icon follow the server; other codes and failures are only logged or
     * ignored.
     */
    public void joinCrowd(int type,int is_sm) {
        EasyHttp.post(this).api(new JoinCrowdApi()
                .setGroup_id(Integer.parseInt(roomId))
                .setType(type)
                .setIs_sm(is_sm)).request(new HttpCallback(new OnHttpListener() {
            @Override
            public void onSucceed(Object data) {
                try{
                    Logger.d(data.toString());
                    JSONObject jsonObject = JSON.parseObject(data.toString());
                    if (jsonObject.getInteger("code")!=0){
                        Logger.d(jsonObject.getString("msg"));
                    }else {
                        loadCrowdMembers();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(Exception e) {

            }
        }));
    }



    @Override
    public void onClick(View v) {
        // Dispatches on which registered view was tapped.
        if (v == rl_rank){
            GiftRankActivity.start(getContext(),roomId);
        }else if (v ==rl_together){
            // Same hand-off to MainActivity as onBackPressed, but this activity is not finished.
            rl_gift.setVisibility(View.GONE);
            RoomInfoEntity roomInfoEntity =new RoomInfoEntity(roomName,roomId,anchorId,anchorName,anchorUrl);
            Constant.trtcLiveRoom =liveRoom;
            MainActivity.startWithRoom(getContext(), Constant.currentFragment==null? HomeFragment.class:Constant.currentFragment,roomInfoEntity);
        }else if (v == rl_more){
            // Popup menu: the crowd item only dismisses, share goes to WeChat, and close shows the
            // progress dialog and calls switchRoom with null, which leaves the room and finishes.
            popupMenu= new BasePopupWindow.Builder<>(this)
                    .setContentView(com.zenlavel.yunjiwan.R.layout.more_layout)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOutsideTouchable(true)
                    .setFocusable(true)
                    .setOnClickListener(com.zenlavel.yunjiwan.R.id.tv_crowd, (popup, view) -> popup.dismiss())
                    .setOnClickListener(com.zenlavel.yunjiwan.R.id.tv_share, (popup, view) -> {
                        popup.dismiss();
                        shareRoom(true);
                    })
                    .setOnClickListener(com.zenlavel.yunjiwan.R.id.tv_close, (popup, view) -> {
                        popup.dismiss();
                        showDialog();
                        switchRoom(null);
                    })
                    .create();
            popupMenu.showAsDropDown(rl_more);
        }else if (v ==rl_switch){
            // The progress dialog stays up until switchRoom finishes on success or is closed by
            // each failure path here.
            showDialog();
            // Requests live_type 0, page 1, limit 20; on code 0 the "data" field is parsed as a
            // single ImCrowdEntity, which becomes the switch target.
            EasyHttp.post(this).api(new ImGetCrowdApi()
                    .setLive_type(0)
                    .setPage(1)
                    .setLimit(20))
                    .request(new HttpCallback(new OnHttpListener() {
                        @Override
                        public void onSucceed(Object data) {
                            try{
                                Logger.d(data.toString());
                                JSONObject jsonObject = JSON.parseObject(data.toString());
                                if (jsonObject.getInteger("code")==0){
                                    ImCrowdEntity randomRoom =JSON.parseObject(jsonObject.getString("data"),ImCrowdEntity.class);
                                    switchRoom(randomRoom);
                                }else {
                                    hideDialog();
                                    toast("切换直播间失败");
                                    Logger.d(jsonObject.getString("msg"));
                                }
                            }catch (Exception e){
                                hideDialog();
                                toast("切换直播间失败");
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
        }else if (v ==rl_gift){
            // The dialog gets the current audience list and the room id, and each gift it sends is
            // echoed into the chat through addGiftMessage.
            GiftDialog2 giftDialog =new GiftDialog2(this,this,true,adapter.getData(),Integer.parseInt(roomId));
            giftDialog.listener = (senderName, receiverName, giftUrl) -> addGiftMessage(senderName, receiverName, giftUrl);
            giftDialog.show();
        }else if (v == rl_voice){
            // The anchor toggles publishing directly and tracks it only in micOn, with no server
            // update.
            if (selfUserId.equals(anchorId)){
                if (!micOn) {
                    startPublishing();
                    liveRoom.muteLocalAudio(false);
                    micOn =true;
                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
                }else {  
                    liveRoom.stopPublish(null);
                    liveRoom.muteLocalAudio(true);
                    micOn =false;
                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
                }
            }else {
                // Non-anchors need their member row from loadCrowdMembers; without it the tap is
                // ignored.
                if (selfMember ==null){
                    return;
                }
                // A member whose is_sm is 1 turns the mic off locally and reports is_sm 2, which
                // also reloads members.
                if (1 == selfMember.getIs_sm()){
                    liveRoom.stopPublish(null);
                    liveRoom.muteLocalAudio(true);
                    iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
                    joinCrowd(3,2);
                }else {
                    // Otherwise a type 15 request row naming the local user is added to the chat
                    // list, carrying the anchor as receiver and the local user as sender.
                    ChatEntity chatEntity = new ChatEntity();
                    chatEntity.setReceiveName("");
                    chatEntity.setSenderName(Constant.userInfo.getNickname());
                    chatEntity.setHeaderUrl(Constant.userInfo.getFigureurl());
                    chatEntity.setType(15);
                    chatEntity.setContent(getString(R.string.apply_link_mic,Constant.userInfo.getNickname()));
                    chatEntity.setReceiveId(anchorId);
                    chatEntity.setSendId(selfUserId);
                    mChatLayout.addMessageToList(chatEntity);
                    mChatLayout.setAgreeListener(new ChatLayout.AgreeListener() {
                        @Override
                        public void onItemClick() {
                            chat_message_input.requestFocus();
                            KeyboardUtils.hideKeyboard(ChatRoomActivity.this, chat_message_input);
                        }
                    });
                }
            }

        }
    }

    // Commands carried by custom room messages
    public static final int CMD_JOIN_ANCHOR = 4;
    /**
     * All values must differ because each is a case label in the onRecvRoomCustomMsg switch, which
     * parses cmd as an integer; e.g. cmd "6" selects the gift branch.
     */
    public static final int CMD_DANMA_MSG = 5;
    public static final int CMD_GIFT_MSG = 6;
    public static final int CUSTOM_KEY_CONTROL_MIC = 13;
    public static final int CUSTOM_KEY_RESPONSE_LINK_MIC = 16;
    public static final int CUSTOM_KEY_REJECT_LINK_MIC = 17;

    /**
     * true shares to WeChat with the launcher icon, false to QQ with the user's avatar; the title
     * is the room name, or the default title when that is empty. The dialog shown here is closed
     * by onShareResult, onShareCancel or the next onResume.
     */
    public void shareRoom(boolean isM) {
        showDialog();
        String title = "云即玩游戏";
        if (isM){
            ShareManager.getInstance().shareToWeChat(this,"http://share.example/#/",R.drawable.ic_launcher,
                    !TextUtils.isEmpty(roomName)?roomName:title,
                    "云即玩，一款一点即玩的云游戏加语音好友开黑");
        }else {
            ShareManager.getInstance().shareToQQ(this,"http://share.example/#/",Constant.userInfo.getFigureurl(),
                    !TextUtils.isEmpty(roomName)?roomName:title,
                    "云即玩，一款一点即玩的云游戏加语音好友开黑");
        }

    }

    /**
     * Receives the setSelfProfile result from onResume and ignores it.
     */
    TRTCLiveRoomCallback.ActionCallback ActionCallback =new TRTCLiveRoomCallback.ActionCallback() {
        @Override
        public void onCallback(int code, String msg) {

        }
    };

    /**
     * Joins the member's group as type 1 with is_sm 1 when the member is the local user, otherwise
     * type 2 with is_sm 3; e.g. user 7 joining member 7's room sends 1 and 1, joining member 9's
     * room sends 2 and 3. A null Constant.userInfo takes the second case.
     */
    public void joinCrowdAsRole(ImCrowdEntity member) {
        int role =1;
        int is_sm;
        if (com.zenlavel.yunjiwan.base.Constant.userInfo != null && com.zenlavel.yunjiwan.base.Constant.userInfo.getId() == member.getUser_id()){
            is_sm =1;
        }else {
            is_sm =3;
            role =2;
        }

        EasyHttp.post(this).api(new JoinCrowdApi()
                .setGroup_id(Integer.parseInt(member.getGroup_id()))
                .setType(role)
                .setIs_sm(is_sm)).request(new HttpCallback(new OnHttpListener() {
            @Override
            public void onSucceed(Object data) {
                try{
                    hideDialog();
                    Logger.d(data.toString());
                    JSONObject jsonObject = JSON.parseObject(data.toString());
                    if (jsonObject.getInteger("code")==0){
                        // A successful join posts an event with code Constant.Together; this
                        // method does not enter the live room itself.
                        com.zenlavel.yunjiwan.helper.EventBusUtils.post(new EventMessage.Builder<>()
                                .setCode(Constant.Together)
                                .setFlag("")
                                .create());
                    }else {
                        Logger.d(jsonObject.getString("msg"));
                    }
                }catch (Exception e){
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
     * Removes the user from the current group first. On code 0 a null member means close: stop
     * publishing, exit the room, post the Together event and finish. A non-null member means
     * switch: exit, then join that member's room through joinCrowdAsRole.
     */
    public final void switchRoom(ImCrowdEntity member) {
        EasyHttp.post(this).api(new DelGUCrowdApi()
                .setGroup_id(Integer.parseInt(roomId)))
                .request(new HttpCallback(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object data) {
                        try{
                            hideDialog();
                            Logger.d(data.toString());
                            JSONObject jsonObject = JSON.parseObject(data.toString());
                            if (jsonObject.getInteger("code")==0){
                                if(member==null){
                                    hideDialog();
                                    // Publishing stops before exitRoom so no audio is sent while
                                    // leaving.
                                    liveRoom.stopPublish(null);
                                    liveRoom.exitRoom((code, msg) -> Logger.d(code + msg));
                                    com.zenlavel.yunjiwan.helper.EventBusUtils.post(new EventMessage.Builder<>()
                                            .setCode(Constant.Together)
                                            .setFlag("")
                                            .create());
                                    if (!isFinishing()){
                                        finish();
                                    }
                                }else {
                                    liveRoom.stopPublish(null);
                                    liveRoom.exitRoom((code, msg) -> Logger.d(code + msg));
                                    joinCrowdAsRole(member);
                                }
                            }else {
                                hideDialog();
                                String msgStr =jsonObject.getString("msg");
                                // The switch-failed toast appears only when a target room was
                                // given; closing with null fails silently apart from the log.
                                if (member!=null){
                                    toast("切换直播间失败");
                                }
                                Logger.d(msgStr);
                            }
                        }catch (Exception e){
                            if (member!=null){
                                toast("切换直播间失败");
                            }
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        // Network failure is reported for both close and switch.
                        hideDialog();
                        toast("当前网络不可用,请检查您的网络连接");
                        Logger.d(e.getMessage());
                    }
                }));
    }
    /**
     * Starts publishing with roomId as the stream id; a non-zero code shows a failure toast, and a
     * callback that arrives with no context only logs.
     */
    public final void startPublishing() {
        liveRoom.startPublish(roomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (getContext() == null) {
                    Logger.d("getContext is null!");
                    return;
                }
                String msgStr;
                if (code == 0) {
                    msgStr = "start live success";
                } else {
                    msgStr = "start live failed:" + msg;
                    toast("start publish failed:" + msg);
                }
                Logger.d(msgStr);
            }
        });
    }
}
