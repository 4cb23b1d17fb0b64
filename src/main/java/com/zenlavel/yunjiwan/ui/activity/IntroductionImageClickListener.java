/*
 * Opens the image preview when an introduction image is tapped.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.zenlavel.yunjiwan.ui.adapter.GamePostImageAdapter;

/** 点介绍里的一张图：从这张起看大图。 */
public final class IntroductionImageClickListener implements GamePostImageAdapter.OnImageClickListener {
    public final CloudGameDetailActivity activity;

    public IntroductionImageClickListener(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position) {
        // Passes the adapter's whole image list plus the tapped index, so the preview starts at
        // that image and can page through the rest.
        ImagePreviewActivity.start(activity, activity.introductionAdapter.getData(), position);
    }
}
