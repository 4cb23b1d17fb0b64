/*
 * Fills GameDetailActivity's view fields from its inflated layout: the header, video and cover
 * image areas, game info and rating, description, the image, gift and comment lists, the refresh
 * layout, the comment input and the bottom bar. unbind clears every field the constructor sets.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.widget.view.RegexEditText;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.MVideoView;
import com.zenlavel.yunjiwan.widget.ratingbar.MRatingBar;
import com.zenlavel.yunjiwan.widget.textview.ExpandableTextView;

public class GameDetailActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public GameDetailActivity target;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    // Every lookup below throws IllegalStateException naming the field if the id is missing from
    // the layout. Each typed lookup also fails when the view is not of the given class.
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source,R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rl_head = Utils.findRequiredViewAsType(source,R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    // The player is bound as the custom MVideoView, so the layout's videoPlayer view must be that
    // class.
    target.videoPlayer = Utils.findRequiredViewAsType(source,R.id.videoPlayer, "field 'videoPlayer'", MVideoView.class);
    target.iv_player = Utils.findRequiredViewAsType(source,R.id.iv_player, "field 'iv_player'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source,R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.rl_image = Utils.findRequiredViewAsType(source,R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source,R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source,R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // tv_name, tv_type and tv_size must be LastLineSpaceTextView, while tv_score is a plain
    // TextView.
    target.tv_name = Utils.findRequiredViewAsType(source,R.id.tv_name, "field 'tv_name'", LastLineSpaceTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source,R.id.tv_type, "field 'tv_type'", LastLineSpaceTextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source,R.id.tv_size, "field 'tv_size'", LastLineSpaceTextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source,R.id.tv_score, "field 'tv_score'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source,R.id.rating_bar, "field 'rating_bar'", MRatingBar.class);
    target.tv_download = Utils.findRequiredViewAsType(source,R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_player = Utils.findRequiredViewAsType(source,R.id.tv_player, "field 'tv_player'", TextView.class);
    // tv_des must be an ExpandableTextView in the layout.
    target.tv_des = Utils.findRequiredViewAsType(source,R.id.tv_des, "field 'tv_des'", ExpandableTextView.class);
    // The image, gift and discuss lists are all bound as WrapRecyclerView.
    target.recycleview_image = Utils.findRequiredViewAsType(source,R.id.recycleview_image, "field 'recycleview_image'", WrapRecyclerView.class);
    target.recycleview_gift = Utils.findRequiredViewAsType(source,R.id.recycleview_gift, "field 'recycleview_gift'", WrapRecyclerView.class);
    target.tv_gift = Utils.findRequiredViewAsType(source,R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.recycleview_discuss = Utils.findRequiredViewAsType(source,R.id.recycleview_discuss, "field 'recycleview_discuss'", WrapRecyclerView.class);
    // The field name and the id differ here: mRefreshLayout is found by sr_refresh.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source,R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The comment input is a RegexEditText from the widget package.
    target.chat_message_input = Utils.findRequiredViewAsType(source,R.id.chat_message_input, "field 'chat_message_input'", RegexEditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source,R.id.tv_send, "field 'tv_send'", TextView.class);
    // view_line is taken as a plain View, so only its presence is checked, not its class.
    target.view_line = Utils.findRequiredView(source,R.id.view_line, "field 'view_line'");
    target.iv_close = Utils.findRequiredViewAsType(source,R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source,R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source,R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // iv_mem is bound as a LinearLayout, so that id must belong to a LinearLayout in the layout.
    target.iv_mem = Utils.findRequiredViewAsType(source,R.id.iv_mem, "field 'iv_mem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // Throws on a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is dropped first; the local copy is then used to null each view
    // field, so the activity holds no views after unbind.
    this.target = null;

    target.nestedScrollView = null;
    target.rl_head = null;
    target.videoPlayer = null;
    target.iv_player = null;
    target.rl_video = null;
    target.rl_image = null;
    target.iv_cover = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_size = null;
    target.tv_score = null;
    target.rating_bar = null;
    target.tv_download = null;
    target.tv_player = null;
    target.tv_des = null;
    target.recycleview_image = null;
    target.recycleview_gift = null;
    target.tv_gift = null;
    target.recycleview_discuss = null;
    target.mRefreshLayout = null;
    target.chat_message_input = null;
    target.tv_send = null;
    target.view_line = null;
    target.iv_close = null;
    target.iv_refresh = null;
    target.rl_bottom = null;
    target.iv_mem = null;
  }
}
