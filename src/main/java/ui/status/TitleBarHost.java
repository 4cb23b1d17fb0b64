package ui.status;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ui.action.BaseAction;

import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

/**
 *  标题兰接口
 */

public interface TitleBarHost extends BaseAction {

    /**
     * 获取标题栏
     */
    @Nullable
    TitleBar getTitleBar();

    /**
     * 通过递归查找标题栏
     */
    TitleBar obtainTitleBar(ViewGroup group);

    /**
     * 设置标题
     */
    void setTitle(CharSequence title);
}
