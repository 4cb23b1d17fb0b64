/*
 * Handles a tap on a group-room row by checking login, the room id and record-audio permissions
 * before entering the room through GangUpTypeFragment. The callback on the holder's adapter must
 * be a GangUpTypeItemListener, whose fragment supplies the context, the toast and the room
 * request. A user who is not logged in is sent to LoginPhoneActivity, and an empty group id shows
 * a toast. Otherwise the fragment requests the group info when no permissions are outstanding, and
 * RoomPermissionHelper asks for any that are still missing, passing along the room details.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.ImCrowdEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.fragment.GangUpTypeFragment;

import java.util.List;

import app.tools.log.builder.LogBuilder;
import app.imageloader.LoginChecker;
import app.imageloader.RoomPermissionHelper;
import app.ui.callback2.GangUpTypeItemListener;

// 关联到 GangUpHolder 的类
public final class GroupEnterClickListener implements View.OnClickListener {
    public final CrowdListAdapter.CrowdHolder owner;
    public final ImCrowdEntity crowd;

    public GroupEnterClickListener(CrowdListAdapter.CrowdHolder owner, ImCrowdEntity crowd) {
        this.owner = owner;
        this.crowd = crowd;
    }

    @Override
    public final void onClick(View v) {
        CrowdListAdapter.CrowdCallback fn = owner.outer.listener;
        if (fn != null) {
            GangUpTypeItemListener listener = (GangUpTypeItemListener) fn;
            GangUpTypeFragment fragment = listener.fragment;
            // The crowd null check comes after the listener cast, so a mismatched callback type
            // still throws even when there is no crowd.
            if (crowd == null) {
                return;
            }

            if (!LoginChecker.getInstance().isLoggedIn()) {
                Context context = fragment.getContext();
                int state = LoginPhoneActivity.sState;
                Intent intent = LogBuilder.intentWithExtra(context, LoginPhoneActivity.class, "fromPage", "gangUpFragment");
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
            String groupId = crowd.getGroup_id();
            int liveType = crowd.getLive_type();
            if (TextUtils.isEmpty(groupId)) {
                fragment.toast("房间已解散或不存在");
                return;
            }
            int userId = crowd.getUser_id();
            String groupName = crowd.getGroup_name();
            List<String> list = RoomPermissionHelper.getInstance().getRecordAudioPermissions(fragment.getContext());
            // An empty list is taken to mean that nothing is left to request, so the room is
            // entered directly.
            if (list.size() == 0) {
                String iconUrl = "";
                // The final flag is true only when the logged-in user's id equals the room's user
                // id. Both calls otherwise pass the same arguments, built from that user id and an
                // empty icon string.
                if (Constant.userInfo.getId() == userId) {
                    fragment.requestGroupInfoList(groupId, LogBuilder.concat(userId, iconUrl), groupName, liveType, true);
                } else {
                    fragment.requestGroupInfoList(groupId, LogBuilder.concat(userId, iconUrl), groupName, liveType, false);
                }
            } else {
                RoomPermissionHelper.getInstance().requestPermissions(
                        fragment.getActivity(),
                        list,
                        userId,
                        groupId,
                        groupName,
                        liveType
                );
            }
        }
    }
}
