/*
 * Click handler that closes the image preview screen by calling finish on it, whatever view was
 * clicked.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.ImagePreviewActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public FinishClickListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
