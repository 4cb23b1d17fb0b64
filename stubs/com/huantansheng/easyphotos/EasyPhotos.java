/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served), the photo and video picker.
 * createAlbum(...).start(requestCode) opens a plain album screen (ui.EasyPhotosActivity) that lists
 * the image files (and with setVideo(true) the video files) under the device's public Pictures,
 * DCIM and Movies folders; tapping one finishes it with RESULT_OK and an ArrayList<Photo> of that
 * one file under RESULT_PHOTOS ("keyOfEasyPhotosResult"), as the real picker answers
 * onActivityResult. No camera, no multiple choice, no cropping.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /** The extra of the picker's result that holds the picked Photos. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /**
     * The album picker for the activity; imageEngine draws the thumbnails. isShowCamera and useWidth
     * are accepted and ignored here (no camera item; sizes are not read).
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
