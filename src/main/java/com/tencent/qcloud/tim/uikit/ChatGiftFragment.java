/*
 * Shows a gift picker inside a chat input area. When the view is created it requests the user's
 * coin balance and a gift list over HTTP, then binds the parsed gifts to a horizontal grid through
 * a GiftAdapter. Tapping a grid cell marks that gift as chosen and redraws the grid. The send
 * button passes the chosen gift, or null, to a registered GiftClickListener, and the recharge row
 * calls its recharge method. The adapter field is set only when the gift list reply succeeds, so
 * choosing and sending depend on that reply having arrived.
 */
package com.tencent.qcloud.tim.uikit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.GiftListApi;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.base.widget.HorizontalGridView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import app.imageutil.SimpleImageLoader;
import app.imageutil.GiftEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The HTTP callbacks and the click handlers share the adapter, listener and views; each handler
 * checks for null because requests may still be pending when a tap happens.
 */
public class ChatGiftFragment extends BaseInputFragment implements View.OnClickListener {

    private HorizontalGridView viewpager_gift;
    private TextView tv_presentation;
    private LinearLayout ll_recharge;
    private TextView tv_num;
    private RelativeLayout rl_bottom;

    /**
     * Scopes the gift list request; the default constructor uses this fragment itself, while
     * getUserInfo is always scoped to this fragment.
     */
    private LifecycleOwner lifecycleOwner;

    private GiftAdapter mAdapter;
    /**
     * May stay null; every handler that uses it checks first, so taps do nothing until a host
     * registers one.
     */
    private GiftClickListener giftClickListener;

    public ChatGiftFragment() {
        this.lifecycleOwner = this;
    }

    public ChatGiftFragment(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_gift, container, false);

        viewpager_gift = view.findViewById(R.id.viewpager_gift);
        tv_presentation = view.findViewById(R.id.tv_presentation);
        tv_num = view.findViewById(R.id.tv_num);
        ll_recharge = view.findViewById(R.id.ll_recharge);
        rl_bottom = view.findViewById(R.id.rl_bottom);

