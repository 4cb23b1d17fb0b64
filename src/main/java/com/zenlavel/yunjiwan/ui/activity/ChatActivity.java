/*
 * Runs a one-to-one chat screen on the Tencent chat UI kit. initData reads the ChatInfo passed by
 * launch, forces the conversation type to C2C, and sets up the title bar, message clicks, input
 * extras and gift panel. It then asks the IM SDK for the conversation so ConversationCallback can
 * fill in @-mention info and call updateAtInfoLayout. onResume refreshes the coin balance through
 * loadUserInfo, and that balance gates gift sending; it also reloads the peer's details through
 * loadUserDetail. Gift messages travel as custom JSON written by sendGiftMessage and drawn by
 * GiftMessageDrawer, which reads the same three keys.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.anchor.LiveRoomAnchorActivity;
import com.tencent.qcloud.tim.uikit.ChatGiftFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.BlockApi;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.api.UserDetailApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.chat.ChatLayoutHelper;
import com.zenlavel.yunjiwan.entity.UserDetailEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.GiftEntity;
import app.ui.callback.ChatCloseClickListener;
import app.ui.callback.ChatMoreClickListener;
import app.ui.callback.SendGiftListener;

import java.util.HashMap;
import java.util.List;

public class ChatActivity extends MActivity {

    /**
     * Mode meaning no mention; updateAtInfoLayout hides the @ banner for it.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.chat_layout)
    public ChatLayout mChatLayout;

    /**
     * Conversation being shown, taken from the launch extras in initData; ConversationCallback
     * later stores the @-mention list on it, and updateAtInfoLayout reads it.
     */
    public ChatInfo chatInfo;


    public ChatLayoutHelper chatLayoutHelper;


    //云币余额
    public int cloudCoin;

    /**
     * Peer's numeric id, parsed from chatInfo's id in initData and used by the detail lookup and
     * by blocking.
     */
    public int userId;
    /**
     * Value of getIsLh from the latest successful loadUserDetail reply; null until that reply
     * arrives.
     */
    public String isLh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        mChatLayout.initDefault();
        Bundle bun = getIntent().getExtras();
        // The key matches the extra written by launch.
        chatInfo = (ChatInfo) bun.getSerializable("chatInfo");
        // Without a ChatInfo extra, a default chat with a fixed name and id is built so the code
        // below still has an id to parse.
        if (chatInfo==null){
            chatInfo=new ChatInfo();
            chatInfo.setChatName("用户");
            chatInfo.setId("84568");
            userId=84568;
        }
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);//修改消息类型
        // Recomputed from chatInfo in every case, so the id must be numeric or parseInt throws
        // here.
        userId=Integer.parseInt(chatInfo.getId());

        mChatLayout.setChatInfo(chatInfo);

        mChatLayout.getTitleBar().setLeftIcon(R.drawable.arrows_left_ic);
        mChatLayout.getTitleBar().setRightIcon(R.drawable.ic_more_gary);
        // px 转 sp
        mChatLayout.getTitleBar().getMiddleTitle().setTextSize((int) (getContext().getResources().getDimension(R.dimen.sp_13) / getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F));
        // The text size set just above converts the sp_13 dimension from pixels to sp by dividing
        // by scaledDensity, and adding 0.5 before the int cast rounds to nearest; for example, 39
        // px at scaledDensity 3 gives 13.5, which is cast to 13.
        mChatLayout.getTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mChatLayout.getTitleBar().setBackgroundColor(getContext().getColor(R.color.white));

        // Back and "more" actions are handed to listener classes that hold this activity.
        mChatLayout.getTitleBar().setOnLeftClickListener(new ChatCloseClickListener(this));
        mChatLayout.getTitleBar().setOnRightClickListener(new ChatMoreClickListener(this));

        /**
         * 消息列表点击事件
         */
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The popup menu is given the adapter position minus one, not the raw position.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }


            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if(null == messageInfo){
                    return;
                }

                String fromUserStr=messageInfo.getFromUser();
                //获取当前用户
                UserInfo vm=Constant.userInfo;
                // Needs a logged-in user in Constant.userInfo and a non-empty sender id; the
                // sender string must be numeric for the parse below.
                if(null!=vm&& !TextUtils.isEmpty(fromUserStr)){
                    int id = vm.getId();// 自己的id

                    int fromUser = Integer.parseInt(fromUserStr);
                    // Your own avatar opens PersonInfoActivity; anyone else's opens
                    // PersonInfoOActivity with the sender's id.
                    if(id == fromUser){
                        PersonInfoActivity.start(getContext(), id);
                    }else {
                        PersonInfoOActivity.start(getContext(), fromUser);
                    }
                }
            }
        });


        InputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public boolean handleStartGroupLiveActivity() {
                // Starts an anchor live room keyed by this chat's id.
                LiveRoomAnchorActivity.start(ChatActivity.this.getContext(),chatInfo.getId());


                return true;
            }

            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(getContext(), StartGroupMemberSelectActivity.class);
                // The member picker takes a GroupInfo, so the chat's id and name are copied into
                // one and sent under the "groupInfo" extra with request code 1.
                ChatInfo mChatInfo = new GroupInfo();
                mChatInfo.setId(chatInfo.getId());
                mChatInfo.setChatName(chatInfo.getChatName());
                intent.putExtra("groupInfo", mChatInfo);
                startActivityForResult(intent, 1);
            }
        });

        //创建定制化礼物消息按钮 回调
         mChatLayout.getInputLayout().setGiftClickListener(Constant.isOpenGangUp, new ChatGiftFragment.GiftClickListener() {
             @Override
             public void presentation(GiftEntity bean) {
                 // A null selection means no gift was picked, so nothing is sent.
                 if(bean ==null){
                     toast("请选择礼物");
                     return;
                 }

                 if (mChatLayout !=null && mChatLayout.getInputLayout().mMessageHandler !=null ){
                     // The balance check uses cloudCoin from the last loadUserInfo reply; for
                     // example, 50 coins allow a 30-coin gift, while a 60-coin gift only shows the
                     // top-up toast.
                     if (cloudCoin>=bean.getGift_mony()){
                         // SendGiftListener receives this activity and the chosen gift and handles
                         // the server reply.
                         SendGiftListener sendGiftListener=new SendGiftListener(ChatActivity.this,bean,Thread.currentThread().getStackTrace()[2].getMethodName() + "()_");
                         // The post sends the gift price as total, the gift id, the peer id parsed
                         // from chatInfo, and group id 1.
                         EasyHttp.post(ChatActivity.this)
                                 .api(new SendGiftApi()
                                         .setTotal(bean.getGift_mony())
                                         .setGift_id(bean.getId())
                                         .setUser_id(Integer.parseInt(chatInfo.getId()))
                                         .setGroup_id(1))
                                 .request(new HttpCallback<>(sendGiftListener));
                     }else{
                         toast("云币余额不够,敬请充值");
                     }

                 }
             }

             @Override
             public void recharge() {
                 // Hides the soft keyboard before switching to the top-up screen.
                 if (mChatLayout !=null&& mChatLayout.getInputLayout()!=null){
                     mChatLayout.getInputLayout().hideSoftInput();
                 }

              startActivity(OpenCloudPayActivity.class);
             }
         });
         // 获取需要跳转的消息
        V2TIMManager.getConversationManager().getConversation(chatInfo.getId(), new ConversationCallback(this));

        chatLayoutHelper = new ChatLayoutHelper(getActivity(), this);
        // The helper customizes the layout first; the gift drawer is then installed on the message
        // layout it exposes.
        chatLayoutHelper.customizeChatLayout(mChatLayout);
        chatLayoutHelper.getMessageLayout().setOnCustomMessageDrawListener(new GiftMessageDrawer());

    }

    /**
     * Draws custom messages as a gift card. The view is inflated and attached before the element
     * type is checked, so a message that is not custom still gets an empty card.
     */
    public class GiftMessageDrawer implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            Context context=AppApplication.instance;
            // 开发者可以从MessageInfo中获取消息的详细信息，自定义展示界面
            View myGiftLayout = LayoutInflater.from(context).inflate(R.layout.custom_message_gift, null, false);
            parent.addMessageContentView(myGiftLayout);

            LastLineSpaceTextView tvContent=myGiftLayout.findViewById(R.id.tv_content);
            ImageView ivGift=myGiftLayout.findViewById(R.id.iv_gift_msg);

            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }

            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            Logger.d(""+customElem);

            try {
                // Parses the payload bytes as JSON using the keys written by sendGiftMessage; a
                // parse failure is caught below and leaves the card without text or image.
                JSONObject dataJson = JSON.parseObject(new String(customElem.getData()));
                if (dataJson!=null){
                    String giftImage = dataJson.getString("giftImage");
                    String sendName = dataJson.getString("sendName");
                    String receiveName = dataJson.getString("receiveName");
                    // The wording depends on direction: your own messages name the receiver, and
                    // incoming ones name the sender.
                    tvContent.setText(messageInfo.isSelf()? "您给\""+receiveName+"\"送出礼物":"\""+sendName+"\"给您送来礼物");
                    ImageLoaderHelper.Companion.getInstance().loadSimple(ivGift, giftImage);
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }
    public static void updateAtInfoLayout(ChatActivity that){
        List<V2TIMGroupAtInfo> atInfoList = that.chatInfo.getAtInfoList();
        int mode = DEFAULT_VALUE;
        if (atInfoList != null && !atInfoList.isEmpty()) {
            boolean hasAtMe = false;
            boolean hasAtAll = false;
            // 1: @我, 2: @所有人, 3: @所有人并@我
            for (V2TIMGroupAtInfo atInfo : atInfoList) {
                if (atInfo.getAtType() == 1) {
                    hasAtMe = true;
                } else if (atInfo.getAtType() == 2) {
                    hasAtAll = true;
                } else if (atInfo.getAtType() == 3) {
                    hasAtAll = true;
                    hasAtMe = true;
                }
            }
            if (hasAtAll && hasAtMe){
                mode = 3;
            }else if (hasAtAll) {
                mode = 2;
            }else if (hasAtMe) {
                mode = 1;
            }
        }
        switch (mode) {
            case 1:
                that.mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                that.mChatLayout.getAtInfoLayout().setText(that.getString(R.string.ui_at_me));
                break;
            case 2:
                that.mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                that.mChatLayout.getAtInfoLayout().setText(that.getString(R.string.ui_at_all));
                break;
            case 3:
                that.mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                that.mChatLayout.getAtInfoLayout().setText(that.getString(R.string.ui_at_all_me));
                break;
            default:
                that.mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the chat session when the activity is torn down; the check skips a layout that
        // was never bound.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    /**
     * Entry point for opening a chat; passes the ChatInfo as the extra that initData reads.
     */
    public static void launch(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message that is playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the coin balance is fresh after a top-up and the
        // peer's details are reloaded too.
        loadUserInfo();

        loadUserDetail(userId);
    }

    /**
     * No action here; the chat title bar's right icon uses the ChatMoreClickListener set in
     * initData.
     */
    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    /**
     * 拉黑或取消拉黑
     * @param blockId 为空时拉黑当前聊天用户，否则取消该条拉黑记录
     */
    public final void blockUser(String blockId) {
        // Log tag built from a frame of the current thread's stack trace.
        String logPrefix = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // An empty or null blockId posts blockFriend with the peer's userId; otherwise blockId
        // must be numeric and is sent as the record id to bDelFriend.
        EasyHttp.post(this)
                .api(TextUtils.isEmpty(blockId)
                        ? new BlockApi().setUrl("api_android/TIm/blockFriend").setUser_id(userId)
                        : new BlockApi().setUrl("api_android/TIm/bDelFriend").setId(Integer.parseInt(blockId)))
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName(); //获取当前调用栈的信息
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, logPrefix + methodName + ": " + new BlockApi().getApi(), lineNumber, result.toString());
                            JSONObject json = JSON.parseObject(result.toString());
                            // A reply with no code unboxes null and throws, which lands in the
                            // catch that shows the block error toast.
                            int code = json.getInteger("code");
                            String msg = json.getString("msg");
                            if (code == 0) {
                                // After blocking, the server message is shown and the screen
                                // closes 300 ms later; after unblocking, the peer's details are
                                // reloaded instead.
                                if (TextUtils.isEmpty(blockId)) {
                                    toast(msg);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 300L);
                                } else {
                                    loadUserDetail(userId);
                                }
                            } else {
                                // A non-zero code shows and logs the server message.
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            toast("拉黑-取消拉黑异常");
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
     * 加载用户详情数据
     * @param user_id
     */
    public final void loadUserDetail(int user_id) {
        String logPrefix = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new UserDetailApi().setUser_id(user_id))
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName(); //获取当前调用栈的信息
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, logPrefix + methodName + ": " + new UserDetailApi().getApi(), lineNumber, result.toString());
                            JSONObject json = JSON.parseObject(result.toString());
                            int code = json.getInteger("code");
                            String msg = json.getString("msg");
                            // Only a zero code reads the data: the entity's isLh is stored and
                            // also becomes the logged message, while a null entity returns before
                            // anything is logged.
                            if (code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                UserDetailEntity entity = JSON.toJavaObject(data, UserDetailEntity.class);

                                if (entity==null){return;}
                                isLh = entity.getIsLh();

                                msg=isLh;
                            }
                            Logger.d(msg);
                        } catch (Exception e){
                            toast("用户详情数据加载异常");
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

    public final void loadUserInfo() {
        String logPrefix = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // GET on the user info endpoint with no parameters added here.
        EasyHttp.get(this)
                .api("api_android/User/getUserInfo")
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName(); //获取当前调用栈的信息
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, logPrefix + methodName + ": " + "api_android/User/getUserInfo", lineNumber, result.toString());
                            JSONObject json = JSON.parseObject(result.toString());
                            int code = json.getInteger("code");
                            if (code == 0) {
                                JSONObject data = json.getJSONObject("data");
                                UserInfo tempUserInfo = JSON.toJavaObject(data, UserInfo.class);
                                if (tempUserInfo != null) {
                                    // Updates the balance that gates the gift button; a failed or
                                    // non-zero reply keeps the previous value, which starts at 0.
                                    cloudCoin = tempUserInfo.getCloud_coin();
                                }
                            } else {
                                String msg = json.getString("msg");
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.show("用户信息数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                    }
                }));
    }

    /**
     * 自定义消息 - 礼物
     */
    public void sendGiftMessage(GiftEntity bean){
        // Builds the gift payload with the three keys GiftMessageDrawer reads: the gift icon, the
        // nickname from Constant.userInfo (which must be set) and the chat name as receiver.
        HashMap params=new HashMap();
        params.put("giftImage",bean.getGift_icon());
        params.put("sendName",Constant.userInfo.getNickname());
        params.put("receiveName",chatInfo.getChatName());
        MessageInfo info= MessageInfoUtil.buildCustomMessage(JSON.toJSONString(params));
        // Sends the message through the chat layout so it appears in this conversation, passing
        // false as the second argument.
        mChatLayout.sendMessage(info,false);
    }


}
