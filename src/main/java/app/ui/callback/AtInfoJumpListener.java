/*
 * Handles a click on the chat screen's mention banner by jumping to the message where the user was
 * mentioned. It reads the mention list from the chat info object and asks the chat manager to load
 * messages around the last entry's sequence number. It then scrolls the message list to that
 * message. Each successful jump drops that entry and refreshes the banner, so repeated clicks walk
 * the list from its end. A null or empty list only hides the banner.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.ChatActivity;
import com.zenlavel.yunjiwan.ui.activity.ConversationCallback;

import java.util.List;

public class AtInfoJumpListener implements android.view.View.OnClickListener {
    public final ConversationCallback conversationCallback;
    public final V2TIMMessage message;

    public AtInfoJumpListener(ConversationCallback chatActivity, V2TIMMessage message0) {
        this.conversationCallback = chatActivity;
        this.message = message0;
    }

    @Override
    public void onClick(View v) {
        List<V2TIMGroupAtInfo> atInfoList = this.conversationCallback.chatActivity.chatInfo.getAtInfoList();
        if (atInfoList == null || atInfoList.isEmpty()) {
            this.conversationCallback.chatActivity.mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
            return;
        }
        // The last entry of the list is used; its seq drives the message load, and the loaded
        // message with that seq is the scroll target.
        this.conversationCallback.chatActivity.mChatLayout.getChatManager().getAtInfoChatMessages(atInfoList.get(atInfoList.size() - 1).getSeq(), this.message, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<MessageInfo> messages = (List<MessageInfo>) data;
                // Stays 0 when no loaded message has the target seq, so the list then scrolls to
                // the first item. If several messages match, the last matching index wins.
                int position = 0;
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getTimMessage().getSeq() == atInfoList.get(atInfoList.size() - 1).getSeq()) {
                        position = i;
                    }
                }
                conversationCallback.chatActivity.mChatLayout.getMessageLayout().scrollToPosition(position);
                ((LinearLayoutManager) conversationCallback.chatActivity.mChatLayout.getMessageLayout().getLayoutManager()).scrollToPositionWithOffset(position, 0);
                atInfoList.remove(atInfoList.size() - 1);
                // The shortened list is written back before the banner is refreshed, so the banner
                // reflects the remaining entries.
                conversationCallback.chatActivity.chatInfo.setAtInfoList(atInfoList);
                ChatActivity.updateAtInfoLayout(conversationCallback.chatActivity);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The list is left unchanged, so the next click tries the same entry again.
                Logger.d("getAtInfoChatMessages failed");
            }
        });
    }
}
