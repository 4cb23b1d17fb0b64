package app.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageLoaderHelper2 implements g.n.a.d.a {
    public static ImageLoaderHelper2 instance;

    /**
     * Lazily created under a lock on the class.
     */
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
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Delegates to ImageLoaderHelper.loadUri.
        ImageLoaderHelper.Companion.getInstance().loadUri(imageView, uri, context);
    }

    @Override
    public void c(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        ImageLoaderHelper.Companion.getInstance();
        // 直接用图片加载库把 uri 加载到 imageView，开启淡入效果与缓存
        f.f_2 imageLoader = f.b.a(imageView.getContext());
        f.t.i_2.a requestBuilder = new f.t.i_2.a(imageView.getContext());
        requestBuilder.c_3 = uri;
        requestBuilder.f(imageView);
        requestBuilder.b(true);
        requestBuilder.d(f.t.c.ENABLED);
        imageLoader.a(requestBuilder.a());
    }
}
