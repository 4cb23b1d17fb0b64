/*
 * Screen for buying a membership tier for one chosen game. On start it registers itself as the pay
 * callback, sets up a three-column tier grid, fetches the user's member record to fill the header,
 * and posts a request for the tier menu, which MenuListListener handles. A game delivered by an
 * EventMessage with code SelectBigMemberGameCallback is kept in selectedGame. The main button then
 * opens PaymentDialog with the chosen tier's id and price and the game's product id. A successful
 * payment reloads the member record so the header shows the new state.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.BigMemberEntity;
import com.zenlavel.yunjiwan.entity.BigMemberMenuEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.ImageUtil;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.ui.adapter.BigMemberMenuAdapter;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import com.zenlavel.yunjiwan.helper.DensityUtil;
import app.imageloader.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.common.core.ui.activity.MenuClickListener;
import app.common.core.ui.activity.PayResultListener;
import app.common.core.ui.activity.MenuListListener;
import app.client.core.widget.dialog.PaymentDialog;

/**
 * Implements PayCallback so that PayUtils reports payment outcomes through success, failed and
 * cancel.
 */
public class BigMemberActivity extends MActivity implements PayCallback {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_sub)
    public TextView tv_sub;
    @BindView(R.id.tv_tips)
    public LastLineSpaceTextView tv_tips;
    @BindView(R.id.tv_price)
    public CssTextView tv_price;
    @BindView(R.id.tv_member_type)
    public CssTextView tv_member_type;
    @BindView(R.id.tv_button)
    public TextView tv_button;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_game_name)
    public TextView tv_game_name;
    /**
     * Copied from the member record's assets gmember field. A value of 1 selects the renew labels
     * and any other value selects the open labels; it stays 0 until loadMemberCenter succeeds.
     */
    public int memberState;
    /**
     * Null until an event supplies a game. While it is null, the main button opens the search
     * screen instead of starting a payment.
     */
    public BigMemberEntity selectedGame;
    /**
     * The last member record parsed from a successful response; each successful load replaces it.
     */
    public MemberEntity memberEntity;

    /**
     * Holds the tier list; the choice flag on its items decides which tier onClick buys.
     */
    public BigMemberMenuAdapter menuAdapter;

    @Override
    public int getLayoutId() {
        return 2131427364;
    }

    @Override
    public void initData() {
        // Registered before any payment dialog can open, so results return to this screen.
        PayUtils.getInstance().setPayCallback(this);
        // Grid of three columns with 30dp spacing and its own scrolling turned off; taps on tiers
        // go to MenuClickListener.
        rv_item.addItemDecoration(new GridSpacingItemDecoration(ImageUtil.dip2px(30), false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        rv_item.disableScroll();
        menuAdapter = new BigMemberMenuAdapter(getContext());
        menuAdapter.listener = new MenuClickListener(this);
        menuAdapter.setHasStableIds(true);
        rv_item.setAdapter(menuAdapter);
        // Both views route their taps to onClick.
        setOnClickListener(tv_button, ll_bottom);
        loadMemberCenter();
        EasyHttp.post(this)
                .api(YdnApi.bigMemberMenu)
                .request(new HttpCallback<>(new MenuListListener(this)));
    }

    /**
     * Fetches the member record and updates the header. Only a response whose code is 0 changes
     * anything. A missing record or missing assets shows only the default avatar, and a parse
     * error is printed and swallowed, so the previous state remains. Also called after a
     * successful payment.
     */
    public final void loadMemberCenter() {
        EasyHttp.get(this)
                .api(YdnApi.memberCenter)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(result.toString());
                            JSONObject object = JSON.parseObject(result.toString());
                            int code = object.getInteger("code");
                            if (0 == code) {
                                JSONObject data = object.getJSONObject("data");
                                memberEntity = JSON.toJavaObject(data, MemberEntity.class);
                                // Both must be present because memberState is read from the
                                // assets.
                                if (memberEntity != null && memberEntity.getAssets() != null) {
                                    memberState = memberEntity.getAssets().getGmember();
                                    tv_name.setText(memberEntity.getNickname());
                                    // The same drawable serves as both the placeholder and the
                                    // error image.
                                    CoilHelper.Companion.get().loadImageCircle(iv_head, memberEntity.getFigureurl(),
                                            ContextCompat.getDrawable(getContext(), 2131165475),
                                            ContextCompat.getDrawable(getContext(), 2131165475));
                                    // For example, gmember 1 shows the renew labels, while 0 or
                                    // any other value shows the open labels.
                                    if (1 == memberState) {
                                        tv_sub.setText("已开通大会员");
                                        tv_button.setText("立即续费");
                                    } else {
                                        tv_sub.setText("尚未开通大会员");
                                        tv_button.setText("立即开通");
                                    }
                                } else {
                                    // Record or assets missing, so the default avatar is shown and
                                    // the name and labels keep what they had.
                                    iv_head.setImageDrawable(ContextCompat.getDrawable(getContext(),
                                            2131165475));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are only logged; the header keeps its earlier content.
                        Logger.d(e.getMessage());
                    }
                }));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_button) {
            if (CommonDataHelper.getInstance().isLogin()) {
                if (selectedGame == null) {
                    Context context = getContext();
                    Intent intent = new Intent(context, BigMemberSearchActivity.class);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    BigMemberMenuEntity entity = null;
                    // Covers a null adapter, a null list and an empty list; in each of these cases
                    // entity stays null and the toast below is shown.
                    if (null != menuAdapter && null != menuAdapter.getData() && 0 != menuAdapter.getData().size()) {
                        List<BigMemberMenuEntity> menuList = menuAdapter.getData();
                        // The first item flagged as chosen wins; any later flagged items are
                        // ignored.
                        for (int i = 0; i < menuList.size(); i++) {
                            if (menuList.get(i).isChoice()) {
                                entity = menuList.get(i);
                                break;
                            }
                        }
                    }
                    if (entity == null) {
                        toast("请选择要购买的大会员类型");
                    } else {
                        long product_id = selectedGame.getProduct_id();
                        int menu_id = entity.getId();
                        double amount = entity.getPrice();
                        // Serialized to JSON for the dialog. For example, menu_id 3 and product_id
                        // 1001 give menu_id and product_id keys holding 3 and 1001, in whatever
                        // order the HashMap yields.
                        Map<String, Object> map = new HashMap<>();
                        map.put("menu_id", menu_id);
                        map.put("product_id", product_id);
                        // The amount is passed as a string through concatenation, so a price of
                        // 99.0 becomes "99.0".
                        PaymentDialog dialog = new PaymentDialog(getContext(), JSON.toJSONString(map),
                                108, amount + "", false);
                        dialog.listener = new PayResultListener(this);
                        dialog.show();
                    }
                }
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == ll_bottom) {
            Context context = getContext();
            Intent intent = new Intent(context, BigMemberSearchActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void success(int payPattern) {
        Logger.d("支付方式: " + payPattern);
        loadMemberCenter();
    }

    @Override
    public void failed(int payPattern, int errCode, String errMsg) {
        toast("支付失败");
    }

    @Override
    public void cancel(int payPattern) {
        Logger.d("支付取消: " + payPattern);
    }

    @Override
    public void onMainThread(EventMessage event) {
        // Calls super first so the base class still handles every event.
        super.onMainThread(event);
        if (event == null) {
            return;
        }
        // Only this event code is acted on here; all others are left to the base class.
        if (Constant.SelectBigMemberGameCallback == event.getCode()) {
            // The payload is cast to BigMemberEntity. A null payload clears the selection and
            // hides the strip, so the button goes back to opening search.
            selectedGame = (BigMemberEntity) event.getEvent();
            if (selectedGame != null) {
                ll_bottom.setVisibility(View.VISIBLE);
                tv_game_name.setText(selectedGame.getGame_name());
                CoilHelper.Companion.get().loadImage(iv_image, selectedGame.getList_img());
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets the benefits text for tier type 0, 1 or 2; other types keep the previous text. When
     * entity is present, it then sets the price and name. For example, price 99.0 gives the text
     * "¥\t99.0", and "99.0" is found at index 2, so positions 2 to 6 become 42dp and bold.
     */
    public final void showMemberInfo(int type, BigMemberMenuEntity entity) {
        if (0 == type) {
            tv_tips.setText("1.全场永久免费畅玩\n2.永久大会员限时特惠\n3.共享账号升级独享账号特权\n4.专属1V1客服");
        } else if (1 == type) {
            tv_tips.setText("1.全场免费畅玩限时365天\n2.全场任选一款永久玩\n3.共享账号升级独享账号特权\n4.专属1V1客服");
        } else if (2 == type) {
            tv_tips.setText("1.全场免费畅玩30天\n2.全场任选一款永久玩\n3.共享账号升级独享账号特权\n4.会员客服");
        }
        if (entity == null) {
            return;
        }
        double price = entity.getPrice();
        tv_price.setText("¥\t" + price);
        // Enlarge and bold the price number inside the text
        String priceText = "" + price;
        // The price was just set, so this text is non-empty at this point.
        if (tv_price.getText().length() == 0) {
            throw new NullPointerException("Please Set The textView Content!");
        }
        SpannableString spannable = new SpannableString(tv_price.getText());
        // If the number is not found, the styling is skipped, but the gradient below still
        // applies.
        int index = ("" + tv_price.getText()).indexOf(priceText);
        if (index > -1) {
            spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(tv_price.getContext(), 42)), index,
                    priceText.length() + index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), index, priceText.length() + index,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_price.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        // The price and the tier name get the same two-color gradient.
        tv_price.setGradientColor(Color.parseColor("#FCE9BE"), Color.parseColor("#F4D094"), true);
        String name = entity.getName();
        tv_member_type.setText(name);
        tv_member_type.setGradientColor(Color.parseColor("#FCE9BE"), Color.parseColor("#F4D094"), true);
    }

    /**
     * Returning false asks for light status bar icons on this screen.
     */
    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Taps on the title bar's right side and title do nothing here.
     */
    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }
}
