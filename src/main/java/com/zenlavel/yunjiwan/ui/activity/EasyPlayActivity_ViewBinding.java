/*
 * Binds the EasyPlay screen's close button, remote desktop view, key mapper, soft keyboard and
 * four text views to views in its layout. The constructor looks up each one by resource id and
 * checks its class against the cloud game SDK view types or the platform types. It fails at once
 * if any view is missing or has the wrong class. unbind nulls all eight fields and throws on a
 * second call.
 */
package com.zenlavel.yunjiwan.ui.activity;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;
import com.galririx.cloudgamesdk.view.RemoteDesktopView;
import com.galririx.cloudgamesdk.view.keyboard.WindowKeyboardView;
import com.galririx.cloudgamesdk.view.tincorekeymapper.KeymapperView;

import butterknife.internal.Utils;

public class EasyPlayActivity_ViewBinding implements Unbinder {
    public EasyPlayActivity target;

    @androidx.annotation.UiThread
    public EasyPlayActivity_ViewBinding(EasyPlayActivity target, android.view.View source) {
        this.target = target;

        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", android.widget.ImageView.class);
        target.remoteView = Utils.findRequiredViewAsType(source, R.id.remoteView, "field 'remoteView'", RemoteDesktopView.class);

        // The field keymapper_view is paired with the id virtualKeymapper, so the names differ;
        // renaming either side must keep this pairing.
        target.keymapper_view = Utils.findRequiredViewAsType(source, R.id.virtualKeymapper, "field 'keymapper_view'", KeymapperView.class);
        // The field keyboard_view is paired with the id softKeyboard and must be a
        // WindowKeyboardView.
        target.keyboard_view = Utils.findRequiredViewAsType(source, R.id.softKeyboard, "field 'keyboard_view'", WindowKeyboardView.class);
        target.tv_soft = Utils.findRequiredViewAsType(source,R.id.tv_soft, "field 'tv_soft'", android.widget.TextView.class);
        target.tv_handle = Utils.findRequiredViewAsType(source,R.id.tv_handle, "field 'tv_handle'", android.widget.TextView.class);
        target.tv_handledit = Utils.findRequiredViewAsType(source,R.id.tv_handledit, "field 'tv_handledit'", android.widget.TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source,R.id.tv_time, "field 'tv_time'", android.widget.TextView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        EasyPlayActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.remoteView = null;
        target.keymapper_view = null;
        target.keyboard_view = null;
        target.tv_soft = null;
        target.tv_handle = null;
        target.tv_handledit = null;
        target.tv_time = null;
    }
}
