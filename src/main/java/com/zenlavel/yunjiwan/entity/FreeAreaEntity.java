/*
 * tasks and apps are kept as raw fastjson JSONObject lists, so their keys are read by name rather
 * than through typed fields; only clusterId has a getter.
 */
package com.zenlavel.yunjiwan.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 免费专区（api_android/Member/freeZone）：连接云电脑用的集群，当天的下载任务，和任务要下载的应用
 * （每个应用的 JSON 带 receive：1 可领取时长，其他为已领取；minutes：领取的分钟数）。
 */
public class FreeAreaEntity {

    public String clusterId;
    public List<JSONObject> tasks;
    public List<JSONObject> apps;

    public String getClusterId() {
        return clusterId;
    }
}
