/*
 * Runs the host side of a voice chat room: setup binds the audience and message lists, registers
 * this activity as the voice room's delegate and share callback, asks the voice room to create the
 * room, and loads the member list from the server. Room events arriving through the delegate
 * methods become MsgEntity rows passed to showImMsg, which appends them to the message adapter on
 * the UI thread; audience enter, audience exit and seat-leave events also reload the member list.
 * The static helpers take the activity as an argument and drive seat entry, gifts, mic
 * invitations, sharing, membership and room teardown, handing results to callback and listener
 * objects built around that activity. Back and the rl_together button move the task to the
 * background and reopen MainActivity with the room's details instead of finishing this activity.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.GetUCrowdApi;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoom;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDef;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDelegate;
import com.zenlavel.yunjiwan.chat.source.TXRoomService;
import com.zenlavel.yunjiwan.chat.source.VoiceRoomManager;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.MsgEntity;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import com.base.BaseDialog;
import com.base.BasePopupWindow;
import app.imageutil.GiftEntity;
import app.imageloader.ShareManager;
import core.common.app.ui.activity.AnchorAudienceClickListener;
import core.common.app.ui.activity.AnchorTextMsgCallback;
import core.common.app.ui.activity.AnchorDelCrowdListener;
import core.common.app.ui.activity.AnchorDestroyRoomCallback;
import core.common.app.ui.activity.AnchorInviteMicCallback;
import core.common.app.ui.activity.AnchorKickSeatCallback;
import core.common.app.ui.activity.AnchorJoinCrowdListener;
import core.common.app.ui.activity.AnchorCreateRoomCallback;
import core.common.app.ui.activity.AnchorRoomManagerCallback;
import core.common.app.ui.activity.AnchorGiftListener;
import core.common.app.ui.activity.AnchorSendGiftListener;
import core.common.app.ui.activity.AnchorSendGiftMsgCallback;
import core.common.app.ui.activity.AnchorShareListener;
import core.common.app.ui.adapter.AnchorMsgAdapter;
import core.common.app.ui.adapter.AudienceAdapter;
import app.ui.dialog.GiftDialog2;
import app.ui.dialog.ShareDialog;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the TRTCVoiceRoomDelegate that receives room events and as the
 * ShareManager.ShareCallback for share results. The static helpers below take an instance instead
 * of using this, and many fields are public so code holding the instance can read them.
 */
public class ChatRoomAnchorActivity extends MActivity implements Serializable, TRTCVoiceRoomDelegate, ShareManager.ShareCallback {

    //房间名
    private String mRoomName;
    //房主名字
    private String mUserName;
    //房主ID
    private String mUserId;
    //房间号
    public int mRoomId;
    @BindView(R.id.chat_message_input) public TIMMentionEditText chat_message_input;
    @BindView(R.id.iv_voice) public ImageView iv_voice;
    @BindView(R.id.rl_voice) public RelativeLayout rl_voice;
    @BindView(R.id.rl_switch) public RelativeLayout rl_switch;
    @BindView(R.id.tv_id) public TextView tv_id;
    @BindView(R.id.tv_name) public TextView tv_name;
    @BindView(R.id.rl_rank) public RelativeLayout rl_rank;
    @BindView(R.id.rl_together) public RelativeLayout rl_together;
    @BindView(R.id.rl_more) public RelativeLayout rl_more;
    @BindView(R.id.rl_gift) public RelativeLayout rl_gift;
    @BindView(R.id.mRvImMsg) public WrapRecyclerView mRvImMsg;
    @BindView(R.id.mRecyclerView) public WrapRecyclerView mRecyclerView;
    /**
     * Tracks whether local audio is muted. It starts true, becomes false once the anchor takes
     * seat 0 in onAnchorSeatEntered, and each rl_voice tap flips it.
     */
    private boolean mMuteAudioFlag = true;
    private boolean mUpMicFlag = true;
    public int mAudioQuality = 3;
    private boolean mIsEnterRoom;
    public int mCurrentRole;
    private BasePopupWindow morePopupWindow;
    private BaseDialog shareDialog;
    public static final int ERROR_ROOM_ID_EXIT = -1301;
    //消息数组
    public List<MsgEntity> mMsgEntityList;
    /**
     * Shared voice room instance assigned in initData. The message, seat and mute calls all go
     * through it, so they must run only after initData.
     */
    public TRTCVoiceRoom mTRTCVoiceRoom;
    private AnchorMsgAdapter anchorMsgAdapter;
    private AudienceAdapter audienceAdapter;
    //是否需要请求上台
    public boolean mNeedRequest;

