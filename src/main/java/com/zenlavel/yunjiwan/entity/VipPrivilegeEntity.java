/*
 * One VIP privilege tile: a drawable resource id and a label, plus an isChoice flag that is set in
 * the constructor and, having no getter, is read through the public field.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 会员特权：图标（drawable 资源 id）和名称
 */
public class VipPrivilegeEntity {

    public int drawable;
    public String name;
    public boolean isChoice;

    public VipPrivilegeEntity(int drawable, String name, boolean isChoice) {
        this.drawable = drawable;
        this.name = name;
        this.isChoice = isChoice;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }
}
