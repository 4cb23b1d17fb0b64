/*
 * Describes one selectable server cluster: clusterId identifies it, name and area are shown to the
 * user, and choice marks the entry currently picked.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 可切换的云电脑服务器（集群）：名称、地区和是否选中。
 */
public class SwitchServiceEntity {

    /**
     * clusterId is kept as a String, the same type ConnectHelper reads clusterId values as from
     * the getClusters response.
     */
    private String clusterId;
    private String name;
    private String area;
    private boolean choice;

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
