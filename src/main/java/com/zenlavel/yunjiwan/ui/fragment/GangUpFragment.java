/*
 * Loads the list of game types from the server and turns it into a tab strip plus a pager of
 * GangUpTypeFragment pages, with an extra "all" tab placed first. initData creates the pager
 * adapter and then calls loadTypes, whose success callback hands the parsed list to setupTabs.
 * setupTabs depends on pagerAdapter and on the bound tab_layout and view_pager already existing.
 * An empty list, a non-zero code, a parse error and a transport failure each lead to the
 * network-error status with a retry listener.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MFragment;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

import com.base.FragmentPagerAdapter;
import ui.status.StatusHelper;
import ui.status.StatusHost;
import app.ui.callback2.GangUpActionClickListener;
import app.ui.callback2.GangUpViewClickListener;
import app.ui.callback2.GangUpSelectClickListener;
import app.ui.callback2.GangUpOpenClickListener;
import com.zenlavel.yunjiwan.widget.tablayout.IndicatorConfig;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

public class GangUpFragment extends TitleBarFragment<MActivity> implements StatusHost {

    /**
     * Type id given to the leading "all" tab and to its page.
     */
    private static final int DEFAULT_TYPE_ID = 0;
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout;

    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;

    public FragmentPagerAdapter<MFragment> pagerAdapter;


    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gangup;
    }

    @Override
    public void initData() {
        // The adapter must exist before loadTypes runs, because setupTabs adds every page to it.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        loadTypes();
    }

    public final void loadTypes() {
        // The log tag prefix is the method name read from a caller frame of the current stack
        // trace.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(this)
                .api("api_android/Index/getType")
                .request(new HttpCallback<Object>(new GangUpHolder() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String api = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(api, tag + methodName + ": " + "api_android/Index/getType", lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // "data" is parsed directly as an array of types. A missing "code"
                                // key makes the unboxing above throw into the catch block.
                                List<ImTypeEntity> imTypeEntities = JSON.parseArray(jsonObject.getString("data"), ImTypeEntity.class);
                                // An empty type list shows the retry status, not the empty view,
                                // and no tabs are built.
                                if (imTypeEntities == null || imTypeEntities.size() == 0) {
                                    if (statusLayout != null && !statusLayout.isShow()) {
                                        setRetryListener(new GangUpOpenClickListener(this));
                                    }
                                } else {
                                    // setupTabs is static, so the outer fragment is passed in
                                    // explicitly.
                                    GangUpFragment.setupTabs(GangUpFragment.this, imTypeEntities);
                                }
                            } else {
                                if (statusLayout != null && !statusLayout.isShow()) {
                                    setRetryListener(new GangUpSelectClickListener(this));
                                }
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            if (statusLayout != null && !statusLayout.isShow()) {
                                setRetryListener(new GangUpActionClickListener(this));
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The retry status appears only when no status view is already up, while
                        // the network toast is shown on every failure.
                        if (statusLayout != null && !statusLayout.isShow()) {
                            setRetryListener(new GangUpViewClickListener(this));
                        }
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));

    }

    /**
     * Answers the type request; its retry listeners reload through the fragment it holds.
     */
    public abstract class GangUpHolder implements OnHttpListener<Object> {
        /**
         * Explicit reference to the enclosing fragment for the retry listeners built with this
         * holder.
         */
        public final GangUpFragment owner = GangUpFragment.this;
    }

    /**
     * Builds one entry per tab. Index 0 is "all" with type id 0, followed by each server type in
     * order. Every entry gets its own GangUpTypeFragment whose "liveTypeId" argument is that
     * type's id. Example: three server types give four tabs and four pages.
     */
    public static void setupTabs(GangUpFragment fragment, List<ImTypeEntity> indexSlides) {
        ArrayList<ImTypeEntity> typeEntities = new ArrayList<>();
        ArrayList<MFragment> list = new ArrayList<>();
        String firstName = fragment.getString(R.string.all);
        GangUpTypeFragment gangUpTypeFragment = new GangUpTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("liveTypeId", DEFAULT_TYPE_ID);
        gangUpTypeFragment.setArguments(bundle);
        typeEntities.add(new ImTypeEntity(DEFAULT_TYPE_ID, firstName, gangUpTypeFragment));
        for (int i = 0; i < indexSlides.size(); i++) {
            int id = indexSlides.get(i).getId();
            String name = indexSlides.get(i).getName();
            int liveTypeId = indexSlides.get(i).getId();
            gangUpTypeFragment = new GangUpTypeFragment();
            bundle = new Bundle();
            bundle.putInt("liveTypeId", liveTypeId);
            gangUpTypeFragment.setArguments(bundle);
            typeEntities.add(new ImTypeEntity(id, name, gangUpTypeFragment));
        }
        // Pages and tab views are both taken from typeEntities in the same order, which keeps tab
        // i paired with page i.
        for (int i = 0; i < typeEntities.size(); i++) {
            list.add(typeEntities.get(i).getFragment());
        }

        for (int i = 0; i < typeEntities.size(); i++) {
            String name = typeEntities.get(i).getName();
            // The item layout is inflated without a parent, and the view with id tv_add becomes
            // the tab that is added to tab_layout.
            View tabView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_gangup_type, null);
            TextView tab_add = tabView.findViewById(R.id.tv_add);
            tab_add.setText(name);
            fragment.tab_layout.addView(tab_add);
        }

        for (int i = 0; i < list.size(); i++) {
            fragment.pagerAdapter.addFragment(list.get(i));
        }
        // lazyMode is switched on before refresh and before the adapter is attached to the pager.
        fragment.pagerAdapter.lazyMode = true;
        fragment.pagerAdapter.refresh();

        fragment.view_pager.setAdapter(fragment.pagerAdapter);
        // Ties the pager to the tab layout; the delegate object is not kept in a field.
        new ViewPager1Delegate(fragment.view_pager, fragment.tab_layout, null);

        // Indicator settings are written after the tabs exist and the pager is linked.
        IndicatorConfig networkChecker = fragment.tab_layout.tabIndicator;
        networkChecker.indicatorWidth = 35;
        networkChecker.indicatorStyle = 0;
        networkChecker.indicatorOffset = -3;
        // Opens on index 0, the "all" page.
        fragment.view_pager.setCurrentItem(0);
    }


    @Override
    public void showContent() {
        StatusHelper.hideStatus(this);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // This shows the network-error status with the listener attached; it does not just store
        // the listener.
        StatusHelper.showNetworkError(this, listener);
    }

    @Override
    public void showEmpty() {
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showStatus(final int emptyOrNetworkError, final int res, final View.OnClickListener listener) {
        StatusHelper.displayStatus(this, emptyOrNetworkError, res, listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page start and end are reported only outside debug builds, paired by onResume
        // and onPause under the class name.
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
