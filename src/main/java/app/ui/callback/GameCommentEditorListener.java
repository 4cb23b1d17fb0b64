/*
 * Reacts to the send key of the comment box on the game detail screen. Text that is empty after
 * trimming shows a hint toast. Otherwise a logged-in user's comment is saved. A logged-out user
 * goes to one-tap login, which also finishes the detail screen, when the pre-login result is still
 * valid, and to phone login otherwise.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.imageloader.LoginChecker;
import com.g.gysdk.GYManager;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

/**
 * 评论输入框监听器
 */
public final class GameCommentEditorListener implements TextView.OnEditorActionListener {

    public final GameDetailActivity activity;

    public GameCommentEditorListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for a send action with non-empty text. Other actions and the
        // empty-text case return false.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // The text is read from the activity's chat_message_input rather than from v.
            String content = activity.chat_message_input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                activity.toast(activity.getString(R.string.input_comment_content_tips));
            } else {
                if (LoginChecker.getInstance().isLoggedIn()) {
                    activity.saveComment(content);
                } else if (GYManager.getInstance().isPreLoginResultValid()) {
                    // 预取号有效时进入一键登录页
                    Context context = AppApplication.appContext;
                    Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    // The detail screen closes without saving the typed comment.
                    activity.finish();
                } else {
                    LoginPhoneActivity.start();
                }
                handled = true;
            }
        }
        return handled;
    }
}
