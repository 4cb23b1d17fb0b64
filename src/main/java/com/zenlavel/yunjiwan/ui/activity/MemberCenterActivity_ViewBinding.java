/*
 * Connects ten MemberCenterActivity view fields to views looked up by id in a source view: the
 * banner, the title bar, the rights layout, three WrapRecyclerViews, two LastLineSpaceTextViews,
 * the privacy text and the button. It clears them all again on unbind. Every lookup happens in the
 * constructor, so the fields are usable from construction until unbind, and a missing id or
 * mismatched view type fails at binding time.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.bannerview.BannerViewPager;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class MemberCenterActivity_ViewBinding implements Unbinder
{

    /**
     * Holds the bound activity until unbind; a null value means the bindings were already cleared.
     */
    public MemberCenterActivity target;

    public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source)
    {
        this.target = target;

        // Each field name in quotes only appears in the error message when the lookup fails.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ll_rights = Utils.findRequiredViewAsType(source, R.id.ll_rights, "field 'll_rights'", LinearLayout.class);
        target.rv_item1 = Utils.findRequiredViewAsType(source, R.id.rv_item1, "field 'rv_item1'", WrapRecyclerView.class);
        target.rv_item2 = Utils.findRequiredViewAsType(source, R.id.rv_item2, "field 'rv_item2'", WrapRecyclerView.class);
        target.rv_item3 = Utils.findRequiredViewAsType(source, R.id.rv_item3, "field 'rv_item3'", WrapRecyclerView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", LastLineSpaceTextView.class);
        target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", CssTextView.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.tv_privilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", LastLineSpaceTextView.class);

    }

    @Override
    public void unbind()
    {
        MemberCenterActivity target = this.target;
        if (target == null)
        {
            // Unbinding twice throws rather than nulling fields on an activity that may have been
            // bound again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is nulled here, so these two lists must be kept
        // in step when a view is added or removed.
        target.banner = null;
        target.titlebar = null;
        target.ll_rights = null;
        target.rv_item1 = null;
        target.rv_item2 = null;
        target.rv_item3 = null;
        target.tv_tips = null;
        target.tv_privacy = null;
        target.tv_button = null;
        target.tv_privilege = null;
    }
}
