/*
 * Shared core of every request type. It records the host and path, and request() then builds the
 * headers, URL and parameters on the calling thread, enqueues the OkHttp call, and routes the
 * outcome through the configured IRequestHandler. Every callback is posted to the main looper and
 * dropped if the lifecycle owner has been destroyed by the time it runs. Subclasses only place the
 * URL and parameters into the builder.
 */
package com.zenlavel.base.https.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.config.IRequestApi;
import com.zenlavel.base.https.config.IRequestHandler;
import com.zenlavel.base.https.config.IRequestServer;
import com.zenlavel.base.https.exception.HttpException;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的公共部分：地址（服务器 + 接口路径）、参数（接口对象的字段 + 全局参数）、全局请求头，
 * 以及把结果交回主线程。子类只决定参数怎样放进请求（查询串、表单、JSON）。
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {

    /**
     * May be null, in which case callbacks are never suppressed.
     */
    protected final LifecycleOwner mLifecycleOwner;
    private String mServer;
    private String mPath;
    private IRequestApi mApi;

    protected BaseRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** 发往另一个服务器，而不是 EasyConfig 的 */
    public T server(String host) {
        mServer = host;
        return self();
    }

    public T server(IRequestServer server) {
        return server(server.getHost());
    }

    /** 接口对象：路径来自 getApi()，字段是参数 */
    public T api(IRequestApi api) {
        mApi = api;
        mPath = api.getApi();
        return self();
    }

    /** 只有路径（可带查询串）的接口 */
    public T api(String path) {
        // Clears any earlier api object so its fields are not sent as parameters.
        mApi = null;
        mPath = path;
        return self();
    }

    /** 把参数放进请求 */
    protected abstract void createRequest(Request.Builder builder, HttpUrl url, Map<String, Object> params);

    /**
     * 发出请求。回调都在主线程上：onStart，onSucceed（处理器转换后的结果）或 onFail（处理器给出的异常），onEnd。
     */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        // Unchecked cast: the result is whatever the handler returns for the type found by
        // resultType.
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        // Called outside the try, so a missing configuration throws to the caller instead of
        // reaching onFail.
        EasyConfig config = EasyConfig.getInstance();
        IRequestHandler handler = config.getHandler();
        Call call;
        try {
            Request.Builder builder = new Request.Builder();
            for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            // The URL and parameters are built synchronously, before anything is enqueued.
            createRequest(builder, url(config.getServer()), params(config));
            call = config.getClient().newCall(builder.build());
        } catch (RuntimeException e) {
            // 拼不出地址或请求头的请求不发出去
            Exception error = handler.requestFail(mLifecycleOwner, e);
            // This path posts only onFail; no onStart or onEnd follows, because no call exists.
            deliver(mLifecycleOwner, () -> callback.onFail(error));
            return;
        }
        Logger.d(call.request().method() + " " + call.request().url());
        // Posted before enqueue, and main-looper posts run in order, so onStart runs ahead of the
        // outcome callbacks.
        deliver(mLifecycleOwner, () -> callback.onStart(call));
        Type type = resultType(listener);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                try {
                    result = handler.requestSucceed(mLifecycleOwner, response, type);
                } catch (Exception e) {
                    response.close();
                    fail(e);
                    return;
                }
                // If the handler returns the Response itself, it stays open for the listener to
                // read; any other result means the body is no longer needed.
                if (result != response) {
                    response.close();
                }
                // Posts directly instead of through deliver, so a response that is dropped because
                // the owner is gone can still be closed.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        if (result == response) {
                            response.close();
                        }
                        return;
                    }
                    callback.onSucceed(result);
                    callback.onEnd(c);
                });
            }

            private void fail(Exception e) {
                // HttpException subclasses pass through unchanged; anything else, such as the
                // IOException from onFailure, is converted by requestFail on the network thread.
                Exception error = e instanceof HttpException ? e : handler.requestFail(mLifecycleOwner, e);
                deliver(mLifecycleOwner, () -> {
                    callback.onFail(error);
                    callback.onEnd(call);
                });
            }
        });
    }

    private HttpUrl url(String defaultServer) {
        String path = mPath == null ? "" : mPath;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return HttpUrl.get(path);
        }
        String host = mServer != null ? mServer : defaultServer;
        if (host.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!host.endsWith("/") && !path.startsWith("/")) {
            host = host + "/";
        }
        return HttpUrl.get(host + path);
    }

    /** 接口对象的非空字段（按声明顺序），再加上全局参数 */
    private Map<String, Object> params(EasyConfig config) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Walks from the api's class up to, but not including, Object, so inherited fields are
        // sent too, with subclass fields first.
        for (Class<?> c = mApi == null ? null : mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static, transient and compiler-generated fields, such as an inner class's outer
                // reference, are never sent.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(mApi);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Map.Entry<String, Object> param : config.getParams().entrySet()) {
            // Global params fill only keys the api object left unset, so an api field with the
            // same name wins; e.g. a global page=1 is dropped when the api has page=3.
            if (param.getValue() != null && !params.containsKey(param.getKey())) {
                params.put(param.getKey(), param.getValue());
            }
        }
        return params;
    }

    /** 参数值的文本形式：基本类型原样，其它对象写成 JSON */
    static String text(Object value) {
        // Example: 5 becomes the text 5 and true becomes true, while a list or other object
        // becomes its JSON text.
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return JSON.toJSONString(value);
    }

    /** 监听器声明的结果类型（OnHttpListener<X> 的 X），未声明时是 Object */
    private static Type resultType(Object listener) {
        // Unwraps HttpCallback, because its own interface type argument is just its type variable
        // T.
        if (listener instanceof HttpCallback && ((HttpCallback<?>) listener).listener != null) {
            listener = ((HttpCallback<?>) listener).listener;
        }
        // Only interfaces declared directly on the class or its superclasses are checked. An
        // anonymous new OnHttpListener<User>() yields User, while a lambda declares no type
        // argument and falls back to Object.
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /** 在主线程上执行；lifecycleOwner 已销毁时不再回调 */
    static void deliver(LifecycleOwner owner, Runnable runnable) {
        // A new main-looper Handler is made per call, and the destroyed check is made when the
        // task runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            runnable.run();
        });
    }
}
