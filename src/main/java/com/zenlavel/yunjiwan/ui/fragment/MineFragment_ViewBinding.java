/*
 * Connects MineFragment's view fields to an inflated layout and later releases them. The
 * constructor stores the fragment, then looks up each view by resource id and casts it to the
 * field's declared type, assigning the result straight onto the fragment. unbind reverses this by
 * nulling every field it set. The call order is fixed: construct once the view hierarchy exists,
 * then call unbind at most once.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and doubles as the flag that tells unbind
     * whether it has already run.
     */
    public MineFragment target;

    /**
     * Must run on the main thread, since it reads views from the hierarchy in source.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup needs the id to exist under source and the view to match the given class;
        // otherwise ButterKnife throws, and the quoted field name appears in the error message.
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        // The class argument must match the field's declared type, so changing a view's class in
        // the layout means changing both this argument and the fragment field.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", LastLineSpaceTextView.class);
        target.tv_residue_time = Utils.findRequiredViewAsType(source, R.id.tv_residue_time, "field 'tv_residue_time'", LastLineSpaceTextView.class);
        target.tv_vip_time_out = Utils.findRequiredViewAsType(source, R.id.tv_vip_time_out, "field 'tv_vip_time_out'", TextView.class);
        target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
        target.tv_immediately_renewal = Utils.findRequiredViewAsType(source, R.id.tv_immediately_renewal, "field 'tv_immediately_renewal'", TextView.class);
        target.tv_immediately_renewal1 = Utils.findRequiredViewAsType(source, R.id.tv_immediately_renewal1, "field 'tv_immediately_renewal1'", TextView.class);
        target.rl_attention = Utils.findRequiredViewAsType(source, R.id.rl_attention, "field 'rl_attention'", RelativeLayout.class);
        target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        target.rl_fans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rl_fans'", RelativeLayout.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        RelativeLayout rl_immediately_renewal = Utils.findRequiredViewAsType(source, R.id.rl_immediately_renewal, "field 'rl_immediately_renewal'", RelativeLayout.class);
        target.tv_today_residue_time = Utils.findRequiredViewAsType(source, R.id.tv_today_residue_time, "field 'tv_today_residue_time'", TextView.class);
        target.rv_recently_play = Utils.findRequiredViewAsType(source, R.id.rv_recently_play, "field 'rv_recently_play'", WrapRecyclerView.class);
        target.rv_vip_equities = Utils.findRequiredViewAsType(source, R.id.rv_vip_equities, "field 'rv_vip_equities'", WrapRecyclerView.class);
        target.rl_wallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rl_wallet'", RelativeLayout.class);
        // tv_balance is bound as CssTextView, which lets the fragment call its span helpers on
        // this field.
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", CssTextView.class);
        target.rl_app_update = Utils.findRequiredViewAsType(source, R.id.rl_app_update, "field 'rl_app_update'", RelativeLayout.class);
        target.rl_app_task = Utils.findRequiredViewAsType(source, R.id.rl_app_task, "field 'rl_app_task'", RelativeLayout.class);
        target.rl_game_del = Utils.findRequiredViewAsType(source, R.id.rl_game_del, "field 'rl_game_del'", RelativeLayout.class);
        target.ll_no_played = Utils.findRequiredViewAsType(source, R.id.ll_no_played, "field 'll_no_played'", LinearLayout.class);
        target.rl_login_y = Utils.findRequiredViewAsType(source, R.id.rl_login_y, "field 'rl_login_y'", RelativeLayout.class);
        target.rl_login_n = Utils.findRequiredViewAsType(source, R.id.rl_login_n, "field 'rl_login_n'", RelativeLayout.class);
        target.rl_set = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
        target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
        // statusLayout is the only field here without an underscore-style id; the id and the field
        // name still match one to one.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
        target.tv_huiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
        target.tv_cloud_coin = Utils.findRequiredViewAsType(source, R.id.tv_cloud_coin, "field 'tv_cloud_coin'", LastLineSpaceTextView.class);
        target.tv_play_coin = Utils.findRequiredViewAsType(source, R.id.tv_play_coin, "field 'tv_play_coin'", LastLineSpaceTextView.class);
        target.tv_member_time = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tv_member_time'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local and the field is cleared before any views are
        // released, so a second call finds null and fails fast.
        MineFragment target = this.target;
        // unbind is not idempotent: calling it twice throws IllegalStateException rather than
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the old view hierarchy; fragment
        // code that reads these fields after unbind gets null.
        target.iv_header = null;
        target.tv_nickname = null;
        target.tv_residue_time = null;
        target.tv_vip_time_out = null;
        target.iv_vip_tag = null;
        target.tv_immediately_renewal = null;
        target.tv_immediately_renewal1 = null;
        target.rl_attention = null;
        target.tv_attention = null;
        target.rl_fans = null;
        target.tv_fans = null;
        target.tv_today_residue_time = null;
        target.rv_recently_play = null;
        target.rv_vip_equities = null;
        target.rl_wallet = null;
        target.tv_balance = null;
        target.rl_app_update = null;
        target.rl_app_task = null;
        target.rl_game_del = null;
        target.ll_no_played = null;
        target.rl_login_y = null;
        target.rl_login_n = null;
        target.rl_set = null;
        target.rl_download = null;
        target.statusLayout = null;
        target.tv_huiyuan = null;
        target.tv_cloud_coin = null;
        target.tv_play_coin = null;
        target.tv_member_time = null;
    }
}
