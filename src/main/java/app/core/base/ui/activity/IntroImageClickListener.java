/*
 * Bridges RichText image taps in the app introduction to the preview screen.
 */
package app.core.base.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.ImagePreviewActivity;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * 点应用介绍（HTML）里的一张图：预览介绍里的全部图片。
 */
public final class IntroImageClickListener implements RichText.OnImageClickListener {
    public final AppDetailActivity activity;

    public IntroImageClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // The URL list and index come straight from RichText, so position indexes imageUrls.
        ImagePreviewActivity.start(activity, imageUrls, position);
    }
}
