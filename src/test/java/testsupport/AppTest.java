package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.yunjiwan.api.YdnApi;
import app.config.ApiConfig;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.UserInfo;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.imageloader.SharedPrefsHelper;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.TaskRecord;
import com.arialyy.aria.core.ThreadRecord;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.orm.DbEntity;
import backend.Backend;
import coil.Coil;
import coil.ImageLoader;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the tests that run the app against the backend stand-in: points the app's host at it
 * before the Application starts, logs a user in the way the app does after a login, and lets time
 * pass until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void pointAppAtStandIn() {
        System.setProperty(AppConfig.HOST_PROPERTY, Backend.hostUrl());
        System.setProperty(AppConfig.SOCKET_PROPERTY, Backend.socketUrl());
        System.setProperty(AppConfig.H5_HOST_PROPERTY, Backend.hostUrl());
        System.setProperty(ApiConfig.PAAS_PROPERTY, Backend.paasUrl());
    }

    /**
     * The download library keeps its task database in a static from the first test that opened
     * it: each test starts with no download tasks, as a fresh install does.
     */
    @Before
    public void noDownloadTasks() {
        Aria.init(RuntimeEnvironment.getApplication());
        DbEntity.clean(DownloadEntity.class);
        DbEntity.clean(TaskRecord.class);
        DbEntity.clean(ThreadRecord.class);
    }

    /**
     * The image library keeps its loader in a static, made with the Application (and so the network
     * state) of the first test that showed an image: each test's loader is made with its own.
     */
    @Before
    public void ownImageLoader() {
        Coil.setImageLoader(() -> new ImageLoader.Builder(RuntimeEnvironment.getApplication()).build());
    }

    /** Calls the stand-in directly (not through the app) and returns the parsed envelope. */
    public static JSONObject call(String api, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(Backend.hostUrl() + api).post(form.build());
        for (java.util.Map.Entry<String, String> header : headers().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.Map<String, String> headers() {
        java.util.Map<String, String> headers = EasyConfig.getInstance() == null ? null : EasyConfig.getInstance().getHeaders();
        return headers == null ? new HashMap<>() : headers;
    }

    /**
     * Logs the phone in with a code that the stand-in issues (creating the account on first use),
     * then stores the token and installs the headers as the app's login listeners do, and loads
     * Constant.userInfo.
     */
    public static UserInfo login(String phone) {
        call(YdnApi.sendSms, "phoneNumber", phone);
        JSONObject data = call(YdnApi.accountLogin, "phoneNumber", phone,
                "code", Backend.store().sentCode(phone)).getJSONObject("data");
        SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", data.getString("token"));
        SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", data.getString("code"));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("accesstoken", data.getString("token"));
        headers.put("accesscode", data.getString("code"));
        EasyConfig.getInstance().setHeaders(headers);
        Constant.userInfo = JSON.parseObject(call("api_android/User/getUserInfo").getString("data"), UserInfo.class);
        return Constant.userInfo;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
