/*
 * Infers whether the soft keyboard opened or closed by watching the window's visible height on
 * every global layout, then updates the SearchEditText behind the listener to match. The first
 * layout only records a baseline height. After that, a drop of more than 200 pixels counts as the
 * keyboard opening and a rise of more than 200 as it closing. The listener must be set after
 * construction and must be a SearchEditText.KeyboardStateListener, because the callback casts it
 * to reach the edit text.
 */
package app.imageloader;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenlavel.yunjiwan.widget.SearchEditText;

public class KeyboardHeightWatcher {

    public interface KeyboardListener {
    }

    public View decorView;
    public int lastHeight;
    public KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                if (lastHeight == 0) {
                    lastHeight = h;
                    return;
                }
                if (lastHeight == h) {
                    return;
                }
                // Example: with a baseline of 1800 and a new height of 1000, dif is 800, so the
                // keyboard counts as open; returning to 1800 gives 800 the other way, so it counts
                // as closed. A change of 200 or less returns before lastHeight is updated, so
                // small shifts are measured against the last accepted height.
                int dif = lastHeight - h;
                if (dif > 200) { // 键盘弹出
                    if (listener != null) {
                        SearchEditText editText = ((SearchEditText.KeyboardStateListener) listener).this$0;
                        editText.setCursorVisible(true);
                        editText.iconVisible = false;
                        editText.setHint("");
                        editText.setGravity(editText.centerIcon ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                    }
                } else if (h - lastHeight > 200) { // 键盘收起
                    if (listener != null) {
                        SearchEditText editText = ((SearchEditText.KeyboardStateListener) listener).this$0;
                        editText.setCursorVisible(false);
                        // On close, an empty field gets its icon and hint back, while a field with
                        // text keeps the icon hidden.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            editText.iconVisible = true;
                            if (!TextUtils.isEmpty(editText.hintText)) {
                                editText.setGravity(Gravity.CENTER_VERTICAL);
                            }
                            editText.setHint(editText.hintText);
                        } else {
                            editText.iconVisible = false;
                            editText.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    }
                } else {
                    // 高度变化不足以判定键盘状态
                    return;
                }
                lastHeight = h;
            }
        });
    }
}
