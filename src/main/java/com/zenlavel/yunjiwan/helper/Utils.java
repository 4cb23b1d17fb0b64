package com.zenlavel.yunjiwan.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.InputDevice;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.common.AbsEntity;

import java.io.File;
import java.util.List;

/**
 * Installing and opening apps, and small checks on input devices and text.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Opens the system installer for a downloaded apk. From Android 7 the file goes through the
     * app's FileProvider (authority: package name + ".fileprovider").
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the launcher activity of an installed app; does nothing when it has none.
     */
    public static void jumpApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The installed version name of packageName, or "" when it is not in the list (not installed).
     */
    public static String isInstalledBackVersion(List<PackageInfo> installed, String packageName) {
        if (installed == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        for (PackageInfo info : installed) {
            if (packageName.equals(info.packageName)) {
                return info.versionName == null ? "" : info.versionName;
            }
        }
        return "";
    }

    /**
     * The download task whose extra JSON names packageName as its "package_name", or null.
     */
    public static <T extends AbsEntity> AbsEntity getQueue(List<T> tasks, String packageName) {
        if (tasks == null || packageName == null) {
            return null;
        }
        for (T task : tasks) {
            String str = task.getStr();
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            JSONObject json = JSON.parseObject(str);
            if (json != null && packageName.equals(json.getString("package_name"))) {
                return task;
            }
        }
        return null;
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isKeyboard(InputDevice device) {
        return device != null && (device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                && device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }

    public static boolean isGamePad(InputDevice device) {
        if (device == null) {
            return false;
        }
        int sources = device.getSources();
        return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }
}
