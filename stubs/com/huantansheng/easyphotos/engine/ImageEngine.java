/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served), part of the picker stand-in
 * (see EasyPhotos): how the album draws a file's thumbnail; the app hands in its image loader.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    /** A GIF (the album's animated items). */
    void loadGif(Context context, Uri uri, ImageView imageView);
}
