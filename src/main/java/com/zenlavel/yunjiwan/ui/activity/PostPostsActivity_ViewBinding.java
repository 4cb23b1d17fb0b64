/*
 * Finds the five views of PostPostsActivity's layout by id, checks each one's type, and stores
 * them in the activity's fields. unbind nulls those fields again and can succeed only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class PostPostsActivity_ViewBinding implements Unbinder {

    public PostPostsActivity target;

    public PostPostsActivity_ViewBinding(PostPostsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type. The "field '...'"
        // text names the failing field in the message.
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", AppCompatEditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", AppCompatEditText.class);
        target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", WrapRecyclerView.class);
        target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    }

    @Override
    public void unbind() {
        PostPostsActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity no longer holds any of the five views; using a view field then
        // gives null.
        target.rl_close = null;
        target.et_title = null;
        target.et_content = null;
        target.rv_photos = null;
        target.tv_post = null;
    }
}
