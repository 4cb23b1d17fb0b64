/*
 * Shows another user's profile page. It reads the target user id and an isChat flag from the
 * launching Intent, wires the click handlers and a three-column gift grid, then posts a
 * user-detail request. That request's success callback fills the header, counts, signature, gifts
 * and follow button. The same response sets attentionState and blacklistState, which later pick
 * the add or remove endpoints for following and blocking, so both stay null until the first
 * request succeeds. Leaving by the close button or the back key first opens ChatVoiceRoomActivity
 * when the page was reached from chat.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.AttentionApi;
import com.zenlavel.yunjiwan.api.BlockApi;
import com.zenlavel.yunjiwan.api.UserDetailApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.UserDetailEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.ImageLoaderHelper;
import app.imageloader.ItemListFactory;
import ui.status.StatusHost;
import app.ui.adapter.GiftAdapter;
import app.ui.callback.AttentionHttpListener;
import app.ui.callback.PersonInfoListener;
import app.ui.callback.PersonInfoMenuClickListener;
import app.ui.dialog.BottomItemDialog;
import app.ui.dialog.GiftDialog;

import java.util.List;

public class PersonInfoOActivity extends MActivity  implements StatusHost {
    /**
     * True only when the launching Intent carries isChat=true; start() never puts that extra, so
     * pages opened through start() simply finish on close.
     */
    public boolean fromChat;
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;
    @BindView(R.id.iv_header)
    public ImageView iv_header;//头像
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
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.rl_message)
    public RelativeLayout rl_message;
    @BindView(R.id.rl_gift)
    public RelativeLayout rl_gift;
    @BindView(R.id.rl_attention_add)
    public RelativeLayout rl_attention_add;

    @BindView(R.id.tv_attention_add)
    public TextView tv_attention_add;

    public GiftAdapter giftAdapter;
    /**
     * Follow state from the detail response; null or empty means not followed, which makes the
     * follow button send addFriend, while any other value sends delFriend.
     */
    public String attentionState;
    /**
     * Target user id from the Intent, or DEFAULT_FLAG (0) when the extra is missing; every request
     * uses it, and it is also the chat id.
     */
    public int userId;
    /**
     * Stays null until loadUserDetail gets code 0 together with a non-null data object.
     */
    public UserDetailEntity userDetail;

    /**
     * Puts only userId into the Intent, so the opened page reads fromChat as false.
     */
    public static void start(Context context, int userId) {
        Intent starter = new Intent(context, PersonInfoOActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info_o;
    }

    /**
     * Block state from the detail response; toggleBlock treats null or empty as not blocked, and
     * the more menu receives it as it stands at click time.
     */
    public String blacklistState;

    @Override
    public void initData() {
        fromChat = getIntent().getBooleanExtra("isChat", false);
        userId = getIntent().getIntExtra("userId", DEFAULT_FLAG);

        setOnClickListener(rl_close, rl_more, rl_message, rl_gift, rl_attention_add);
        giftAdapter = new GiftAdapter(getContext());
        // Gifts lay out in three columns with spacing 20, and the list's own scrolling is turned
        // off.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(20, false));
        mRecyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(giftAdapter);
        // The request is asynchronous; the views are filled only inside its success callback.
        loadUserDetail(userId);
    }

    /**
     * Fallback user id used when the Intent has no userId extra.
     */
    public static final int DEFAULT_FLAG = 0;

    @SingleClick
    @Override
    public void onClick(View v) {
        // Same exit path as the back key in onKeyDown, so the two branches should change together.
        if (v == rl_close) {
            if (fromChat) {
                startActivity(ChatVoiceRoomActivity.class);
            }
            finish();
        } else if (v == rl_more) {
            // blacklistState is read at click time; before the detail loads it is still null.
            BottomItemDialog bottomItemDialog = new BottomItemDialog(this, ItemListFactory.getInstance().getMoreActions(getContext(), true, blacklistState));
            bottomItemDialog.listener = new PersonInfoMenuClickListener(this);
            bottomItemDialog.setBottomBackground(getDrawable(R.drawable.bg_in_white_top_radius_6));
            bottomItemDialog.show();
        } else if (v == rl_message) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(userId + "");
            // userDetail is assigned only by a successful loadUserDetail; until then the chat is
            // named by the id.
            chatInfo.setChatName(userDetail != null ? userDetail.getNickname() : userId + "");
            ChatActivity.launch(getContext(), chatInfo);
        } else if (v == rl_gift) {
            GiftDialog giftDialog = new GiftDialog(this, this, false, null);
            giftDialog.listener = new PersonInfoListener(this);
            giftDialog.show();
        } else if (v == rl_attention_add) {
            // Name read from stack index 2 of the current thread; it serves only as a prefix for
            // the callback's log output.
            String mCurrentMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            String api;
            // The endpoint follows attentionState as last loaded: an empty isGz sends addFriend,
            // any non-empty value sends delFriend, and group_id is always 1.
            if (TextUtils.isEmpty(attentionState)) {
                api = "api_android/TIm/addFriend";
            } else {
                api = "api_android/TIm/delFriend";
            }
            EasyHttp.post(this).api(new AttentionApi().setUrl(api).setUser_id("" + userId).setGroup_id(1))
                    .request(new HttpCallback<>(new AttentionHttpListener(this, mCurrentMethodName)));
        }
    }

    /**
     * Sends a block or an unblock for userId, chosen by the state argument rather than the field:
     * null or empty blocks through blockFriend with user_id, anything else unblocks through
     * bDelFriend with id. Both callbacks show the server msg when code is not 0 and a fixed error
     * toast when parsing throws. Neither callback changes blacklistState.
     */
    public final void toggleBlock(String state) {
        String mCurrentMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        if (TextUtils.isEmpty(state)) {
            //还未拉黑
            EasyHttp.post(this).api(new BlockApi().setUrl("api_android/TIm/blockFriend").setUser_id(userId)).request(new HttpCallback(new OnHttpListener() {
                @Override
                public void onSucceed(Object data) {
                    try {
                        // Frame 2 of the callback thread's stack gives the file, method and line
                        // written into the log entry.
                        String mClassName = Thread.currentThread().getStackTrace()[2].getFileName();
                        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                        int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
                        Logger.d(mClassName, mCurrentMethodName + methodName + ": " + new BlockApi().getApi(), lineNum, data.toString());
                        JSONObject jsonObject = JSON.parseObject(data.toString());
                        Integer codeNum = jsonObject.getInteger("code");
                        // Code 0 means success; any other code shows the server's msg text
                        // instead.
                        if (codeNum == 0) {
                            toast("已拉黑");
                        } else {
                            String msg = jsonObject.getString("msg");
                            toast(msg);
                            Logger.d(msg);
                        }
                    } catch (Exception e) {
                        toast("拉黑取消拉黑数据加载异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    Logger.d(e.getMessage());
                    toast("当前网络不可用,请检查您的网络连接");
                }
            }));
        } else {
            //已经拉黑
            EasyHttp.post(this).api(new BlockApi().setUrl("api_android/TIm/bDelFriend").setId(userId)).request(new HttpCallback(new OnHttpListener() {
                @Override
                public void onSucceed(Object data) {
                    try {
                        String mClassName = Thread.currentThread().getStackTrace()[2].getFileName();
                        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                        int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
                        Logger.d(mClassName, mCurrentMethodName + methodName + ": " + new BlockApi().getApi(), lineNum, data.toString());
                        JSONObject jsonObject = JSON.parseObject(data.toString());
                        Integer codeNum = jsonObject.getInteger("code");
                        if (codeNum == 0) {
                            toast("您已取消拉黑");
                        } else {
                            String msg = jsonObject.getString("msg");
                            toast(msg);
                            Logger.d(msg);
                        }
                    } catch (Exception e) {
                        toast("拉黑取消拉黑数据加载异常");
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

    /**
     * Posts a detail request and, on code 0, copies the data object into userDetail and the views.
     * A response without data leaves userDetail null and returns before any view changes. A
     * non-zero code shows msg, an exception while parsing or binding shows a fixed error toast,
     * and a network failure shows the no-network toast.
     */
    public final void loadUserDetail(int userId) {
        String mCurrentMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this).api(new UserDetailApi().setUser_id(userId)).request(new HttpCallback(new OnHttpListener() {
            @Override
            public void onSucceed(Object data) {
                try {
                    String mClassName = Thread.currentThread().getStackTrace()[2].getFileName();
                    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
                    Logger.d(mClassName, mCurrentMethodName + methodName + ": " + new UserDetailApi().getApi(), lineNum, data.toString());
                    JSONObject jsonObject = JSON.parseObject(data.toString());
                    Integer codeNum = jsonObject.getInteger("code");
                    if (codeNum == 0) {
                        userDetail = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserDetailEntity.class);
                        if (userDetail == null)
                            return;
                        String nickname = userDetail.getNickname();
                        tv_name.setText(nickname);
                        String figureurl = userDetail.getFigureurl();
                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_header, figureurl, getDrawable(R.drawable.ic_default_header));
                        //性别
                        int sex = userDetail.getSex();
                        // Only 1 selects the girl icon; 0, 2 or any other value shows the boy
                        // icon.
                        if (1 == sex) {
                            iv_sex.setImageDrawable(getDrawable(R.drawable.ic_girl));
                        } else {
                            iv_sex.setImageDrawable(getDrawable(R.drawable.ic_boy));
                        }
                        //等级
                        int level = userDetail.getLevel();
                        //粉丝
                        int fromName = userDetail.getFrome_name();
                        // Frome_name feeds the fans count and To_name the following count.
                        int toName = userDetail.getTo_name();
                        tv_fans_num.setText(getString(R.string.fans_num, fromName));
                        tv_attention_num.setText(getString(R.string.attention_num, toName));
                        //签名
                        String autograph = userDetail.getAutograph();
                        tv_autograph.setText(TextUtils.isEmpty(autograph) ? "" : autograph);

                        //礼物
                        List<UserDetailEntity.GiftBean> giftList = userDetail.getGift();
                        // With no gifts the status layout shows the empty notice and the adapter
                        // keeps whatever it held; otherwise the new list replaces the old data.
                        if (giftList == null || giftList.size() == 0) {
                            showStatus(R.drawable.ic_empty2, R.string.not_received_gift, null);
                        } else {
                            giftAdapter.clearData();
                            giftAdapter.setData(giftList);
                        }
                        // Kept for the more menu and for toggleBlock; no view shows it here.
                        blacklistState = userDetail.getIsLh();

                        attentionState = userDetail.getIsGz();
                        // The button style mirrors the endpoint choice in onClick: empty gives the
                        // orange follow button, non-empty the grey already-followed one.
                        if (TextUtils.isEmpty(attentionState)) {
                            //未关注
                            tv_attention_add.setText(getString(R.string.attention_go));
                            tv_attention_add.setBackground(getDrawable(R.drawable.bg_in_ff5200_radius_25));
                            tv_attention_add.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            //已关注
                            tv_attention_add.setText(getString(R.string.attention_already));
                            tv_attention_add.setBackground(getDrawable(R.drawable.bg_in_d0cfcf_radius_25));
                            tv_attention_add.setTextColor(getResources().getColor(R.color.C909090));
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        toast(msg);
                        Logger.d(msg);
                    }
                } catch (Exception e) {
                    toast("获取用户详情数据异常1");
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
     * Gives StatusHost the layout in which showStatus draws the empty-gift notice.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as the close button and consumes the event, so the
        // default back handling does not run.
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
