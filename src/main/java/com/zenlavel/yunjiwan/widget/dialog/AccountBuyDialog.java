/*
 * Builds a bottom dialog for buying a game account. The constructor loads the cover, adds one row
 * for each AccountBuyEntity, and wires each row to set selected and mark itself as the only
 * selected row. The first row is clicked in code, so a choice exists before the user taps one. The
 * buy button passes the dialog and the current selection to listener.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.AccountBuyEntity;

import java.util.List;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BottomDialog;

/**
 * 买游戏账号：游戏封面和可买的套餐（名字、价格、库存），选一个后点购买交给 listener。
 */
public final class AccountBuyDialog extends BottomDialog.Builder<AccountBuyDialog> {

    /** 点了购买，entity 是选中的套餐 */
    public interface OnBuyListener {
        void onBuy(BaseDialog dialog, AccountBuyEntity entity);
    }

    public OnBuyListener listener;
    public AccountBuyEntity selected;

    public AccountBuyDialog(Context context, List<AccountBuyEntity> accounts, String cover) {
        super(context);
        setContentView(R.layout.dialog_account_buy);
        setGravity(Gravity.BOTTOM);
        // ic_default_img stands in while the cover loads.
        ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(findViewById(R.id.iv_cover), cover, getContext().getDrawable(R.drawable.ic_default_img));
        LinearLayout list = findViewById(R.id.ll_accounts);
        // accounts needs at least one entry, because the first row is clicked right after the
        // loop.
        for (AccountBuyEntity account : accounts) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_cloud_game_tag, list, false);
            row.setBackgroundResource(R.drawable.bg_account_row);
            // Example: name A, price 30 and stock 5 give the text "A  ¥30  库存5".
            row.setText(account.name + "  ¥" + account.price + "  库存" + account.stock);
            row.setOnClickListener(v -> {
                selected = account;
                // Walks every row, so the row picked before loses its selected state.
                for (int i = 0; i < list.getChildCount(); i++) {
                    list.getChildAt(i).setSelected(list.getChildAt(i) == v);
                }
            });
            list.addView(row);
        }
        // Runs the same click handler, so selected is the first account even if the user never
        // taps a row.
        list.getChildAt(0).performClick();
        View buy = findViewById(R.id.tv_buy);
        buy.setOnClickListener(v -> {
            // With no listener the buy tap does nothing; the dialog is not dismissed here, so
            // closing it is left to the listener.
            if (listener != null) {
                listener.onBuy(getDialog(), selected);
            }
        });
    }
}
