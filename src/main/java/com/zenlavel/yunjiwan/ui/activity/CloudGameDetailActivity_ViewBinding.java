/*
 * Connects CloudGameDetailActivity's view fields to the views of its inflated layout and releases
 * them again. The constructor finds each view by id in source, checks it against the expected
 * class and stores it on target; unbind sets every field the constructor assigned back to null and
 * drops target. rl_similar and ll_button are also looked up without being stored, so a layout that
 * lacks either of them still fails to bind. Adding or removing a bound view means changing both
 * the constructor and unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.RatioFrameLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class CloudGameDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null once unbind has run, which marks the binding as already
     * cleared.
     */
    public CloudGameDetailActivity target;

    public CloudGameDetailActivity_ViewBinding(CloudGameDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws when source has no view with the id or the view is not of the given
        // class; the quoted field name appears in that error.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
        target.ll_introduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'll_introduction'", LinearLayout.class);
        // The class argument has to match the layout's view: tv_score, tv_tips, tv_play_high and
        // tv_play_common must be CssTextView, banner_view a Banner and fl_no_circle a
        // RatioFrameLayout, or binding fails.
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", CssTextView.class);
        target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", WrapRecyclerView.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", CssTextView.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_right_down = Utils.findRequiredViewAsType(source, R.id.iv_right_down, "field 'iv_right_down'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_time_addr = Utils.findRequiredViewAsType(source, R.id.tv_time_addr, "field 'tv_time_addr'", TextView.class);
        target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", LastLineSpaceTextView.class);
        target.ll_circle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'll_circle'", LinearLayout.class);
        target.fl_no_circle = Utils.findRequiredViewAsType(source, R.id.fl_no_circle, "field 'fl_no_circle'", RatioFrameLayout.class);
        target.rv_introduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rv_introduction'", WrapRecyclerView.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
        target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
        // looked up but not stored on the activity
        Utils.findRequiredViewAsType(source, R.id.rl_similar, "field 'rl_similar'", RelativeLayout.class);
        target.rv_similar = Utils.findRequiredViewAsType(source, R.id.rv_similar, "field 'rv_similar'", WrapRecyclerView.class);
        target.tv_play_high = Utils.findRequiredViewAsType(source, R.id.tv_play_high, "field 'tv_play_high'", CssTextView.class);
        target.tv_play_common = Utils.findRequiredViewAsType(source, R.id.tv_play_common, "field 'tv_play_common'", CssTextView.class);
        // looked up but not stored on the activity
        Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after this.target is
        // set to null.
        CloudGameDetailActivity target = this.target;
        if (target == null) {
            // Thrown on any unbind after the first, since the first one left target null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is dropped before the fields are cleared, so a later call takes the branch
            // above even though this one is still running.
            this.target = null;
            target.rl_back = null;
            target.rl_collect = null;
            target.iv_collect = null;
            target.rl_share = null;
            target.iv_cover = null;
            target.tv_game_name = null;
            target.ll_introduction = null;
            target.tv_score = null;
            target.rv_tags = null;
            target.banner_view = null;
            target.tv_tips = null;
            target.rl_more = null;
            target.iv_head = null;
            target.iv_right_down = null;
            target.tv_user_name = null;
            target.tv_time_addr = null;
            target.tv_introduction = null;
            target.ll_circle = null;
            target.fl_no_circle = null;
            target.rv_introduction = null;
            target.ll_msg = null;
            target.tv_msg_num = null;
            target.ll_like = null;
            target.tv_like_num = null;
            target.rv_similar = null;
            target.tv_play_high = null;
            target.tv_play_common = null;
        }
    }
}
