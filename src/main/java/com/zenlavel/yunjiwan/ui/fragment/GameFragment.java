/*
 * Drives the game home screen: initData issues a banner request and a cloud game menu request, and
 * the menu reply decides whether to build the category tabs or show a status page. A reply with
 * code 0 and a non-empty data array flows into populateTabs, which creates one GameTypeFragment
 * per menu entry and wires them to the pager and tab strip. An empty menu shows the empty status.
 * A non-zero code, a parse error or a failed request each show the network-error status with a
 * different retry listener. All status changes go through StatusHelper against statusLayout and
 * are skipped when that layout is null or already showing.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.entity.CloudGameItemEntity;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;
import com.youth.banner.Banner;

import app.tools.log.builder.LogBuilder;
import com.base.FragmentPagerAdapter;
import ui.status.StatusHelper;
import ui.status.StatusHost;
import app.ui.callback2.GameTabOneClickListener;
import app.ui.callback2.GameTabThreeClickListener;
import app.ui.callback2.GameTabTwoClickListener;
import app.ui.callback2.GameBannerCallback;
import com.zenlavel.yunjiwan.widget.tablayout.IndicatorConfig;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GameFragment extends TitleBarFragment<MActivity> implements StatusHost {
    public static final int DEFAULT_MENU_ID = 0;
    @BindView(R.id.banner_view)
    public Banner banner_view;
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;
    public List<BannerEntity> bannerList;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showContent() {
        StatusHelper.hideStatus(this);
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Concatenation yields api_android/Index/carouselMap?menu2_id=6; GameBannerCallback
        // handles the banner reply and is given this fragment and the log tag.
        String format = "api_android/Index/carouselMap?menu2_id=" + 6;
        // Stack frame 0 is getStackTrace and frame 1 is initData, so frame 2 is whatever called
        // initData, and the tag is built from that caller.
        String format1 = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        EasyHttp.get(this).api(format).request(new HttpCallback<>(new GameBannerCallback(this, format1)));

        loadCloudGames();
    }

    public final void loadCloudGames() {
        String format = "api_android/Index/cloudGame";
        final String finalFormat = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        EasyHttp.get(this).api(format).request(new HttpCallback<>(new Holder() {
            @Override
            public void onSucceed(Object result) {
                try {
                    // Inside the callback, frame 2 is the code that invoked onSucceed, so the
                    // logged file, method and line belong to that caller, not to this class.
                    String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                    String str = finalFormat + methodName + ": api_android/Index/cloudGame";
                    Logger.d(
                            fileName,
                            str,
                            lineNumber,
                            result.toString());
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result.toString());
                    // getInteger returns a boxed value; a reply without a code field unboxes null,
                    // throws, and ends in the catch block with the first retry listener.
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        List<CloudGameItemEntity> menuList = com.alibaba.fastjson.JSON.parseArray(jsonObject.getString("data"), CloudGameItemEntity.class);
                        // A null data array and an empty one are treated alike and show the empty
                        // status instead of tabs.
                        if (menuList != null && menuList.size() != 0) {
                            populateTabs(GameFragment.this,menuList);
                        } else {
                            if (statusLayout != null && !statusLayout.isShow()) {
                                showLoading();
                            }
                        }
                    } else {
                        if (statusLayout != null && !statusLayout.isShow()) {
                            // Here this is the Holder instance, so the retry listener reaches the
                            // fragment through the Holder's fragment field.
                            setRetryListener(new GameTabTwoClickListener(this));
                        }
                        Logger.d(msg);
                    }
                } catch (Exception e) {
                    if (statusLayout != null && !statusLayout.isShow()) {
                        setRetryListener(new GameTabOneClickListener(this));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                // A failed request shows the third retry listener, again only if no status is
                // already on screen.
                if (statusLayout != null && !statusLayout.isShow()) {
                    setRetryListener(new GameTabThreeClickListener(this));
                }
            }
        }));
    }

    /** The menu request's callback; its retry listeners reload the menu through it. */
    public abstract class Holder implements OnHttpListener<Object> {
        public final GameFragment fragment = GameFragment.this;
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        StatusHelper.showNetworkError(this,listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    /**
     * Each menu entry supplies its title and id; the id goes both into the tab record and into the
     * new page's menu_id argument, so a two-entry menu yields two pages, each with its own
     * menu_id. Because the three loops share one order, tab i opens page i, and lazy mode is set
     * before refresh and before the pager receives the adapter.
     */
    public static void populateTabs(GameFragment gameFragment, List<CloudGameItemEntity> menuList) {
        List<CloudGameItemEntity> tabBeanList = new ArrayList<>();
        List mFragmentList = new ArrayList<>();
        for (int i1 = 0; i1 < menuList.size(); i1++) {
            String format = menuList.get(i1).getTitle();
            int gid = menuList.get(i1).getId();
            int menuId = menuList.get(i1).getId();
            GameTypeFragment gameTypeFragment = new GameTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("menu_id", menuId);
            gameTypeFragment.setArguments(bundle);
            tabBeanList.add(new CloudGameItemEntity(format, gid, gameTypeFragment));

        }
        for (int i = 0; i < tabBeanList.size(); i++) {
            mFragmentList.add(tabBeanList.get(i).getFragment());
        }
        for (int i = 0; i < tabBeanList.size(); i++) {
            String format1 = tabBeanList.get(i).getTitle();
            // One item_game_type view per tab is inflated without a parent, and only its tv_add
            // text view is added to the tab strip.
            TextView tv_add = (TextView) LayoutInflater.from(gameFragment.getActivity()).inflate(R.layout.item_game_type, null).findViewById(R.id.tv_add);
            tv_add.setText(format1);
            gameFragment.tab_layout_inside.addView(tv_add);
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            gameFragment.pagerAdapter.addFragment((TitleBarFragment) mFragmentList.get(i));
        }

        // Config
        FragmentPagerAdapter<TitleBarFragment> pagerAdapter2 = gameFragment.pagerAdapter;
        pagerAdapter2.lazyMode = true;
        pagerAdapter2.refresh();

        gameFragment.view_pager.setAdapter(gameFragment.pagerAdapter);
        // binds the pager to the tab layout
        new ViewPager1Delegate(gameFragment.view_pager, gameFragment.tab_layout_inside, null);
        // The indicator is set after pager and tabs are linked, with width 35 against 40 on the
        // contacts screen.
        IndicatorConfig indicator = gameFragment.tab_layout_inside.tabIndicator;
        int f = 35;

        indicator.indicatorWidth = f;
        indicator.indicatorStyle = 0;
        indicator.indicatorOffset = -3;

        gameFragment.view_pager.setCurrentItem(0);
    }

    @Override
    public void showLoading() {
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showStatus(int drawable, int msg, View.OnClickListener listener) {
        StatusHelper.displayStatus(this,drawable,msg,listener);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is skipped in debug builds and keyed by the runtime class name.
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }
}