    /**
     * Stores the host's user id, room id and room name under the same extra keys that initData
     * reads back. FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because
     * starting an activity from such a context requires a new task.
     */
    public static void start(Context context, String userId, int roomId, String roomName) {
        Intent intent = new Intent(context, ChatRoomAnchorActivity.class);
        intent.putExtra("mUserId", userId);
        intent.putExtra("mRoomId", roomId);
        intent.putExtra("mRoomName", roomName);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Marks the room as entered, fills the name and ID labels, applies mAudioQuality (3 unless
     * changed) and takes the anchor seat before registering the room with VoiceRoomManager.
     */
    public static void enterRoom(ChatRoomAnchorActivity activity) {
        activity.mIsEnterRoom = true;
        activity.tv_name.setText(activity.mRoomName);
        activity.tv_id.setText("ID：" + activity.mRoomId);
        activity.mTRTCVoiceRoom.setAudioQuality(activity.mAudioQuality);
        // 20: anchor role
        activity.mCurrentRole = 20;
        // Seat 0 is the anchor's seat out of the nine set in initData. The result goes to
        // onAnchorSeatEntered, which unmutes the microphone when the result is 0.
        activity.mTRTCVoiceRoom.enterSeat(0, activity::onAnchorSeatEntered);
        VoiceRoomManager.getInstance().createRoom(activity.mRoomId, new AnchorRoomManagerCallback(activity));
    }

    /**
     * Broadcasts an "InviteMic" custom message whose JSON carries sendName, receiveName, receiveId
     * and headerUrl. onRecvRoomCustomMsg reads sendName and receiveName back for the same command.
     */
    public static void sendInviteMic(ChatRoomAnchorActivity activity, String receiveName, String receiveId) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("sendName", Constant.userInfo.getNickname());
        message.put("receiveName", receiveName);
        message.put("receiveId", receiveId);
        message.put("headerUrl", Constant.userInfo.getFigureurl());
        activity.mTRTCVoiceRoom.sendRoomCustomMsg("InviteMic", JSON.toJSONString(message), new AnchorInviteMicCallback(activity));
    }

    public static void sendGift(ChatRoomAnchorActivity activity, GiftEntity gift, CrowdEntity crowd, BaseDialog dialog) {
        // The crowd id is turned into a string before comparison, so an mUserId of "1024" matches
        // a user_id of 1024. A gift to oneself only shows a toast and sends no request.
        if (activity.mUserId.equals("" + crowd.getUser_id())) {
            activity.toast("不能给自己赠送礼物");
        } else {
            // The gift's price is sent as the total, with the room id as the group. The server's
            // answer goes to AnchorSendGiftListener along with the gift, the receiver and the
            // dialog.
            EasyHttp.post(activity)
                    .api(new SendGiftApi().setTotal(gift.getGift_mony()).setGroup_id(activity.mRoomId)
                    .setGift_id(gift.getId()).setUser_id(crowd.getUser_id()))
                    .request(new HttpCallback<>(new AnchorSendGiftListener(activity, gift, crowd, dialog)));
        }
    }

    /**
     * Adds the gift row to the local list first as type 4, the gift row type, with the host's
     * avatar. It then broadcasts "SendGift" using the same three keys that onRecvRoomCustomMsg
     * reads into a type 4 row on the receiving side.
     */
    public static void showGiftMsg(ChatRoomAnchorActivity activity, String sendName, String receiveName, String giftUrl) {
        MsgEntity comment = new MsgEntity();
        comment.sendName = sendName;
        comment.receiveName = receiveName;
        comment.setGiftUrl(giftUrl);
        comment.content = "礼物";
        comment.isChat = true;
        comment.userId = activity.mUserId;
        comment.headerUrl = Constant.userInfo.getFigureurl();
        comment.type = 4;
        activity.showImMsg(comment);
        HashMap<String, Object> message = new HashMap<>();
        message.put("sendName", sendName);
        message.put("receiveName", receiveName);
        message.put("giftUrl", giftUrl);
        activity.mTRTCVoiceRoom.sendRoomCustomMsg("SendGift", JSON.toJSONString(message), new AnchorSendGiftMsgCallback(activity));
    }

