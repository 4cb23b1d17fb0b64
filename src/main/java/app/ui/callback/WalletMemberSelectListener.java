/*
 * Keeps exactly one member package marked as chosen in WalletActivity's price adapter when a row
 * is selected.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.WalletActivity;

import app.ui.adapter.CloudCoinBuyAdapter2;
import java.util.List;

/**
 * 钱包 - 选中会员套餐
 */
public final class WalletMemberSelectListener implements CloudCoinBuyAdapter2.CloudCoinSelectListener {

    public final WalletActivity activity;

    public WalletMemberSelectListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        List<MemberBuyEntity> data = activity.priceAdapter.getData();
        // Null or empty data returns early, without a redraw.
        if (null == data || 0 == data.size()) {
            return;
        }
        // Single choice: with three items and position 1 the flags become false, true, false; a
        // position outside the list clears them all.
        for (int i = 0; i < data.size(); i++) {
            MemberBuyEntity info = data.get(i);
            if (i == position) {
                info.setChoice(true);
            } else {
                info.setChoice(false);
            }
        }
        activity.priceAdapter.notifyDataSetChanged();
    }

}
