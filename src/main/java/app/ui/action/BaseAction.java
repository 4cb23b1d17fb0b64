package app.ui.action;

import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

/**
 * 标题栏宿主的基础意图：页面本身就是它标题栏的点击监听。
 */
public interface BaseAction extends TitleBarListener {
}
