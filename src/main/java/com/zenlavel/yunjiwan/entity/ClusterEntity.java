/*
 * Seven public fields, each with a getter that returns it unchanged. id is a long, while clusterId
 * is a separate String field.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 云电脑集群（服务器区）：api_android/EasyPlay/getClusters 列表的一项。
 */
public class ClusterEntity {

    public long id;
    public String clusterId;
    public String cluters_name;
    /**
     * cpu, gpu and memory are plain strings; nothing here parses them into numbers.
     */
    public String cpu;
    public String gpu;
    public String memory;
    public String picture;

    public long getId() {
        return id;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getCluters_name() {
        return cluters_name;
    }

    public String getCpu() {
        return cpu;
    }

    public String getGpu() {
        return gpu;
    }

    public String getMemory() {
        return memory;
    }

    public String getPicture() {
        return picture;
    }
}
