/*
 * Base for fragments hosted by an MActivity. It binds ButterKnife views to the created view and
 * keeps the fragment registered with EventBus for as long as that view lives. showDialog and
 * hideDialog pass through to the attached screen, so they share its counted wait dialog.
 */
package com.zenlavel.yunjiwan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageutil.BaseFragment;
import butterknife.ButterKnife;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 业务 Fragment 基类：绑定 ButterKnife 视图，吐司，等待框交给所在页面，
 * 视图存活期间接收 EventBus 消息（onMainThread）。
 */
public abstract class MFragment<A extends MActivity> extends BaseFragment<A> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only when super produced a view, but EventBus registration happens
        // either way.
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before super, so no event reaches the fragment while its view is
        // torn down; a new view registers again in onCreateView.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus 消息（主线程），子类覆写处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage event) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    public void showDialog() {
        // With no attached screen the call is dropped, and the screen's dialog count is left
        // unchanged.
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void hideDialog() {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }
}
