/*
 * Reads and writes a TitleBarHost's title bar: the left, right and middle text views and the left
 * and right icons. Each accessor asks host.getTitleBar() and does nothing, or returns "" or null,
 * when there is no title bar. findTitleBar searches a view tree in child order for the first
 * TitleBar.
 */
package ui.status;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ui.action.util.ResourceUtils;

import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

/**
 *标题兰帮助类
 */

public final class TitleBarHelper {

    /**
     * 获取标题栏左标题
     */
    public static CharSequence getTitleText(TitleBarHost host) {
        if (host.getTitleBar() != null) {
            // The left view's text serves as the title. With no title bar, the result is an empty
            // string rather than null.
            return host.getTitleBar().leftView.getText();
        }
        return "";
    }

    /**
     * 获取标题栏右标题
     */
    public static CharSequence getSubtitleText(TitleBarHost host) {
        if (host.getTitleBar() != null) {
            return host.getTitleBar().rightView.getText();
        }
        return "";
    }
    /**
     * 设置标题栏左图标
     */
    public static void setLeftIcon(TitleBarHost host, int id) {
        if (host.getTitleBar() != null) {
            // The resource id is turned into a drawable by ResourceUtils using the title bar's own
            // context.
            host.getTitleBar().setLeftIcon(ResourceUtils.getDrawable(host.getTitleBar().getContext(), id));
        }
    }

    /**
     * 设置标题资源
     */
    public static void setTitleResource(TitleBarHost host, int id) {
        if (host.getTitleBar() != null) {
            // Goes through host.setTitle instead of writing a view, so the host decides where the
            // text lands. setTitleTextRes below writes the left view directly.
            host.setTitle(host.getTitleBar().getResources().getString(id));
        }
    }

    /**
     * 设置标题栏左标题
     */
    public static void setTitleTextRes(TitleBarHost host, int id) {
        if (host.getTitleBar() != null) {
            host.getTitleBar().leftView.setText(host.getTitleBar().getResources().getString(id));
        }
    }

    /**
     * 设置标题栏左标题
     */
    public static void setTitleText(TitleBarHost host, CharSequence text) {
        if (host.getTitleBar() != null) {
            host.getTitleBar().leftView.setText(text);
        }
    }

    /**
     * 获取标题栏左图标
     */
    @Nullable
    public static Drawable getLeftIcon(TitleBarHost host) {
        if (host.getTitleBar() != null) {
            return host.getTitleBar().getLeftIcon();
        }
        return null;
    }

    /**
     * 设置标题栏右图标
     */
    public static void setRightIcon(TitleBarHost host, int id) {
        if (host.getTitleBar() != null) {
            host.getTitleBar().setRightIcon(ResourceUtils.getDrawable(host.getTitleBar().getContext(), id));
        }
    }

    /**
     * 设置标题栏右标题
     */
    public static void setSubtitleTextRes(TitleBarHost host, int id) {
        if (host.getTitleBar() != null) {
            host.getTitleBar().rightView.setText(host.getTitleBar().getResources().getString(id));
        }
    }

    /**
     * 设置标题栏右标题
     */
    public static void setSubtitleText(TitleBarHost host, CharSequence text) {
        if (host.getTitleBar() != null) {
            host.getTitleBar().rightView.setText(text);
        }
    }

    /**
     * 获取标题栏右图标
     */
    @Nullable
    public static Drawable getRightIcon(TitleBarHost host) {
        if (host.getTitleBar() != null) {
            return host.getTitleBar().getRightIcon();
        }
        return null;
    }

    /**
     * 设置标题栏中间标题
     */
    public static void setRightText(TitleBarHost host, CharSequence text) {
        if (host.getTitleBar() != null) {
            // Writes to titleView, the middle title, not to rightView.
            host.getTitleBar().titleView.setText(text);
        }
    }

    /**
     * 获取标题栏
     */
    public static TitleBar findTitleBar(TitleBarHost host,ViewGroup group) {
        // Search is depth-first in child order, so an earlier sibling group containing a TitleBar
        // wins over a later direct TitleBar child. Example: children [group holding bar A, bar B]
        // returns A. Nested groups are searched through host.obtainTitleBar, so the host's
        // implementation drives the recursion. Returns null when nothing is found or the group has
        // no children.
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View child = group.getChildAt(i);
            // 判断这个对象是不是标题栏
            if (child instanceof TitleBar) {
                return ((TitleBar) child);
            } else if (child instanceof ViewGroup) {
                // 递归查询
                TitleBar titleBar = host.obtainTitleBar((ViewGroup) child);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
