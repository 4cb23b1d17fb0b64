/*
 * Watches global layout of the activity's first content child. When the visible window height
 * changes, it sets that child's height to the space above the keyboard, or back to MATCH_PARENT.
 * The constructor reads the status bar height and caches the view and its FrameLayout params for
 * setContentHeight.
 */
package app.imageloader;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    public int statusBarHeight = 0;
    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    /**
     * Holds the last visible frame height seen. Layout passes with an unchanged height do nothing,
     * which stops the requestLayout below from triggering itself repeatedly.
     */
    public int lastVisibleHeight = 0;

    public KeyboardAdjuster(final Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        contentView = frameLayout.getChildAt(0);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rootViewHeight = frameLayout.getRootView().getHeight();   //获取当前根视图在屏幕上显示的大小
                int fullScreenHeight = frameLayout.getHeight();               //获取内容布局的高度
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int previewDisplayFrameHeight = r.bottom - r.top;             //计算当前可见区域高度

                if (previewDisplayFrameHeight != lastVisibleHeight) {
                    lastVisibleHeight = previewDisplayFrameHeight;
                    // Covered space, taken as content height minus visible height. Example outside
                    // split screen: content 2000 px and visible 1200 px give 800, which is above
                    // 2000/4 = 500, so the height becomes 1200 plus the status bar. A difference
                    // of 500 or less restores -1, which is MATCH_PARENT. In multi-window mode, any
                    // positive difference sets the height to the visible height.
                    int keyboardHeight = fullScreenHeight - previewDisplayFrameHeight;  //键盘弹出后, 输入栏上移的距离

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) { //处理分屏模式
                        if (keyboardHeight > 0) {
                            keyboardHeight = fullScreenHeight - keyboardHeight;
                        } else {
                            keyboardHeight = -1;
                        }
                    } else { //处理非分屏模式
                        if (keyboardHeight > fullScreenHeight / 4) {
                            keyboardHeight = fullScreenHeight - keyboardHeight + statusBarHeight;
                        } else {
                            keyboardHeight = -1;
                        }
                    }
                    // 重新调整高度
                    setContentHeight(KeyboardAdjuster.this, keyboardHeight);
                }

            }
        });

    }

    public static void setContentHeight(KeyboardAdjuster adjuster, int keyboardHeight) {
        // Writes the height and requests layout only when the value actually changes.
        if (adjuster.contentParams.height != keyboardHeight) {
            adjuster.contentParams.height = keyboardHeight;
            adjuster.contentView.requestLayout();
        }
    }


}
