/*
 * Wraps a list of HomeDataEntity.GroupBean set through the constructor or setter. Unlike
 * GameEntity, it does not implement Serializable.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

public class GangUpEntity {

    private List<HomeDataEntity.GroupBean> list;

    public GangUpEntity(List<HomeDataEntity.GroupBean> list) {
        this.list = list;
    }

    public List<HomeDataEntity.GroupBean> getList() {
        return list;
    }

    public void setList(List<HomeDataEntity.GroupBean> list) {
        this.list = list;
    }
}
