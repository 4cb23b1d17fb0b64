/*
 * Runs the page of a game circle, which is identified by the gameId and gameType given to start().
 * initData sends a circleInfo request that CircleInfoListener handles. It also makes one tab for
 * each category from CommonDataHelper and three CircleFragment pages ("0", "video", "hot"), which
 * sit in a lazy pager that ViewPager1Delegate links to the tabs. follow() posts a follow toggle
 * and sets followed and the follow button text from the reply. The more popup is built from
 * followed, and onClick sends each of the six clickable views to its action.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.base.FragmentPagerAdapter;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.CommonCategoryEntity;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.DensityUtil;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.fragment.CircleFragment;
import com.zenlavel.yunjiwan.widget.dialog.CircleFunnelPopupWindow;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.common.ui.activity.CircleInfoListener;
import app.core.common.ui.activity.DialogConfirmListener;
import app.core.common.ui.activity.FunnelSelectListener;
import app.core.common.widget.dialog.CircleMoreListener;
import app.core.common.widget.dialog.CircleMorePopup;
import app.core.common.widget.dialog.FollowResultDialog;
import com.zenlavel.yunjiwan.widget.tablayout.IndicatorConfig;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

public class CircleActivity extends MActivity {

    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;
    @BindView(R.id.rl_funnel)
    public RelativeLayout rl_funnel;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_focus)
    public TextView tv_focus;
    @BindView(R.id.tv_open)
    public TextView tv_open;
    @BindView(R.id.iv_add)
    public ImageView iv_add;

    /**
     * Holds the three CircleFragment pages; it is created in initData before any fragment is added
     * to it.
     */
    public FragmentPagerAdapter<TitleBarFragment> fragmentAdapter;
    public String gameId;
    /**
     * Falls back to 0 when the intent has no "gameType".
     */
    public int gameType;
    /**
     * 1 means followed and 0 means not followed; it stays 0 until a follow() reply arrives, and
     * the more popup gets it as followed == 1.
     */
    public int followed;



    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android needs that
     * to start an activity from such a context.
     */
    public static void start(Context context,String gameId,int gameType) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra("gameId",gameId);
        intent.putExtra("gameType",gameType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }


    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initData() {
        gameId = getIntent().getStringExtra("gameId");
        gameType = getIntent().getIntExtra("gameType",0);
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // All six views share the onClick handler below.
        setOnClickListener(rl_back,rl_more,rl_funnel,tv_focus,tv_open,iv_add);

        // The gameId and gameType read above go in the JSON body of the circleInfo request.
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("gameType", gameType);
        EasyHttp.post(this)
                .api(YdnApi.circleInfo)
                .json(params)
                .request(new HttpCallback<>(new CircleInfoListener(this)));

        // 14dp in pixels; at a density of 3.0 this is 42.
        int dp14 = DensityUtil.dp2px(getContext(), 14f);
        List<CommonCategoryEntity> postEntityList = CommonDataHelper.getInstance().getCircleDetailEntity();

        List<TitleBarFragment> fragments = new ArrayList<>();
        fragments.add(CircleFragment.newInstance(gameId,gameType,"0","comment"));
        fragments.add(CircleFragment.newInstance(gameId,gameType,"video","comment"));
        fragments.add(CircleFragment.newInstance(gameId,gameType,"hot","comment"));

        // Stays 0, so the pager opens on the first page.
        int selectedIndex = 0;
        for (int i = 0; i < postEntityList.size(); i++) {
            String name = postEntityList.get(i).getName();
            // The row layout is inflated with no parent, and only its tv_name TextView is taken
            // and added to the tab layout.
            @SuppressLint("InflateParams") TextView textView = LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.item_tab_text_horizontal_with_dot, null)
                    .findViewById(R.id.tv_name);
            textView.setText(name);
            // Last tab gets its own padding
            if (i == postEntityList.size() - 1) {
                // The left padding is a quarter larger than the right; with dp14 = 42, 42 * 5 / 4
                // gives 52 after integer division, and the right padding is 42.
                textView.setPadding(dp14 * 5 / 4, 0, dp14, 0);
            }
            tab_layout_inside.addView(textView);
        }

        // The order here sets the page positions: "0" is 0, "video" is 1 and "hot" is 2.
        for (int i = 0; i < fragments.size(); i++) {
            fragmentAdapter.addFragment(fragments.get(i));
        }

        // Lazy mode is switched on before the adapter is attached to the pager.
        fragmentAdapter.setLazyMode(true);
        view_pager.setAdapter(fragmentAdapter);
        // No reference to the delegate is kept; it links the pager and the tab layout.
        new ViewPager1Delegate(view_pager, tab_layout_inside, false);

        // This is the tab layout's own indicator object, so changing its fields changes the
        // indicator in place.
        IndicatorConfig indicatorConfig = tab_layout_inside.tabIndicator;
        indicatorConfig.indicatorWidth = 60;
        indicatorConfig.indicatorHeight = 8;
        indicatorConfig.indicatorStyle = 0;

        view_pager.setCurrentItem(selectedIndex);


    }



    /**
     * Posts the same gameId and gameType to circleFollow. A reply with code 0 and status true sets
     * followed to 1 and the text to "已关注", and shows either a dialog or a toast. A reply with
     * status false sets followed to 0 and the text back to "关注". Any other code only shows msg in
     * a toast.
     */
    public final void follow(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("gameType", gameType);
        EasyHttp.post(this)
                .api(YdnApi.circleFollow)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        // The callback delivers the answer's JSON text, parsed here into a
                        // fastjson JSONObject.
                        JSONObject jsonObject = JSONObject.parseObject(result.toString());
                        // fastjson's getIntValue gives 0 when "code" is missing, so such a reply
                        // is treated as success.
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String name = data.getString("title");
                            String desc = data.getString("msg");
                            boolean followStatus = data.getBoolean("status");
                            if(followStatus){
                                // An empty or null message means no dialog is shown; the title is
                                // shown as a toast instead.
                                if(TextUtils.isEmpty(desc)){
                                    toast(name);
                                }else{
                                    FollowResultDialog followResultDialog = new FollowResultDialog(getContext(),name,desc);
                                    // Every follow dialog uses the same shared confirm listener.
                                    followResultDialog.listener = DialogConfirmListener.INSTANCE;
                                    followResultDialog.show();
                                }
                                followed = 1;
                                tv_focus.setText("已关注");
                            }else{
                                toast(name);
                                followed = 0;
                                tv_focus.setText("关注");

                            }

                        } else {
                            toast(msg);
                        }
                    }
                }));
    }

    /**
     * These title bar hooks are left empty; this page uses its own back and more views instead.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * rl_back and tv_open both close the page, and tv_focus calls follow(), which switches the
     * follow state.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if(view == rl_back){
            finish();
        } else if(view == rl_more){
            // The popup is built with the follow state as it stands now, so it shows the state
            // from the most recent follow() reply.
            CircleMorePopup circleMorePopup= new CircleMorePopup(getContext(), followed == 1)
                    .setAnimStyle(AnimAction.ANIM_IOS);
            // An anonymous listener with no overridden methods.
            circleMorePopup.listener = new CircleMoreListener() {};
            circleMorePopup.showAsDropDown(rl_more);
        } else if(tv_focus == view){
            follow();
        }else if(tv_open== view){
            finish();
        }else if(rl_funnel== view){
            CircleFunnelPopupWindow.Builder builder = new CircleFunnelPopupWindow.Builder(getContext())
                    .setAnimStyle(AnimAction.ANIM_IOS);
            // The funnel selection goes to a FunnelSelectListener built with this activity.
            builder.listener = new FunnelSelectListener(this);
            builder.showAsDropDown(rl_funnel);
        }else if(view == iv_add){
            // The post editor gets the same gameId and gameType as this circle.
            PostPostsActivity.start(getContext(),gameId,gameType);
        }
    }

}
