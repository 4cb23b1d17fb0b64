package com.zenlavel.yunjiwan.app.permission;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionRequestCallback {

    /**
     * 有权限被授予
     *
     * @param permissions 已授予的权限
     * @param all         申请的权限是否全部授予
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * 有权限被拒绝
     *
     * @param permissions 被拒绝的权限
     * @param never       是否有权限被永久拒绝（不再询问）
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
