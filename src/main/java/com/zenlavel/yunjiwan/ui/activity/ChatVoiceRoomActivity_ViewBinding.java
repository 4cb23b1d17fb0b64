/*
 * Binds the chat voice room screen's view fields to the views of its layout, and clears them
 * again. The constructor looks up each view by resource id under the given root view, checks that
 * it has the expected class, and stores it in the matching field of the target activity. unbind
 * sets the same twelve fields back to null and drops the target. A missing view or a view of the
 * wrong class makes the constructor fail. A second unbind call throws, because the target is
 * already gone.
 */
package com.zenlavel.yunjiwan.ui.activity;

import butterknife.Unbinder;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.zenlavel.widget.layout.WrapRecyclerView;

import butterknife.internal.Utils;

public class ChatVoiceRoomActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null afterwards is how unbind tells that
     * the bindings were already cleared.
     */
    public com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity target;

    @androidx.annotation.UiThread
    public ChatVoiceRoomActivity_ViewBinding(com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity target, android.view.View source) {
        this.target = target;

        // The quoted field description only appears in the error raised when the id is not found
        // or the view is not a TextView.
        target.tv_name = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.tv_name, "field 'tv_name'", android.widget.TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.tv_id, "field 'tv_id'", android.widget.TextView.class);
        target.rl_rank = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_rank, "field 'rl_rank'", android.widget.RelativeLayout.class);
        target.rl_together = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_together, "field 'rl_together'", android.widget.RelativeLayout.class);
        target.rl_more = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_more, "field 'rl_more'", android.widget.RelativeLayout.class);
        // The field mRecyclerView is looked up under the id recycleview, so the field name and the
        // id differ; renaming either side must keep this pairing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.mRvImMsg = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.mRvImMsg, "field 'mRvImMsg'", WrapRecyclerView.class);
        target.rl_switch = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_switch, "field 'rl_switch'", android.widget.RelativeLayout.class);
        target.chat_message_input = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.chat_message_input, "field 'chat_message_input'", TIMMentionEditText.class);
        target.rl_gift = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_gift, "field 'rl_gift'", android.widget.RelativeLayout.class);
        target.rl_voice = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_voice, "field 'rl_voice'", android.widget.RelativeLayout.class);
        // mBtnMic is paired with the id btn_mic and must be an AppCompatImageButton, or binding
        // fails here.
        target.mBtnMic = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.btn_mic, "field 'mBtnMic'", androidx.appcompat.widget.AppCompatImageButton.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity target = this.target;
        // Guards against a second unbind; the state it checks is the target reference cleared on
        // the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so even a failure partway through
        // still counts as unbound.
        this.target = null;

        target.tv_name = null;
        target.tv_id = null;
        target.rl_rank = null;
        target.rl_together = null;
        target.rl_more = null;
        target.mRecyclerView = null;
        target.mRvImMsg = null;
        target.rl_switch = null;
        target.chat_message_input = null;
        target.rl_gift = null;
        target.rl_voice = null;
        target.mBtnMic = null;
    }
}
