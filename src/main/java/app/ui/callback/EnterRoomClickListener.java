/*
 * Click handler for a room item on MainActivity. It stops the floating view, then opens
 * ChatVoiceRoomActivity for the bound room with the anchor id, room id, room name and an entry
 * type.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

public final class EnterRoomClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final RoomInfoEntity roomInfo;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        RoomInfoEntity roomInfoEntity = this.roomInfo;
        activity.stopFloatView();
        // the anchor enters with type 20, other users with type 21
        if (roomInfoEntity.getAnchorId().equals("" + Constant.userInfo.getId())) {
            // Integer.parseInt throws NumberFormatException if the room id is not a decimal
            // number, and nothing here catches it.
            ChatVoiceRoomActivity.start(activity.getContext(), roomInfoEntity.getAnchorId(),
                    Integer.parseInt(roomInfoEntity.getRoomId()), roomInfoEntity.getRoomName(), 20);
        } else {
            ChatVoiceRoomActivity.start(activity.getContext(), roomInfoEntity.getAnchorId(),
                    Integer.parseInt(roomInfoEntity.getRoomId()), roomInfoEntity.getRoomName(), 21);
        }
    }

    public EnterRoomClickListener(MainActivity activity, RoomInfoEntity roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }
}
