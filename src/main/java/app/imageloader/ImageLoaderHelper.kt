/*
 * Loads images into ImageViews with Coil: each method builds an ImageRequest that targets the
 * given view and enqueues it, so the work runs asynchronously. Some methods reuse the shared
 * loader reached through the view's context. Others build a new ImageLoader on each call, with
 * either SDK-dependent animated-image decoders or video-frame components. The requests differ only
 * in their placeholder, error and fallback drawables, their scale mode, and whether they apply a
 * circle crop or rounded corners. Callers obtain the single helper through getInstance, and the
 * methods share no state.
 */
package app.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.zenlavel.yunjiwan.R

class ImageLoaderHelper private constructor() {

    /**
     * 简单图片加载
     */
    fun loadSimple(imageView: ImageView?, url: String?) {
        // Coil's shared loader is reached through the view's context; a null imageView throws
        // NullPointerException here, before anything is enqueued.
        val imageLoader = imageView!!.context.imageLoader
        val request = ImageRequest.Builder(context = imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
        // enqueue returns at once, and the view receives the drawable later, when the request
        // finishes.
        imageLoader.enqueue(request)
    }

    /**
     * 加载本地uri里的图片
     */
    fun loadUri(imageView: ImageView?, uri: Uri?, context: Context) {
        // A new loader is built on every call, so its memory cache is not shared with the context
        // loader or with earlier calls.
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry {
                // ImageDecoder exists only from API 28 (P), so devices below that register
                // GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(context))
                } else {
                    add(GifDecoder())
                }
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(true)
            .build()

        val request = ImageRequest.Builder(imageView!!.context)
            .data(uri)
            .target(imageView)
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * 视频帧解码
     */
    fun loadWithFetchers(
        imageView: ImageView?,
        url: String?,
        context: Context,
        radius: Float?
    ) {
        // The video-frame fetchers and decoder let a video source be turned into a single frame
        // image.
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry {
                add(VideoFrameFileFetcher(context))     // 添加 File Fetcher
                add(VideoFrameUriFetcher(context))       // 添加 Uri Fetcher
                add(VideoFrameDecoder(context))   // 添加 Video Frame Decoder
            }
            .build()

        val request = ImageRequest.Builder(imageView!!.context)
            .data(url)
            .target(imageView)
            .transformations(RoundedCornersTransformation(radius!!, radius, radius, radius))
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * 常规图片加载（支持GIF和WebP）
     */
    fun loadDefault(context: Context, imageView: ImageView?, url: String?) {
        // This uses the same per-call loader setup as loadUri, but takes a string URL as its data.
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(context))
                } else {
                    add(GifDecoder())
                }
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(true)
            .build()

        val request = ImageRequest.Builder(imageView!!.context)
            .data(url)
            .target(imageView)
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * 带圆角的图片加载
     */
    fun loadRounded(
        context: Context,
        imageView: ImageView?,
        url: String?,
        radius: Float
    ) {
        val imageLoader = ImageLoader.Builder(context)
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(context))
                } else {
                    add(GifDecoder())
                }
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(true)
            .build()

        val request = ImageRequest.Builder(imageView!!.context)
            .data(url)
            .target(imageView)
            .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * 加载网络图片（带占位符和错误图）
     */
    fun loadWithPlaceholderAndError(imageView: ImageView?, url: String?) {
        // This method shows its loading drawable at once, and ic_default_img both when the request
        // fails and when the data is null.
        val imageLoader = imageView!!.context.imageLoader

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .placeholder(R.drawable.ic_loading_g)
            .error(R.drawable.ic_default_img)
            .fallback(R.drawable.ic_default_img)
            .transformations(CircleCropTransformation())
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * This is loadSimple plus a placeholder supplied by the caller, with no error image and no
     * transformation.
     */
    fun loadWithPlaceholder(imageView: ImageView?, url: String?, placeholder: Drawable?) {
        val imageLoader = imageView!!.context.imageLoader

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .placeholder(placeholder)
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * Fill
     * 填充裁剪
     */
    fun loadFill(imageView: ImageView?, url: String?, radius: Float?) {
        val imageLoader = imageView!!.context.imageLoader

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .scale(Scale.FILL)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .placeholder(R.drawable.ic_loading_g)
            .fallback(R.drawable.ic_default_img)
            .transformations(RoundedCornersTransformation(radius!!, radius, radius, radius))
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * Fit
     * 完整显示图片
     */
    fun loadFit(imageView: ImageView?, url: String?, placeholder: Drawable?) {
        val imageLoader = imageView!!.context.imageLoader

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .placeholder(placeholder)
            .transformations(CircleCropTransformation())
            .scale(Scale.FIT)
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * 圆角
     */
    fun loadRoundedWithPlaceholder(
        imageView: ImageView?,
        url: String?,
        placeholder: Drawable?,
        radius: Float?
    ) {
        val imageLoader = imageView!!.context.imageLoader

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .placeholder(R.drawable.ic_loading_g)
            .placeholder(placeholder)
            .transformations(RoundedCornersTransformation(radius!!, radius, radius, radius))
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * 长方形圆角裁剪加载
     */
    fun loadRectRounded(
        imageView: ImageView?,
        url: String?,
        x: Float?,
        y: Float?
    ) {
        val imageLoader = imageView!!.context.imageLoader

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .fallback(R.drawable.ic_default_img)
            .transformations(RoundedCornersTransformation(x!!, x, y!!, y))
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * The single instance is created lazily on the first getInstance call.
     */
    companion object {
        private var instance: ImageLoaderHelper? = null

        /**
         * The lock is held on the companion object, so concurrent first calls still create only
         * one helper.
         */
        @Synchronized
        fun getInstance(): ImageLoaderHelper {
            if (instance == null) {
                instance = ImageLoaderHelper()
            }
            // instance was set above while the lock was held, so the assertion cannot fail.
            return instance!!
        }
    }
}
