/*
 * Stand-in for the Youtu SDK kit framework (see YtFrameworkManager): a state of the recognition
 * pipeline, made by class name; it keeps its name, its configuration and the data it produced.
 */
package com.tencent.youtu.sdkkitframework.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class YtFSMBaseState {
    protected String stateName;
    protected JSONObject config;
    protected final Map<String, Object> stateData = new HashMap<>();

    public void loadStateWith(String name, JSONObject config) {
        this.stateName = name;
        this.config = config;
    }

    public String getStateName() {
        return stateName;
    }

    /** What the state produced under key (e.g. "best_frame"), or null. */
    public Object getStateDataBy(String key) {
        return stateData.get(key);
    }

    public void enter() {
    }

    public void onPause() {
    }

    public void unload() {
        stateData.clear();
    }
}
