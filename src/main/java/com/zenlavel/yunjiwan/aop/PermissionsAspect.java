/*
 * Runs a method marked with Permissions only after every listed permission is granted.
 * aroundJoinPoint finds the Activity behind the intercepted call's target, builds a
 * PermissionRequest for the annotation's permissions, and calls proceed() from the grant callback.
 * When no live activity can be found, the call is logged and dropped, so the method never runs.
 */
package com.zenlavel.yunjiwan.aop;

import android.app.Activity;
import android.util.Log;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import app.imageloader.PermissionDeniedHandler;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请切面：带 {@link Permissions} 的方法把自己的连接点交给 aroundJoinPoint，
 * 权限全部授予后才执行原方法；被拒时由 PermissionDeniedHandler 提示或引导去设置页授权。
 */
public final class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) {
        // The object the intercepted method was called on; any type other than the three checked
        // below leaves activity null.
        Object owner = joinPoint.getThis();
        Activity activity = null;
        if (owner instanceof Activity) {
            activity = (Activity) owner;
        } else if (owner instanceof Fragment) {
            activity = ((Fragment) owner).getActivity();
        } else if (owner instanceof BaseDialog.Builder) {
            activity = ((BaseDialog.Builder<?>) owner).getActivity();
        }
        // A Fragment that is not attached to an activity also ends here, because getActivity()
        // returns null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e("PermissionsAspect", "The activity has been destroyed and permission requests cannot be made");
            return;
        }
        PermissionRequest request = new PermissionRequest(activity);
        // The annotation's array is copied into a new mutable list.
        request.permissions = new ArrayList<>(Arrays.asList(permissions.value()));
        request.request(new PermissionDeniedHandler() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant returns without running the method.
                if (!all) {
                    return;
                }
                try {
                    // Any exception from the original method is logged, not rethrown.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    Log.e("PermissionsAspect", "proceed failed", throwable);
                }
            }
        });
    }
}
