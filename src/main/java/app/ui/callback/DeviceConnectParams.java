/*
 * Supplies the device-connection settings to the ConnectDevicesParams base type. Auto IP is fixed
 * to true and the pad model to null. Online time, connect timeout, pad code, group id and package
 * name are the constructor's values, stored in final fields and returned unchanged by their
 * getters.
 */
package app.ui.callback;

import com.nortetec.api.ConnectDevicesParams;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

/**
 * 设备连接参数
 */
public class DeviceConnectParams extends ConnectDevicesParams {

    public final long onlineTime;

    public final int connectTimeout;

    public final String padCode;

    public final int groupId;
    public final String packageName;


    @Override
    public boolean getAutoIP() {
        return true;
    }

    @Override
    public ConnectDevicesParams.PadModel getPadModel() {
        return null;
    }

    @Override
    public long getOnlineTime() {
        return this.onlineTime;
    }

    @Override
    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    @Override
    public String getPadCode() {
        return this.padCode;
    }

    @Override
    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }


    /**
     * Only the five values after the activity are stored, and the fields cannot be reassigned
     * after construction.
     */
    public DeviceConnectParams(VideoPlayActivity activity, long onlineTime, int connectTimeout, String padCode, int groupId, String packageName) {
        super();
        this.onlineTime = onlineTime;
        this.connectTimeout = connectTimeout;
        this.padCode = padCode;
        this.groupId = groupId;
        this.packageName = packageName;
    }
}
