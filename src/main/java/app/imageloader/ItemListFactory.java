/*
 * Builds the fixed option lists shown in bottom sheets and pay dialogs: photo source choices,
 * payment methods with and without cloud coin, voice-room "more" actions and VIP privileges. Each
 * call makes a fresh ArrayList with labels read from the given context's string resources, so
 * labels follow that context and callers may change the returned list freely.
 */
package app.imageloader;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.entity.VipPrivilegeEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemListFactory {
    public static ItemListFactory instance;

    public static ItemListFactory getInstance() {
        if (instance == null) {
            instance = new ItemListFactory();
        }
        return instance;
    }

    // 图片选择
    public List<BottomItemEntity> getPhotoChoices(Context context) {
        List<BottomItemEntity> result = new ArrayList<>();
        // The ids 1 to 3 follow the list order: album, camera, cancel.
        result.add(new BottomItemEntity(1, context.getString(R.string.from_photo)));
        result.add(new BottomItemEntity(2, context.getString(R.string.from_camera)));
        result.add(new BottomItemEntity(3, context.getString(R.string.common_cancel)));
        return result;
    }

    // 微信/支付宝支付
    public List<PayTypeEntity> getWxAliPayTypes(Context context) {
        List<PayTypeEntity> result = new ArrayList<>();
        // In both payment lists, only the WeChat entry is built with true as its last argument.
        result.add(new PayTypeEntity(R.drawable.ic_wx_pay, context.getString(R.string.wx_pay), Constant.WxPay, true));
        result.add(new PayTypeEntity(R.drawable.ic_ali_pay, context.getString(R.string.ali_pay), Constant.AliPay, false));
        return result;
    }

    //  云币 微信 /支付宝支付
    public List<PayTypeEntity> getPayTypesWithCloudcoin(Context context) {
        List<PayTypeEntity> result = new ArrayList<>();
        // Cloud coin is placed first but built with false, so WeChat remains the one entry
        // carrying true.
        result.add(new PayTypeEntity(R.drawable.ic_cloudcoin_pay, context.getString(R.string.cloudcoin_pay), Constant.CloudcoinPay, false));
        result.add(new PayTypeEntity(R.drawable.ic_wx_pay, context.getString(R.string.wx_pay), Constant.WxPay, true));
        result.add(new PayTypeEntity(R.drawable.ic_ali_pay, context.getString(R.string.ali_pay), Constant.AliPay, false));
        return result;
    }

    // 语音聊天室-更多中 是否展示“关注房间菜单”
    public List<BottomItemEntity> getMoreActions(Context context, boolean isShow, String blocked) {
        List<BottomItemEntity> result = new ArrayList<>();
        // Ids are fixed, not positional: with isShow false the list starts at id 2 and holds three
        // entries.
        if (isShow) {
            result.add(new BottomItemEntity(1, context.getString(R.string.follow_room)));
        }
        result.add(new BottomItemEntity(2, context.getString(R.string.report)));
        // A null or empty blocked value gives the block label and any other value gives the
        // unblock label; the value itself is passed to the entity either way.
        result.add(new BottomItemEntity(3, TextUtils.isEmpty(blocked) ? context.getString(R.string.block) : context.getString(R.string.cancel_block), blocked));
        result.add(new BottomItemEntity(4, context.getString(R.string.common_cancel)));
        return result;
    }

    public List<VipPrivilegeEntity> getVipPrivileges(Context context) {
        List<VipPrivilegeEntity> result = new ArrayList<>();
        // Only the member-time privilege is built with true.
        result.add(new VipPrivilegeEntity(R.drawable.ic_member_time, context.getString(R.string.member_time), true));
        result.add(new VipPrivilegeEntity(R.drawable.ic_queue_free, context.getString(R.string.queue_free), false));
        result.add(new VipPrivilegeEntity(R.drawable.ic_vip_discounts, context.getString(R.string.vip_discounts), false));
        result.add(new VipPrivilegeEntity(R.drawable.ic_honour_name, context.getString(R.string.honour_name), false));
        return result;
    }
}
