/*
 * Top-level apps screen: AppsRecommendFragment, AppsEssentialFragment and AppsSortFragment pages
 * sit in a NoScrollViewPager driven by a DslTabLayout, and taps on the download and search areas
 * open their activities. initData reads the application categories from CommonDataHelper, gives
 * the first three category ids to the three pages under "menu_id", adds one text tab per category,
 * then attaches the lazy pager adapter and links pager and tabs. Clicks pass through the same
 * inline single-click guard as AppsEssentialFragment and share its SingleClickAspect state.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.widget.tablayout.IndicatorConfig;
import com.base.FragmentPagerAdapter;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.CommonCategoryEntity;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.DensityUtil;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.ui.activity.DownloadManageActivity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

public class AppsFragment extends TitleBarFragment<MActivity>  {

    /**
     * Bound by AppsFragment_ViewBinding, which writes these package-private fields directly and
     * nulls them on unbind.
     */
    @BindView(R.id.tab_layout_inside)
    DslTabLayout tab_layout_inside;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.rl_download)
    RelativeLayout rl_download;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Created in initData with this fragment as host; it holds the three pages in the order they
     * are added.
     */
    private FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apps;
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        setOnClickListener(rl_download,ll_search);

        // The list must hold at least three categories, since indexes 0, 1 and 2 are read; fewer
        // makes get throw before any page is built.
        List<CommonCategoryEntity> applicationCategoryEntity = CommonDataHelper.getInstance().getApplicationCategoryEntity();
        List<TitleBarFragment> fragments = new ArrayList<>();
        int firstMenuId = applicationCategoryEntity.get(0).getId();
        AppsRecommendFragment appsRecommendFragment = new AppsRecommendFragment();
        Bundle first = new Bundle();
        first.putInt("menu_id",firstMenuId);
        appsRecommendFragment.setArguments(first);
        fragments.add(appsRecommendFragment);

        int secondMenuId = applicationCategoryEntity.get(1).getId();
        AppsEssentialFragment appsEssentialFragment = new AppsEssentialFragment();
        Bundle second = new Bundle();
        second.putInt("menu_id",secondMenuId);
        appsEssentialFragment.setArguments(second);
        fragments.add(appsEssentialFragment);

        int thirdMenuId = applicationCategoryEntity.get(2).getId();
        AppsSortFragment appsSortFragment = new AppsSortFragment();
        Bundle third = new Bundle();
        third.putInt("menu_id",thirdMenuId);
        appsSortFragment.setArguments(third);
        fragments.add(appsSortFragment);

        // One tab per category follows in list order, so tab i lines up with page i for the first
        // three. Example: if dp2px returns 42, the last tab's end padding is 42 * 5 / 4 = 52 with
        // integer division.
        int dp12 = DensityUtil.dp2px(getContext(), 14);
        for (int i = 0; i < applicationCategoryEntity.size(); i++) {
            String title = applicationCategoryEntity.get(i).getName();
            // Inflating with a null parent means the item layout's root params are not applied;
            // only the text is set before the view is added.
            TextView tabView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_top_item, null)
                    .findViewById(R.id.tab_item_text);
            tabView.setText(title);
            // the last tab gets extra padding at its end
            if (i == applicationCategoryEntity.size() - 1) {
                tabView.setPadding(dp12, 0, dp12 * 5 / 4, 0);
            }
            tab_layout_inside.addView(tabView);
        }

        for(int i = 0;i < fragments.size();i++) {
            pagerAdapter.addFragment(fragments.get(i));
        }
        pagerAdapter.setLazyMode(true);
        view_pager.setAdapter(pagerAdapter);

        // 关联ViewPager
        new ViewPager1Delegate(view_pager, tab_layout_inside, Boolean.FALSE);
        IndicatorConfig indicatorConfig = tab_layout_inside.tabIndicator;
        indicatorConfig.indicatorWidth = 60;
        indicatorConfig.indicatorHeight = 10;
        indicatorConfig.indicatorOffset = 0;
        // Opens on the first page, the AppsRecommendFragment built from category 0.
        view_pager.setCurrentItem(0);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Same guard as in AppsEssentialFragment, with this class's name in the tag; a click here
        // replaces the shared stored tag, so a following click in another guarded class is not
        // held back.
        try {
            // Single-click guard: repeated clicks within the annotation's interval are ignored
            JoinPoint joinPoint = (ProceedingJoinPoint) Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = AppsFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
            String className = codeSignature.getDeclaringType().getName();
            String methodName = codeSignature.getName();
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            Object[] args = joinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            // For a tap on rl_download the tag is the full AppsFragment class name plus
            // .onClick(<that view>), so rl_download and ll_search taps normally carry different
            // tags and do not suppress each other.
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                // Only the two bound areas are handled; any other view passes the guard and does
                // nothing.
                if (view == rl_download){
                    DownloadManageActivity.start(getContext());
                }else if (view == ll_search){
                    SearchActivity.start(getContext());
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MemberEntity memberEntity = Constant.memberEntity;
        if(memberEntity!=null){
            int is_mess = memberEntity.getIs_mess();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erased cast: the original throwable is rethrown as is, checked or not.
        throw (T) thrown;
    }

    //------------SingleClickAspect---------------

    private static final JoinPoint.StaticPart clickJoinPoint;
    /**
     * Filled on the first click and shared by all AppsFragment instances.
     */
    private static Annotation clickAnnotation;
    static {
        // Built once at class load; onClick uses this descriptor for every join point it creates.
        Factory factory =
                new Factory("AppsFragment.java", AppsFragment.class);
        clickJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.fragment.AppsFragment", "android.view.View", "view", "", "void"), 65);
    }
}