    /**
     * Shows the progress dialog before handing off; onShareResult or onShareCancel hides it.
     * useIcon chooses shareToWeChat with the launcher icon, otherwise shareToQQ with the user's
     * avatar. In both cases an empty or null room name is replaced by defaultTitle.
     */
    public static void share(ChatRoomAnchorActivity activity, boolean useIcon) {
        activity.showDialog();
        String defaultTitle = "星趣游戏";
        if (useIcon) {
            ShareManager.getInstance().shareToWeChat(activity, "http://share.example/#/", R.drawable.ic_launcher,
                    !TextUtils.isEmpty(activity.mRoomName) ? activity.mRoomName : defaultTitle,
                    "星趣，一款一点即玩的云游戏加语音好友开黑");
        } else {
            ShareManager.getInstance().shareToQQ(activity, "http://share.example/#/", Constant.userInfo.getFigureurl(),
                    !TextUtils.isEmpty(activity.mRoomName) ? activity.mRoomName : defaultTitle,
                    "星趣，一款一点即玩的云游戏加语音好友开黑");
        }
    }

    /**
     * Requests destruction and then clears the delegate, so no further room events reach this
     * activity while it finishes.
     */
    public static void destroyRoom(ChatRoomAnchorActivity activity) {
        activity.mTRTCVoiceRoom.destroyRoom(new AnchorDestroyRoomCallback(activity));
        activity.mTRTCVoiceRoom.setDelegate(null);
        activity.finish();
    }

    /**
     * Only the room id, type, isSm and userId go into the request; flag and type are also handed
     * to AnchorJoinCrowdListener to interpret the reply.
     */
    public static void joinCrowd(ChatRoomAnchorActivity activity, int type, int isSm, int userId, boolean flag) {
        EasyHttp.post(activity)
                .api(new JoinCrowdApi().setGroup_id(activity.mRoomId).setType(type).setIs_sm(isSm).setUser_id(userId))
                .request(new HttpCallback<>(new AnchorJoinCrowdListener(activity, flag, type)));
    }

