/*
 * Loads the membership packages into the activity's adapter and shows the first package.
 */
package app.common.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.BigMemberMenuEntity;
import com.zenlavel.yunjiwan.ui.activity.BigMemberActivity;

import java.util.List;

/**
 * 大会员套餐列表：第一项默认选中并显示
 */
public final class MenuListListener implements OnHttpListener<Object> {
    public final BigMemberActivity activity;

    public MenuListListener(BigMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject object = JSON.parseObject(result.toString());
        if (object.getIntValue("code") != 0) {
            activity.toast(object.getString("msg"));
            return;
        }
        // The list is parsed from data as a JSON array of BigMemberMenuEntity.
        List<BigMemberMenuEntity> menus = JSON.parseArray(object.getString("data"), BigMemberMenuEntity.class);
        // A missing or empty list returns without touching the adapter or the info area.
        if (menus == null || menus.isEmpty()) {
            return;
        }
        // The first entry is marked before setData, so the adapter shows it selected from the
        // first render.
        menus.get(0).setChoice(true);
        activity.menuAdapter.setData(menus);
        activity.showMemberInfo(menus.get(0).getType(), menus.get(0));
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
