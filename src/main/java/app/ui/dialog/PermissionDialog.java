/*
 * Centered, non-cancelable dialog that lists the permissions the app asks for. Its message text
 * carries two clickable agreement titles. Cancel and confirm both route through onClick, which
 * casts the listener to SplashPopupCallback to reach its SplashActivity. Cancel continues with the
 * channel-config check, while confirm starts the permission request. Both then dismiss the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.entity.PermissionEntity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

import java.util.List;

import app.imageutil.BottomDialog;
import app.ui.callback.SplashPopupCallback;

public final class PermissionDialog extends BottomDialog.Builder<PermissionDialog> {
    public final TextView cancelView;
    public final TextView confirmView;
    public final CssTextView contentView;
    public final RecyclerView recyclerView;
    public final PermissionAdapter adapter;
    /**
     * Must be a SplashPopupCallback, because onClick casts it to one. If it is null, both buttons
     * do nothing, and the dialog cannot be cancelled either.
     */
    public PermissionListener listener;

    public PermissionDialog(Context context, List<PermissionEntity> data) {
        super(context);
        setContentView(R.layout.layout_permission_dialog);
        setAnimStyle(R.style.ScaleAnimStyle);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        recyclerView = findViewById(R.id.rv_list);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        contentView = findViewById(R.id.tv_content);
        adapter = new PermissionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The rows load after the adapter is attached to the list.
        adapter.setData(data);
        // Registers click spans for the two bracketed titles in the message, each with its own
        // listener holding this dialog and drawn in the CFF5200 color.
        contentView.setClickSpan("《用户协议》", new UserAgreementListener(this), false, getColor(R.color.CFF5200));
        contentView.setClickSpan("《隐私政策》", new PrivacyPolicyListener(this), false, getColor(R.color.CFF5200));
        setOnClickListener(this, new View[]{cancelView, confirmView});
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == cancelView) {
            if (listener == null) return;
            SplashActivity activity = ((SplashPopupCallback) listener).activity;
            // Declining skips the permission request and goes straight to the activity's
            // channel-config check before dismissing.
            activity.checkChannelConfig();
            dialog.dismiss();
        } else if (view == confirmView) {
            if (listener == null) return;
            SplashActivity activity = ((SplashPopupCallback) listener).activity;
            // Confirming asks for the activity's own list of permission names, then dismisses.
            SplashActivity.startPermissionRequest(activity, activity.getPermissionNames());
            dialog.dismiss();
        }
    }
}
