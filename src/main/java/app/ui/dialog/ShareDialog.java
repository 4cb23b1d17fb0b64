/*
 * Bottom sheet offering two share targets. A tap dismisses the sheet and reports the chosen
 * platform constant to the listener. The invite list is attached to an adapter with no data and
 * kept hidden, so only the two platform buttons are interactive.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.BottomDialog;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.Constant;

import java.util.List;

public final class ShareDialog extends BottomDialog.Builder<ShareDialog> {
    public final RecyclerView shareList;
    public final ImageView qqButton;
    public final ImageView wechatButton;
    public final InviteAdapter shareAdapter;
    public ShareDialogListener listener;

    public ShareDialog(Context context, List<Object> shareData) {
        super(context);
        
        // Initialize dialog properties
        setContentView(R.layout.layout_share_dialog);
        setGravity(Gravity.BOTTOM);
        setCancelable(true);

        // Initialize views
        shareList = findViewById(R.id.recycleview);
        qqButton = findViewById(R.id.iv_qq);
        wechatButton = findViewById(R.id.iv_wechat);

        // Setup share list adapter
        shareAdapter = new InviteAdapter(getContext(), null);
        shareAdapter.inviteCallback = new MemberTipCallback(this);
        // The list stays hidden and receives null data, so the MemberTipCallback on its adapter
        // has no rows to act on.
        shareList.setVisibility(View.GONE);
        shareList.setAdapter(shareAdapter);
        shareAdapter.setData(null);

        // Set click listeners
        setOnClickListener(this, qqButton, wechatButton);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the callback, and listener must be set before any tap, or
        // the call throws. The QQ button reports Constant.QqShare and the WeChat button reports
        // Constant.WxShare.
        if (view == qqButton) {
            dismiss();
            listener.onPlatformSelected(Constant.QqShare);
        } else if (view == wechatButton) {
            dismiss();
            listener.onPlatformSelected(Constant.WxShare);
        }
    }
}
