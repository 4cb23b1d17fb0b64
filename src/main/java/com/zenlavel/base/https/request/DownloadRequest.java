/*
 * Downloads one HTTP response into a file and reports start, byte counts, percent progress,
 * completion or error, and end to an OnDownloadListener. start() builds the call on the shared
 * EasyConfig client and enqueues it; a successful body is streamed to the file by save(), and
 * every failure goes through fail(), which sends onError then onEnd. All listener calls pass
 * through BaseRequest.deliver with the lifecycle owner, and the file, URL and listener must be set
 * before start().
 */
package com.zenlavel.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.exception.HttpException;
import com.zenlavel.base.https.listener.OnDownloadListener;
import com.zenlavel.base.https.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把一个地址的内容下载到文件：EasyHttp.download(this).method(GET).file(f).url(u).listener(l).start()。
 */
public final class DownloadRequest {

    private final LifecycleOwner mLifecycleOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        EasyConfig config = EasyConfig.getInstance();
        // Sent before the call is built, so a URL that OkHttp rejects still yields onStart, then
        // onError and onEnd.
        BaseRequest.deliver(mLifecycleOwner, () -> mListener.onStart(mFile));
        Call call;
        // Building the request throws a RuntimeException for a null or invalid URL; that is
        // reported like a network failure and nothing is enqueued.
        try {
            // OkHttp refuses a POST without a body, so an empty one is attached; every other
            // method gets null.
            RequestBody body = mMethod == HttpMethod.POST ? RequestBody.create(null, new byte[0]) : null;
            call = config.getClient().newCall(new Request.Builder().url(mUrl).method(mMethod.name(), body).build());
        } catch (RuntimeException e) {
            fail(config, e);
            return;
        }
        Logger.d("download " + mUrl + " -> " + mFile);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(config, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // The body is closed when this block exits, even if saving throws; a non-2xx
                // status or a missing body becomes an HttpException.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new HttpException("HTTP " + response.code() + " " + response.message());
                    }
                    save(body);
                    BaseRequest.deliver(mLifecycleOwner, () -> {
                        mListener.onComplete(mFile);
                        mListener.onEnd(mFile);
                    });
                } catch (Exception e) {
                    fail(config, e);
                }
            }
        });
    }

    /** 边写文件边报告进度（百分比变化时才回调） */
    private void save(ResponseBody body) throws IOException {
        // Missing parent directories are created first; if that fails, the IOException ends the
        // download through fail().
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // contentLength() is -1 when the size is unknown; in that case no byte or progress
        // callback is sent.
        long total = body.contentLength();
        long done = 0;
        // Starting at -1 lets the first chunk report even when it rounds down to 0%.
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // The long arithmetic truncates: with a total of 20000, the first 8192 bytes give
                // 819200 / 20000 = 40%.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (total > 0 && progress != lastProgress) {
                    lastProgress = progress;
                    long current = done;
                    BaseRequest.deliver(mLifecycleOwner, () -> {
                        mListener.onByte(mFile, current, total);
                        mListener.onProgress(mFile, progress);
                    });
                }
            }
        }
    }

    private void fail(EasyConfig config, Exception e) {
        // An HttpException is reported unchanged; any other exception is replaced by whatever the
        // configured handler's requestFail returns for this owner.
        Exception error = e instanceof HttpException ? e : config.getHandler().requestFail(mLifecycleOwner, e);
        BaseRequest.deliver(mLifecycleOwner, () -> {
            mListener.onError(mFile, error);
            mListener.onEnd(mFile);
        });
    }
}
