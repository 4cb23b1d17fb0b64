/*
 * All four fields are final and set once in the constructor, so an entry cannot change after it is
 * built.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 权限说明框里的一行：权限的名字、系统权限名、用途说明和图标（0 表示没有图标）。
 */
public class PermissionEntity {
    private final String name;
    private final String permission;
    private final String des;
    private final int resourceId;

    /**
     * Arguments come in field order; swapping name and des would still compile, because both are
     * String.
     */
    public PermissionEntity(String name, String permission, String des, int resourceId) {
        this.name = name;
        this.permission = permission;
        this.des = des;
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getDes() {
        return des;
    }

    public int getResourceId() {
        return resourceId;
    }
}
