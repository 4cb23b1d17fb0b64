/*
 * Routes comment actions to GameDetailActivity. Types 1 and 2 pass the comment id and type to
 * giveGather, and type 3 opens the reply bar, focuses the input and toggles the soft keyboard. The
 * item is a ParentBean when isParent is true and a CommentEntity otherwise. The two branches
 * differ only in the cast and in replyMode, which is 2 versus 1.
 */
package app.ui.callback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.adapter.CommentAdapter;

import com.zenlavel.yunjiwan.entity.CommentEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public final class CommentReplyListener implements CommentAdapter.CommentActionListener {
    public final GameDetailActivity activity;

    public CommentReplyListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentAction(Object item , int type, boolean isParent) {
        GameDetailActivity activity = this.activity;
        // Set before the null check, so the flag changes even when the action is then dropped.
        activity.isReplySon = isParent;
        int commentId;
        if (isParent) {
            // The cast relies on isParent matching the item's real type; a mismatch throws
            // ClassCastException.
            CommentEntity.ParentBean parentBean = (CommentEntity.ParentBean) item;
            if (parentBean == null) {
                return;
            }
            commentId = parentBean.getId();
            // Type values other than 1, 2 and 3 do nothing.
            if (type == 1) {
                activity.giveGather(commentId, 1); //点赞 type = 1
            } else if (type == 2) {
                activity.giveGather(commentId, 2); //点踩 type = 2
            } else if (type == 3) {
                activity.replyMode = 2; // 回复 type = 3
                // replyTarget keeps the object being answered, and replyMode records which branch
                // chose it.
                activity.replyTarget = parentBean;
                activity.rl_bottom.setVisibility(View.VISIBLE);
                activity.chat_message_input.requestFocus();
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. If the manager is
                // null, the method returns after the reply bar is already visible.
                InputMethodManager imm = (InputMethodManager) activity.getContext().getSystemService("input_method");
                if (imm == null) {
                    return;
                }
                // 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY. Toggling shows the keyboard if
                // it is hidden and hides it if it is shown.
                imm.toggleSoftInput(2, 1);
            }
        } else {
            CommentEntity commentEntity = (CommentEntity) item;
            if (commentEntity == null) {
                return;
            }
            commentId = commentEntity.getId();
            if (type == 1) {
                activity.giveGather(commentId, 1); //点赞 type = 1
            } else if (type == 2) {
                activity.giveGather(commentId, 2); //点踩 type = 2
            } else if (type == 3) {
                // Same steps as the parent branch, but with replyMode 1.
                activity.replyMode = 1; // 回复 type = 3
                activity.replyTarget = commentEntity;
                activity.rl_bottom.setVisibility(View.VISIBLE);
                activity.chat_message_input.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getContext().getSystemService("input_method");
                if (imm == null) {
                    return;
                }
                imm.toggleSoftInput(2, 1);
            }
        }
    }

}
