/*
 * Shows the three rental sort choices. The choice whose SORTS entry equals the current sortStr
 * gets the highlight color and the others black. A tap dismisses the popup and passes that
 * choice's SORTS value and visible label to listener.
 */
package com.app.common.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.BasePopupWindow;
import com.zenlavel.yunjiwan.R;

/**
 * 可租电脑的排序：综合、价格从低到高、价格从高到低；当前的一种高亮，选了交给 listener 并关掉。
 */
public final class SortPopup extends BasePopupWindow.Builder<SortPopup> {

    /** 各排序的 sort_str，与下面的文字一一对应 */
    public static final String[] SORTS = {"", "price_asc", "price_desc"};

    /**
     * Kept in the same order as SORTS, so the index found in onClick picks the matching sort_str.
     */
    public final TextView[] options;
    public OnSortListener listener;

    public interface OnSortListener {
        void onSelect(String sortStr, String name);
    }

    public SortPopup(Context context, String sortStr) {
        super(context);
        setContentView(R.layout.popup_rent_sort);
        setOutsideTouchable(true);
        options = new TextView[]{findViewById(R.id.tv_sort_default), findViewById(R.id.tv_sort_price_asc), findViewById(R.id.tv_sort_price_desc)};
        for (int i = 0; i < options.length; i++) {
            // A current sortStr of "" highlights the default choice; a value not in SORTS, or
            // null, leaves all three black.
            options[i].setTextColor(ContextCompat.getColor(context, SORTS[i].equals(sortStr) ? R.color.CF0B83D : R.color.black));
        }
        setOnClickListener(options);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < options.length; i++) {
            if (view == options[i]) {
                dismiss();
                if (listener != null) {
                    listener.onSelect(SORTS[i], options[i].getText().toString());
                }
            }
        }
    }
}
