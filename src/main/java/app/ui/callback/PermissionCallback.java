/*
 * Acts on the result of the camera permission request from ReportActivity. When every permission
 * is granted it opens EasyPhotos, either straight into the camera or into the album picker,
 * according to cameraMode. A permanent denial sends the user to the system settings for the camera
 * permission, and any other denial is only logged.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import app.imageloader.ImageLoaderHelper2;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.Setting;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import java.util.Arrays;
import java.util.List;

public class PermissionCallback implements PermissionRequestCallback {
    public final ReportActivity activity;
    public final boolean cameraMode;

    public PermissionCallback(ReportActivity activity, boolean cameraMode) {
        this.activity = activity;
        this.cameraMode = cameraMode;
    }

    @Override
    public void onDenied(List<String> permissions, boolean neverAskAgain) {
        // Settings are opened only for android.permission.CAMERA, whatever list was denied.
        if (neverAskAgain) {
            this.activity.toast("相机被永久拒绝授权，请手动授予权限");
            PermissionRequest.openSettings(this.activity.getContext(), Arrays.asList("android.permission.CAMERA"));
        } else {
            Logger.d("获取权限失败");
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // A partial grant (allGranted false) does nothing and does not log.
        if (allGranted) {
            ReportActivity activity = this.activity;
            // 打开相机或相册选择图片
            AlbumBuilder builder;
            if (this.cameraMode) {
                builder = AlbumBuilder.with(activity, AlbumBuilder.StartupType.CAMERA);
                // These EasyPhotos Setting fields are written before builder.start so the launched
                // screen reads them. The camera route also needs the provider authority, built as
                // the package name plus ".provider".
                Setting.onlyStartCamera = true;
                Setting.fileProviderAuthority = activity.getPackageName() + ".provider";
            } else {
                builder = EasyPhotos.createAlbum(activity, false, true, ImageLoaderHelper2.getInstance());
                // The album route turns off the puzzle and clean menus.
                Setting.showPuzzleMenu = false;
                Setting.showCleanMenu = false;
            }
            // 101 is the request code the picker's result comes back with.
            builder.start(101);
            Logger.d("获取权限成功");
        }
    }
}
