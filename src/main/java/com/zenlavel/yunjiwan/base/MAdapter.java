/*
 * RecyclerView adapter over a plain List held in data. The item count follows the list, and each
 * edit method changes the list and then sends the matching notify call, so the RecyclerView
 * redraws only that range. A null list counts as empty, and the add methods create an ArrayList
 * the first time they are used.
 */
package com.zenlavel.yunjiwan.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.BaseAdapter;

/**
 * 带数据列表的适配器：条目数就是数据条数，增删改后刷新列表。
 */
public abstract class MAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder> {

    /** 列表数据 */
    public List<T> data;

    public MAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<T> data) {
        // The list is held as given, so changes the caller makes to it later appear only after a
        // notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Example: with 10 items, adding 5 more notifies 5 items inserted from position 10.
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    public void setItem(int position, T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        // After the add, the new item sits at the last index, size minus one.
        notifyItemInserted(data.size() - 1);
    }

    /** 插入到 position 处 */
    public void addItem(int position, T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 列表里某一项被选中
     */
    public interface AdapterChoice {
        void adapterChoice(List<?> list, int position);
    }
}
