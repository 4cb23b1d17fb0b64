/*
 * Wraps one group of search results with its type code and heading, so groups holding different
 * bean types can sit in one list.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 搜索结果的一个分组：类型（200 游戏，201 用户，202 房间，203 礼包）、标题和这一组的结果。
 */
public class SearchResultListEntity {

    public int type;
    public String name;
    public List<?> list;

    public SearchResultListEntity(int type, String name, List<?> list) {
        this.type = type;
        this.name = name;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** 这一组的结果，元素是该类型的 Bean */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList() {
        // The cast is unchecked: T is whatever the caller asks for, so asking for the wrong bean
        // type only fails, with ClassCastException, when an element is read.
        return (List<T>) list;
    }
}
