/*
 * Checks runtime permissions and asks only for the missing ones: permission collects names, and
 * request filters out those already granted and, if any remain, adds a headless RequestFragment to
 * the current FragmentActivity. The fragment shows the system dialog, splits the outcome into
 * granted and denied lists for the callback, and removes itself. Its requested list and callback
 * must be set before it is added.
 */
package com.zenlavel.yunjiwan.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import g.u.a.m.ActivityStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 权限申请：先找出尚未授予的权限，再由页面上一个不可见的 Fragment 向系统申请，结果交给回调。
 *
 * <pre>
 * PermissionRequest request = new PermissionRequest(activity);
 * request.permission(Manifest.permission.CAMERA);
 * request.request(callback);
 * </pre>
 */
public final class PermissionRequest {

    public final Context context;
    /** 要申请的权限，未设置时为 null */
    public List<String> permissions;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    /**
     * 添加要申请的权限
     */
    public PermissionRequest permission(String... names) {
        // The list is made on first use, and names are appended as given, so a name passed twice
        // is listed twice.
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * 申请权限：全部已授予时直接回调 onGranted(all = true)，否则弹出系统授权框。
     */
    public void request(PermissionRequestCallback callback) {
        // With no permissions set, the empty list has nothing denied, so the callback gets
        // onGranted(empty list, true) with no dialog.
        List<String> requested = permissions != null ? permissions : Collections.emptyList();
        List<String> denied = findDenied(context, requested);
        if (denied.isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        Activity activity = ActivityStarter.$default$getActivity(context);
        // Without a FragmentActivity that is still running no dialog can be shown, so the missing
        // permissions go straight to onDenied with never = false.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            callback.onDenied(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fragment gets the full requested list, not only the missing ones, so its result also
        // reports permissions that were already granted.
        fragment.requested = new ArrayList<>(requested);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * 找出 permissions 中尚未授予的权限，保持原顺序
     */
    public static List<String> findDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 打开本应用的系统设置页，让用户手动授权
     */
    public static void openSettings(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (ActivityStarter.$default$getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String permission) {
        // On Android 11 and later, all-files access is special app access rather than a runtime
        // permission, so it is read from Environment.isExternalStorageManager.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // 所有文件访问权限在 Android 11 前由存储权限代替
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                    : isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 发起系统权限申请并接收结果的不可见 Fragment
     */
    public static final class RequestFragment extends Fragment {

        List<String> requested;
        PermissionRequestCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // 页面重建后丢失了回调，不再申请
                remove();
                return;
            }
            List<String> denied = findDenied(requireContext(), requested);
            // The request code is 1025 plus the low 8 bits of the fragment's hash code, so it lies
            // between 1025 and 1280; a hash code of 0x1234 gives 1025 + 0x34 = 1077.
            requestPermissions(denied.toArray(new String[0]), 1025 + (hashCode() & 0xff));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // The result arrays are not read; each requested permission is checked again. Example:
            // CAMERA and RECORD_AUDIO requested, CAMERA already granted, the user declines audio:
            // onGranted([CAMERA], false), then onDenied([RECORD_AUDIO], never).
            for (String permission : requested) {
                (isGranted(requireContext(), permission) ? granted : denied).add(permission);
            }
            boolean never = false;
            for (String permission : denied) {
                // After a denial, shouldShowRequestPermissionRationale returns false once the user
                // chose not to be asked again, so never is true if any denied permission is in
                // that state.
                never |= !shouldShowRequestPermissionRationale(permission);
            }
            PermissionRequestCallback callback = this.callback;
            remove();
            // Removal is committed before either callback runs; both callbacks can fire for one
            // result, onGranted first.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }

        private void remove() {
            // commitAllowingStateLoss lets the removal go through even after the Activity has
            // saved its state, where commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
