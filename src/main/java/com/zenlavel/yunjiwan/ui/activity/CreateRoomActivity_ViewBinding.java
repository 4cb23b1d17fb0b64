/*
 * Binds the create-room screen's five view fields to views in its layout by resource id, and
 * clears them again. The constructor checks that each view exists and has the expected class, and
 * fails at once if one does not. unbind nulls the same five fields. It throws if called a second
 * time, because the target is already cleared.
 */
package com.zenlavel.yunjiwan.ui.activity;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;

import butterknife.internal.Utils;

public class CreateRoomActivity_ViewBinding implements Unbinder {
    public com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity target;

    @androidx.annotation.UiThread
    public CreateRoomActivity_ViewBinding(com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity target, android.view.View source) {
        this.target = target;

        // Each description string names the field in the error raised if the lookup or the class
        // check fails.
        target.rl_close = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rl_close, "field 'rl_close'", android.widget.RelativeLayout.class);
        target.iv_header = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.iv_header, "field 'iv_header'", android.widget.ImageView.class);
        target.et_room_name = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.et_room_name, "field 'et_room_name'", android.widget.EditText.class);
        // The field mRecyclerView is paired with the id recycleview, so the names do not match;
        // renaming either side must keep this pairing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.tv_begin_live = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.tv_begin_live, "field 'tv_begin_live'", android.widget.TextView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_close = null;
        target.iv_header = null;
        target.et_room_name = null;
        target.mRecyclerView = null;
        target.tv_begin_live = null;
    }
}
