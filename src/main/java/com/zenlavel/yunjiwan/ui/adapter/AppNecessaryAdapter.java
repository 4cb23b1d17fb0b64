/*
 * Reuses AppClassifyAdapter's rows and button handling unchanged, defining only a constructor that
 * passes the context up.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 装机必备的应用：行和按钮同应用列表（AppClassifyAdapter），放在四列的格子里。
 */
public final class AppNecessaryAdapter extends AppClassifyAdapter {

    public AppNecessaryAdapter(@NonNull Context context) {
        super(context);
    }
}
