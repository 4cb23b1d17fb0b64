/*
 * Opens the member card for a tapped member in the listener's room, built with the viewer's own
 * role. Anyone can open the member's profile. Manager changes are refused with a toast. The mic
 * action invites an off-mic member, or clears an on-mic member's seat, broadcasts KickMic and
 * reloads the list.
 */
package h.r.c.l.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.chat.source.TXRoomService;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.MsgEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

import app.ui.dialog.CrowdUserDialog;
import app.ui.dialog.DialogCallback;
import core.common.app.ui.activity.AnchorTextMsgCallback;
import core.common.app.ui.adapter.AudienceAdapter;

/**
 * A tap on a member opens his card as the listener's role sees it: his page, and for a manager
 * inviting him to the mic or kicking him off it.
 */
public final class AudienceMemberClickListener implements AudienceAdapter.OnItemClickListener {
    public final ChatRoomAudienceActivity activity;

    public AudienceMemberClickListener(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        CrowdEntity crowd = ((AudienceAdapter) recyclerView.getAdapter()).getItem(position);
        // The viewer's own role is passed, where the anchor's side always passes 1.
        CrowdUserDialog dialog = new CrowdUserDialog(activity, crowd, activity.mCurrentUserType);
        dialog.listener = new DialogCallback() {
            @Override
            public void onEnterHome(CrowdEntity member) {
                PersonInfoOActivity.start(activity, member.getUser_id());
            }

            @Override
            public void onSetManager(CrowdEntity member) {
                activity.toast("暂无权限操作");
            }

            @Override
            public void onInviteUpMic(CrowdEntity member) {
                // Any is_sm other than 1 is off the mic, so the tap sends an invitation and stops.
                if (member.getIs_sm() != 1) {
                    ChatRoomAudienceActivity.sendInviteMicMsg(activity, member.getNickname(), member.getUser_id() + "");
                    return;
                }
                // The seat is found from the member's user id as a string; the steps inside run
                // only after the clear succeeds.
                TXRoomService.getInstance().kickSeat(TXRoomService.getInstance().seatIndexOf(member.getUser_id() + ""), (code, msg) -> {
                    if (code != 0) {
                        activity.toast(msg + "\tcode:" + code);
                        return;
                    }
                    JSONObject message = new JSONObject();
                    message.put("userId", member.getUser_id() + "");
                    // The body holds the user id as a string, as in AnchorKickSeatCallback.
                    activity.mTRTCVoiceRoom.sendRoomCustomMsg(MsgEntity.KickMic, message.toJSONString(), new AnchorTextMsgCallback(activity));
                    activity.loadCrowds();
                });
            }
        };
        dialog.show();
    }
}
