/*
 * Builds the home screen. initData wires a collapsing toolbar, a hot list, three rank lists and a
 * recommend list to their adapters and click listeners, and registers four entry tiles. Each
 * onResume then requests the banner, the game identification data and the first five cloud games,
 * and hands the fragment to each callback. Tile clicks open their screen only for a logged-in user
 * and send anyone else to login, except the more tile, which posts an event on the bus.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.activity.BlindBoxActivity;
import com.zenlavel.yunjiwan.ui.activity.BossCenterActivity;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;
import com.zenlavel.yunjiwan.ui.adapter.CloudRecommendAdapter;
import com.zenlavel.yunjiwan.ui.adapter.HomeHotAdapter;
import com.zenlavel.yunjiwan.widget.XCollapsingToolbarLayout;
import com.youth.banner.Banner;

import java.util.HashMap;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.main.ui.adapter.RankAdapter;
import app.core.main.ui.listener.GameIdentificationCallback;
import app.core.main.ui.listener.CloudGameListCallback;
import app.core.main.ui.listener.RankClickListener;
import app.core.main.ui.listener.HotClickListener;
import app.core.main.ui.listener.RankItemListener;
import app.core.main.ui.listener.RecommendClickListener2;
import app.core.main.ui.listener.RankItemClickListener;
import app.core.main.ui.listener.HomeBannerCallback;

public class HHomeFragment extends TitleBarFragment<MActivity> implements XCollapsingToolbarLayout.Listener {
	@BindView(2131231632)
	public Toolbar mToolbar;
	@BindView(2131231633)
	public XCollapsingToolbarLayout mCollapsingToolbarLayout;
	@BindView(2131231400)
	public RelativeLayout rl_blind_box;
	@BindView(2131231442)
	public RelativeLayout rl_renwu;
	@BindView(2131231452)
	public RelativeLayout rl_vip_game;
	@BindView(2131231426)
	public RelativeLayout rl_more;
	@BindView(2131230839)
	public Banner banner_view;
	@BindView(2131231482)
	public WrapRecyclerView rv_hot;
	@BindView(2131231497)
	public WrapRecyclerView rv_rank1;
	@BindView(2131231498)
	public WrapRecyclerView rv_rank2;
	@BindView(2131231499)
	public WrapRecyclerView rv_rank3;
	@BindView(2131231500)
	public WrapRecyclerView rv_recommend;
	@BindView(2131231007)
	public FrameLayout fl_default;
	public HomeHotAdapter hotAdapter;
	public RankAdapter rankAdapter1;
	public RankAdapter rankAdapter2;
	public RankAdapter rankAdapter3;
	public CloudRecommendAdapter recommendAdapter;

	@Override
	public int getLayoutId() {
		return 2131427465;
	}

	@Override
	public void initData() {
		// Assigning the field replaces any earlier listener with this fragment.
		mCollapsingToolbarLayout.listener = this;
		// ImmersionBar pads the toolbar by the status bar height so it is not drawn under the
		// status bar.
		ImmersionBar.setTitleBar(getActivity(), mToolbar);
		hotAdapter = new HomeHotAdapter(getContext());
		hotAdapter.onItemClickListener = new HotClickListener(this);
		// Stable ids must be turned on before setAdapter, because RecyclerView.Adapter throws if
		// they change once observers are registered; the adapter then has to return a unique id
		// for each item.
		hotAdapter.setHasStableIds(true);
		rv_hot.setAdapter(hotAdapter);

		// The three rank adapters differ only by the int passed in (0, 1 or 2) and by the listener
		// class each one gets.
		rankAdapter1 = new RankAdapter(getContext(), 0);
		rankAdapter1.onItemClickListener = new RankItemClickListener(this);
		rankAdapter2 = new RankAdapter(getContext(), 1);
		rankAdapter2.onItemClickListener = new RankClickListener(this);
		rankAdapter3 = new RankAdapter(getContext(), 2);
		rankAdapter3.onItemClickListener = new RankItemListener(this);

		rankAdapter1.setHasStableIds(true);
		rv_rank1.setAdapter(rankAdapter1);
		rankAdapter2.setHasStableIds(true);
		rv_rank2.setAdapter(rankAdapter2);
		rankAdapter3.setHasStableIds(true);
		rv_rank3.setAdapter(rankAdapter3);


		recommendAdapter = new CloudRecommendAdapter(getContext());
		recommendAdapter.onItemClickListener = new RecommendClickListener2(this);
		recommendAdapter.setHasStableIds(true);
		rv_recommend.setAdapter(recommendAdapter);

		// Only these four tiles are routed to onClick; the lists rely on their adapters'
		// listeners.
		setOnClickListener(rl_blind_box, rl_renwu, rl_vip_game, rl_more);
	}

	@SingleClick
	@Override
	public void onClick(View view) {
		// The first three branches share one rule: a logged-in user goes to the tile's screen, and
		// anyone else goes to LoginActivity.
		if (view == rl_blind_box) {
			if (CommonDataHelper.getInstance().isLogin()) {
				Context context = getContext();
				Intent intent = new Intent(context, BlindBoxActivity.class);
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// context that is not an Activity.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			} else {
				LoginActivity.start(getContext());
			}
		} else if (view == rl_renwu) {
			if (CommonDataHelper.getInstance().isLogin()) {
				FreeAreaActivity.start(getContext());
			} else {
				LoginActivity.start(getContext());
			}
		} else if (view == rl_vip_game) {
			if (CommonDataHelper.getInstance().isLogin()) {
				BossCenterActivity.start(getContext(), true);
			} else {
				LoginActivity.start(getContext());
			}
		} else if (view == rl_more) {
			// The more tile needs no login; it only posts an EventMessage with code 10086 and a
			// null flag for whichever bus subscriber handles that code.
			EventBusUtils.post(new EventMessage.Builder<>().setCode(10086).setFlag(null).create());
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Because they sit in onResume, these three requests run again every time the fragment
		// resumes, not only on first display.
		EasyHttp.post(this).api(YdnApi.homeBanner).request(new HttpCallback<>(new HomeBannerCallback(this)));
		EasyHttp.get(this).api(YdnApi.gameIdentification).request(new HttpCallback<>(new GameIdentificationCallback(this)));
		// Request body for the cloud game list: page 1 with limit 5, so at most the first five
		// entries are asked for.
		HashMap<String, Object> map = new HashMap<>();
		map.put("page", 1);
		map.put("limit", 5);
		EasyHttp.post(this).api(YdnApi.cloudGameList).json(map).request(new HttpCallback<>(new CloudGameListCallback(this)));

	}


	/**
	 * Answers false to the base class's status bar font query.
	 */
	@Override
	public boolean isStatusBarDarkFont() {
		return false;
	}
}
