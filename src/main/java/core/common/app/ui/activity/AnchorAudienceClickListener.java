/*
 * Opens the member card for a tapped room member, built with role 1, and wires its actions. Its
 * actions open the member's profile, switch his manager status through joinCrowd, and either clear
 * an on-mic member's seat or invite an off-mic member to the mic. The callback is set before
 * show() so every action is already wired.
 */
package core.common.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.chat.source.TXRoomService;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

import app.ui.dialog.CrowdUserDialog;
import app.ui.dialog.DialogCallback;
import core.common.app.ui.adapter.AudienceAdapter;

/**
 * A tap on a member of the anchor's room opens his card (as seen by the owner): his page, manager
 * on or off, invite to the mic or kick off it.
 */
public final class AnchorAudienceClickListener implements AudienceAdapter.OnItemClickListener {
    public final ChatRoomAnchorActivity activity;

    public AnchorAudienceClickListener(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The adapter is read back from the RecyclerView, so this listener only works on a list
        // backed by AudienceAdapter.
        CrowdEntity crowd = ((AudienceAdapter) recyclerView.getAdapter()).getItem(position);
        CrowdUserDialog dialog = new CrowdUserDialog(activity, crowd, 1);
        dialog.listener = new DialogCallback() {
            @Override
            public void onEnterHome(CrowdEntity member) {
                PersonInfoOActivity.start(activity, member.getUser_id());
            }

            @Override
            public void onSetManager(CrowdEntity member) {
                // The new type flips between 3 and 2: type 3 (labelled 管理 in AudienceAdapter) is
                // sent 2, and any other type, even 1, is sent 3. is_sm is passed on unchanged.
                ChatRoomAnchorActivity.joinCrowd(activity, member.getType() == 3 ? 2 : 3, member.getIs_sm(), member.getUser_id(), true);
            }

            @Override
            public void onInviteUpMic(CrowdEntity member) {
                if (member.getIs_sm() == 1) {
                    // is_sm 1 is the on-mic state, so the same action clears his seat instead. The
                    // seat is found from his user id as a string.
                    ChatRoomAnchorActivity.kickSeat(activity, member, TXRoomService.getInstance().seatIndexOf(member.getUser_id() + ""));
                } else {
                    ChatRoomAnchorActivity.sendInviteMic(activity, member.getNickname(), member.getUser_id() + "");
                }
            }
        };
        dialog.show();
    }
}
