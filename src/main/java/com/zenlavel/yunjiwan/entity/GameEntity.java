/*
 * Serializable wrapper holding a list of HomeDataEntity.ListBean.GameBean by reference. Writing it
 * out succeeds only if that list and its elements are serializable.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;
import java.util.List;

public class GameEntity implements Serializable {

    private List<HomeDataEntity.ListBean.GameBean> list;

    public GameEntity(List<HomeDataEntity.ListBean.GameBean> list) {
        this.list = list;
    }

    public List<HomeDataEntity.ListBean.GameBean> getList() {
        return list;
    }

    public void setList(List<HomeDataEntity.ListBean.GameBean> list) {
        this.list = list;
    }
}
