/*
 * Callback for the profile settings screen's photo permission request. When every requested
 * permission is granted, it opens the EasyPhotos picker, both routes started with request code
 * 101. When camera is true it opens the camera alone; otherwise it opens the album with the puzzle
 * and clean menus hidden. A permanent denial shows a toast and opens the app's system permission
 * settings for CAMERA, while any other denial only logs.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.Setting;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;

import app.imageloader.ImageLoaderHelper2;

import java.util.Arrays;
import java.util.List;

public class PermissionCallback2 implements PermissionRequestCallback {

    public final PersonSetActivity activity;
    public final boolean camera;

    public PermissionCallback2(PersonSetActivity activity,boolean camera){
        this.activity=activity;
        this.camera=camera;
    }

    @Override
    public void onGranted(List<String> permission, boolean all) {

        // A partial grant, with all false, opens nothing and shows nothing.
        if (all) {
            AlbumBuilder builder;
            if (camera) {
                builder = AlbumBuilder.with(activity, AlbumBuilder.StartupType.CAMERA);
                // Setting fields are static library state, so the values set here stay in place
                // for later picker launches in the process.
                Setting.onlyStartCamera = true;
                Setting.fileProviderAuthority = activity.getPackageName() + ".provider";
            } else {
                builder = EasyPhotos.createAlbum(activity, false, true, ImageLoaderHelper2.getInstance());
                Setting.showPuzzleMenu = false;
                Setting.showCleanMenu = false;
            }
            builder.start(101);
            Logger.d("获取权限成功");
        }
    }

    @Override
    public void onDenied(List<String> permission, boolean never) {
        if (never) {
            activity.toast("相机被永久拒绝授权，请手动授予权限");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            PermissionRequest.openSettings(activity.getContext(), Arrays.asList("android.permission.CAMERA"));
        } else {
            Logger.d("获取权限失败");
        }
    }
}
