/*
 * Builds and runs the app's main screen: a bottom navigation bar drives a ViewPager of four or
 * five fragment pages, depending on whether Constant.isOpenGangUp is on, and the top bar's buttons
 * are swapped per page by updateTabView. Navigation can come from a tap on the bar, from
 * onNavigationItemSelected, or from an intent whose "index" extra names a fragment class, handled
 * by onNewIntent. Each page stores a code from 1001 to 1005 in iv_flexo's tag. onClick uses that
 * code to pick a target screen, or the login screen when the user is not logged in. EventBus
 * messages show or remove a floating room view and refresh the avatar on login and logout. The
 * one-key login SDK is set up at start and again on logout.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g.gysdk.GYManager;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoom;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.model.HttpMethod;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.GiftListApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MFragment;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import com.base.FragmentPagerAdapter;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageloader.RoomPermissionHelper;
import app.imageloader.ImageLoaderHelper;
import app.imageloader.TapTimestamps;
import app.imageloader.LoginChecker;
import app.imageloader.SharedPrefsHelper;
import app.ui.callback.GiftListListener;
import app.ui.callback.RoomItemBinder;
import app.ui.callback.FinishOtherActivitiesRunnable;
import app.ui.callback.OneKeyLoginCallback2;
import app.ui.callback.PreLoginCallback;
import app.ui.callback.DownloadApkListener;
import app.ui.callback.UserInfoHttpListener;
import app.common.main.widget.floatview.FloatManager;
import app.common.main.widget.floatview.FloatViewHelper;
import app.common.main.widget.floatview.FloatRemoveRunnable;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 首页界面
 */
public class MainActivity extends MActivity implements BottomNavigationView.OnNavigationItemSelectedListener{
  /**
   * Simple class name of the runtime class; it is a subclass's name if this activity is ever
   * subclassed.
   */
  public final String tag = getClass().getSimpleName();

