package com.zenlavel.yunjiwan.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限申请：方法在 value 里的权限全部授予后才执行（见 {@link PermissionsAspect}）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {

    /**
     * 需要的权限
     */
    String[] value();
}
