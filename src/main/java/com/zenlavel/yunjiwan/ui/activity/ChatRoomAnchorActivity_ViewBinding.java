/*
 * Binds the anchor-side chat room views into a ChatRoomAnchorActivity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructor finds each view by id under
 * the given root, including two WrapRecyclerViews at mRvImMsg and mRecyclerView, and stores it on
 * the target. unbind nulls the same fields and can run only once. The target stays referenced
 * until unbind is called.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;

/**
 * ButterKnife's binder of ChatRoomAnchorActivity (as its annotation processor would write it).
 */
public class ChatRoomAnchorActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind finds null and throws.
     */
    public ChatRoomAnchorActivity target;

    @UiThread
    public ChatRoomAnchorActivity_ViewBinding(ChatRoomAnchorActivity target, View source) {
        this.target = target;

        // The layout must hold this Tencent IM mention edit text, or a subclass, at this id.
        target.chat_message_input = Utils.findRequiredViewAsType(source, R.id.chat_message_input, "field 'chat_message_input'", com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText.class);
        target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", android.widget.ImageView.class);
        target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", android.widget.RelativeLayout.class);
        target.rl_switch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rl_switch'", android.widget.RelativeLayout.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", android.widget.TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", android.widget.TextView.class);
        target.rl_rank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rl_rank'", android.widget.RelativeLayout.class);
        target.rl_together = Utils.findRequiredViewAsType(source, R.id.rl_together, "field 'rl_together'", android.widget.RelativeLayout.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", android.widget.RelativeLayout.class);
        target.rl_gift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rl_gift'", android.widget.RelativeLayout.class);
        // Both lists share the WrapRecyclerView type but are separate ids and separate fields.
        target.mRvImMsg = Utils.findRequiredViewAsType(source, R.id.mRvImMsg, "field 'mRvImMsg'", com.zenlavel.widget.layout.WrapRecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", com.zenlavel.widget.layout.WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomAnchorActivity target = this.target;
        // Double unbinding is reported as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared through the local copy.
        this.target = null;

        // The same twelve fields bound in the constructor are cleared, so additions must be made
        // in both places.
        target.chat_message_input = null;
        target.iv_voice = null;
        target.rl_voice = null;
        target.rl_switch = null;
        target.tv_id = null;
        target.tv_name = null;
        target.rl_rank = null;
        target.rl_together = null;
        target.rl_more = null;
        target.rl_gift = null;
        target.mRvImMsg = null;
        target.mRecyclerView = null;
    }
}
