/*
 * Connects RightsProtectionActivity's annotated fields to views in an inflated layout, and clears
 * them again. The constructor resolves each id through ButterKnife's Utils.findRequiredViewAsType,
 * which fails at once if a view is absent or of another type, and assigns the result to the
 * matching public field. unbind later nulls those same fields and may succeed only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import butterknife.internal.Utils;

public class RightsProtectionActivity_ViewBinding implements Unbinder {
    public RightsProtectionActivity target;

    public RightsProtectionActivity_ViewBinding(RightsProtectionActivity target, View source) {
        this.target = target;

        // titlebar, tv_type1 and tv_type2 are looked up only into locals, so the layout must
        // contain them, but the activity never receives them.
        TitleBar titlebar = Utils.findRequiredViewAsType(source, 2131231630, "field 'titlebar'", TitleBar.class);
        target.tv_order_id = Utils.findRequiredViewAsType(source, 2131231833, "field 'tv_order_id'", TextView.class);
        target.tv_game_name = Utils.findRequiredViewAsType(source, 2131231770, "field 'tv_game_name'", TextView.class);
        target.et_cause = Utils.findRequiredViewAsType(source, 2131230967, "field 'et_cause'", AppCompatEditText.class);
        target.et_des = Utils.findRequiredViewAsType(source, 2131230972, "field 'et_des'", AppCompatEditText.class);
        target.rv_photos = Utils.findRequiredViewAsType(source, 2131231493, "field 'rv_photos'", WrapRecyclerView.class);
        target.ll_type1 = Utils.findRequiredViewAsType(source, 2131231228, "field 'll_type1'", LinearLayout.class);
        target.iv_type1 = Utils.findRequiredViewAsType(source, 2131231147, "field 'iv_type1'", ImageView.class);
        TextView tv_type1 = Utils.findRequiredViewAsType(source, 2131231914, "field 'tv_type1'", TextView.class);
        target.ll_type2 = Utils.findRequiredViewAsType(source, 2131231229, "field 'll_type2'", LinearLayout.class);
        target.iv_type2 = Utils.findRequiredViewAsType(source, 2131231148, "field 'iv_type2'", ImageView.class);
        TextView tv_type2 = Utils.findRequiredViewAsType(source, 2131231915, "field 'tv_type2'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, 2131231680, "field 'tv_account'", TextView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, 2131231719, "field 'tv_commit'", TextView.class);
    }

    @Override
    public void unbind() {
        RightsProtectionActivity target = this.target;
        // A second call finds target already null and throws. target is cleared before the fields,
        // so this binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_order_id = null;
        target.tv_game_name = null;
        target.et_cause = null;
        target.et_des = null;
        target.rv_photos = null;
        target.ll_type1 = null;
        target.iv_type1 = null;
        target.ll_type2 = null;
        target.iv_type2 = null;
        target.tv_account = null;
        target.tv_commit = null;
    }
}
