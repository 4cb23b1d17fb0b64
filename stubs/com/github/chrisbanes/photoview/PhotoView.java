/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): the zoomable image view of
 * the image preview. Here a plain image view that fits the image into the screen, without pinch
 * zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
