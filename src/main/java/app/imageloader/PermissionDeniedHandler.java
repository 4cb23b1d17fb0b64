/*
 * Handles denied runtime permissions for the permission request flow; subclasses supply the
 * remaining callbacks. A plain denial shows a toast. A denial marked do-not-ask-again opens a
 * non-cancelable dialog on the top activity that names the denied permission groups. The names
 * come from string resources, merged so that several permissions of one group appear once, and the
 * dialog's confirm action is an ActivityRequester built from the activity and the denied list.
 */
package app.imageloader;

import android.app.Activity;
import android.os.Build;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.ui.dialog.MessageDialog;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionDeniedHandler implements PermissionRequestCallback {

    /**
     * 权限申请失败回调
     */
    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // Only the do-not-ask-again case gets a dialog, because the system no longer shows its own
        // prompt for those permissions.
        if (doNotAskAgain) {

            ActivityStackManager activityManager = ActivityStackManager.getInstance();
            // The top activity is looked up in ActivityStackManager's map by its current top key;
            // a missing, finishing or destroyed activity cannot host the dialog, so nothing is
            // shown.
            Activity activity = activityManager.activities.get(activityManager.topActivityKey);
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                // Activity 对象为空，或者已经被销毁
                return;
            }

            MessageDialog dialog = new MessageDialog(activity);
            dialog.titleView.setText(dialog.getContext().getString(R.string.common_permission_alert));

            String message = null;
            // A null or empty list falls back to the generic failure text.
            if (permissions == null || permissions.isEmpty()) {
                message = activity.getString(R.string.common_permission_fail_2);
            } else {
                ArrayList<String> permissionNameList = new ArrayList<>();
                // Each case maps a permission to its group label and skips the add when that label
                // is already present, so READ_EXTERNAL_STORAGE plus WRITE_EXTERNAL_STORAGE yields
                // one storage entry. The continue inside the switch moves to the next permission,
                // just as break does here. Permissions with no case add nothing.
                for (String permission : permissions) {
                    switch (permission) {
                        case "android.permission.REQUEST_INSTALL_PACKAGES":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_install))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_install));
                            break;
                        case "android.permission.MANAGE_EXTERNAL_STORAGE":
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                        case "android.permission.READ_EXTERNAL_STORAGE":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_storage))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_storage));
                            break;
                        case "android.permission.READ_CALENDAR":
                        case "android.permission.WRITE_CALENDAR":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_calendar))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_calendar));
                            break;
                        case "android.permission.CAMERA":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_camera))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_camera));
                            break;
                        case "android.permission.GET_ACCOUNTS":
                        case "android.permission.READ_CONTACTS":
                        case "android.permission.WRITE_CONTACTS":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_contacts))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_contacts));
                            break;
                        case "android.permission.ACCESS_BACKGROUND_LOCATION":
                        case "android.permission.ACCESS_FINE_LOCATION":
                        case "android.permission.ACCESS_COARSE_LOCATION":
                            String permissionName;
                            // The label depends on the whole list, not the current item. If fine
                            // or coarse location is in the list, every location permission maps to
                            // the foreground label, so [ACCESS_BACKGROUND_LOCATION,
                            // ACCESS_FINE_LOCATION] shows one location entry. Only a list with
                            // background location alone shows the background label.
                            if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") ||
                                    permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                                permissionName = activity.getString(R.string.common_permission_location);
                            } else {
                                permissionName = activity.getString(R.string.common_permission_location_background);
                            }
                            if (permissionNameList.contains(permissionName)) {
                                continue;
                            }
                            permissionNameList.add(permissionName);
                            break;
                        case "android.permission.RECORD_AUDIO":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_microphone))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_microphone));
                            break;
                        case "android.permission.ACTIVITY_RECOGNITION":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_activity_recognition))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_activity_recognition));
                            break;
                        case "android.permission.BODY_SENSORS":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_sensors))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_sensors));
                            break;
                        case "android.permission.READ_SMS":
                        case "android.permission.RECEIVE_SMS":
                        case "android.permission.RECEIVE_MMS":
                        case "android.permission.RECEIVE_WAP_PUSH":
                        case "android.permission.SEND_SMS":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_sms))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_sms));
                            break;
                        case "android.permission.READ_PHONE_NUMBERS":
                        case "android.permission.READ_PHONE_STATE":
                        case "android.permission.CALL_PHONE":
                        case "com.android.voicemail.permission.ADD_VOICEMAIL":
                        case "android.permission.USE_SIP":
                        case "android.permission.ANSWER_PHONE_CALLS":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_phone))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_phone));
                            break;
                        case "android.permission.READ_CALL_LOG":
                        case "android.permission.WRITE_CALL_LOG":
                        case "android.permission.PROCESS_OUTGOING_CALLS":
                            String callLog;
                            // From Android Q the call log has its own label; below Q the call-log
                            // permissions share the phone label, so they merge with a denied phone
                            // permission into one entry.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                callLog = activity.getString(R.string.common_permission_call_log);
                            } else {
                                callLog = activity.getString(R.string.common_permission_phone);
                            }
                            if (permissionNameList.contains(callLog)) {
                                continue;
                            }
                            permissionNameList.add(callLog);
                            break;
                        case "android.permission.SYSTEM_ALERT_WINDOW":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_window))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_window));
                            break;
                        case "android.permission.NOTIFICATION_SERVICE":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_notification))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_notification));
                            break;
                        case "android.permission.WRITE_SETTINGS":
                            if (permissionNameList.contains(activity.getString(R.string.common_permission_setting))) {
                                continue;
                            }
                            permissionNameList.add(activity.getString(R.string.common_permission_setting));
                            break;
                        default:
                            break;
                    }
                }

                // If no permission matched a case, the list stays empty and the generic text is
                // used instead.
                if (!permissionNameList.isEmpty()) {
                    StringBuilder permissionName = new StringBuilder();
                    for (String name : permissionNameList) {
                        // Labels are joined with the ideographic comma, so camera and storage
                        // become camera、storage, and a space is appended before the result is
                        // formatted into the message.
                        if (permissionName.length() != 0) {
                            permissionName.append("、");
                        }
                        permissionName.append(name);
                    }
                    message = activity.getString(R.string.common_permission_fail_3, permissionName + " ");
                } else {
                    message = activity.getString(R.string.common_permission_fail_2);
                }
            }

            dialog.messageView.setText(message);
            dialog.setConfirmTextRes(R.string.common_permission_goto);
            dialog.setCancelText(null);
            // setCancelable(false) stops the back key and outside touches from dismissing the
            // dialog.
            dialog.setCancelable(false);
            // The confirm listener receives the activity and the original denied list, not the
            // merged labels.
            dialog.listener3 = new ActivityRequester(activity, permissions);
            dialog.show();
        } else if (permissions.size() == 1 &&
                "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permissions.get(0))) {
            // Without do-not-ask-again, a lone background-location denial gets its own message;
            // any other list, including one that mixes background location with other permissions,
            // gets the generic toast.
            ToastUtils.show(R.string.common_permission_fail_4);
        } else {
            ToastUtils.show(R.string.common_permission_fail_1);
        }
    }
}
