package ui.status;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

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
    void showStatus(@DrawableRes int iconId, @StringRes int textId, View.OnClickListener retryListener);

    /**
     * Loading and content states are left entirely to the host. StatusHelper drives only the
     * status view.
     */
    void showLoading();

    void showContent();

    /**
     * 设置重试图监听
     */
    void setRetryListener(View.OnClickListener listener);
}