        // Leaves at most one gift chosen: tapping position 2 in a list of five sets index 2 to
        // chosen and indices 0, 1, 3 and 4 to not chosen. A position outside the list clears every
        // choice. The grid is then redrawn so the highlight moves.
        viewpager_gift.onItemClickListener = position -> {
            if (mAdapter != null) {
                List<GiftEntity> list = mAdapter.getData();
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        GiftEntity entity = list.get(i);
                        if (position == i) {
                            entity.setChoice(true);
                        } else {
                            entity.setChoice(false);
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChange();
                    }
                }
            }
        };

        tv_presentation.setOnClickListener(view1 -> {
            if (giftClickListener != null) {
                // The gift may be null when nothing is chosen or the list has not loaded, so the
                // listener must accept null.
                giftClickListener.presentation(getChoiceGift());
            }
        });

        ll_recharge.setOnClickListener(view1 -> {
            if (giftClickListener != null) {
                giftClickListener.recharge();
            }
        });

        // Both requests run asynchronously and may finish in either order; the views they touch
        // are already looked up above.
        getUserInfo();
        getListGift();

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    //精选
    private GiftEntity getChoiceGift() {
        // Returns null while the adapter does not exist yet, which is the case until a gift list
        // reply has been parsed, or when that list is empty.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return null;
        }

        List<GiftEntity> list = mAdapter.getData();

        if (list != null && list.size() != 0) {

            for (int i = 0; i < list.size(); i++) {
                GiftEntity entity = list.get(i);
                // The whole condition reduces to isChoice(), so the first chosen entry is returned
                // whatever its price, free gifts included.
                if ((entity.getGift_mony() == 0 && entity.isChoice()) || (entity.isChoice())) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Both values are filled from the user info reply; only cloud_coin is written to the balance
     * text.
     */
    private int cloud_coin;
    private int play_coin;

    private void getListGift() {
        // The method name from stack frame index 2 becomes a prefix for the log line written when
        // the reply arrives.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        StringBuilder strFileName = new StringBuilder();
        strFileName.append(sts[2].getMethodName()).append("()_");
        String str2 = strFileName.toString();
        // A limit of 1000 requests the whole list in a single call; there is no paging.
        EasyHttp.post(lifecycleOwner).api(new GiftListApi().setLimit(1000))
                .request(new HttpCallback(new OnHttpListener() {
                    @Override
                    @RequiresApi(api = 23)
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), str2 + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new GiftListApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            // The reply is expected as code, msg and data.list, with each item
                            // holding id, gift_icon, gift_mony and gift_name. A missing key throws
                            // a JSONException, which the catch below swallows, leaving the old
                            // adapter and the bottom bar unchanged.
                            JSONObject jsonObject = new JSONObject(result.toString());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                ArrayList<GiftEntity> list = new ArrayList<>();
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray array = data.getJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsObject = array.getJSONObject(i);
                                    if (jsObject != null) {
                                        GiftEntity entity = new GiftEntity();
                                        // Every gift starts unchosen, so nothing can be sent until
                                        // the user taps a cell.
                                        entity.setChoice(false);
                                        entity.setId(jsObject.getInt("id"));
                                        entity.setGift_icon(jsObject.getString("gift_icon"));
                                        entity.setGift_mony(jsObject.getInt("gift_mony"));
                                        entity.setGift_name(jsObject.getString("gift_name"));
                                        list.add(entity);
                                    }
                                }
                                // Each successful reply replaces the adapter, so any earlier
                                // choice is lost.
                                mAdapter = new GiftAdapter(list);
                                viewpager_gift.setAdapter(mAdapter);
                                // The bottom bar with the send and recharge controls is shown only
                                // after the list has been parsed.
                                rl_bottom.setVisibility(View.VISIBLE);
                            } else {
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure is only logged, and the grid keeps whatever it showed before.
                        Logger.d("当前网络不可用,请检查您的网络连接");
                    }
                }));

    }

    private void getUserInfo() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        StringBuilder strFileName = new StringBuilder();
        strFileName.append(sts[2].getMethodName()).append("()_");
        String str2 = strFileName.toString();
        EasyHttp.get(this).api("api_android/User/getUserInfo")
                .request(new HttpCallback(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            // Logs the caller prefix, the endpoint, and the raw reply before
                            // parsing.
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), str2 + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": api_android/User/getUserInfo", Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            JSONObject jsonObject = new JSONObject(result.toString());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject jsObject = jsonObject.getJSONObject("data");
                                cloud_coin = jsObject.getInt("cloud_coin");
                                play_coin = jsObject.getInt("play_coin");
                                // The balance shown is cloud_coin; a value of 120 appears as the
                                // text "120".
                                tv_num.setText("" + cloud_coin);
                            } else {
                                Logger.d(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                    }

                }));
    }

    public void setGiftClickListener(GiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public interface GiftClickListener {

        // 礼物赠送
        void presentation(GiftEntity entity);

        //充值
        void recharge();

    }

    /**
     * Does nothing when the activity is gone or finishing, or before onCreateView has set tv_num.
     * A later user info reply can still overwrite the value set here.
     */
    public void setRechargeNum(int micoin) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (tv_num != null) {
                tv_num.setText("" + micoin);
            }
        }
    }

    /**
     * Binds each GiftEntity to an item_gift_chat cell; the grid supplies the holder and the data
     * for each position.
     */
    public static class GiftAdapter extends HorizontalGridView.GridAdapter<GiftEntity> {

        public GiftAdapter(List<GiftEntity> data) {
            super(data);
        }

        @Override
        public int onBindItemLayout() {
            return R.layout.item_gift_chat;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull HorizontalGridView.GridViewHolder holder, @NonNull GiftEntity data, int lastPosition, int currentPosition) {
            // Views are looked up by id on every bind, because each cell's contents are rewritten
            // from its entity each time.
            RelativeLayout relativeLayout = holder.itemView.findViewById(R.id.rl_item);
            ImageView imag_gift = holder.itemView.findViewById(R.id.iv_gift);
            TextView tv_gift_name = holder.itemView.findViewById(R.id.tv_name);
            ImageView iv_gold = holder.itemView.findViewById(R.id.iv_gold);
            TextView tv_num = holder.itemView.findViewById(R.id.tv_num);

            tv_gift_name.setText(data.getGift_name());

            // The background is reset for cells that are not chosen so a reused cell does not keep
            // an old highlight.
            if (data.isChoice()) {
                relativeLayout.setBackground(holder.itemView.getContext().getDrawable(R.drawable.bg_gift_check_y));
            } else {
                relativeLayout.setBackground(null);
            }

            int gift_mony = data.getGift_mony();
            String gift_icon = data.getGift_icon();

            // The gold icon is hidden for zero-price gifts, but the price text below still shows
            // "0".
            if (gift_mony == 0) {
                iv_gold.setVisibility(View.GONE);
            } else {
                iv_gold.setVisibility(View.VISIBLE);
            }

            // Load the gift icon into the image view
            SimpleImageLoader.Companion.getInstance();
            Context context = imag_gift.getContext();
            // Coil loads the icon asynchronously into the image view, with the memory cache on and
            // hardware bitmaps allowed.
            ImageLoader imageLoader = Coil.imageLoader(context);
            ImageRequest.Builder builder = new ImageRequest.Builder(imag_gift.getContext());
            builder.data(gift_icon);
            builder.target(imag_gift);
            builder.allowHardware(true);
            builder.memoryCachePolicy(CachePolicy.ENABLED);
            imageLoader.enqueue(builder.build());

            // Shows the gift price as plain text, for example 50 becomes "50".
            tv_num.setText("" + gift_mony);
        }
    }
}
