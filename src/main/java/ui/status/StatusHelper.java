/*
 * Shows and hides a status overlay (icon, message and retry click) inside a host's StatusLayout.
 * displayStatus inflates the overlay into the layout the first time, keeps the inflated views in
 * StatusLayout fields, and refills icon and text on every call. showEmpty and showNetworkError
 * pick the icon and message and route through host.showStatus, whose default calls displayStatus
 * again, so a host can override how the status is shown.
 */
package ui.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

/**
 *状态布局辅助类
 */
public final class StatusHelper {

    /**
     * 显示状态
     *
     * @param icon                空状态的图标
     * @param hint                空状态的提示
     * @param listener            重试监听
     */
    public static void displayStatus(StatusHost host, int icon, int hint, View.OnClickListener listener) {
        FrameLayout layout = host.getStatusLayout();
        // A host without a status layout, or whose layout has no context, gets no status and
        // nothing is thrown.
        if (layout == null) {
            return;
        }
        Context context = layout.getContext();
        if (context == null) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(context, icon);
        String hintText = context.getString(hint);
        StatusLayout statusLayout = host.getStatusLayout();
        if (statusLayout != null) {
            // 首次显示时加载状态布局
            if (statusLayout.mainLayout == null && statusLayout.getContext() != null) {
                statusLayout.mainLayout = (ViewGroup) LayoutInflater.from(statusLayout.getContext())
                        .inflate(R.layout.widget_status_layout, statusLayout, false);
                statusLayout.lottieView = (LottieAnimationView) statusLayout.mainLayout.findViewById(R.id.iv_status_icon);
                statusLayout.messageView = (TextView) statusLayout.mainLayout.findViewById(R.id.iv_status_text);
                statusLayout.retryView = (TextView) statusLayout.mainLayout.findViewById(R.id.tv_refresh);
                if (statusLayout.mainLayout.getBackground() == null) {
                    // 没有背景时使用窗口背景
                    TypedArray array = statusLayout.getContext()
                            .obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                    statusLayout.mainLayout.setBackground(array.getDrawable(0));
                    array.recycle();
                }
                statusLayout.addView(statusLayout.mainLayout);
            }
            if (!statusLayout.isShow()) {
                statusLayout.mainLayout.setVisibility(View.VISIBLE);
            }
            LottieAnimationView lottieView = statusLayout.lottieView;
            if (lottieView != null) {
                // A running animation is cancelled first so that the static drawable set next
                // replaces it.
                if (lottieView.isAnimating()) {
                    statusLayout.lottieView.cancelAnimation();
                }
                statusLayout.lottieView.setImageDrawable(drawable);
            }
            TextView messageView = statusLayout.messageView;
            if (messageView != null) {
                // A null text is shown as empty.
                messageView.setText(hintText == null ? "" : hintText);
            }
            // The retry listener goes on the whole status layout, so a tap anywhere on it triggers
            // the retry. Passing null removes a previously set listener.
            statusLayout.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏状态
     */
    public static void hideStatus(StatusHost host) {
        StatusLayout statusLayout = host.getStatusLayout();
        if (statusLayout != null) {
            if (statusLayout.isShow()) {
                statusLayout.hide();
            }
        }
    }

    /**
     * 空数据
     */
    public static void showEmpty(StatusHost host) {
        // Goes through host.showStatus rather than displayStatus, so a host's override is
        // honoured.
        host.showStatus(R.drawable.ic_empty2, R.string.hint_layout_no_data, null);
    }

    /**
     * 网络错误
     */
    public static void showNetworkError(StatusHost host, View.OnClickListener listener) {
        FrameLayout layout = host.getStatusLayout();
        if (layout == null) {
            return;
        }
        Context context = layout.getContext();
        if (context == null) {
            return;
        }

        // A connected network means the request itself failed. No active or connected network
        // gives the network-error message. When the ConnectivityManager is unavailable, the
        // request-error message is used.
        int hintText;
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                hintText = R.string.hint_layout_error_request;
            } else {
                hintText = R.string.hint_layout_error_network;
            }
        } else {
            hintText = R.string.hint_layout_error_request;
        }
        host.showStatus(R.drawable.ic_no_network, hintText, listener);
    }
}
