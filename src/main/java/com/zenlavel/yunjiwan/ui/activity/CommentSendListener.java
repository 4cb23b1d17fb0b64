/*
 * Posts a comment on the activity's current post and refreshes the detail page when the server
 * accepts it. onSend builds a JSON body from postId and the typed text and sends it to
 * YdnApi.postComment. On code 0 the reply handler closes the comment dialog, resets the activity's
 * page counter to 1, and reloads the post info and the first comment page. The server's msg is
 * shown for every parsed reply.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.ui.dialog.CommentDialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the comment box's text as a comment on the post; once accepted the box closes and the
 * post's counters and first comment page load again. The server's message is shown.
 */
public final class CommentSendListener implements CommentDialogBuilder.OnSendListener {

    public final CircleDetailActivity activity;

    public CommentSendListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(BaseDialog dialog, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", activity.postId);
        // The text is sent as typed; this method does no empty check.
        map.put("content", content);
        EasyHttp.post(activity)
                .api(YdnApi.postComment)
                .json(map)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        if (jsonObject.getIntValue("code") == 0) {
                            dialog.dismiss();
                            // page is set back to 1 to match the first page reloaded below, so
                            // later paging starts from the top again.
                            activity.page = 1;
                            activity.loadPostInfo();
                            // Post info is reloaded too, so counters such as the comment count
                            // reflect the new comment.
                            activity.loadComments(1);
                        }
                        // Shown on both success and rejection, so a non-zero code leaves the
                        // dialog open with the server's reason.
                        activity.toast(jsonObject.getString("msg"));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Shows the exception's raw message rather than a fixed network text.
                        activity.toast(e.getMessage());
                    }
                }));
    }
}
