package app.ui.callback;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import app.imageloader.ImageLoaderHelper2;
import com.huantansheng.easyphotos.setting.Setting;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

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
        if (neverAskAgain) {
            this.activity.toast("相机被永久拒绝授权，请手动授予权限");
            PermissionRequest.openSettings(this.activity.getContext(), g.l.a.b.b.b.b(new String[]{"android.permission.CAMERA"}));
        } else {
            Logger.d("获取权限失败");
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // Nothing happens unless every requested permission was granted.
        if (allGranted) {
            ReportActivity activity = this.activity;
            // 打开相机或相册选择图片
            g.n.a.a.a builder;
            if (this.cameraMode) {
                // The camera path sets its own Setting flags and a file authority of the package
                // name plus ".provider". The gallery path sets different flags.
                builder = g.n.a.a.a.b(activity, g.n.a.a.a.a_2.CAMERA);
                Setting.g = true;
                Setting.j = activity.getPackageName() + ".provider";
            } else {
                builder = g.l.a.b.b.b.f(activity, false, true, ImageLoaderHelper2.getInstance());
                Setting.n = false;
                Setting.r = false;
            }
            // Both branches finish with the same request code, 101, for camera and gallery picks.
            builder.a(101);
            Logger.d("获取权限成功");
        }
    }
}
