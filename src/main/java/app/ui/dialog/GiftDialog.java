/*
 * Bottom sheet for sending a gift. When built, it loads the user's info and the gift list over
 * HTTP, and the grid listener lets the user mark one gift as chosen. On the send button it checks
 * the chosen gift against the balance before posting the send request. The chosen flag is kept on
 * the entities in giftAdapter, which GiftSelectListener and GiftAdapter2 also read and write.
 * Clicks do nothing without a listener, and sending also needs that listener to be a
 * PersonInfoListener whose activity supplies the receiver's user id.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.widget.HorizontalGridView;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.GiftListApi;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageutil.BottomDialog;
import app.imageutil.GiftEntity;
import app.ui.callback.PersonInfoListener;
import app.ui.callback.SendGiftHttpListener;

import java.util.List;

public final class GiftDialog extends BottomDialog.Builder<GiftDialog> {

    public final LinearLayout rechargeLayout;

    public final TextView presentationText;

    public final TextView numText;

    public final WrapRecyclerView recyclerView;

    public final View lineView;

    public final HorizontalGridView giftGrid;

    public LifecycleOwner lifecycleOwner;

    /**
     * Coins the user holds; sending is refused when this is below the chosen gift's price.
     */
    public int balance;

    /**
     * While null, sending skips the receiver check; the constructor sets it to null whatever list
     * is passed in.
     */
    public List<CrowdEntity> crowds;

    public GiftAdapter crowdAdapter;

    public GiftAdapter2 giftAdapter;

    public GiftDialogListener listener;

    public GiftDialog(Context context, LifecycleOwner lifecycleOwner, boolean showHead, List<CrowdEntity> data) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        this.crowds = null;
        setContentView(R.layout.dialog_gift);

        setGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.BottomAnimStyle);
        setCancelable(true);
        // The receiver list is hidden and the divider shown, to match the null crowds state set
        // above.
        recyclerView = findViewById(R.id.recycleview);
        lineView = findViewById(R.id.view_line);
        recyclerView.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
        giftGrid = findViewById(R.id.viewpager_gift);
        LinearLayout giftLayout = findViewById(R.id.ll_gift);

        rechargeLayout = findViewById(R.id.ll_recharge);
        presentationText = findViewById(R.id.tv_presentation);
        numText = findViewById(R.id.tv_num);
        // Tapping a grid cell marks that gift as chosen and shows its price in numText.
        giftGrid.onItemClickListener = new GiftSelectListener(this);

        setOnClickListener(this, rechargeLayout, presentationText);

        // Each tag is the name of the method that built this dialog plus "()_", because index 2 of
        // the stack trace is the constructor's caller.
        EasyHttp.get(this.lifecycleOwner).api("api_android/User/getUserInfo").
                request(new HttpCallback<>(new UserInfoCallback(this, Thread.currentThread().getStackTrace()[2].getMethodName() + "()_")));
        EasyHttp.post(this.lifecycleOwner).api(new GiftListApi().setLimit(1000)).
                request(new HttpCallback<>(new GiftListCallback(this, Thread.currentThread().getStackTrace()[2].getMethodName() + "()_")));
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // With no listener, both buttons do nothing; in this branch recharge only dismisses the
        // dialog.
        if (v == rechargeLayout) {//充值
            if (listener == null) {
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (v == presentationText) {//赠送礼物
            if (listener == null) {
                return;
            }
            // Takes the first member flagged as chosen; if none is chosen, the send stops with a
            // toast.
            CrowdEntity entitys = null;
            if (crowds != null) {
                if (crowdAdapter != null && crowdAdapter.getData() != null && crowdAdapter.getData().size() != 0) {
                    List<CrowdEntity> entitylist = crowdAdapter.getData();
                    for (int i = 0; i < entitylist.size(); i++) {
                        if (entitylist.get(i).isChoice()) {
                            entitys = entitylist.get(i);
                            break;
                        }
                    }
                }

                if (entitys == null) {
                    ToastUtils.show("请选择您要赠送的用户");
                    return;
                }
            }
            GiftEntity entity = null;
            if (giftAdapter != null && giftAdapter.getData() != null && giftAdapter.getData().size() != 0) {
                List<GiftEntity> list = giftAdapter.getData();
                // Both branches take the first gift flagged as chosen, free or paid, so the loop
                // stops at that gift.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getGift_mony() == 0 && list.get(i).isChoice()) {
                        entity = list.get(i);
                        break;
                    } else if (list.get(i).isChoice()) {
                        entity = list.get(i);
                        break;
                    }
                }
            }

            if (entity == null) {
                ToastUtils.show("请选择礼物");
                return;
            }

            // A balance of 50 sends a gift priced 50 but not one priced 60; a free gift passes
            // with any balance of 0 or more.
            if (balance >= entity.getGift_mony()) {
                PersonInfoListener personInfoListener = (PersonInfoListener) listener;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog closes before the request; SendGiftHttpListener on the activity
                // handles the result, the receiver comes from activity.userId and the group id is
                // fixed at 1.
                PersonInfoOActivity activity = personInfoListener.activity;
                String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                EasyHttp.post(activity)
                        .api(new SendGiftApi().setTotal(entity.getGift_mony()).setGift_id(entity.getId()).setUser_id(activity.userId)
                        .setGroup_id(1)).request(new HttpCallback<>(new SendGiftHttpListener(activity, tag)));
            } else {
                ToastUtils.show("云币余额不够,敬请充值");
            }


        }
    }
}
