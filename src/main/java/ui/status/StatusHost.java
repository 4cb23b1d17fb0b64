package ui.status;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

/**
 *状态布局
 */

public interface StatusHost {

    /**
     * 获取状态布局
     */
    StatusLayout getStatusLayout();

    /**
     * 显示状态
     */
    default void showStatus(@DrawableRes int iconId, @StringRes int textId, View.OnClickListener retryListener) {
        StatusHelper.displayStatus(this, iconId, textId, retryListener);
    }

    /**
     * Loading and content states are left to the host. By default "loading" shows the empty
     * status (the screens call it when a list comes back empty) and "content" hides the status.
     */
    default void showLoading() {
        StatusHelper.showEmpty(this);
    }

    default void showContent() {
        StatusHelper.hideStatus(this);
    }

    /**
     * 设置重试图监听
     */
    default void setRetryListener(View.OnClickListener listener) {
        StatusHelper.showNetworkError(this, listener);
    }

    /**
     * 空数据
     */
    default void showEmpty() {
        StatusHelper.showEmpty(this);
    }

    /**
     * 空数据，提示文字为 textId
     */
    default void showEmpty(@StringRes int textId) {
        showStatus(R.drawable.ic_empty2, textId, null);
    }

    /**
     * 网络错误，点击重试
     */
    default void showError(View.OnClickListener listener) {
        StatusHelper.showNetworkError(this, listener);
    }
}
