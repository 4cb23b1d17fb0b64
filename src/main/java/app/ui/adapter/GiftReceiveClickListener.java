/*
 * Claims a gift from a game detail gift row. On click it follows the holder to its adapter's
 * listener, takes the GameDetailActivity behind it, and sends a GET request carrying the gift id.
 * The response goes to a ReceiveGiftListener built from that activity, a tag and the id.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.entity.H5GameDetailEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.ui.callback.GameDetailListener2;
import app.ui.callback.ReceiveGiftListener;

import java.util.Objects;

public final class GiftReceiveClickListener implements View.OnClickListener {
    public final GiftAdapter2.GiftHolder holder;
    public final H5GameDetailEntity.GiftBean giftBean;

    public GiftReceiveClickListener(GiftAdapter2.GiftHolder holder, H5GameDetailEntity.GiftBean giftBean) {
        this.holder = holder;
        this.giftBean = giftBean;
    }

    @Override
    public final void onClick(View view) {
        GiftAdapter2.GiftHolder holder = this.holder;
        H5GameDetailEntity.GiftBean giftBean = this.giftBean;
        // A null listener or a null giftBean makes the click do nothing. A non-null listener must
        // be a GameDetailListener2.
        GiftAdapter2.GiftListener giftListener = holder.this$0$.listener;
        if (giftListener != null) {
            GameDetailActivity gameDetailActivity = ((GameDetailListener2) giftListener).activity;
            // Throws NullPointerException when the listener carries no activity, before the gift
            // is checked.
            Objects.requireNonNull(gameDetailActivity);
            if (giftBean != null) {
                int id = giftBean.getId();
                // Tag built from the calling method's name
                StringBuilder builder = new StringBuilder();
                builder.append(Thread.currentThread().getStackTrace()[2].getMethodName());
                builder.append("()_");
                String tag = builder.toString();
                // The int id is appended to the query as is, e.g. id 57 gives gift_id=57. The
                // request is tied to the activity passed to EasyHttp.get.
                EasyHttp.get(gameDetailActivity).api("api_android/Index/receiveGift?gift_id=" + id)
                        .request(new HttpCallback<>(new ReceiveGiftListener(gameDetailActivity, tag, id)));
            }
        }
    }
}
