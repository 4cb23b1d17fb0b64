/*
 * Stand-in for the Youtu SDK kit framework (see YtFrameworkManager): a pipeline's configuration,
 * the kit's own JSON settings (if any) with the work mode.
 */
package com.tencent.youtu.sdkkitframework.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class YtConfigFactory {

    public static JSONObject loadConfig(YtFrameworkManager.WorkMode mode, String kitConfig) {
        JSONObject config;
        try {
            config = kitConfig == null ? new JSONObject() : new JSONObject(kitConfig);
            config.put("work_mode", mode.id);
        } catch (JSONException e) {
            config = new JSONObject();
        }
        return config;
    }
}
