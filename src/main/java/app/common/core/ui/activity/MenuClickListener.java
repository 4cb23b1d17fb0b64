/*
 * Makes the tapped package the only selected entry in the adapter's list, then shows that
 * package's benefits and price.
 */
package app.common.core.ui.activity;

import com.zenlavel.yunjiwan.entity.BigMemberMenuEntity;
import com.zenlavel.yunjiwan.ui.activity.BigMemberActivity;
import com.zenlavel.yunjiwan.ui.adapter.BigMemberMenuAdapter;

import java.util.List;

/**
 * 选中一种大会员套餐（其它取消），显示它的权益和价格
 */
public final class MenuClickListener implements BigMemberMenuAdapter.OnMenuClickListener {
    public final BigMemberActivity activity;

    public MenuClickListener(BigMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int position) {
        List<BigMemberMenuEntity> menus = activity.menuAdapter.getData();
        for (int i = 0; i < menus.size(); i++) {
            // Marks exactly one entry as chosen; a position out of range throws
            // IndexOutOfBoundsException at the menus.get call below.
            menus.get(i).setChoice(i == position);
        }
        // The whole list is refreshed because the previously selected row changes too.
        activity.menuAdapter.notifyDataSetChanged();
        activity.showMemberInfo(menus.get(position).getType(), menus.get(position));
    }
}
