/*
 * Renders the user's profile page and keeps it in step with the server. Each time the page resumes
 * it fires three independent requests: user info, a coin and membership check, and an H5 start
 * request. Their responses fill either the logged-in section or the guest section, the VIP state,
 * recent games and follower counts. A one-key login event arriving over EventBus triggers
 * loginWithOneKey, which stores the returned token and code, installs them as EasyConfig headers,
 * then reruns checkUser and getUserInfo. Shared state lives in static Constant fields (click
 * throttle, userInfo, isLogining, isLoginIm) and in EasyConfig's global params and headers;
 * resetUi returns every view to the guest state.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.OneKeyLoginApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.EventMessageOneKey;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;
import com.zenlavel.yunjiwan.ui.activity.AppWalletActivity;
import com.zenlavel.yunjiwan.ui.activity.AttentionOrFansActivity;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;
import com.zenlavel.yunjiwan.ui.activity.GameUnmountActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;
import com.zenlavel.yunjiwan.ui.activity.SetActivity;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.tools.log.builder.LogBuilder;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import ui.status.StatusHelper;
import ui.status.StatusHost;
import app.imageloader.AppUtils;
import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.ImageLoaderHelper;
import app.imageloader.ItemListFactory;
import app.imageloader.LoginChecker;
import app.imageloader.SharedPrefsHelper;
import app.ui.adapter.GameHeaderAdapter;
import app.ui.adapter.VipPrivilegeAdapter;
import app.ui.callback2.H5StartListener;
import app.ui.callback2.MineEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements StatusHost so StatusHelper can show empty, error and hidden states on statusLayout
 * for this fragment.
 */
public class MineFragment extends TitleBarFragment<MActivity> implements StatusHost {

    /**
     * Tag for the Log.d calls in onMainThread.
     */
    public static String TAG = MineFragment.class.getSimpleName();

