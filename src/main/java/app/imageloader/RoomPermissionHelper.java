/*
 * Asks for the microphone permission before entering or creating a voice room.
 * getRecordAudioPermissions reports which needed permissions are still denied. One
 * requestPermissions overload joins a room through reportNotInRoom and RoomJoinManager once all
 * are granted; the other opens CreateRoomActivity. On denial, both show a toast and send the user
 * to the settings screen for the denied permissions.
 */
package app.imageloader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.holder.InstanceHolder;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;

/**
 * 房间权限帮助类
 * <p>
 * 负责申请房间所需要的录音权限
 */
public class RoomPermissionHelper {

    public static RoomPermissionHelper instance;

    public static RoomPermissionHelper getInstance() {
        if (instance == null) {
            instance = new RoomPermissionHelper();
        }
        return instance;
    }

    /**
     * Builds a one-entry list holding RECORD_AUDIO and returns whatever PermissionRequest.findDenied gives back for it.
     */
    public List<String> getRecordAudioPermissions(Context context) {
        List<String> permissionsNeeded = new ArrayList<>();
        permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        return PermissionRequest.findDenied(context, permissionsNeeded);
    }

    /**
     * 去申请权限
     * @param activity
     * @param permissions
     */
    public void requestPermissions(Activity activity, List<String> permissions, int groupId, String roomName, String roomTitle, int type) {
        PermissionRequest permissionRequest = new PermissionRequest(activity);
        // The permissions are merged into any list the new request already holds; when it holds
        // none, the caller's list itself is assigned, so the request works on that same list
        // object.
        List<String> requested = permissionRequest.permissions;
        if (requested == null) {
            permissionRequest.permissions = permissions;
        } else {
            requested.addAll(permissions);
        }
        permissionRequest.request(new PermissionRequestCallback() {
            @Override
            public void onGranted(List<String> grantedList, boolean isAllGranted) {
                // A partial grant does nothing in this callback.
                if (isAllGranted) {
                    // Constant.userInfo must be set by this point; the user counts as owner when
                    // their id equals groupId, e.g. user 42 joining group 42 joins as owner.
                    if(Constant.userInfo.getId()==groupId){
                        reportNotInRoom(RoomPermissionHelper.this, activity, roomName, groupId+"", roomTitle, type,true);
                    }else {
                        reportNotInRoom(RoomPermissionHelper.this, activity, roomName, groupId+"", roomTitle, type,false);
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean isAllRefuse) {
                ToastUtils.show(activity.getString(R.string.trtcvoiceroom_tips_open_audio));
                PermissionRequest.openSettings(activity, deniedList);
            }
        });
    }
    /**
     * Creates InstanceHolder.instance under its class lock if it is absent, then joins the room.
     */
    public static void reportNotInRoom(RoomPermissionHelper helper, Activity activitya,String roomName,String groupId,String roomTitle,int type,boolean owner) {
        synchronized (InstanceHolder.class) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
            }
        }
        RoomJoinManager.getInstance().joinRoom(activitya, roomName, groupId, roomTitle, owner);
    }
    public void requestPermissions(Context context, List<String> permissions) {
        PermissionRequest permissionRequest = new PermissionRequest(context);
        List<String> requested = permissionRequest.permissions;
        if (requested == null) {
            permissionRequest.permissions = permissions;
        } else {
            requested.addAll(permissions);
        }
        permissionRequest.request(new PermissionRequestCallback() {
            @Override
            public void onGranted(List<String> grantedList, boolean isAllGranted) {
                if (isAllGranted) {
                    Intent intent = new Intent(context, CreateRoomActivity.class);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws at startActivity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean isAllRefuse) {
                ToastUtils.show(context.getString(R.string.trtcvoiceroom_tips_open_audio));
                PermissionRequest.openSettings(context, deniedList);
            }
        });
    }
}
