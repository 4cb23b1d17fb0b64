/*
 * Fills the POST body for BaseRequest in one of three shapes, checked in this order: JSON when
 * json() was given a map, a multipart form when any parameter value is a File, and otherwise a
 * URL-encoded form. In the two form shapes, non-file values become strings through text(). In JSON
 * mode, values go to fastjson as they are.
 */
package com.zenlavel.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求：参数作为表单发送；有文件字段时用 multipart；调用过 json(map) 时整个请求体是 JSON。
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Null until json() is called; once set, the JSON branch is taken before any check for files.
     */
    private Map<?, ?> mJson;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** 以 JSON 发送这些键值（与接口字段、全局参数合在一起） */
    public PostRequest json(Map<?, ?> json) {
        mJson = json;
        return this;
    }

    @Override
    protected void createRequest(Request.Builder builder, HttpUrl url, Map<String, Object> params) {
        RequestBody body;
        if (mJson != null) {
            // Parameters are copied first and the json() map is added after, so on a duplicate key
            // the json() value wins: params {a=1} with json {a=2, b=3} give {"a":2,"b":3}.
            Map<Object, Object> all = new LinkedHashMap<>(params);
            all.putAll(mJson);
            body = RequestBody.create(JSON_TYPE, JSON.toJSONString(all));
        } else if (hasFile(params)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    // Each File becomes a part named by its key, with the file's name as the
                    // filename and the octet-stream type.
                    multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
                } else {
                    multipart.addFormDataPart(param.getKey(), text(param.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), text(param.getValue()));
            }
            body = form.build();
        }
        builder.url(url).post(body);
    }

    /**
     * True as soon as one value is a File; an empty map gives false, which leads to an empty form
     * body.
     */
    private static boolean hasFile(Map<String, Object> params) {
        for (Object value : params.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
