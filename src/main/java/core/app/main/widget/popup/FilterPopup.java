/*
 * Popup with three sort choices. NAMES, SORTS and IDS are parallel arrays, so index i ties
 * together a label, the server sort value and a view id. The constructor colours the entry whose
 * label equals current, and a tap sends that entry's pair to listener and closes the popup.
 */
package core.app.main.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.BasePopupWindow;
import com.zenlavel.yunjiwan.R;

/**
 * 大会员游戏的排序：默认、最新、最热。current 是现在的排序名，选中项标橙色。
 */
public final class FilterPopup extends BasePopupWindow.Builder<FilterPopup> {

    /** 排序名和传给服务器的 sort */
    public static final String[] NAMES = {"默认", "最新", "最热"};
    public static final String[] SORTS = {"", "new", "hot"};
    private static final int[] IDS = {R.id.tv_filter_default, R.id.tv_filter_new, R.id.tv_filter_hot};

    public interface OnFilterListener {
        void onFilter(String name, String sort);
    }

    public OnFilterListener listener;

    public FilterPopup(Context context, String current) {
        super(context);
        setContentView(R.layout.popup_filter);
        setOutsideTouchable(true);
        for (int i = 0; i < IDS.length; i++) {
            TextView item = findViewById(IDS[i]);
            // The match is on label text, so a current of "最新" colours index 1 orange; a value
            // equal to no label leaves all three black.
            item.setTextColor(getContext().getColor(NAMES[i].equals(current) ? R.color.CFF5200 : R.color.black));
            setOnClickListener(item);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < IDS.length; i++) {
            if (view.getId() == IDS[i] && listener != null) {
                listener.onFilter(NAMES[i], SORTS[i]);
            }
        }
        // Every tap closes the popup, including one made while listener is null.
        dismiss();
    }
}
