/*
 * Static entry points only: each call returns a new GET, POST or download request object bound to
 * the given lifecycle owner.
 */
package com.zenlavel.base.https;

import androidx.lifecycle.LifecycleOwner;

import com.zenlavel.base.https.request.DownloadRequest;
import com.zenlavel.base.https.request.GetRequest;
import com.zenlavel.base.https.request.PostRequest;

/**
 * 网络请求的入口：EasyHttp.post(this).api(new XxxApi()...).request(new HttpCallback<>(listener))。
 * 请求绑定在 lifecycleOwner 上：它销毁后不再回调。
 */
public final class EasyHttp {

    /**
     * Private so the class is used only through its static methods.
     */
    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }

    public static DownloadRequest download(LifecycleOwner lifecycleOwner) {
        return new DownloadRequest(lifecycleOwner);
    }
}
