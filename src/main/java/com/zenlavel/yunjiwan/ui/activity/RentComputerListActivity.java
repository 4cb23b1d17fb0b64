/*
 * Shows a paged list of rental computers with pull-to-refresh, load-more, a sort popup and a
 * filter data request. The page field and the filter strings are shared state: onResume and
 * onRefresh reset page to 1, onLoadMore raises it, and loadList sends it with the filters in each
 * getRentList request. loadList's mode tells the response handler whether to fill, replace or
 * append adapter data and which refresh-layout call ends the gesture; a failed load-more steps
 * page back. Clicks pass the quick-click filter shared with the edit screen before opening the
 * sort popup or requesting SKU data.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.RentComputerEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.ui.adapter.RentComputerListAdapter;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import com.app.common.ui.activity.GoodsSkuListener;
import com.app.common.ui.activity.RentComputerItemListener;
import com.app.common.ui.activity.SortSelectListener;
import com.app.common.widget.popup.SortPopup;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * desc   : 电脑出租列表
 */
public class RentComputerListActivity extends MActivity implements OnRefreshLoadMoreListener {

    // cached @SingleClick annotation of onClick
    public static Annotation onClickAnnotation;
    // join point of the @SingleClick advice woven into onClick
    public static final JoinPoint.StaticPart onClickJoinPoint;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.ll_lower)
    public LinearLayout ll_lower;

    @BindView(R.id.tv_lower)
    public TextView tv_lower;

    @BindView(R.id.ll_funnel)
    public LinearLayout ll_funnel;

    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Page number starting at 1; after a load-more that fails or returns nothing it is stepped
     * back, so the next load-more asks for the same page again.
     */
    public int page = 1;

    /**
     * Filter and sort values go unchanged into every list request and stay empty strings while
     * unset; sortStr also seeds SortPopup with the current choice.
     */
    public String minPrice = "";
    public String maxPrice = "";
    public String sortStr = "";
    public String type = "";

    public RentComputerListAdapter adapter;

    static {
        Factory factory = new Factory("RentComputerListActivity.java", RentComputerListActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.RentComputerListActivity", "android.view.View",
                        "view", "", "void"), 115);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_computer_list;
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setOnClickListener(ll_funnel, ll_lower);

        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Opens RentComputerWantActivity, adding FLAG_ACTIVITY_NEW_TASK when the context
                // is not an Activity, as Android requires.
                Context context = getContext();
                Intent intent = new Intent(context, RentComputerWantActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void onTitleClick(View v) {
            }
        });

        adapter = new RentComputerListAdapter(getContext());
        adapter.listener = new RentComputerItemListener(this);
        // Must come before setAdapter: RecyclerView throws if stable ids change while the adapter
        // has registered observers.
        adapter.setHasStableIds(true);
        rv_item.setAdapter(adapter);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // ignores a repeated click on the same view within SingleClick.value() milliseconds
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // This is the same aspect instance the edit screen uses, but tags include the class
            // name, so a tap there never blocks a tap here.
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // Cached after the first reflective lookup; its checked NoSuchMethodException is why
            // the body is wrapped for sneakyThrow.
            if (annotation == null) {
                annotation = RentComputerListActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            Object[] args = proceedingJoinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // Example: with value() of 1000, a second tap on ll_lower 300 ms after an accepted one
            // is rejected, while a tap on ll_funnel at that moment passes.
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag);
                ToastUtils.show("点的太快啦");
                return;
            }
            aspect.mLastTime = currentTimeMillis;
            aspect.mLastTag = tag;

            if (v == ll_funnel) {
                // The SKU request sends no body; GoodsSkuListener handles its result.
                EasyHttp.post(this)
                        .api(YdnApi.goodsSku)
                        .request(new HttpCallback<>(new GoodsSkuListener(this)));
            } else if (v == ll_lower) {
                // The popup opens below ll_lower with the current sortStr selected;
                // SortSelectListener receives the choice.
                SortPopup popup = new SortPopup(getContext(), sortStr)
                        .setAnimStyle(AnimAction.ANIM_IOS);
                popup.listener = new SortSelectListener(this);
                popup.showAsDropDown(ll_lower);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onResume() {
        // Reloads from page 1 each time the screen resumes; mode 1 ends no refresh gesture because
        // none is running.
        super.onResume();
        page = 1;
        loadList(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        page = 1;
        // With page reset above, the reply replaces the list rather than appending to it.
        loadList(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //上拉加载
        page++;
        // page is raised before the request; if that page fails or comes back empty, loadList
        // lowers it again, e.g. 3 becomes 4, and an empty reply sets it back to 3.
        loadList(3);
    }

    //mode 1:第一次加载,2:下拉刷新,3:加载更多
    public final void loadList(final int mode) {
        // page is boxed into the map here, so later changes to the field do not alter this
        // request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("min_price", minPrice);
        map.put("max_price", maxPrice);
        map.put("sort_str", sortStr);
        map.put("type", type);
        map.put("page", page);
        map.put("limit", 20);

        EasyHttp.post(this)
                .api(YdnApi.getRentList)
                .json(map)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object data) {
                        Logger.d(data.toString());

                        try {

                            JSONObject jsonObject = JSON.parseObject(data.toString());
                            // getInteger returns a boxed value; if code is absent, unboxing throws
                            // inside the try and the catch below handles it as a failure.
                            int code = jsonObject.getInteger("code"); //普通数值直接取
                            String msg = jsonObject.getString("msg"); //String直接取

                            // Only code 0 counts as success; data.list is parsed into
                            // RentComputerEntity objects.
                            if (code == 0) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");

                                int count = dataJsonObject.getInteger("count");
                                String listJson = dataJsonObject.getString("list");
                                List<RentComputerEntity> list = JSON.parseArray(listJson, RentComputerEntity.class);

                                // Mode 1 replaces the adapter data only when the page has items,
                                // so an empty reply leaves the current rows; it also clears any
                                // no-more-data state a load-more left behind.
                                if (mode == 1){
                                    if (list != null && list.size() != 0)adapter.setData(list);
                                    // The null checks cover callbacks that arrive after unbind()
                                    // has set mRefreshLayout to null.
                                    if (mRefreshLayout != null)mRefreshLayout.setNoMoreData(false);
                                }else if (mode == 2){
                                    // Refresh always replaces the data, with an empty list when
                                    // parsing gave null, so the list can be cleared.
                                    adapter.setData(list != null ? list : new ArrayList<RentComputerEntity>());
                                    //刷新完成
                                    if (mRefreshLayout != null)mRefreshLayout.finishRefresh();

                                }else{
                                    // Load-more appends a non-empty page; an empty one undoes the
                                    // page increase and marks the end of data, which stays set
                                    // until mode 1 calls setNoMoreData(false).
                                    if (list != null && list.size() != 0){
                                        adapter.addData(list);
                                        if (mRefreshLayout != null)mRefreshLayout.finishLoadMore();
                                    }else{
                                        page--;
                                        if (mRefreshLayout != null)mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                // A non-zero code ends the running gesture, undoes a load-more
                                // increase and shows the server's msg; mode 1 only shows the
                                // message.
                                if (mode == 2){
                                    //刷新失败
                                    if (mRefreshLayout != null)mRefreshLayout.finishRefresh();
                                }else if (mode == 3){
                                    page--;
                                    if (mRefreshLayout != null)mRefreshLayout.finishLoadMore();
                                }

                                toast(msg);
                            }

                        } catch (Exception e) {
                            // Parse errors, missing fields included, end the gesture the same way
                            // but show no toast.
                            if (mode == 2){
                                //刷新失败
                                if (mRefreshLayout != null)mRefreshLayout.finishRefresh();
                            }else if (mode == 3){
                                page--;
                                if (mRefreshLayout != null)mRefreshLayout.finishLoadMore();
                            }

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Request failures show the exception message, then end the gesture as in
                        // the branches above.
                        toast(e.getMessage());

                        if (mode == 2){
                            //刷新失败
                            if (mRefreshLayout != null)mRefreshLayout.finishRefresh();
                        }else if (mode == 3){
                            page--;
                            if (mRefreshLayout != null)mRefreshLayout.finishLoadMore();
                        }

                    }
                }));
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as-is.
        throw (T) thrown;
    }
}
