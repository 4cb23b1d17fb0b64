/*
 * Joins a voice room from search results, gated on login and audio permission. For a logged-in
 * user and a room with a non-empty group id, it gets a list of record-audio permissions from
 * RoomPermissionHelper. An empty list joins the room at once, and otherwise the list is handed
 * back with the room details to be requested. A null or empty group id shows a toast, and a
 * logged-out user goes to one-key or phone login, as for gifts.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.g.gysdk.GYManager;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.imageloader.LoginChecker;
import app.imageloader.RoomPermissionHelper;
import app.ui.callback.SearchListener2;

import java.util.List;
import java.util.Objects;

public final class SearchRoomClickListener implements View.OnClickListener {
    public final SearchResultAdapter.SearchRoomAdapter.RoomItemHolder holder;
    public final SearchResultEntity.RoomBean roomBean;

    public SearchRoomClickListener(SearchResultAdapter.SearchRoomAdapter.RoomItemHolder holder, SearchResultEntity.RoomBean roomBean) {
        this.holder = holder;
        this.roomBean = roomBean;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.SearchRoomAdapter.RoomItemHolder holder = this.holder;
        SearchResultEntity.RoomBean roomBean = this.roomBean;
        // A null sectionCallback skips everything, including the login prompt. A non-null one must
        // be a SearchListener2.
        SearchResultAdapter.SearchRoomListener searchRoomListener = holder.roomAdapter.searchAdapter.sectionCallback;
        if (searchRoomListener != null) {
            SearchActivity searchActivity = ((SearchListener2) searchRoomListener).activity;
            // Throws NullPointerException if the callback carries no activity.
            Objects.requireNonNull(searchActivity);
            if (LoginChecker.getInstance().isLoggedIn()) {
                if (roomBean != null) {
                    String group_id = roomBean.getGroup_id();
                    // A null or empty group id shows a fixed toast and stops there.
                    if (TextUtils.isEmpty(group_id)) {
                        searchActivity.toast("房间已解散或不存在");
                    } else {
                        int id = roomBean.getId();
                        String group_name = roomBean.getGroup_name();
                        int live_type = roomBean.getLive_type();
                        List<String> arrayList = RoomPermissionHelper.getInstance().getRecordAudioPermissions(searchActivity.getContext());
                        // An empty list joins now. Otherwise RoomPermissionHelper receives the
                        // list along with the id, group id, name and live type.
                        if (arrayList.size() == 0) {
                            // Needs Constant.userInfo to be non-null. The last argument is false
                            // only when the user's id equals the room's id, e.g. user 42 and room
                            // id 42 give false, and any other id gives true.
                            if (Constant.userInfo.getId() == id) {
                                // The int room id is passed as its decimal string, e.g. 42 becomes
                                // "42".
                                searchActivity.joinRoom(group_id, String.valueOf(id), group_name, live_type, false);
                            } else {
                                searchActivity.joinRoom(group_id, String.valueOf(id), group_name, live_type, true);
                            }
                        } else {
                            RoomPermissionHelper.getInstance().requestPermissions(searchActivity, arrayList, id, group_id, group_name, live_type);
                        }
                    }
                }
            } else if (GYManager.getInstance().isPreLoginResultValid()) {
                // One-key login is available
                Context context = AppApplication.appContext;
                // Started from the application context, so the flag below is needed unless that
                // context is an Activity.
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                // Reached when the user is logged out and the pre-login result is not valid.
                LoginPhoneActivity.initOneKeyLogin();
            }
        }
    }
}
