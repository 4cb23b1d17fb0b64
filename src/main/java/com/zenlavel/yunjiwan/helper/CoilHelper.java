package com.zenlavel.yunjiwan.helper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import coil.transform.RoundedCornersTransformation;

/**
 * Loads images into ImageViews with coil's shared ImageLoader. Callers reach the one instance as
 * {@code CoilHelper.Companion.get()}.
 */
public final class CoilHelper {
    public static final Companion Companion = new Companion();
    public static CoilHelper instance;

    private CoilHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized CoilHelper get() {
            if (instance == null) {
                instance = new CoilHelper();
            }
            return instance;
        }
    }

    public void loadImage(ImageView imageView, String url) {
        enqueue(request(imageView, url));
    }

    /** Circle-cropped, e.g. for avatars. */
    public void loadImageCircle(ImageView imageView, String url) {
        enqueue(request(imageView, url).transformations(new CircleCropTransformation()));
    }

    /** Circle-cropped, showing placeholder while loading and error when the load fails. */
    public void loadImageCircle(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        enqueue(request(imageView, url).placeholder(placeholder).error(error)
                .transformations(new CircleCropTransformation()));
    }

    /** Corner radii in pixels: top left, top right, bottom left, bottom right. */
    public void loadImageRounded(ImageView imageView, String url, float topLeft, float topRight,
                                 float bottomLeft, float bottomRight) {
        enqueue(request(imageView, url).transformations(
                new RoundedCornersTransformation(topLeft, topRight, bottomLeft, bottomRight)));
    }

    private static ImageRequest.Builder request(ImageView imageView, String url) {
        return new ImageRequest.Builder(imageView.getContext()).data(url).target(imageView);
    }

    private static void enqueue(ImageRequest.Builder builder) {
        ImageRequest request = builder.build();
        Coil.imageLoader(request.getContext()).enqueue(request);
    }
}
