/*
 * Implementers must supply onSucceed and onFail; onStart and onEnd default to doing nothing.
 */
package com.zenlavel.base.https.listener;

import okhttp3.Call;

/**
 * 请求的回调，全部在主线程上调用：onStart，然后 onSucceed 或 onFail，最后 onEnd。
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