    /**
     * The ButterKnife-bound fields below are assigned by MainActivity_ViewBinding and set back to
     * null again on unbind.
     */
    @BindView(R.id.vp_home_pager)
    public ViewPager mViewPager;
    @BindView(R.id.bv_home_navigation)
    public BottomNavigationView mBottomNavigationView;

    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.rl_search)
    public RelativeLayout rl_search;
    @BindView(R.id.rl_message)
    public RelativeLayout rl_message;
    @BindView(R.id.iv_flexo)
    public ImageView iv_flexo;

    @BindView(R.id.view_line)
    public View view_line;

    /**
     * Owns the pages in the order they were added in initData; onNewIntent and
     * onNavigationItemSelected both turn that order into tab positions.
     */
    public FragmentPagerAdapter fragmentAdapter;

    /**
     * Target of the optional package download: the app name plus ".apk" in the public Downloads
     * directory.
     */
    public File apkFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Started before any view setup, so pre-login can run while the pager is being built.
        initGySdk();
        EventBusUtils.register(this);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        setOnClickListener(iv_header, rl_search, rl_message, iv_flexo);
        // The menu resource and the fragment list below are both chosen by the same flag, so the
        // menu item at position i matches pager page i.
        if (Constant.isOpenGangUp) {
            mBottomNavigationView.inflateMenu(R.menu.menu_home_bottom_nav);
        } else {
            mBottomNavigationView.inflateMenu(R.menu.menu_home_bottom_nav2);
        }

        // A null tint list makes the icons draw in their own colors instead of the selected and
        // unselected tint.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOutlineProvider(null);
        // 获取菜单集合 View 布局对象
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        // 修改 BottomNavigationItemView 里面图标 ImageView 的大小
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View menuItemView = menuView.getChildAt(i);
            // 找到里面的图标，修改它的宽高
            View badgeImageView = menuItemView.findViewById(R.id.icon);
            ViewGroup.LayoutParams params = badgeImageView.getLayoutParams();
            // 22 dp is converted to pixels for the current screen, for example 22 × 3.0 density =
            // 66 px; the cast truncates any fraction.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
            badgeImageView.setLayoutParams(params);
        }
        // 设置底部导航栏条目选中监听
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        fragmentAdapter = new FragmentPagerAdapter(this);
        fragmentAdapter.addFragment(new HomeFragment());
        fragmentAdapter.addFragment(new GameFragment());
        if (Constant.isOpenGangUp) {
            fragmentAdapter.addFragment(new GangUpFragment());
        }
        fragmentAdapter.addFragment(new H5Fragment());
        fragmentAdapter.addFragment(new MineFragment());
        // Lazy mode is turned on before refresh() and before the adapter is attached to the pager.
        fragmentAdapter.lazyMode = true;
        fragmentAdapter.refresh();
        mViewPager.setAdapter(fragmentAdapter);//加载viewPager的适配器
        // 处理 Intent 携带的参数
        onNewIntent(getIntent());
        // onNewIntent sets a tag through updateTabView only when the intent named a known
        // fragment, so a null tag means no page was requested and the default page's top bar is
        // applied.
        if (iv_flexo.getTag() == null) {
            updateTabView(defaultIndex);
        }

        //下载安装包
        boolean onlyOneDownload = SharedPrefsHelper.getInstance().getPrefs().getBoolean("onlyOneDownload", true);
        // The download runs only when this is not the YunJiwan build and the "onlyOneDownload"
        // preference is true, which is also its value when the preference is unset.
        if (!AppConfig.isYunJiwan() && onlyOneDownload) {
            apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + ".apk");
            EasyHttp.download(this)
                    .method(HttpMethod.GET)
                    .file(apkFile)
                    .url("https://downum.game.uc.cn/download/package/736997-100653333")
                    .listener(new DownloadApkListener(this))
                    .start();
        }

    }

    // 连续按两次返回键（1.5 秒内）时退到后台
    @Override
    public void onBackPressed() {
        // The shared array is shifted left by one and the current time goes in the last slot, so
        // slot 0 holds the oldest of the most recent presses; with two slots, presses at 1000 ms
        // and 2200 ms give 1000 >= 2200 - 1500 = 700, so the app moves to the back.
        long[] timestamps = TapTimestamps.timestamps;
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
        if (timestamps[0] >= SystemClock.uptimeMillis() - 1500) {
            // On exit the task moves to the background, then the floating view is removed, then
            // any live room stops publishing and is exited. Closing the other activities is
            // delayed by 300 ms.
            moveTaskToBack(false);
            stopFloatView();
            TRTCLiveRoom trtcLiveRoom = Constant.trtcLiveRoom;
            if (trtcLiveRoom != null) {
                trtcLiveRoom.stopPublish(null);
                Constant.trtcLiveRoom.exitRoom(null);
            }
            postDelayed(new FinishOtherActivitiesRunnable(this), 300L);
        } else {
            toast(R.string.quite_tips);
        }
    }

    // 跳转意图发生改变时候调用
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 获取需要显示的 Fragment 索引
        Class<?> fragmentClass = (Class<?>) getSerializable("index");
        // -1 means the extra was missing or matched no page; the method then returns without
        // changing the page.
        int index = -1;
        if (fragmentClass != null) {
            for (int i = 0; i < fragmentAdapter.fragments.size(); i++) {
                // Classes are compared by name, and the first page whose fragment class matches
                // wins.
                if (fragmentClass.getName().equals(((Fragment) fragmentAdapter.fragments.get(i)).getClass().getName())) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            return;
        }
        // 切换到对应的 Fragment
        mViewPager.setCurrentItem(index);
        // 切换到对应按钮
        if (Constant.isOpenGangUp) {
            // With gang-up on there are five pages, so index 2 is the gang-up tab; otherwise there
            // are four and index 2 is the H5 tab.
            switch (index) {
                case 0:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_home);
                    updateTabView(0);
                    break;
                case 1:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_game);
                    updateTabView(1);
                    break;
                case 2:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_gangup);
                    updateTabView(2);
                    break;
                case 3:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_h5);
                    updateTabView(3);
                    break;
                case 4:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_mine);
                    updateTabView(4);
                    break;
                default:
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_home);
                    updateTabView(0);
                    break;
                case 1:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_game);
                    updateTabView(1);
                    break;
                case 2:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_h5);
                    updateTabView(2);
                    break;
                case 3:
                    mBottomNavigationView.setSelectedItemId(R.id.menu_mine);
                    updateTabView(3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Page shown on first start when the intent names no fragment.
     */
    public static final int defaultIndex = 0;

    // 底部导航的条目依次对应 ViewPager 的页面
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Finds the position of the tapped item in the menu and shows the same pager page; it
        // returns false, refusing the selection, only if the item is not in the menu.
        Menu menu = mBottomNavigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                mViewPager.setCurrentItem(i);
                updateTabView(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 通过 Fragment 跳转到 MainActivity
     *
     * @param fragmentClass                Fragment 字节码对象
     */
    public static void startMainWithFragment(Context context,
                                             Class<? extends MFragment<?>> fragmentClass) {
        // The fragment class goes in the "index" extra, which onNewIntent later matches against
        // the adapter's pages.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", fragmentClass);
        // NEW_TASK is added when the context is not an Activity, because a plain context has no
        // task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 离开房间回到 MainActivity 的 Fragment，房间以浮窗留在首页
     */
    public static void startWithRoom(Context context, Class<? extends MFragment<?>> fragmentClass, RoomInfoEntity roomInfo) {
        // The activity is started first and the event posted afterwards; onMainThread receives the
        // Together event with flag "1" and attaches the floating room view.
        startMainWithFragment(context, fragmentClass);
        EventBusUtils.post(new EventMessage.Builder<RoomInfoEntity>().setCode(Constant.Together).setFlag("1").setEvent(roomInfo).create());
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // When not logged in, the header and message buttons fall through to handleFlexoTag, so
        // they open the login screen whenever iv_flexo holds one of the page codes.
        if (v == iv_header) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(PersonSetActivity.class);
                return;
            }
        } else if (v == rl_search) {
            startActivity(SearchActivity.class);
            return;
        } else if (v == rl_message) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                startActivity(MessageListActivity.class);
                return;
            }
        } else if (v == iv_flexo) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                // The tag is the page code set by updateTabView: 1001, 1002 and 1004 open gifts,
                // 1003 is the gang-up page's create-room button, and 1005 is the mine page.
                switch ((int) iv_flexo.getTag()) {
                    case 1001:
                        startActivity(GiftActivity.class);
                        break;
                    case 1002:
                        startActivity(GiftActivity.class);
                        break;
                    case 1003:
                        // Only a user whose is_owner equals 1 can create a room, and only once no
                        // record-audio permission is still missing; other users go to the approval
                        // screen.
                        if (1 == Constant.userInfo.getIs_owner()) {
                            List<String> permissions = RoomPermissionHelper.getInstance().getRecordAudioPermissions(getContext());
                            // An empty list means every needed permission is already granted.
                            if (permissions.size() == 0) {
                                Context context = getContext();
                                Intent intent = new Intent(context, CreateRoomActivity.class);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            } else {
                                RoomPermissionHelper.getInstance().requestPermissions(getContext(), permissions);
                            }
                        } else {
                            startActivity(OwnerApproveActivity.class);//需要审核，
                        }
                        break;
                    case 1004:
                        startActivity(GiftActivity.class);
                        break;
                    case 1005:
                        startActivity(DownloadManagerActivity.class);
                        break;
                    default:
                        break;
                }
                return;
            }
        } else {
            return;
        }
        // Reached only by a not-logged-in tap on the header, message or flexo button; a search tap
        // or an unknown view returns earlier.
        handleFlexoTag((int) iv_flexo.getTag());


    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    //用于在活动重写的onRightClick这个方法来给右菜单添加点击事件
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onDestroy() {
        // The adapter and listener are detached before super.onDestroy(), so the pager and bar no
        // longer point at this activity's adapter and listener.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }

    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        if (event == null) {
            return;
        }
        // For the Together code, flag "1" with a room attaches the floating room view; any other
        // flag removes it. A "1" event without a room does nothing.
        if (Constant.Together == event.getCode()) {
            if ("1".equals(event.getFlag())) {
                RoomInfoEntity roomInfo = (RoomInfoEntity) event.getEvent();
                if (roomInfo == null) {
                    return;
                }
                //集成浮窗功能的初始化设置

                FloatViewHelper floatHelper = FloatViewHelper.instance;

                // The floating view's static settings are all written here before attach(),
                // because the helper is shared through static fields.
                FloatViewHelper.flag = false;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // 浮窗位置：右侧垂直居中
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, 0);
                FloatViewHelper.layoutParams = layoutParams;

                // 浮窗的布局文件
                FloatViewHelper.layoutId = R.layout.layout_float_view;

                //布局的点击事件监听器
                FloatViewHelper.listener = new RoomItemBinder(this,roomInfo);

                //代码注册浮窗
                floatHelper.attach(this);

                // Registering the helper for activity lifecycle callbacks lets the floating view
                // follow later activities; stopFloatView unregisters it.
                getApplication().registerActivityLifecycleCallbacks(floatHelper);

            } else {
                stopFloatView();
            }
        } else if (Constant.LogoutMsg == event.getCode()) {
            // On logout an empty URL is passed, so the header shows the default avatar, and the
            // SDK is set up again so pre-login is ready for the next login.
            ImageLoaderHelper.Companion.getInstance().loadFit(iv_header, "", getDrawable(R.drawable.ic_default_header));
            initGySdk();
        } else if (Constant.LogInMsg == event.getCode()) {
            // On login the avatar is loaded from the current user's figure URL, with the default
            // drawable as the fallback image.
            ImageLoaderHelper.Companion.getInstance().loadFit(iv_header, Constant.userInfo.getFigureurl(), getDrawable(R.drawable.ic_default_header));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventGameQueue(EventMessage message) {
        if ("event_queue_popup".equals(message.getEvent())) {

        }
    }

    /**
     * Undoes the setup in onMainThread: the float is removed both by a runnable posted to the main
     * looper and directly on this activity, then the lifecycle callbacks are unregistered.
     */
    public void stopFloatView() {
        FloatViewHelper floatHelper = FloatViewHelper.instance;
        FloatManager floatManager = FloatManager.getInstance();
        new Handler(Looper.getMainLooper()).post(new FloatRemoveRunnable(floatManager));

        FloatManager.getInstance().removeFloat(this);

        getApplication().unregisterActivityLifecycleCallbacks(floatHelper);

    }

    /**
     * Turns on debug logging, initialises the SDK with a login callback, then starts pre-login
     * with a 5000 ms timeout; it runs from initData and again after logout.
     */
    public final void initGySdk() {
        //开启测试日志模式。
        GYManager.getInstance().setDebug(true);
        //初始化
        GYManager.getInstance().init(getApplicationContext(), new OneKeyLoginCallback2(this));
        //预登录
        int timeout = 5000;
        GYManager.getInstance().ePreLogin(timeout, new PreLoginCallback(this));
    }

    @Override
    public void onResume() {
        // Every resume fetches the user info and a gift list of up to 1000 items again; each
        // listener gets a tag made from a method name taken from the stack trace plus "()_".
        super.onResume();
        String tag1 = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(this).api("api_android/User/getUserInfo").request(new HttpCallback<>(new UserInfoHttpListener(this, tag1)));
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this).api(new GiftListApi().setLimit(1000)).request(new HttpCallback<>(new GiftListListener(this, tag)));
    }

    /**
     * Any of the five page codes leads to the login screen; any other value, such as a missing
     * code, does nothing.
     */
    public final void handleFlexoTag(int iv_flexo) {
        switch (iv_flexo) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
                startLoginActivity();
                break;
            default:
                break;
        }
    }

    public void startLoginActivity() {
        Intent intent = new Intent(getContext(), MyELoginActivityFullscreen.class);//登陆界面
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /**
     * Writes the page code into iv_flexo's tag as well as setting visibility; onClick and
     * handleFlexoTag read that tag back. Indexes outside the pages change nothing.
     */
    public final void updateTabView(int index) {
        if (Constant.isOpenGangUp) {//开黑功能开启
            if (0 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_gift));
                view_line.setVisibility(View.VISIBLE);
                // Codes follow the page, not the position: H5 is always 1004 and mine is always
                // 1005, so onClick's switch works whether or not gang-up is on.
                iv_flexo.setTag(1001);
            } else if (1 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_gift));
                iv_flexo.setTag(1002);
            } else if (2 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_add_gray));
                iv_flexo.setTag(1003);
            } else if (3 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_gift));
                iv_flexo.setTag(1004);
            } else if (4 == index) {
                // The mine page hides the whole top bar, but it still stores 1005 so a later click
                // still resolves.
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.GONE);
                rl_search.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                iv_flexo.setVisibility(View.GONE);
                iv_flexo.setTag(1005);
            }
        } else {//开黑功能未开启

            if (0 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_gift));
                view_line.setVisibility(View.VISIBLE);
                iv_flexo.setTag(1001);
            } else if (1 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_gift));
                iv_flexo.setTag(1002);
            } else if (2 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                iv_flexo.setVisibility(View.VISIBLE);
                iv_flexo.setImageDrawable(getDrawable(R.drawable.ic_gift));
                // Without gang-up, position 2 is the H5 page, so it gets 1004 rather than the
                // create-room code 1003.
                iv_flexo.setTag(1004);
            } else if (3 == index) {
                rl_message.setVisibility(View.GONE);
                iv_header.setVisibility(View.GONE);
                rl_search.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                iv_flexo.setVisibility(View.GONE);
                iv_flexo.setTag(1005);
            }
        }

    }

}
