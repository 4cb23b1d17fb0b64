package app.core.main.widget.dialog;

/**
 * 高级畅玩提示框（LightPlayTipsDialog）的监听；确认时它须是 TipsDialogHolder，带着详情页。
 */
public interface LightPlayTipsListener {
}
