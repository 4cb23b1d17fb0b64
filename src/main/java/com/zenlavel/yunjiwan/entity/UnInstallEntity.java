/*
 * Holds one row of the uninstall list, built in a single constructor call. Every field except
 * choice is final, so after construction only the selection can change.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * One installed app of the uninstall list: its finished download task and the app's data from the
 * task's JSON, and whether it is chosen for uninstalling.
 */
public class UnInstallEntity {
    /**
     * id belongs to the download task and game_id to the app itself; both are longs, so the two
     * must not be mixed up.
     */
    private final long id;
    private final String game_name;
    private final String package_name;
    private final String game_version;
    private final long game_id;
    private final String url_addr;
    private final String apk_url;
    private final String short_introduce;
    private final String game_size;
    private boolean choice;

    /**
     * Ten positional arguments, six of them consecutive Strings (package_name through game_size).
     * The order must match exactly, because a swap still compiles.
     */
    public UnInstallEntity(long id, String game_name, String package_name, String game_version, long game_id, String url_addr,
                           String apk_url, String short_introduce, String game_size, boolean choice) {
        this.id = id;
        this.game_name = game_name;
        this.package_name = package_name;
        this.game_version = game_version;
        this.game_id = game_id;
        this.url_addr = url_addr;
        this.apk_url = apk_url;
        this.short_introduce = short_introduce;
        this.game_size = game_size;
        this.choice = choice;
    }

    public long getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getGame_version() {
        return game_version;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public String getGame_size() {
        return game_size;
    }

    public boolean isChoice() {
        return choice;
    }

    /**
     * The only setter; it changes the selection flag and leaves every other value as it was built.
     */
    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
