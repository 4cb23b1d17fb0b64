/*
 * Keeps one dialog queue per owner in a static map, created on the first getInstance for that
 * owner. show(dialog) appends the dialog and hooks its dismiss, so the dismissed dialog leaves the
 * queue and the new head is shown; only the head is ever shown. For a LifecycleOwner the manager
 * observes its lifecycle and, on destroy, drops itself from the map and closes what is queued.
 */
package com.zenlavel.yunjiwan.helper;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对话框队列：同一页面的对话框依次显示，前一个消失后才显示下一个；页面销毁时全部关闭。
 */
public final class DialogManager implements LifecycleEventObserver {

    private static final Map<Object, DialogManager> INSTANCES = new HashMap<>();

    /** 所属的页面（Context 或 LifecycleOwner） */
    public final Object owner;
    public final List<Dialog> dialogs = new ArrayList<>();

    private DialogManager(Object owner) {
        this.owner = owner;
    }

    /**
     * 页面（或任意 Context / LifecycleOwner）的对话框队列；是 LifecycleOwner 时随它销毁
     */
    public static DialogManager getInstance(Object owner) {
        DialogManager manager = INSTANCES.get(owner);
        if (manager == null) {
            manager = new DialogManager(owner);
            INSTANCES.put(owner, manager);
            if (owner instanceof LifecycleOwner) {
                ((LifecycleOwner) owner).getLifecycle().addObserver(manager);
            }
        }
        return manager;
    }

    /**
     * 排队显示：队列为空时立刻显示，否则等前面的对话框消失
     */
    public void show(Dialog dialog) {
        if (dialog == null || dialogs.contains(dialog)) {
            return;
        }
        dialogs.add(dialog);
        // Runs on dismiss: with queue A, B, dismissing A removes A and then shows B.
        Runnable next = () -> {
            dialogs.remove(dialog);
            show();
        };
        if (dialog instanceof BaseDialog) {
            ((BaseDialog) dialog).addOnDismissListener(d -> next.run());
        } else {
            // A plain Dialog holds a single dismiss listener, so this replaces any listener the
            // caller set earlier.
            dialog.setOnDismissListener(d -> next.run());
        }
        // A size of 1 means the new dialog is the head and is shown now; otherwise it waits behind
        // the ones before it.
        if (dialogs.size() == 1) {
            show();
        }
    }

    /**
     * 显示队首的对话框
     */
    public void show() {
        if (!dialogs.isEmpty() && !dialogs.get(0).isShowing()) {
            dialogs.get(0).show();
        }
    }

    /**
     * 关闭并清空所有排队的对话框
     */
    public void clear() {
        // The queue is emptied before dismissing, so each dismiss listener finds nothing left to
        // show, and the loop walks a copy that does not change.
        List<Dialog> list = new ArrayList<>(dialogs);
        dialogs.clear();
        for (Dialog dialog : list) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            INSTANCES.remove(owner);
            clear();
        }
    }
}
