/*
 * Opens the image preview at the tapped screenshot.
 */
package app.core.base.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.ImagePreviewActivity;
import com.zenlavel.yunjiwan.ui.adapter.AppImageAdapter;

/**
 * 点应用详情的一张截图：从这张开始预览全部截图。
 */
public final class ImageAdapterListener implements AppImageAdapter.OnImageClickListener {
    public final AppDetailActivity activity;

    public ImageAdapterListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position) {
        // The adapter's whole list is passed, with position as the starting index into it.
        ImagePreviewActivity.start(activity, activity.imageAdapter.getData(), position);
    }
}
