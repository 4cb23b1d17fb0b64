/*
 * Carries the order that a rights-protection request is about. It implements Serializable, so the
 * whole object can be passed between screens as one value and rebuilt on the other side.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * 要维权的订单：订单号和租用的电脑标题（维权页的 "protectionEntity"）。
 */
public class RightsProtectionEntity implements Serializable {

    private String order_id;
    private String title;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
