/*
 * Shows one category of rental orders as a paged list with pull-to-refresh and load-more. initData
 * reads the category, wires the adapter and runs the first load. onRefresh and onLoadMore adjust
 * the shared page counter and then call loadOrders with a mode, and the reply either replaces or
 * appends adapter data. When load-more fails, the counter is stepped back so the same page is
 * asked for again next time.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.RentOrderEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.adapter.RentOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.main.ui.listener.RentOrderClickListener;

public class LeaseOrderFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener {
	@BindView(2131231485)
	public WrapRecyclerView rv_item;
	@BindView(2131231560)
	public SmartRefreshLayout mRefreshLayout;
	public RentOrderAdapter rentOrderAdapter;
	/**
	 * Sent as the request's type field; read from the cateId argument in initData.
	 */
	public int cateType;
	/**
	 * 1-based page of the last requested chunk; load-more raises it before the request and lowers
	 * it again when that chunk fails or comes back empty.
	 */
	public int page = 1;

	@Override
	public int getLayoutId() {
		return 2131427473;
	}

	public static LeaseOrderFragment newInstance(int cateId) {
		LeaseOrderFragment fragment = new LeaseOrderFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("cateId", cateId);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Resetting to 1 makes the refresh start over from the first page.
		page = 1;
		loadOrders(2);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		page++;
		loadOrders(3);
	}

	// mode: 1 = first load, 2 = pull to refresh, 3 = load more
	public final void loadOrders(final int mode) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", cateType);
		map.put("page", page);
		// Twenty orders per page, so page 3 asks for orders 41 to 60.
		map.put("limit", 20);
		EasyHttp.post(this).api(YdnApi.rentOrderList).json(map).request(new HttpCallback<>(new OnHttpListener() {
			@Override
			public void onSucceed(Object result) {
				Logger.d(result.toString());
				try {
					JSONObject json = JSON.parseObject(result.toString());
					// A missing code or data field makes the unboxing or the data lookup throw,
					// and the catch below then handles it like a failed request.
					int code = json.getInteger("code");
					String msg = json.getString("msg");
					if (code == 0) {
						JSONObject dataObj = json.getJSONObject("data");
						int count = dataObj.getInteger("count");
						List<RentOrderEntity> thisList = JSON.parseArray(dataObj.getString("list"), RentOrderEntity.class);
						if (mode == 1) {
							// On first load, an empty or missing list leaves the current data in
							// place; on refresh it clears the list.
							if (thisList != null && thisList.size() != 0) {
								rentOrderAdapter.setData(thisList);
							}
						} else if (mode == 2) {
							// Refresh always replaces the data, using an empty list when none came
							// back, and then ends the refresh animation.
							rentOrderAdapter.setData(thisList != null ? thisList : new ArrayList<RentOrderEntity>());
							if (mRefreshLayout != null) {
								mRefreshLayout.finishRefresh();
							}
						} else {
							if (thisList != null && thisList.size() != 0) {
								rentOrderAdapter.addData(thisList);
								if (mRefreshLayout != null) {
									mRefreshLayout.finishLoadMore();
								}
							} else {
								// Example: at page 3, load-more sets page to 4; an empty reply
								// sets it back to 3 and marks that no more data exists.
								page--;
								if (mRefreshLayout != null) {
									mRefreshLayout.finishLoadMoreWithNoMoreData();
								}
							}
						}
					} else {
						// A non-zero code ends whichever animation is running and shows the
						// server's msg; the first load (mode 1) only shows the message.
						if (mode == 2) {
							if (mRefreshLayout != null) {
								mRefreshLayout.finishRefresh();
							}
						} else if (mode == 3) {
							page--;
							if (mRefreshLayout != null) {
								mRefreshLayout.finishLoadMore();
							}
						}
						toast(msg);
					}
				} catch (Exception e) {
					if (mode == 2) {
						if (mRefreshLayout != null) {
							mRefreshLayout.finishRefresh();
						}
					} else if (mode == 3) {
						page--;
						if (mRefreshLayout != null) {
							mRefreshLayout.finishLoadMore();
						}
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(Exception e) {
				toast(e.getMessage());
				if (mode == 2) {
					if (mRefreshLayout != null) {
						mRefreshLayout.finishRefresh();
					}
				} else if (mode == 3) {
					page--;
					if (mRefreshLayout != null) {
						mRefreshLayout.finishLoadMore();
					}
				}
			}
		}));
	}

	@Override
	public void initData() {
		Bundle bundle = getBundle();
		// Falls back to category 1 when the cateId argument is absent.
		cateType = bundle.getInt("cateId", 1);

		mRefreshLayout.setOnRefreshLoadMoreListener(this);
		rentOrderAdapter = new RentOrderAdapter(getContext());
		rentOrderAdapter.onItemClickListener = new RentOrderClickListener(this);
		rentOrderAdapter.setHasStableIds(true);
		rv_item.setAdapter(rentOrderAdapter);
		// The first load runs with page 1 and stops no refresh animation.
		loadOrders(1);
	}
}
