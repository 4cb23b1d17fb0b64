package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.helper.CoilHelper;

import app.core.main.widget.dialog.QueueDialogClickListener;
import app.core.main.widget.dialog.QueueDialogHttpCallback;
import app.imageloader.AppUtils;

/**
 * 排队弹窗: the place in the cloud-play queue that the server gives, asked again every
 * {@link #RANK_INTERVAL} ms while the dialog shows, and the time queued so far. When the turn comes
 * {@link QueueDialogHttpCallback} opens {@link LineUpSuccessDialog}. 退出排队 asks first
 * ({@link ExitLineUpDialog}) and then leaves the queue.
 * <p>
 * The screens listen to one event per button under their own names: 开通会员免排队 raises
 * onOpenMember and onConfirm, 继续排队 raises onKeepQueue, onConnect and onCancel.
 */
public final class QueueDialog extends BaseDialog.Builder<QueueDialog> {

    public static final String RANK_API = "api_android/EasyPlay/getRank";
    public static final long RANK_INTERVAL = 3000;

    public final ImageView coverView;
    public final TextView rankView;
    public final TextView timeView;
    public final TextView memberView;
    public final TextView keepView;
    public final TextView exitView;
    public DialogEventListener listener;
    /** False once the turn came or the dialog closed: no more rank requests. */
    public boolean waiting = true;

    public QueueDialog(Context context, String cover) {
        super(context);
        setContentView(R.layout.queue_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        coverView = findViewById(R.id.iv_cover);
        rankView = findViewById(R.id.tv_queue_num);
        timeView = findViewById(R.id.tv_queuetime);
        memberView = findViewById(R.id.tv_open_member);
        keepView = findViewById(R.id.tv_keep_queue);
        exitView = findViewById(R.id.tv_queuexit);
        setOnClickListener(memberView, keepView, exitView);
        addOnDismissListener(dialog -> waiting = false);
        CoilHelper.Companion.get().loadImage(coverView, cover);
        loadRank();
    }

    /** Asks the server for the place in the queue. */
    public void loadRank() {
        if (waiting) {
            EasyHttp.get(AppApplication.lifecycleOwner).api(RANK_API)
                    .request(new HttpCallback<>(new QueueDialogHttpCallback(this)));
        }
    }

    public void showRank(int rank, long queuedSeconds) {
        rankView.setText(getString(R.string.queuenumn, rank));
        timeView.setText(getString(R.string.queuedTime, AppUtils.formatDurationFull(queuedSeconds * 1000)));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        BaseDialog dialog = getDialog();
        if (view == exitView) {
            ExitLineUpDialog.Builder builder = new ExitLineUpDialog.Builder(getContext());
            builder.listener = new QueueDialogClickListener(this);
            builder.show();
        } else if (listener == null) {
            return;
        } else if (view == memberView) {
            listener.onOpenMember(dialog);
            listener.onConfirm(dialog);
        } else if (view == keepView) {
            listener.onKeepQueue(dialog);
            listener.onConnect(dialog);
            listener.onCancel(dialog);
        }
    }
}
