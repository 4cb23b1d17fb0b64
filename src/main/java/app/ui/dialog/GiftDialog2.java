/*
 * Builds a bottom sheet where the user picks a recipient and a gift, then sends the gift and pays
 * with the cloud-coin balance. The constructor inflates the layout and shows the recipient strip
 * only for a room owner who has a non-empty crowd list. It then starts two requests: the gift
 * list, whose response goes to GiftListCallback2, and the user info, which fills cloudCoin and the
 * balance label. On a send click, onClick checks the recipient, the gift, the balance and
 * self-gifting, then posts SendGiftApi. GiftSendCallback handles the reply, refreshes the balance
 * again and notifies the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.base.widget.HorizontalGridView;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.GiftListApi;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.List;

import app.imageutil.BottomDialog;
import app.imageutil.GiftEntity;

public final class GiftDialog2 extends BottomDialog.Builder<GiftDialog2> {
    public LifecycleOwner lifecycleOwner;
    public List<CrowdEntity> crowdList;
    public final WrapRecyclerView giftRecycler;
    public final HorizontalGridView giftGrid;
    public final LinearLayout rechargeLayout;
    public final View dividerView;
    public final TextView presentationView;
    public final TextView goldNumView;
    /**
     * Sent unchanged as group_id with every gift request.
     */
    public int groupId;
    public CrowdAdapter crowdAdapter;
    /**
     * Last balance that refreshUserInfo parsed. It starts at 0, so until the first response
     * arrives any gift with a positive price fails the balance check in onClick.
     */
    public int cloudCoin;
    public GiftItemAdapter giftAdapter;
    /**
     * May stay null. Recharge clicks then do nothing, and GiftSendCallback skips its notification.
     */
    public GiftDialogListener2 listener;

    public GiftDialog2(Context context, LifecycleOwner owner, boolean isRoomOwner, List<CrowdEntity> crowdList, int groupId) {
        super(context);
        
        this.lifecycleOwner = owner;
        this.crowdList = crowdList;
        this.groupId = groupId;

        // Initialize dialog properties
        setContentView(R.layout.dialog_gift);
        setGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.BottomAnimStyle);
        setCancelable(true);

        // Initialize view components
        giftRecycler = findViewById(R.id.recycleview);
        dividerView = findViewById(R.id.view_line);
        
        // The recipient strip is hidden for non-owners and for a null or empty list, and the
        // divider is shown in its place. In that case crowdAdapter stays null.
        if (!isRoomOwner || crowdList == null || crowdList.size() == 0) {
            giftRecycler.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            giftRecycler.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            
            // Setup horizontal crowd list
            giftRecycler.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            crowdAdapter = new CrowdAdapter(context);
            crowdAdapter.listener = new ChoiceCallback(this);
            giftRecycler.setAdapter(crowdAdapter);
            crowdAdapter.setData(crowdList);
        }

        // Initialize gift grid and navigation
        giftGrid = findViewById(R.id.viewpager_gift);
        LinearLayout tabsContainer = findViewById(R.id.ll_gift);
        rechargeLayout = findViewById(R.id.ll_recharge);
        presentationView = findViewById(R.id.tv_presentation);
        goldNumView = findViewById(R.id.tv_num);

        // Configure gift grid
        giftGrid.onItemClickListener = new GiftChoiceListener(this);

        // Set click listeners
        setOnClickListener(this, rechargeLayout, presentationView);

        // Load gift list
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // Index 2 of the stack trace is the frame that called the current method, so the tag
        // carries the caller's name for logging. The limit of 1000 asks for the gift list in one
        // page.
        EasyHttp.post(lifecycleOwner)
                .api(new GiftListApi().setLimit(1000))
                .request(new HttpCallback<>(new GiftListCallback2(this,tag)));

        // Refresh user balance info
        refreshUserInfo();
    }

    /**
     * A recharge click is forwarded with the built dialog. A send click runs these checks in
     * order, and the first failing check shows a toast and stops: recipient chosen, gift chosen,
     * balance enough, recipient chosen again, not the current user.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == rechargeLayout) {
            if (listener == null) return;
            listener.onRechargeRequested(dialog);
        } else if (view == presentationView) {
            CrowdEntity selectedCrowd = null;
            
            // Determine selected recipient
            if (crowdList != null) {
                // Picks the first crowd entry whose choice flag is set. With no adapter or no
                // data, selectedCrowd stays null.
                if (crowdAdapter != null && crowdAdapter.getData() != null && crowdAdapter.getData().size() != 0) {
                    List<CrowdEntity> crowds = crowdAdapter.getData();
                    for (int i = 0; i < crowds.size(); i++) {
                        if (crowds.get(i).isChoice()) {
                            selectedCrowd = crowds.get(i);
                            break;
                        }
                    }
                }

                // This check runs only when crowdList is non-null. A null list skips it here and
                // is rejected by the second recipient check further down.
                if (selectedCrowd == null) {
                    ToastUtils.show("请选择您要赠送的用户");
                    return;
                }
            }
            
            // Determine selected gift
            GiftEntity selectedGift = null;
            // Takes the first gift with its choice flag set. If giftAdapter was never assigned or
            // is empty, no gift is found and the "choose a gift" toast follows.
            if (giftAdapter != null && giftAdapter.getData() != null && giftAdapter.getData().size() != 0) {
                List<GiftEntity> gifts = giftAdapter.getData();
                for (int i = 0; i < gifts.size(); i++) {
                    if ((gifts.get(i).getGift_mony() == 0 && gifts.get(i).isChoice()) || gifts.get(i).isChoice()) {
                        selectedGift = gifts.get(i);
                        break;
                    }
                }
            }
            
            if (selectedGift == null) {
                ToastUtils.show("请选择礼物");
                return;
            }
            
            // Validate balance
            if (cloudCoin < selectedGift.getGift_mony()) {
                // Reached when the balance is below the price, for example cloudCoin 5 against a
                // gift priced 10. Nothing is sent.
                ToastUtils.show("云币余额不够,敬请充值");
            } else {
                // Catches a null recipient that got past the first check because crowdList was
                // null.
                if (selectedCrowd == null) {
                    ToastUtils.show("请选择您要赠送的用户");
                    return;
                }

                // Prevent self-gifting
                if (Constant.userInfo.getId() == selectedCrowd.getUser_id()) {
                    // Blocks the send when the chosen user id equals the logged-in user's id.
                    ToastUtils.show("不能给自己赠送礼物");
                    return;
                }
                
                // Send gift request
                CrowdEntity finalCrowd = selectedCrowd;
                GiftEntity finalGift = selectedGift;
                String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                // The total is the single gift's price. The balance shown here is not reduced
                // locally; GiftSendCallback refreshes it from the server instead.
                EasyHttp.post(lifecycleOwner)
                        .api(new SendGiftApi()
                                .setTotal(selectedGift.getGift_mony())
                                .setGroup_id(groupId)
                                .setGift_id(selectedGift.getId())
                                .setUser_id(selectedCrowd.getUser_id()))
                        .request(new HttpCallback<Object>(new GiftSendCallback(this,tag,finalCrowd,finalGift)));
            }
        }
    }

    /**
     * Fetches the current user and, on a response whose code is 0, stores cloud_coin in cloudCoin
     * and shows it in the label. GiftSendCallback also calls it after each successful send.
     */
    public void refreshUserInfo() {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(lifecycleOwner)
                .api("api_android/User/getUserInfo")
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(
                                    Thread.currentThread().getStackTrace()[2].getFileName(),
                                    tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": api_android/User/getUserInfo",
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(),
                                    result.toString()
                            );
                            JSONObject resultJson = JSON.parseObject(result.toString());
                            // Code 0 means success. If the code key is missing, unboxing the null
                            // Integer throws, and the catch below shows the error toast.
                            if (resultJson.getInteger("code") == 0) {
                                UserInfo userInfo = JSON.toJavaObject(resultJson.getJSONObject("data"), UserInfo.class);
                                // A missing data object leaves both the old balance and the old
                                // label unchanged.
                                if (userInfo != null) {
                                    cloudCoin = userInfo.getCloud_coin();
                                    goldNumView.setText(cloudCoin+"");
                                }
                            } else {
                                Logger.d(resultJson.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show("获取用户信息数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure is only logged. The balance keeps its previous value,
                        // which is 0 if no fetch has succeeded yet.
                        Logger.d(e.getMessage());
                    }
                }));
    }
}
