package com.zenlavel.yunjiwan.helper;

import android.text.TextUtils;

import com.zenlavel.yunjiwan.entity.CommonCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import app.imageloader.SharedPrefsHelper;

/**
 * Data the screens share: whether a user is logged in, and the fixed tab lists of the category
 * screens.
 */
public final class CommonDataHelper {
    public static CommonDataHelper instance;

    private CommonDataHelper() {
    }

    public static synchronized CommonDataHelper getInstance() {
        if (instance == null) {
            instance = new CommonDataHelper();
        }
        return instance;
    }

    /** Logged in while a login token (YjwToken) is stored; logout stores "". */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken", ""));
    }

    /** Tabs of the game circle: newest posts, videos, hot posts. */
    public List<CommonCategoryEntity> getCircleDetailEntity() {
        return categories("最新", "视频", "热门");
    }

    /** Tabs of the game library: PC games, mobile games, H5 games. */
    public List<CommonCategoryEntity> getGameLibCategoryEntity() {
        return categories("端游", "手游", "H5游戏");
    }

    /** Tabs of the app store; each id is the menu_id of its page: recommended, essential, sorted. */
    public List<CommonCategoryEntity> getApplicationCategoryEntity() {
        return categories("推荐", "必备", "分类");
    }

    /** Entries numbered from 1 in the given order. */
    private static List<CommonCategoryEntity> categories(String... names) {
        List<CommonCategoryEntity> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new CommonCategoryEntity(i + 1, names[i]));
        }
        return list;
    }
}
