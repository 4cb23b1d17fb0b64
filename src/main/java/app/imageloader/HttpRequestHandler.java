/*
 * Turns the network layer's raw results into what callers receive. Failures become typed
 * exceptions with localized messages, and successes become either the OkHttp Response itself or
 * the body text. The handler keeps only the Application, used for string resources and the
 * connectivity service, so one instance can serve every request.
 */
package app.imageloader;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenlavel.base.https.config.IRequestHandler;
import com.zenlavel.base.https.exception.CancelException;
import com.zenlavel.base.https.exception.DataException;
import com.zenlavel.base.https.exception.HttpException;
import com.zenlavel.base.https.exception.NetworkException;
import com.zenlavel.base.https.exception.ServerException;
import com.zenlavel.base.https.exception.TimeoutException;
import com.zenlavel.yunjiwan.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpRequestHandler implements IRequestHandler {

    public final Application mApplication;

    public HttpRequestHandler(Application application) {
        mApplication = application;
    }

    @NonNull
    @Override
    public Exception requestFail(@NonNull LifecycleOwner lifecycleOwner, @NonNull Exception e) {
        // Order matters: SocketTimeoutException and UnknownHostException are both IOException
        // subclasses, so they must be tested before the generic IOException branch, or they would
        // be reported as cancellations.
        if (e instanceof SocketTimeoutException) {
            return new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // An unknown host while a network is connected points at the server; with no active
            // network, or one that is not connected, the failure is reported as a network problem.
            ConnectivityManager manager = (ConnectivityManager)
                    mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return new ServerException(mApplication.getString(R.string.http_server_error), e);
            }
            return new NetworkException(mApplication.getString(R.string.http_network_error), e);
        } else if (e instanceof IOException) {
            // Any other IOException becomes a cancel with an empty message, while non-IO failures
            // below keep their own message.
            return new CancelException("", e);
        } else {
            return new HttpException(e.getMessage(), e);
        }
    }

    @Nullable
    @Override
    public Object requestSucceed(@NonNull LifecycleOwner lifecycleOwner, @NonNull Response response, @NonNull Type type)
            throws Exception {
        // A caller asking for Response itself gets it unread, body included.
        if (Response.class.equals(type)) {
            return response;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        try {
            // string() consumes the body stream, so it can be read only once; the text is returned
            // as is, with no conversion to the requested type.
            String bodyString = body.string();
            return bodyString;
        } catch (IOException e) {
            Log.d("RequestHandler", String.valueOf(e));
            // A read failure surfaces as a data-parse error, keeping the IOException as its cause.
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }
    }
}
