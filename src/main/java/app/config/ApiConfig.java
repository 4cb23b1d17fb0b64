/*
 * Supplies the HttpSign settings that PlayMCISdkManager uses to sign requests: fixed credential
 * strings, an auth version, and endpoint URLs. The URLs are built from a host that is read from a
 * system property, with a built-in default when the property is unset.
 */
package app.config;

import com.nortetec.commonplaysdk.PlayMCISdkManager;

/**
 * 类描述：PlayMCISdkManager的 HTTP签名器的配置类
 */
public class ApiConfig {

    /** 云设备 PaaS 的地址设置：系统属性 yunjiwan.paas（例如 http://127.0.0.1:8082/）；未设置时用正式地址 */
    public static final String PAAS_PROPERTY = "yunjiwan.paas";

    /**
     * The property is read on every call and not cached, so changing it changes every URL built
     * afterwards. The host must end in a slash because paths are appended to it directly.
     */
    public static String paasHost() {
        return System.getProperty(PAAS_PROPERTY, "http://paas.armvm.com/");
    }

    /**
     * One shared instance. Each credential getter returns a constant, while the connect,
     * disconnect and app-list getters rebuild their URL from paasHost() each time.
     */
    public static final PlayMCISdkManager.HttpSign HTTP_SIGN = new PlayMCISdkManager.HttpSign() {
        @Override
        public String getAppKey() {
            return "YOUR_APP_KEY";
        }

        @Override
        public String getAppSecret() {
            return "YOUR_APP_SECRET";
        }

        @Override
        public String getDesKey() {
            return "YOUR_DES_KEY";
        }

        @Override
        public String getAuthVer() {
            return "2";
        }

        @Override
        public String getDevicesListURL() {
            return null;
        }

        @Override
        public String getAppListURL() {
            // With a host H that ends in a slash, this yields H followed by
            // distribute/apps/getAppList.html.
            return paasHost() + "distribute/apps/getAppList.html";
        }

        @Override
        public String getConnectURL() {
            return paasHost() + "auth/device/connect.html";
        }

        @Override
        public String getDisconnectURL() {
            return paasHost() + "auth/device/disconnect.html";
        }
    };
}
