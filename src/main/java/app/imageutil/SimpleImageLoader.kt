/*
 * Loads an image from a URL into an ImageView through the context's shared Coil loader, applying a
 * circle crop and showing the given placeholder until the load finishes.
 */
package app.imageutil

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

/**
 * Coil 的使用帮助类
 */
class SimpleImageLoader private constructor() {


    //简单版本
    fun load(
        imageView: ImageView?,
        url: String?,
        placeholder: Drawable?,
    ) {
        // A null imageView throws NullPointerException before the request is built.
        imageView!!.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .allowHardware(true)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .placeholder(placeholder)
                .transformations(CircleCropTransformation())
                .build()
        )
    }

    companion object {
        private var instance: SimpleImageLoader? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SimpleImageLoader {
            if (instance == null) {
                instance = SimpleImageLoader()
            }
            return instance!!
        }
    }
}
