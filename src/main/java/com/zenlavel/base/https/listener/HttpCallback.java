/*
 * Pass-through listener: every callback goes to the wrapped listener, and a null wrapped listener
 * turns them all into no-ops.
 */
package com.zenlavel.base.https.listener;

import okhttp3.Call;

/**
 * 把请求的回调交给页面的监听器（页面把 new HttpCallback<>(listener) 交给 request）。
 */
public class HttpCallback<T> implements OnHttpListener<T> {

    /**
     * Public so BaseRequest can read this listener's declared result type instead of the wrapper's
     * unresolved T.
     */
    public final OnHttpListener<T> listener;

    public HttpCallback(OnHttpListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (listener != null) {
            listener.onStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (listener != null) {
            listener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (listener != null) {
            listener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (listener != null) {
            listener.onEnd(call);
        }
    }
}