    /**
     * Hidden once any user-info response succeeds; setRetryListener turns it into a network-error
     * view whose tap retries.
     */
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    /**
     * Logged-in section; it is the only one of rl_login_y and rl_login_n made visible after user
     * info parses with code 0.
     */
    @BindView(R.id.rl_login_y)
    public RelativeLayout rl_login_y;
    /**
     * Guest section; visible at start and after every resetUi, and tapping it opens the login
     * screen under a two-second throttle.
     */
    @BindView(R.id.rl_login_n)
    public RelativeLayout rl_login_n;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_nickname)
    public LastLineSpaceTextView tv_nickname;
    @BindView(R.id.tv_residue_time)
    public LastLineSpaceTextView tv_residue_time;
    @BindView(R.id.iv_vip_tag)
    public ImageView iv_vip_tag;
    @BindView(R.id.tv_play_coin)
    public LastLineSpaceTextView tv_play_coin;
    @BindView(R.id.tv_cloud_coin)
    public LastLineSpaceTextView tv_cloud_coin;
    @BindView(R.id.tv_member_time)
    public TextView tv_member_time;
    @BindView(R.id.tv_balance)
    public CssTextView tv_balance;
    @BindView(R.id.rl_set)
    public RelativeLayout rl_set;
    @BindView(R.id.rl_download)
    public RelativeLayout rl_download;
    @BindView(R.id.rl_wallet)
    public RelativeLayout rl_wallet;
    @BindView(R.id.rl_game_del)
    public RelativeLayout rl_game_del;
    @BindView(R.id.rl_app_update)
    public RelativeLayout rl_app_update;
    @BindView(R.id.rl_app_task)
    public RelativeLayout rl_app_task;
    /**
     * Four-column grid of VIP privileges with scrolling disabled, filled once in initData.
     */
    @BindView(R.id.rv_vip_equities)
    public WrapRecyclerView rv_vip_equities;
    /**
     * Horizontal list of recently played games; it swaps visibility with ll_no_played depending on
     * whether the user has any.
     */
    @BindView(R.id.rv_recently_play)
    public WrapRecyclerView rv_recently_play;
    @BindView(R.id.rl_attention)
    public RelativeLayout rl_attention;
    @BindView(R.id.tv_attention)
    public TextView tv_attention;
    @BindView(R.id.rl_fans)
    public RelativeLayout rl_fans;
    @BindView(R.id.tv_fans)
    public TextView tv_fans;

    @BindView(R.id.tv_immediately_renewal)
    public TextView tv_immediately_renewal;
    @BindView(R.id.tv_immediately_renewal1)
    public TextView tv_immediately_renewal1;
    @BindView(R.id.tv_huiyuan)
    public TextView tv_huiyuan;
    @BindView(R.id.tv_vip_time_out)
    public TextView tv_vip_time_out;
    @BindView(R.id.ll_no_played)
    public LinearLayout ll_no_played;

    @BindView(R.id.tv_today_residue_time)
    public TextView tv_today_residue_time;
    /**
     * Built in initData, so both adapters are null before the view is initialised; resetUi checks
     * recentlyPlayAdapter for that reason.
     */
    public VipPrivilegeAdapter vipEquitiesAdapter;
    public GameHeaderAdapter recentlyPlayAdapter;

    /**
     * Last user parsed from a code-0 getUserInfo response; it stays null until then, and onClick
     * treats null as a non-member.
     */
    public UserInfo userInfo;
    /**
     * Coin counts stored by checkUser and passed as intent extras to the wallet screen; they stay
     * 0 until a code-0 check succeeds.
     */
    public int playCoin = 0;
    public int cloudCoin = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Sets the page to its guest state, wires the adapters and registers for EventBus; the network
     * data arrives later through onResume.
     */
    @Override
    public void initData() {
        // Resets the shared login-tap throttle, so the first tap on rl_login_n after the page is
        // created is never swallowed by a timestamp left over from another page.
        Constant.lastClickTime = 0;
        Constant.currentTime = 0;
        // Builds that are not YunJiwan show a different membership label.
        if (!AppConfig.isYunJiwan()) tv_huiyuan.setText("云宇宙会员");
        // 设置监听器
        setOnClickListener(rl_login_y, rl_login_n, iv_header, tv_immediately_renewal, tv_immediately_renewal1,
                rl_set, rl_download, rl_wallet, rl_app_update,rl_game_del,rl_attention,rl_fans,rl_game_del,rl_app_task);
        ll_no_played.setVisibility(View.VISIBLE);
        tv_today_residue_time.setVisibility(View.GONE);

        rl_login_y.setVisibility(View.GONE);
        rl_login_n.setVisibility(View.VISIBLE);

        // The decoration gets a spacing of 20 with edge spacing off, and the grid then lays out
        // four items per row.
        rv_vip_equities.addItemDecoration(new GridSpacingItemDecoration(20, false));
        rv_vip_equities.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        rv_vip_equities.disableScroll();
        vipEquitiesAdapter = new VipPrivilegeAdapter(getContext());
        rv_vip_equities.setAdapter(vipEquitiesAdapter);
        // Privilege items come from ItemListFactory, not from the server, so this grid does not
        // change after login.
        vipEquitiesAdapter.setData(ItemListFactory.getInstance().getVipPrivileges(getContext()));

        //最近玩过
        rv_recently_play.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recentlyPlayAdapter = new GameHeaderAdapter(getContext());
        // Taps on recent-game items are handled by MineEventListener, which is handed this
        // fragment.
        recentlyPlayAdapter.listener = new MineEventListener(this);
        // Shows a balance of 0 until checkUser returns a real cloud coin value.
        tv_balance.setText(getString(R.string.balance, 0));
        rv_recently_play.setAdapter(recentlyPlayAdapter);
        // The guard prevents a second registration when initData runs again, since EventBus throws
        // if the same subscriber registers twice.
        if (!EventBusUtils.isRegistered(this)) EventBus.getDefault().register(this);
    }


    /**
     * Mirrors initData: clears the throttle timestamps and unregisters only if registered, so
     * events no longer reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Constant.lastClickTime = 0;
        Constant.currentTime = 0;
        if (EventBusUtils.isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes all data every time the page becomes visible. The requests are asynchronous, so
     * their responses can arrive in any order, and each callback touches only its own views.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        checkUser();
        StringBuilder darkner = new StringBuilder();
        // The tag is built from stack frame 2 of this thread and is passed to H5StartListener for
        // its logging.
        String prefixInfo = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], darkner, "()_");
        EasyHttp.post(this)
                .api("api_android/Game/getH5Start")
                .request(new HttpCallback<>(new H5StartListener(this, prefixInfo)));
        // Umeng page tracking runs only in non-debug builds; onPageStart here pairs with onPageEnd
        // in onPause.
        if (!AppConfig.isDebug()) MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!AppConfig.isDebug()) MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Requests the profile and decides between the logged-in and guest layouts. Code 0 with a user
     * fills the page; code 1001 resets silently; any other code resets and toasts the server
     * message; any exception while parsing resets and toasts a parse error.
     */
    public final void getUserInfo() {
        StringBuilder darkner = new StringBuilder();
        String prefixInfo = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], darkner, "()_");

        EasyHttp.get(this)
                .api("api_android/User/getUserInfo")
                .request(new HttpCallback<>(new OnHttpListener() {
                            @Override
                            public void onFail(Exception e) {
                                Logger.d(e.getMessage());
                                // On network failure the status layout shows a network error;
                                // tapping retry calls getUserInfo again. A toast reports that the
                                // network is unavailable.
                                setRetryListener(v -> getUserInfo());
                                MineFragment.this.toast("当前网络不可用,请检查您的网络连接");
                            }

                            @Override
                            public void onSucceed(Object o) {
                                // Any response, even an error code, hides the status layout,
                                // because the network itself worked.
                                if (statusLayout != null) {
                                    if (statusLayout.isShow()) statusLayout.hide();
                                }
                                try {
                                    Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), prefixInfo + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): api_android/User/getUserInfo", Thread.currentThread().getStackTrace()[2].getLineNumber(), o.toString());
                                    JSONObject jsonObject = JSON.parseObject(o.toString());
                                    // getInteger returns a boxed value, so a response without
                                    // "code" throws on unboxing and lands in the catch, which
                                    // resets the UI.
                                    int code = jsonObject.getInteger("code");
                                    if (code == 0) {
                                        userInfo = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserInfo.class);
                                        Constant.userInfo = userInfo;
                                        // A null user skips this block and falls through to the
                                        // resetUi call after the if chain.
                                        if (Constant.userInfo != null) {
                                            rl_login_y.setVisibility(View.VISIBLE);
                                            rl_login_n.setVisibility(View.GONE);
                                            tv_today_residue_time.setVisibility(View.GONE);
                                            List<UserInfo.GameIdBean> game_id = userInfo.getGame_id();
                                            // A null or empty game list shows the placeholder;
                                            // otherwise the adapter is cleared first so the new
                                            // list replaces the old one instead of adding to it.
                                            if (game_id == null || game_id.size() == 0) {
                                                ll_no_played.setVisibility(View.VISIBLE);
                                                rv_recently_play.setVisibility(View.GONE);
                                            } else {
                                                ll_no_played.setVisibility(View.GONE);
                                                rv_recently_play.setVisibility(View.VISIBLE);
                                                recentlyPlayAdapter.clearData();
                                                recentlyPlayAdapter.setData(game_id);
                                            }
                                            //粉丝个数
                                            int frome_name = userInfo.getFrome_name();
                                            //关注个数
                                            int to_name = userInfo.getTo_name();
                                            //头像
                                            String figureurl = userInfo.getFigureurl();
                                            //用户名
                                            String nickname = userInfo.getNickname();
                                            // frome_name is shown in tv_fans and to_name in
                                            // tv_attention, matching the comments above.
                                            tv_fans.setText("" + frome_name);
                                            tv_attention.setText("" + to_name);
                                            tv_nickname.setText(nickname);
                                            ImageLoaderHelper.Companion.getInstance().loadFit(iv_header, figureurl, getDrawable(R.drawable.ic_default_header));
                                            //发送登录了
                                            EventMessage eventMessage = new EventMessage
                                                    .Builder<>()
                                                    .setCode(Constant.LogInMsg)
                                                    .create();
                                            // Announces the login over EventBus with code
                                            // Constant.LogInMsg, so other subscribers can refresh
                                            // their state.
                                            EventBusUtils.post(eventMessage);
                                            //设置剩余时间
                                            int game_time = userInfo.getGame_time();
                                            String over_time = userInfo.getOver_time();
                                            // over_time is a string of minutes. It is multiplied
                                            // by 60000 to get milliseconds, so "90" becomes
                                            // 5,400,000 ms before formatting. Non-numeric text
                                            // makes parseInt throw, which reaches the catch.
                                            if (TextUtils.isEmpty(over_time)) {
                                                tv_today_residue_time.setText(MineFragment.this.getString(R.string.today_residue_time, "00时00分"));
                                            } else {
                                                tv_today_residue_time.setText(MineFragment.this.getString(R.string.today_residue_time, AppUtils.formatDurationShort(Integer.parseInt(over_time) * 60000)));
                                            }
                                            long member = userInfo.getMember();
                                            // game_time is also in minutes; for example 125 gives
                                            // 7,500,000 ms for formatDurationShort. Zero shows the
                                            // fixed 00时00分 text instead.
                                            if (game_time != 0) {
                                                tv_residue_time.setText(MineFragment.this.getString(R.string.residue_time, AppUtils.formatDurationShort(game_time * 60000)));
                                            } else {
                                                tv_residue_time.setText(MineFragment.this.getString(R.string.residue_time, "00时00分"));
                                            }
                                            // member 0 means no membership: the VIP tag is hidden
                                            // but keeps its layout space, and both buttons read
                                            // "open".
                                            if (0 == member) {
                                                iv_vip_tag.setVisibility(View.INVISIBLE);
                                                //立即开通
                                                tv_immediately_renewal.setText(getString(R.string.immediately_open));
                                                //会员过期
                                                tv_vip_time_out.setText(getString(R.string.enjoy_more_equities));
                                                tv_immediately_renewal1.setText(getString(R.string.immediately_open));
                                            } else {
                                                iv_vip_tag.setVisibility(View.VISIBLE);
                                                // Otherwise member holds the expiry in epoch
                                                // seconds. It is multiplied by 1000 for Date and
                                                // shown as yyyy-MM-dd in the device's default time
                                                // zone.
                                                String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(member * 1000L));
                                                tv_vip_time_out.setText("将于" + time + "到期");
                                                //续费
                                                tv_immediately_renewal.setText(getString(R.string.immediately_renewal));
                                                tv_immediately_renewal1.setText(getString(R.string.immediately_renewal));
                                            }
                                            int cloud_coin = userInfo.getCloud_coin();
                                            // The balance tap opens the wallet with playCoin and
                                            // cloudCoin from checkUser. If the user is not logged
                                            // in it opens the login screen instead.
                                            tv_balance.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (LoginChecker.getInstance().isLoggedIn()) {
                                                        Context context = getContext();
                                                        Intent intent = new Intent(context, AppWalletActivity.class);
                                                        intent.putExtra("nPlayCoin", playCoin);
                                                        intent.putExtra("nCloudCoin", cloudCoin);
                                                        // Starting an activity from a non-Activity context
                                                        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is
                                                        // added only in that case.
                                                        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        context.startActivity(intent);
                                                    } else startLoginActivity();
                                                }
                                            });
                                            // The return keeps the successful path from reaching
                                            // the resetUi at the end of the try.
                                            return;
                                        }
                                    } else if (1001 != code) {
                                        // Every nonzero code except 1001 resets the page and
                                        // toasts the server's msg. Code 1001 skips this branch and
                                        // is reset later with no toast.
                                        resetUi(MineFragment.this);
                                        String msg = jsonObject.getString("msg");
                                        MineFragment.this.toast(msg);
                                        Logger.d(msg);
                                        return;
                                    }
                                    //重置UI
                                    resetUi(MineFragment.this);
                                } catch (Exception e) {
                                    //重置UI
                                    resetUi(MineFragment.this);
                                    MineFragment.this.toast("获取用户信息数据异常");
                                    e.printStackTrace();
                                }
                            }
                        })
                );
    }

    /**
     * Static so the callbacks can reset the page they belong to. It clears profile data, lists and
     * counters and shows the guest section. Any exception thrown while touching the views is
     * printed, and the views after the failing one are left as they were.
     */
    public static void resetUi(MineFragment mineFragment) {
        try {
            //重置UI
            mineFragment.tv_immediately_renewal.setText(mineFragment.getString(R.string.immediately_open));
            mineFragment.tv_immediately_renewal1.setText(mineFragment.getString(R.string.immediately_open));
            mineFragment.iv_header.setImageDrawable(mineFragment.getDrawable(R.drawable.ic_default_header));
            mineFragment.tv_balance.setText(mineFragment.getString(R.string.balance, 0));
            if (mineFragment.recentlyPlayAdapter != null) {
                mineFragment.recentlyPlayAdapter.clearData();
            }
            mineFragment.tv_attention.setText("0");
            mineFragment.tv_fans.setText("0");
            mineFragment.ll_no_played.setVisibility(View.VISIBLE);
            mineFragment.rv_recently_play.setVisibility(View.GONE);
            mineFragment.rl_login_y.setVisibility(View.GONE);
            mineFragment.rl_login_n.setVisibility(View.VISIBLE);
            mineFragment.tv_today_residue_time.setVisibility(View.GONE);
            // Constant.isLoginIm decides whether member time, balance and both coin labels stay
            // visible in the guest state or are hidden.
            if (!Constant.isLoginIm) {
                mineFragment.tv_member_time.setVisibility(View.GONE);
                mineFragment.tv_balance.setVisibility(View.GONE);
                mineFragment.tv_cloud_coin.setVisibility(View.GONE);
                mineFragment.tv_play_coin.setVisibility(View.GONE);
            } else {
                mineFragment.tv_member_time.setVisibility(View.VISIBLE);
                mineFragment.tv_balance.setVisibility(View.VISIBLE);
                mineFragment.tv_cloud_coin.setVisibility(View.VISIBLE);
                mineFragment.tv_play_coin.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {@link StatusHost}
     */

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showLoading() {
        // Delegates to StatusHelper.showEmpty.
        StatusHelper.showEmpty(this);
    }


    @Override
    public void showStatus(int drawableId, int stringId, View.OnClickListener listener) {
        StatusHelper.displayStatus(this, drawableId, stringId, listener);
    }

    /**
     * Posts the coin and membership check with game_type 1. Only a code-0 response updates the
     * coin labels and the playCoin and cloudCoin fields; other codes leave them unchanged. A parse
     * exception resets the whole page.
     */
    public final void checkUser() {
        HeartbeatBean heartbeatBean = new HeartbeatBean();
        heartbeatBean.setGame_type(1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_type", 1);
        // The game_type param is placed in EasyConfig's global params, which are shared by every
        // request, rather than on this request alone.
        EasyConfig.getInstance().setParams(params);
        StringBuilder darkner = new StringBuilder();
        String prefixInfo = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], darkner, "()_");
        EasyHttp.post(this)
                .api("yjwRecharge/CloudGame/checkUser")
                .request(new HttpCallback<>(new OnHttpListener() {
                            @Override
                            public void onFail(Exception e) {
                                Logger.d(e.getMessage());
                                // On failure, the retry on the network-error view reruns this
                                // check only, not getUserInfo.
                                setRetryListener(v -> checkUser());
                                MineFragment.this.toast("当前网络不可用,请检查您的网络连接");
                            }

                            @Override
                            public void onSucceed(Object o) {

                                try {
                                    Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), prefixInfo + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): yjwRecharge/CloudGame/checkUser", Thread.currentThread().getStackTrace()[2].getLineNumber(), o.toString());
                                    JSONObject jsonObject = JSON.parseObject(o.toString());
                                    int code = jsonObject.getInteger("code");
                                    if (code == 0) {
                                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                                        // Missing play_coin, cloud_coin, give or member fields
                                        // throw on unboxing and reach the catch, which resets the
                                        // UI.
                                        int play_coin1 = jsonObject.getJSONObject("data").getInteger("play_coin");
                                        int cloud_coin1 = jsonObject.getJSONObject("data").getInteger("cloud_coin");
                                        int give = dataJSON.getInteger("give");
                                        int member = dataJSON.getInteger("member");
                                        String member_time = dataJSON.getString("member_time");
                                        // Stored for the wallet intent extras used by rl_wallet
                                        // and tv_balance.
                                        playCoin = play_coin1;
                                        cloudCoin = cloud_coin1;
                                        tv_cloud_coin.setText(getString(R.string.cloud_coin, String.valueOf(cloud_coin1)));
                                        tv_play_coin.setText(getString(R.string.play_coin, String.valueOf(play_coin1)));
                                        tv_member_time.setText(getString(R.string.member_time_date, member_time));
                                        tv_balance.setText(getString(R.string.balance, cloud_coin1));
                                        // The four coin and member views are shown only for a
                                        // positive cloud coin balance; with a balance of 0 all
                                        // four are hidden even though their text has already been
                                        // set.
                                        if (cloud_coin1 > 0) {
                                            tv_member_time.setVisibility(View.VISIBLE);
                                            tv_cloud_coin.setVisibility(View.VISIBLE);
                                            tv_play_coin.setVisibility(View.VISIBLE);
                                            tv_balance.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_member_time.setVisibility(View.GONE);
                                            tv_cloud_coin.setVisibility(View.GONE);
                                            tv_play_coin.setVisibility(View.GONE);
                                            tv_balance.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (Exception e) {
                                    resetUi(MineFragment.this);
                                    MineFragment.this.toast("获取用户信息1数据异常");
                                    e.printStackTrace();
                                }
                            }
                        })
                );
        // Clears the global params right after request() returns, so game_type is present in
        // EasyConfig only around this call.
        EasyConfig.getInstance().getParams().clear();
    }

    @Override
    public void showContent() {
        // Delegates to StatusHelper.hideStatus to reveal the page content.
        StatusHelper.hideStatus(this);
    }

    /**
     * Dispatches by view identity. Every target except rl_download and rl_login_n sends a
     * logged-out user to the login screen instead.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        if (v == rl_login_n) {
            // 两秒内的重复点击不处理
            Constant.currentTime = Calendar.getInstance().getTimeInMillis();
            if (Constant.currentTime - Constant.lastClickTime <= 2000) {
                return;
            }
            Constant.lastClickTime = Constant.currentTime;
            // While a one-key login request is running, another login screen is not opened.
            if (Constant.isLogining) return;
            startLoginActivity();
        } else if (v == iv_header) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(PersonSetActivity.class);
            } else startLoginActivity();
        } else if (v == tv_immediately_renewal) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                // With no user loaded the button acts as for a non-member. The third argument is 2
                // for this button and 1 for tv_immediately_renewal1.
                if (userInfo == null) {
                    OpenVipActivity.startWithType(getContext(), false, 2);
                    return;
                }
                long member = userInfo.getMember();
                // A nonzero member expiry means an existing membership, so isOpen is true.
                boolean isOpen = 0 != member;
                OpenVipActivity.startWithType(getContext(), isOpen, 2);
            } else startLoginActivity();
        } else if (v == tv_immediately_renewal1) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                if (userInfo == null) {
                    OpenVipActivity.startWithType(getContext(), false, 1);
                    return;
                }
                long member = userInfo.getMember();
                boolean isOpen = 0 != member;
                OpenVipActivity.startWithType(getContext(), isOpen, 1);
            } else startLoginActivity();
        } else if (v == rl_set) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(SetActivity.class);
            } else startLoginActivity();
        } else if (v == rl_download) {
            // Download management opens without any login check.
            startActivity(DownloadManagerActivity.class);
        } else if (v == rl_wallet) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                Context context = getContext();
                Intent intent = new Intent(context, AppWalletActivity.class);
                intent.putExtra("nPlayCoin", playCoin);
                intent.putExtra("nCloudCoin", cloudCoin);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else startLoginActivity();
        } else if (v == rl_game_del) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(GameUnmountActivity.class);
            } else startLoginActivity();
        } else if (v == rl_app_update) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(AppUpdateActivity.class);
            } else startLoginActivity();
        } else if (v == rl_app_task) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(TaskActivity.class);
            } else startLoginActivity();
        } else if (rl_attention == v) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                AttentionOrFansActivity.launch(getContext(), true);
            } else startLoginActivity();
        } else if (rl_fans == v) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                AttentionOrFansActivity.launch(getContext(), false);
            } else startLoginActivity();
        }
    }

    public String cachedText;
    /**
     * Opens the full-screen login activity, adding FLAG_ACTIVITY_NEW_TASK when the context is not
     * an Activity.
     */
    public void startLoginActivity() {
        Context context = getContext();
        Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Receives one-key login results on the main thread. Null events are ignored, and any
     * exception from starting the login is caught and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessageOneKey event) {
        try {
            Log.d(TAG, "onMainThread_EasyHttp EventMessageOneKey");
            if (event == null) return;
            Log.d(TAG, "onMainThread_EasyHttp event = " + event.toString());
            loginWithOneKey(event.getGyuid(), event.getToken());
        }catch (Exception e){

        }
    }


    /**
     * Exchanges the gyuid and token for app credentials. Constant.isLogining is set true before
     * posting and set false again on network failure, a nonzero code or a parse exception; on
     * success it is set true again and is not cleared here.
     */
    public void loginWithOneKey(String gyuid, String token) {
        OneKeyLoginApi oneKeyLoginApi = new OneKeyLoginApi().setGyuid(gyuid).setToken(token);

        StringBuilder darkner = new StringBuilder();
        String prefixInfo = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], darkner, "()_");
        // The old Accesstoken and Accesscode headers are removed so the login request does not
        // carry earlier credentials.
        EasyConfig.getInstance().getHeaders().remove("Accesstoken");
        EasyConfig.getInstance().getHeaders().remove("Accesscode");
        Constant.isLogining = true;
        EasyHttp.post(MineFragment.this)
                .api(oneKeyLoginApi)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onFail(Exception e) {
                        Constant.isLogining = false;
                        Logger.d("333333");
                    }

                    @Override
                    public void onSucceed(Object o) {
                        try {
                            // The guest section is hidden as soon as any response arrives, before
                            // the code is checked.
                            rl_login_n.setVisibility(View.GONE);
                            Logger.d("11111");
                            // 响应中含登录凭证，不写入日志
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    prefixInfo + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): " + new OneKeyLoginApi().getApi(),
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(), "response hidden");
                            JSONObject jsonObject = JSON.parseObject(o.toString());
                            int code = jsonObject.getInteger("code");
                            //0==登录成功
                            if (code == 0) {
                                Constant.isLogining = true;
                                // The token and code from data are saved in preferences under
                                // YjwToken and AccessCode and installed as EasyConfig headers for
                                // the requests that follow.
                                JSONObject data = jsonObject.getJSONObject("data");
                                String token = data.getString("token");
                                String code1 = data.getString("code");
                                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", token);
                                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", code1);
                                HashMap<String, String> headers = new HashMap<>();
                                headers.put("Accesstoken", token);
                                headers.put("Accesscode", code1);
                                EasyConfig.getInstance().setHeaders(headers);
                                // Both refreshes run with the new headers, and getUserInfo then
                                // switches the page to the logged-in layout.
                                MineFragment.this.checkUser();
                                MineFragment.this.getUserInfo();
                            } else {
                                Constant.isLogining = false;
                                Logger.d("2222111");
                                String msg = jsonObject.getString("msg");
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            Constant.isLogining = false;
                            Logger.d("222222");
                        }
                    }
                }));
    }

    /**
     * Shows the network-error status, and tapping it runs the given listener, which the request
     * callbacks pass as a retry of their own request.
     */
    @Override
    public void setRetryListener(View.OnClickListener listener) {
        StatusHelper.showNetworkError(this, listener);
    }


}
