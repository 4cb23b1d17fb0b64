/*
 * Builds a full-width comment dialog at the bottom of the screen from the dialog_comment layout,
 * showing the given like and comment counts. Send hands the dialog and the input's current text to
 * the listener. When the dialog shows, the input takes focus and the detail activity is asked to
 * show the keyboard.
 */
package com.zenlavel.yunjiwan.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.CircleDetailActivity;

import app.imageutil.BottomDialog;

/**
 * The comment box at the bottom of a post's detail: the post's like and comment counts, an input
 * and a send button that hands the text to the listener. The keyboard opens with it.
 */
public final class CommentDialogBuilder extends BottomDialog.Builder<CommentDialogBuilder>
        implements BottomDialog.ShowListener {

    public final CircleDetailActivity activity;
    public final EditText et_comment;
    public OnSendListener listener;

    public interface OnSendListener {
        void onSend(BaseDialog dialog, String content);
    }

    public CommentDialogBuilder(Context context, CircleDetailActivity activity, String likeNum, String commentNum) {
        super(context);
        this.activity = activity;
        // The content view is set before any findViewById below, because the lookups search that
        // layout.
        setContentView(R.layout.dialog_comment);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        et_comment = findViewById(R.id.et_comment);
        ((TextView) findViewById(R.id.tv_like_num)).setText(likeNum);
        ((TextView) findViewById(R.id.tv_msg_num)).setText(commentNum);
        // The cast makes the method reference a BottomDialogClickListener for setOnClickListener.
        setOnClickListener(R.id.tv_send, (BottomDialog.BottomDialogClickListener) this::send);
        addOnShowListener(this);
    }

    private void send(BottomDialog dialog, View view) {
        if (listener != null) {
            // The text is sent as typed, with no trimming, and an empty input is sent too.
            listener.onSend(dialog, et_comment.getText().toString());
        }
    }

    @Override
    public void onShow(BottomDialog dialog) {
        et_comment.requestFocus();
        activity.showKeyboard(et_comment);
    }
}
