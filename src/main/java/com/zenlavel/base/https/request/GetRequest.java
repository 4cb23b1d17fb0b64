/*
 * Builds a GET request for BaseRequest: each parameter, converted with text(), is appended to the
 * URL's query string, and the URL's existing query is kept.
 */
package com.zenlavel.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：参数放在查询串里。
 */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected void createRequest(Request.Builder builder, HttpUrl url, Map<String, Object> params) {
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), text(param.getValue()));
        }
        // get() sets the method with no request body.
        builder.url(urlBuilder.build()).get();
    }
}
