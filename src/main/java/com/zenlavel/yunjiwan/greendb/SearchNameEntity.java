/*
 * One search-history row. id is a boxed Long, so it can stay null until DbHelper's insert fills
 * it.
 */
package com.zenlavel.yunjiwan.greendb;

/**
 * 搜索历史的一条记录：搜过的名称（id 是数据库行号，插入后才有）。
 */
public class SearchNameEntity {

    public Long id;
    public String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
