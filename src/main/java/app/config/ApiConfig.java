package app.config;

import com.nortetec.commonplaysdk.PlayMCISdkManager;

/**
 * 类描述：PlayMCISdkManager的 HTTP签名器的配置类
 */
public class ApiConfig {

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
            return "http://paas.armvm.com/distribute/apps/getAppList.html";
        }

        @Override
        public String getConnectURL() {
            return "http://paas.armvm.com/auth/device/connect.html";
        }

        @Override
        public String getDisconnectURL() {
            return "http://paas.armvm.com/auth/device/disconnect.html";
        }
    };
}
