/*
 * Implements the crowd adapter listener for the chat voice room screen, keeping only that activity
 * and overriding no methods.
 */
package app.ui.callback;

import app.ui.adapter.CrowdAdapter;
import com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity;

/**
 * 聊天语音房回调
 */
public final class ChatVoiceRoomListener implements CrowdAdapter.CrowdListener {

    public final ChatVoiceRoomActivity activity;

    public ChatVoiceRoomListener(ChatVoiceRoomActivity activity) {
        this.activity = activity;
    }
}
