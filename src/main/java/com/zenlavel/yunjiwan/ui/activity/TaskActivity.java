/*
 * Drives the task and sign-in screen: daily sign-in, rewarded video ads, and one-time tasks for
 * browsing games, sharing and returning to the home page. Server state arrives asynchronously
 * through listener objects that are given this activity. The sign-in list is requested once in
 * initData, while sign-in status, ad watch count and task progress are requested again on every
 * onResume. onClick reads the counter fields to decide whether a task may start. The activity also
 * registers itself with the ShareManager singleton so share outcomes come back to onShareResult.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.MarkListEntity;
import com.zenlavel.yunjiwan.entity.MarkParcelable;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.loginshare.bean.QQShareEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WxShareEntity;
import com.zenlavel.yunjiwan.loginshare.share.QqShare;
import com.zenlavel.yunjiwan.loginshare.share.WxShare;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import app.ad.reward.loader.AdLoader;
import app.imageutil.BottomDialog;
import app.imageloader.SharedPrefsHelper;
import app.imageloader.ShareManager;
import app.ui.callback.TaskReceiveCallback;
import app.ui.callback.SignInListListener;
import app.ui.callback.SignInHttpListener;
import app.ui.callback.SignInStatusListener;
import app.ui.callback.AdCountHttpListener;
import app.ui.callback.UserTaskHttpListener;
import app.ui.callback.TaskShareListener;
import app.ui.callback.SplashAdListener;
import app.ui.callback.AdHelper;
import app.ui.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class TaskActivity extends MActivity implements ShareManager.ShareCallback {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_cloud_coin)
    public ImageView tv_cloud_coin;
    @BindView(R.id.tv_clouncoinpan_time)
    public TextView tv_clouncoinpan_time;
    @BindView(R.id.tv_task_day1)
    public TextView tv_task_day1;
    @BindView(R.id.tv_task_day2)
    public TextView tv_task_day2;
    @BindView(R.id.tv_task_day3)
    public TextView tv_task_day3;
    @BindView(R.id.tv_task_day4)
    public TextView tv_task_day4;
    @BindView(R.id.tv_task_day5)
    public TextView tv_task_day5;
    @BindView(R.id.tv_task_day6)
    public TextView tv_task_day6;
    @BindView(R.id.tv_task_day7)
    public TextView tv_task_day7;
    @BindView(R.id.task_img1)
    public ImageView task_img1;
    @BindView(R.id.task_img2)
    public ImageView task_img2;
    @BindView(R.id.task_img3)
    public ImageView task_img3;
    @BindView(R.id.task_img4)
    public ImageView task_img4;
    @BindView(R.id.task_img5)
    public ImageView task_img5;
    @BindView(R.id.task_img6)
    public ImageView task_img6;
    @BindView(R.id.task_img7)
    public ImageView task_img7;
    @BindView(R.id.tv_mark_task)
    public TextView tv_mark_task;



    @BindView(R.id.tv_term1)
    public TextView tv_term1;
    @BindView(R.id.tv_term2)
    public TextView tv_term2;
    @BindView(R.id.tv_term3)
    public TextView tv_term3;
    @BindView(R.id.tv_term4)
    public TextView tv_term4;
    @BindView(R.id.videoad_getcloudcoin)
    public RelativeLayout videoad_getcloudcoin;
    @BindView(R.id.tv_adcount)
    public TextView tv_adcount;

    @BindView(R.id.tv_startcount)
    public TextView tv_startcount;
    @BindView(R.id.tv_playcount)
    public TextView tv_playcount;
    @BindView(R.id.tv_huiyuan)
    public TextView tv_huiyuan;
    @BindView(R.id.tv_sharecount)
    public TextView tv_sharecount;
    @BindView(R.id.task_img71)
    public ImageView task_img71;

    /**
     * Copied into the MarkParcelable that is handed to AppMarkActivity when the sign-in button is
     * tapped.
     */
    public List<MarkListEntity> markList;
    public int currentDay=1;//当前在签到界面显示的日期

    public int signedToday =0; //0表示用户没有签到，1表示用户已签到
    /**
     * Checked against a daily cap of 20 before any ad is loaded; at 20 or more, every ad button
     * only shows a toast.
     */
    public int adWatchCount =0; //用户看广告的次数
    public int taskCount =0;
    /**
     * Each of these three task counters blocks its task once it reaches 1, so tapping a completed
     * task's button does nothing.
     */
    public int gameOpenCount=0; //玩游戏任务的完成次数
    public int dialogOpenCount=0; //分享任务的完成次数
    public int homeOpenCount=0; //进入首页任务的完成次数



    @Override
    public int getLayoutId() {
        return R.layout.activity_app_task;
    }

    @Override
    public void initData() {

        // titlebar is registered as well, but its branch in onClick does nothing.
        setOnClickListener(titlebar,tv_mark_task,videoad_getcloudcoin,tv_clouncoinpan_time,tv_cloud_coin,tv_term1,tv_term2,tv_term3,tv_term4);
        // Makes this activity the receiver of share results reported through the ShareManager
        // singleton.
        ShareManager.getInstance().callback = this;



        // Every method of this List is a no-op that returns a fixed value: size() is 0, add and
        // addAll return false without storing anything, get returns null, and toArray() returns an
        // empty array.
        markList = new List<MarkListEntity>() {

            @Override
            public void add(int position, MarkListEntity element) {

            }

            @Override
            public boolean add(MarkListEntity element) {
                return false;
            }

            @Override
            public boolean addAll(int index, @NonNull Collection<? extends MarkListEntity> c) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends MarkListEntity> c) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean contains(@Nullable Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public MarkListEntity get(int index) {
                return null;
            }

            @Override
            public int indexOf(@Nullable Object o) {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @NonNull
            @Override
            public Iterator<MarkListEntity> iterator() {
                return null;
            }

            @Override
            public int lastIndexOf(@Nullable Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<MarkListEntity> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<MarkListEntity> listIterator(int index) {
                return null;
            }

            @Override
            public MarkListEntity remove(int index) {
                return null;
            }

            @Override
            public boolean remove(@Nullable Object o) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public boolean retainAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public MarkListEntity set(int index, MarkListEntity element) {
                return null;
            }

            @Override
            public int size() {
                return 0;
            }

            @NonNull
            @Override
            public List<MarkListEntity> subList(int fromIndex, int toIndex) {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] a) {
                return null;
            }
        };


        // The tag is built the same way as in the other requests: a method name from the current
        // stack trace plus "()_".
        String method = Thread.currentThread().getStackTrace()[2].getMethodName();
        String tag = method + "()_";
        EasyHttp.get(this)
                .api("yjwRecharge/Index/signIn")
                .request(new HttpCallback<>(new SignInListListener(this, tag)));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == titlebar) {
            // 标题栏点击不做处理
        } else if (view == tv_mark_task) {

            // If today is already signed, the tap shows a toast and returns before any request or
            // navigation.
            if (signedToday == 1){
                toast("今天已经完成签到");
                return;
            }
            String method = Thread.currentThread().getStackTrace()[2].getMethodName();
            String tag = method + "()_";
            // The sign-in request is fired and AppMarkActivity is started right after it without
            // waiting for the response, so the calendar opens with currentDay as it stood at the
            // moment of the tap.
            EasyHttp.get(this)
                    .api("yjwRecharge/SignIn")
                    .request(new HttpCallback<>(new SignInHttpListener(this, tag)));
            MarkParcelable markParcelable=new MarkParcelable();
            markParcelable.nCurrentDay = currentDay;
            markParcelable.mMarkListEntitys=new ArrayList<>();
            // ArrayList.addAll copies from markList's toArray(), so the parcel receives whatever
            // elements markList exposes at that moment.
            markParcelable.mMarkListEntitys.addAll(markList);
            startActivity(new Intent(this,AppMarkActivity.class).putExtra("MarkParcelable",markParcelable));
        } else if (view == videoad_getcloudcoin || view == tv_clouncoinpan_time|| view == tv_cloud_coin) {
            //观看广告任务
            try{
                // These three ad views and tv_term1 share the same cap check and the same loader;
                // any exception thrown while loading is only printed.
                if (adWatchCount >=20){
                    toast("看广告领取云玩币的次数，已达今日上限");
                    return;
                }

                initRewardAds();

            }catch (Exception e){e.printStackTrace();}
        }else if(view ==tv_term1){
            //观看广告任务
            try{
                if (adWatchCount >=20){
                    toast("看广告领取云玩币的次数，已达今日上限");
                    return;
                }
                initRewardAds();

            }catch (Exception e){e.printStackTrace();}
        }else if(view ==tv_term2){
            //游戏浏览任务

            try{
                // tv_term2 and tv_term4 both open MainActivity on GameFragment, and each is
                // blocked once its own counter reaches 1.
                if ( gameOpenCount >=1){
                    return;
                }

                //跳转->游戏界面
                MainActivity.startMainWithFragment(getContext(), GameFragment.class);
            }catch (Exception e){e.printStackTrace();}
        }else if(view ==tv_term3){

            //分享任务
            try{

                if (dialogOpenCount >=1){
                    return;
                }
                // The dialog is built with null as its second argument, choices made in it go to
                // TaskShareListener, and DialogManager shows the resulting BottomDialog.
                ShareDialog builder = new ShareDialog(this,null);
                builder.listener = new TaskShareListener(this);
                BottomDialog lBott = builder.create();
                DialogManager.getInstance(this).show(lBott);

            }catch (Exception e){e.printStackTrace();}

        }else if (view ==tv_term4){
            //回到首页
            try{
                if (homeOpenCount >=1){
                    return;
                }
                MainActivity.startMainWithFragment(getContext(), GameFragment.class);

            }catch (Exception e){e.printStackTrace();}

        }
    }

    /**
     * Claims a task reward from the server. Only types 2, 3 and 4 are accepted; any other value
     * returns without a request. For example, iType 3 requests the receive endpoint with type=3,
     * and TaskReceiveCallback receives the activity, the tag and the type.
     */
    public static void receiveReward(TaskActivity taskActivity,int iType){
        if (iType <2 || iType >4){
            return;
        }
        String method = Thread.currentThread().getStackTrace()[2].getMethodName();
        String tag = method + "()_";

        EasyHttp.get(taskActivity)
                .api("yunweb/User/receive?type=" + (String.valueOf(iType)))
                .request(new HttpCallback<>(new TaskReceiveCallback(taskActivity,tag,iType)));

    }

    //分享
    public static void shareApp(TaskActivity taskActivity, boolean isWxShare) {

        // true shares a WeChat web page and false a QQ image-and-text item. Both use the same
        // title, link and description, use the user's figure URL as the picture, and report
        // through ShareManager's shared listener. Constant.userInfo must be set before this is
        // called, because it is read without a null check.
        if (isWxShare) {
            ShareManager shareManager = ShareManager.getInstance();
            String figureurl = Constant.userInfo.getFigureurl();
            new WxShare(taskActivity, shareManager.shareListener)
                    .doShare(WxShareEntity.createWebPageInfo(false,
                            "http://cloudgame.example/#/",
                            figureurl,
                            "云即玩游戏",
                            "云即玩，一款一点即玩的云游戏 app"
                    ));
        } else {
            ShareManager shareManager = ShareManager.getInstance();
            String figureurl = Constant.userInfo.getFigureurl();
            new QqShare(taskActivity, shareManager.shareListener)
                    .doShare(QQShareEntity.createImageTextInfo("云即玩游戏",
                            "http://cloudgame.example/#/",
                            figureurl,
                            "云即玩，一款一点即玩的云游戏 app",
                            AppConfig.getPackageName()
                    ));
        }
    }



    /**
     * Links the ad objects in a cycle: the listener wraps the helper, the loader reports to that
     * listener, and the helper keeps the loader as its provider. The config read from
     * reward_config.json is applied before loadAd.
     */
    public void initRewardAds() {
        try {
            AdHelper adHelper = new AdHelper(this);
            SplashAdListener adListener = new SplashAdListener(adHelper);
            AdLoader adLoader = new AdLoader(this, adListener);
            adHelper.adProvider = adLoader;

            String config;
            config = AdHelper.readAssetFile(adHelper.activity, "reward_config.json");
            adLoader.initConfig(config);
            SharedPreferences PrefiEdi = SharedPrefsHelper.getInstance().getPrefs().preferences();
            String AccessCode;
            AccessCode = PrefiEdi.getString("AccessCode", "");
            // A stored access code replaces the loader's own value only when it is non-empty; a
            // missing key returns the empty default and leaves the loader untouched.
            if (AccessCode != null && AccessCode.length() > 0) {
                adLoader.accessCode = AccessCode;
            }
            adLoader.loadAd();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int iIndex, KeyEvent Event) {
        return super.onKeyDown(iIndex, Event);
    }

    @Override
    public void onResume() {
        super.onResume();

        String method = Thread.currentThread().getStackTrace()[2].getMethodName();
        String tag = method + "()_";
        // The three status requests are sent back to back on every resume, so counts and sign-in
        // state refresh each time the screen returns to the foreground; their responses may arrive
        // in any order.
        EasyHttp.get(this)
                .api("yjwRecharge/SignIn/getUserSign")
                .request(new HttpCallback<>(new SignInStatusListener(this, tag)));

        String method2 = Thread.currentThread().getStackTrace()[2].getMethodName();
        String tag2 = method2 + "()_";
        EasyHttp.get(this)
                .api("yunweb/User/checkUserAD")
                .request(new HttpCallback<>(new AdCountHttpListener(this, tag2)));
        String method3 = Thread.currentThread().getStackTrace()[2].getMethodName();
        String tag3 = method3 + "()_";
        EasyHttp.post(this)
                .api("yunweb/User/userTask")
                .request(new HttpCallback<>(new UserTaskHttpListener(this, tag3)));



    }

    @Override
    public void onShareResult(int ShareType, boolean IsSuccess, String outs) {
        Logger.d("type===" + ShareType + (IsSuccess));
        // Only the WeChat type is matched explicitly, so every other type is treated as QQ; a
        // successful share shows nothing here and only failures produce a toast.
        if (Constant.WxShare == ShareType) {
            if (!IsSuccess) {
                toast("微信分享失败");
            }
        } else {
            if (!IsSuccess) {
                toast("QQ分享失败");
            }
        }
    }

    @Override
    public void onShareCancel() {
        // A cancelled share is only logged; no toast is shown and no counter changes.
        Logger.d("分享取消");
    }
}
