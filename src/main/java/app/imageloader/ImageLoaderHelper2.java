/*
 * Adapts the EasyPhotos ImageEngine interface to the app's image loading through a lazily created
 * singleton. loadPhoto hands the uri to ImageLoaderHelper's loadUri, while loadGif builds and
 * enqueues a Coil request itself.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huantansheng.easyphotos.engine.ImageEngine;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

public class ImageLoaderHelper2 implements ImageEngine {
    public static ImageLoaderHelper2 instance;

    public static ImageLoaderHelper2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHelper2.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper2();
                }
            }
        }
        return instance;
    }


    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        ImageLoaderHelper.Companion.getInstance().loadUri(imageView, uri, context);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        ImageLoaderHelper.Companion.getInstance();
        // 直接用图片加载库把 uri 加载到 imageView，开启淡入效果与缓存
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(uri);
        requestBuilder.target(imageView);
        requestBuilder.crossfade(true);
        requestBuilder.memoryCachePolicy(CachePolicy.ENABLED);
        imageLoader.enqueue(requestBuilder.build());
    }
}
