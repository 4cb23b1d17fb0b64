/*
 * Shows the gift ranking for one ranking type. The first three entries fill fixed podium slots
 * with avatar, name and gift count, and any further entries go into a vertical list. initData
 * reads valueType from the bundle, sets up the adapter and makes a single request through
 * loadGiftRank. With fewer than three entries, the empty slots show "无", a count of 0 and the
 * default avatar, and the list is hidden. Error responses, parse errors and network failures
 * register a retry that runs loadGiftRank again.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.GiftRankListApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.GiftRankEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHost;
import app.ui.adapter.GiftRankAdapter;
import app.imageloader.ImageLoaderHelper;

import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

public class GiftRankFragment extends TitleBarFragment<MActivity> implements StatusHost {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.rv_recycleview)
    @SuppressLint("NonConstantResourceId")
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * iv_1 to iv_3 show the avatars of ranks one to three, tv_vip1 to tv_vip3 show their gift
     * counts, and tv_name1 to tv_name3 show their nicknames.
     */
    @BindView(R.id.iv_1)
    public ImageView iv_1;
    @BindView(R.id.iv_2)
    public ImageView iv_2;
    @BindView(R.id.iv_3)
    public ImageView iv_3;
    @BindView(R.id.tv_vip1)
    public TextView tv_vip1;
    @BindView(R.id.tv_vip2)
    public TextView tv_vip2;
    @BindView(R.id.tv_vip3)
    public TextView tv_vip3;
    @BindView(R.id.tv_name1)
    public TextView tv_name1;
    @BindView(R.id.tv_name2)
    public TextView tv_name2;
    @BindView(R.id.tv_name3)
    public TextView tv_name3;

    /**
     * Sent as the type of GiftRankListApi and set once in initData, defaulting to 1 when the
     * bundle lacks "valueType".
     */
    public int valueType;

    public GiftRankAdapter rankAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_rank;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        valueType = getBundle().getInt("valueType", 1);

        rankAdapter = new GiftRankAdapter(getContext());
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(rankAdapter);

        // The ranking is loaded only here and by the retry action; resuming the fragment does not
        // reload it.
        loadGiftRank();
    }


    /**
     * Posts GiftRankListApi for valueType and handles the reply asynchronously. On success the
     * podium and list are filled from the "data" array.
     */
    public final void loadGiftRank() {
        // 调用方的方法名，用于日志
        String callerPrefix = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new GiftRankListApi().setType(valueType))
                .request(new HttpCallback<>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {
                        try {
                            // Logs the raw response with the API path before parsing.
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    callerPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): "
                                            + new GiftRankListApi().getApi(),
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            if (jsonObject.getInteger("code") == 0) {
                                // Here "data" is the array itself, not an object with a nested
                                // list.
                                List<GiftRankEntity> data = JSON.parseArray(jsonObject.getString("data"), GiftRankEntity.class);
                                // An empty ranking shows the loading state and leaves the podium
                                // and list as they were.
                                if (data == null || data.size() == 0) {
                                    showLoading();
                                } else {
                                    // Example with 5 entries: indexes 0 to 2 fill the podium and
                                    // subList(3, 5) puts the other 2 into the list. With exactly 3
                                    // entries the list is hidden.
                                    if (data.size() >= 3) {
                                        GiftRankEntity entity1 = data.get(0);
                                        GiftRankEntity entity2 = data.get(1);
                                        GiftRankEntity entity3 = data.get(2);
                                        tv_name1.setText(entity1.getNickname());
                                        // Joining with an empty string makes sure setText gets
                                        // text rather than an int, since an int would be read as a
                                        // resource id.
                                        tv_vip1.setText("" + entity1.getGift_number());
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_1, entity1.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                                        tv_name2.setText(entity2.getNickname());
                                        tv_vip2.setText("" + entity2.getGift_number());
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_2, entity2.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                                        tv_name3.setText(entity3.getNickname());
                                        tv_vip3.setText("" + entity3.getGift_number());
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_3, entity3.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                                        if (data.size() > 3) {
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                            // The old rows are cleared first, so a reload replaces
                                            // the list instead of adding to it.
                                            rankAdapter.clearData();
                                            rankAdapter.setData(data.subList(3, data.size()));
                                        } else {
                                            mRecyclerView.setVisibility(View.GONE);
                                        }
                                    } else if (data.size() == 2) {
                                        GiftRankEntity entity1 = data.get(0);
                                        GiftRankEntity entity2 = data.get(1);
                                        tv_name1.setText(entity1.getNickname());
                                        tv_vip1.setText("" + entity1.getGift_number());
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_1, entity1.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                                        tv_name2.setText(entity2.getNickname());
                                        tv_vip2.setText("" + entity2.getGift_number());
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_2, entity2.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                                        tv_name3.setText("无");
                                        tv_vip3.setText("0");
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_3, "", getDrawable(R.drawable.ic_default_header));
                                        mRecyclerView.setVisibility(View.GONE);
                                    } else if (data.size() == 1) {
                                        GiftRankEntity entity1 = data.get(0);
                                        tv_name1.setText(entity1.getNickname());
                                        tv_vip1.setText("" + entity1.getGift_number());
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_1, entity1.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                                        tv_name2.setText("无");
                                        tv_vip2.setText("0");
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_2, "", getDrawable(R.drawable.ic_default_header));
                                        tv_name3.setText("无");
                                        tv_vip3.setText("0");
                                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_3, "", getDrawable(R.drawable.ic_default_header));
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // On an error code, a retry is registered only while the status
                                // view is not already showing.
                                if (null != statusLayout && !statusLayout.isShow())
                                    setRetryListener(v -> loadGiftRank());
                                Logger.d(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parse errors, including a missing code, are handled the same way as
                            // an error code.
                            if (null != statusLayout && !statusLayout.isShow())
                                setRetryListener(v -> loadGiftRank());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network failure: same retry rule as an error response, then the message
                        // is logged.
                        if (null != statusLayout && !statusLayout.isShow())
                            setRetryListener(v -> loadGiftRank());
                        Logger.d(e.getMessage());
                    }
                }));
    }

}
