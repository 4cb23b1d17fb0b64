/*
 * Routes a home-list selection. When the flag is true, the object is a game, and the code opens
 * the activity page or the game detail screen. When the flag is false, the object is a group room:
 * it is stored on the fragment, and a logged-in user enters it directly or through a permission
 * request. A user who is not logged in is sent to a login screen.
 */
package app.ui.callback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.g.gysdk.GYManager;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.ui.activity.AppHuodongActivity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.imageloader.LoginChecker;
import app.imageloader.RoomPermissionHelper;
import app.ui.adapter.HomeAdapter;
import app.tools.log.builder.LogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HomeItemSelectListener implements HomeAdapter.HomeCallback {
    public final HomeFragment fragment;

    public HomeItemSelectListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public final void onItemSelected(Object obj, boolean z) {
        HomeFragment homeFragment = this.fragment;
        Objects.requireNonNull(homeFragment);
        // A true flag means obj is a game bean; this branch always returns, even when the bean is
        // null.
        if (z) {
            HomeDataEntity.ListBean.GameBean gameBean = (HomeDataEntity.ListBean.GameBean) obj;
            if (gameBean != null) {
                int game_id = gameBean.getGame_id();
                String ydw_id = gameBean.getYdw_id();
                String url_name = gameBean.getUrl_name();
                // A url_name of "activity", in any letter case, opens the activity page and
                // ignores both ids.
                if (!TextUtils.isEmpty(url_name) && url_name.equalsIgnoreCase("activity")) {
                    homeFragment.startActivity(AppHuodongActivity.class);
                } else if (TextUtils.isEmpty(ydw_id)) {
                    GameDetailActivity.start(homeFragment.getContext(), game_id);
                } else {
                    GameDetailActivity.start(homeFragment.getContext(), game_id, ydw_id);
                }
            }
            return;
        }
        HomeDataEntity.GroupBean groupBean = (HomeDataEntity.GroupBean) obj;
        // The group is stored before the null check, so a null selection also clears
        // selectedGroup.
        homeFragment.selectedGroup = groupBean;
        if (groupBean == null) {
            return;
        }
        if (LoginChecker.getInstance().isLoggedIn()) {
            String group_id = homeFragment.selectedGroup.getGroup_id();
            // An empty group id stops here with a toast saying the room was dissolved or does not
            // exist.
            if (TextUtils.isEmpty(group_id)) {
                homeFragment.toast("房间已解散或不存在");
                return;
            } else if (!Constant.isOpenGangUp) {
                homeFragment.toast("开黑暂未开放");
                return;
            } else {
                int user_id = homeFragment.selectedGroup.getUser_id();
                int live_type = homeFragment.selectedGroup.getLive_type();
                String group_name = homeFragment.selectedGroup.getGroup_name();
                List<String> recordAudioPermissions = RoomPermissionHelper.getInstance().getRecordAudioPermissions(homeFragment.getContext());
                // When the helper returns no permissions to request, the room opens at once;
                // otherwise the helper receives the room details along with the list.
                if (((ArrayList) recordAudioPermissions).size() == 0) {
                    String str = "";
                    String userIdText = LogBuilder.concat(user_id, str);
                    // The last argument is true only when the room's user id equals the current
                    // user's id.
                    if (Constant.userInfo.getId() == user_id) {
                        homeFragment.enterGroup(group_id, userIdText, group_name, live_type, true);
                        return;
                    } else {
                        homeFragment.enterGroup(group_id, userIdText, group_name, live_type, false);
                        return;
                    }
                } else {
                    RoomPermissionHelper.getInstance().requestPermissions(homeFragment.getActivity(), recordAudioPermissions, user_id, group_id, group_name, live_type);
                    return;
                }
            }
        } else if (GYManager.getInstance().isPreLoginResultValid()) {
            // The application context, not the fragment's, is used to start the login screen.
            Context context = AppApplication.context;
            Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
            if (!(context instanceof Activity)) {
                // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        } else {
            LoginPhoneActivity.initOneKeyLogin();
        }
    }
}