    /**
     * A null crowd entry does nothing. Otherwise seat index is kicked through TXRoomService, and
     * the result goes to AnchorKickSeatCallback with that entry.
     */
    public static void kickSeat(ChatRoomAnchorActivity activity, CrowdEntity crowd, int index) {
        if (crowd != null) {
            TXRoomService.getInstance().kickSeat(index, new AnchorKickSeatCallback(activity, crowd));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room_anchor;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void initData() {
        mMsgEntityList = new ArrayList<>();
        // Falls back to a fixed display name when no user is logged in; this name is used as
        // sendName on the host's own chat rows.
        mUserName = Constant.userInfo == null ? "星趣" : Constant.userInfo.getNickname();
        mRoomName = getIntent().getStringExtra("mRoomName");
        mUserId = getIntent().getStringExtra("mUserId");

        // A missing room id extra yields 0.
        mRoomId = getIntent().getIntExtra("mRoomId", 0);
        setOnClickListener(rl_rank, rl_together, rl_more, rl_switch, rl_gift, rl_voice);

        // Makes this activity the single ShareManager callback, so share results come to
        // onShareResult and onShareCancel here.
        ShareManager.getInstance().callback = this;
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.disableScroll();
        audienceAdapter = new AudienceAdapter(getContext());
        audienceAdapter.onItemClickListener = new AnchorAudienceClickListener(this);
        mRecyclerView.setAdapter(audienceAdapter);
        mRvImMsg.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvImMsg.disableScroll();
        anchorMsgAdapter = new AnchorMsgAdapter(getContext());
        // Handles the agree and reject actions on message rows. Rows of types 1 and 3 are the ones
        // onRecvRoomCustomMsg builds for "ApplyMic" and "InviteMic".
        anchorMsgAdapter.listener = new AnchorMsgAdapter.OnMicActionListener() {
            @Override
            public void onMicAction(MsgEntity entity, boolean isAgree, int type) {
                // 3: invite to mic, 1: apply for mic
                if(3 == type || 1 == type) {
                    // An agreement echoes the row's userId, receiveName and headerUrl back in an
                    // "Agree" message. Only a non-zero send result is shown, as a toast with the
                    // code and text.
                    if(isAgree){
                        HashMap<String, Object> message = new HashMap<>();
                        message.put("receiveId",entity.userId);
                        message.put("receiveName", entity.receiveName);
                        message.put("headerUrl", entity.headerUrl);
                        mTRTCVoiceRoom.sendRoomCustomMsg("Agree", JSON.toJSONString(message),new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            @SuppressLint("StringFormatMatches")
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    Logger.d(msg);
                                } else {
                                    toast(getString(R.string.trtcvoiceroom_toast_sent_message_failure, code, msg));
                                }
                            }
                        });
                    }else {
                        // A refusal carries only the receiver id in a "DisAgree" message.
                        HashMap<String, Object> message = new HashMap<>();
                        message.put("receiveId",entity.getUserId());
                        mTRTCVoiceRoom.sendRoomCustomMsg("DisAgree", JSON.toJSONString(message),new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            @SuppressLint("StringFormatMatches")
                            public void onCallback(int code, String msg) {
                                if (code == 0) {
                                    Logger.d(msg);
                                } else {
                                    toast(getString(R.string.trtcvoiceroom_toast_sent_message_failure, code, msg));
                                }
                            }
                        });
                    }
                }
            }
        };
        mRvImMsg.setAdapter(anchorMsgAdapter);
        // The adapter starts out holding mMsgEntityList; showImMsg later re-reads the list from
        // the adapter so that both refer to the same data.
        anchorMsgAdapter.setData(mMsgEntityList);
        chat_message_input.setOnEditorActionListener(this::sendChatMessage);
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        // The delegate is set before createRoom, so room events from creation onward reach the
        // callbacks in this class.
        mTRTCVoiceRoom.setDelegate(this);
        iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = mRoomName;
        roomParam.needRequest = mNeedRequest;
        // Nine seats; enterRoom places the anchor in seat 0.
        roomParam.seatCount = 9;
        roomParam.coverUrl = "https://cdn.example/chatbj.png";
        // Creation reports to AnchorCreateRoomCallback; the room is created with the name from the
        // intent and mNeedRequest as it stands at this point.
        mTRTCVoiceRoom.createRoom(mRoomId, roomParam, new AnchorCreateRoomCallback(this));
        //加载用户列表
        loadAudienceList();
    }

    /**
     * Editor action handler for the chat input. It returns true only for IME_ACTION_SEND with
     * non-blank text, whether or not that text passes the length check. Blank text shows a hint
     * and returns false.
     */
    public boolean sendChatMessage(TextView view, int v, KeyEvent event) {
        boolean isHandled = false;
        if (v == EditorInfo.IME_ACTION_SEND) {
            String message = chat_message_input.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                toast(getString(R.string.input_comment_content_tips));
            } else {
                if (message.length() != 0) {
                    // The limit counts UTF-8 bytes, not characters: 160 ASCII letters pass, while
                    // 54 Chinese characters at 3 bytes each make 162 bytes and are rejected.
                    if (message.getBytes(StandardCharsets.UTF_8).length > 160) {
                        toast("输入的内容不能超过160个字符");
                    } else {
                        MsgEntity comment = new MsgEntity();
                        comment.sendName = mUserName;
                        comment.content = message;
                        comment.isChat = true;
                        comment.userId = mUserId;
                        comment.setHeaderUrl(Constant.userInfo.getFigureurl());
                        comment.type = 0;
                        // The row is added to the local list before sending, so it appears
                        // whatever AnchorTextMsgCallback later reports.
                        showImMsg(comment);
                        mTRTCVoiceRoom.sendRoomTextMsg(message, new AnchorTextMsgCallback(this));
                    }
                }
                isHandled = true;
            }
        }
        return isHandled;
    }

    @Override
    public void onClick(View view) {
        if (view == rl_rank) {
            GiftRankActivity.start(getContext(), String.valueOf(mRoomId));
        } else if (rl_voice == view) {
            // Each tap flips mMuteAudioFlag and passes the new value to muteLocalAudio, with the
            // icon switched to match (ic_voice_y while the audio is on).
            if (mMuteAudioFlag) {
                mTRTCVoiceRoom.muteLocalAudio(false);
                mMuteAudioFlag = false;
                iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
            } else {
                mTRTCVoiceRoom.muteLocalAudio(true);
                mMuteAudioFlag = true;
                iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
            }
        } else if (rl_together == view) {
            backToHome();
        } else if (rl_more == view) {
            // 显示更多popup window
            final BasePopupWindow.Builder<?> morePopupBuilder = new BasePopupWindow.Builder(this);
            morePopupBuilder.setContentView(R.layout.popup_anchor_more)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setTouchable(true)
                    .setOutsideTouchable(true)
                    .setOnClickListener(R.id.rl_report, (popupWindow, view1) ->{
                        morePopupWindow.dismiss();
                        try {
                            ReportActivity.launch2(getContext(), 0, mRoomId);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    })
                    .setOnClickListener(R.id.rl_share, this::showSharePanel)
                    .setOnClickListener(R.id.rl_dis, this::removeCrowd);
            morePopupWindow = morePopupBuilder.create();
            morePopupWindow.showAsDropDown(rl_more);
        } else if (view == rl_gift) {
            // The gift dialog receives the current audience list, so gifts can be sent only to
            // members loaded by loadAudienceList.
            GiftDialog2 giftDialog = new GiftDialog2(this, this, true, audienceAdapter.getData(), mRoomId);
            giftDialog.listener = new AnchorGiftListener(this);
            giftDialog.show();
        }else if(view == rl_switch){
            toast("主播不可切换房间");
        }
    }

    /**
     * Closes the "more" popup and shows a ShareDialog through DialogManager. AnchorShareListener
     * handles the platform choice.
     */
    public void showSharePanel(BasePopupWindow popupWindow, View view){
        morePopupWindow.dismiss();
        ShareDialog builder = new ShareDialog(this, null);
        builder.listener = new AnchorShareListener(this);
        shareDialog = builder.create();
        DialogManager.getInstance(this).show(shareDialog);
    }

    /**
     * Shows the progress dialog and requests removal of the room's group through a GET with
     * group_id in the query. AnchorDelCrowdListener receives the result.
     */
    public void removeCrowd(BasePopupWindow popupWindow, View view){
        showDialog();
        EasyHttp.get(this)
                .api("api_android/TIm/delUCrowd?group_id=" + mRoomId)
                .request(new HttpCallback<>(new AnchorDelCrowdListener(this)));
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Logger.d("message");
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Logger.d("message");
        // Announces in chat that the user left the mic, then reloads the member list so the seats
        // shown match the server.
        MsgEntity comment = new MsgEntity();
        comment.type = 0;
        comment.setHeaderUrl(user.userAvatar);
        comment.content = "\t下麦了";
        comment.sendName = user.userName;
        showImMsg(comment);
        loadAudienceList();
    }

    /**
     * Callback for the anchor's seat request in enterRoom. On success (0) the microphone is
     * unmuted and the icon and flag are updated to match; failures are only logged with their code
     * and message.
     */
    public void onAnchorSeatEntered(int result, String message) {
        if (result == 0) {
            Logger.d("成功上座位");
            mTRTCVoiceRoom.muteLocalAudio(false);
            mMuteAudioFlag = false;
            iv_voice.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
            mUpMicFlag = true;
        } else {
            Logger.d("[" + result + "]:" + message);
        }
    }

    @Override
    public void onDebugLog(String log) {
        Logger.d(log);
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Logger.d("message");
    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        Logger.d("message");
    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        Logger.d("message");
    }

    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        Logger.d("message");
    }

    @Override
    public void onRoomDestroy(String roomId) {
        Logger.d(roomId);
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        Logger.d("message");
        // Room info from the voice room overwrites the cached request flag and name, and resets
        // both labels written by enterRoom.
        mNeedRequest = roomInfo.needRequest;
        mRoomName = roomInfo.roomName;
        tv_name.setText(mRoomName);
        tv_id.setText("ID:\t" + roomInfo.roomId);
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo senderUser) {
        Logger.d("message");
        MsgEntity comment = new MsgEntity();
        comment.type = 0;
        comment.setHeaderUrl(senderUser.userAvatar);
        // The leading tab separates the text from the sender name in the row, as in the other
        // system rows.
        comment.content = "\t" + message;
        comment.sendName = senderUser.userName;
        showImMsg(comment);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo senderUser) {
        Logger.d("message");
        // Returns without output when the command or payload is empty or the sender is unknown, so
        // the JSON parse below always has input.
        if(TextUtils.isEmpty(cmd) || TextUtils.isEmpty(message)  || senderUser == null){
            return;
        }
        JSONObject tempJson = JSON.parseObject(message);
        String sendName = tempJson.getString("sendName");
        String receiveName = tempJson.getString("receiveName");
        // "SendGift", "ApplyMic" and "InviteMic" become rows of types 4, 1 and 3; any other
        // command is ignored after parsing.
        if(cmd.equals("SendGift")){
            MsgEntity comment = new MsgEntity();
            String giftUrl = tempJson.getString("giftUrl");
            comment.sendName = sendName;
            comment.receiveName = receiveName;
            comment.giftUrl = giftUrl;
            comment.content = "礼物";
            comment.headerUrl = senderUser.userAvatar;
            comment.isChat = true;
            comment.userId = mUserId;
            comment.type = 4;
            showImMsg(comment);
        }else if(cmd.equals("ApplyMic")){
            MsgEntity comment = new MsgEntity();
            comment.sendName = sendName;
            // The applicant's id is taken from the payload so that an agreement in onMicAction can
            // send it back as receiveId.
            comment.userId = tempJson.getString("userId");
            comment.receiveName = receiveName;
            comment.type = 1;
            showImMsg(comment);
        }else if(cmd.equals("InviteMic")){
            MsgEntity comment = new MsgEntity();
            comment.sendName = sendName;
            comment.receiveName = receiveName;
            comment.type = 3;
            showImMsg(comment);
        }
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String extra) {
        Logger.d("message");
        if(cmd.equals("SendGift")){
        }
    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        Logger.d("message");
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {
        Logger.d("message");
    }

    @Override
    public void onInvitationCancelled(String id, String invitee) {
        Logger.d("message");
    }

    @Override
    public void onWarning(int errorCode, String errorMsg) {
        Logger.d(errorMsg);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Logger.d(errorMsg);
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        Logger.d("message");
        // The host's own entry is skipped, so only other users trigger the welcome row and the
        // list reload.
        if(mUserId.equals(userInfo.userId)){
            return;
        }
        MsgEntity comment = new MsgEntity();
        comment.type = 0;
        comment.setHeaderUrl(userInfo.userAvatar);
        comment.content = "\t进来陪你聊天";
        comment.sendName = userInfo.userName;
        showImMsg(comment);
        loadAudienceList();
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Logger.d("message");
        MsgEntity comment = new MsgEntity();
        comment.type = 0;
        comment.setHeaderUrl(userInfo.userAvatar);
        comment.content = "\t退出了房间";
        comment.sendName = userInfo.userName;
        showImMsg(comment);
        loadAudienceList();
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {
        Logger.d("message");
    }

    /**
     * Returns without change once the activity is finishing. Otherwise it posts the append to the
     * UI thread, so callers need not be on it.
     */
    public void showImMsg(MsgEntity msg) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMsgEntityList != null && anchorMsgAdapter != null) {
                    // Takes the adapter's list so that trimming acts on the data the adapter
                    // shows.
                    mMsgEntityList = anchorMsgAdapter.getData();
                    // Trimming runs before the append: at 1000 rows the new row makes 1001, and
                    // the next call removes the oldest rows down to 900 and appends, leaving 901.
                    if (mMsgEntityList.size() > 1000) {
                        while (mMsgEntityList.size() > 900) {
                            mMsgEntityList.remove(0);
                        }
                    }
                    if (!TextUtils.isEmpty(msg.sendName)) {
                        // Rows with a sender name get the highlight color for that name.
                        msg.sendColor = getResources().getColor(R.color.CFFD967);
                    }
                    anchorMsgAdapter.addItem(msg);
                    anchorMsgAdapter.notifyDataSetChanged();
                    if (mRvImMsg != null) {
                        // Scrolling to the item count, one past the last index, moves the list to
                        // its newest row.
                        mRvImMsg.smoothScrollToPosition(anchorMsgAdapter.getItemCount());
                    }
                }
            }
        });
    }

    /**
     * Back does not finish the room; it goes through backToHome like the rl_together button.
     */
    @Override
    public void onBackPressed() {
        backToHome();
    }

    /**
     * Moves the whole task to the background so the room keeps running, then opens MainActivity on
     * the current fragment, or on HomeFragment when none is recorded.
     */
    public final void backToHome(){
        moveTaskToBack(true);
        // The entity carries the room name, room id as a string, host id, nickname and avatar for
        // MainActivity to show the active room.
        RoomInfoEntity roomInfoEntity= new RoomInfoEntity(mRoomName,mRoomId + "",mUserId, Constant.userInfo.getNickname(),Constant.userInfo.getFigureurl());
        MainActivity.startWithRoom(getContext(), Constant.currentFragment == null?HomeFragment.class:Constant.currentFragment,roomInfoEntity);
    }

    /**
     * Closes the progress dialog opened by share. A failure toast names the platform, with
     * Constant.WxShare picking the WeChat text and any other source the QQ text.
     */
    @Override
    public void onShareResult(int from, boolean isSuc, String errorMess) {
        Logger.d("type==="+from + isSuc);
        hideDialog();
        if (!isSuc) {
            toast(Constant.WxShare == from ? "微信分享失败" : "QQ分享失败");
        }
    }

    @Override
    public void onShareCancel() {
        hideDialog();
        Logger.d("分享取消");
    }

    /**
     * Posts GetUCrowdApi for this room and replaces the audience adapter's data with the returned
     * members, ordered by type.
     */
    public final void loadAudienceList(){
        PostRequest postRequest = EasyHttp.post(this).api(new GetUCrowdApi().setGroup_id(mRoomId));
        postRequest.request(new HttpCallback<>(new OnHttpListener() {
            @Override
            public void onSucceed(Object o) {
                try {
                    Logger.d(o.toString());
                    JSONObject tempJson = JSON.parseObject(o.toString());
                    // A missing "code" unboxes from null and throws, which the catch below
                    // absorbs, so the list stays unchanged.
                    int code = tempJson.getInteger("code");
                    if(code == 0){
                        List<CrowdEntity> temps  = JSON.parseArray(tempJson.getString("data"), CrowdEntity.class);
                        // Null or empty data leaves the current list in place rather than clearing
                        // it.
                        if(temps != null && temps.size()!= 0) {
                            List<CrowdEntity> newList =  new ArrayList<>();
                            // Three passes keep types 1, 2 and 3 in that order, with the server
                            // order kept inside each group; types [3,1,2,1] become [1,1,2,3].
                            // Members of any other type are dropped.
                            for ( CrowdEntity item: temps){
                                if(1 == item.getType()) {
                                    newList.add(item);
                                }
                            }
                            for ( CrowdEntity item: temps){
                                if(2 == item.getType()) {
                                    newList.add(item);
                                }
                            }
                            for ( CrowdEntity item: temps){
                                if(3 == item.getType()) {
                                    newList.add(item);
                                }
                            }
                            if(audienceAdapter != null){
                                // Clearing before setting makes the new list replace the old one
                                // instead of adding to it.
                                audienceAdapter.clearData();
                                audienceAdapter.setData(newList);
                            }
                        }
                    }else{
                        Logger.d(tempJson.getString("msg"));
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
}
