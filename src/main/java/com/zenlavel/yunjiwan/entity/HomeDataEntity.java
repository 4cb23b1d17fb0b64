/*
 * Holds a payload in three independent parts: a count, a list of group records (GroupBean), and a
 * list of titled sections (ListBean). Each section carries its own list of game records
 * (GameBean). The object is filled and read only through plain setters and getters, with no
 * checks. Nothing ties count to the size of either list, and each list stays null until its setter
 * runs. Every nested type also implements Serializable, which standard Java serialization needs
 * before it can write out objects of those types.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 数据家类
 */
public class HomeDataEntity implements Serializable {

    /**
     * Independent of the two lists. A caller must not assume count equals group.size() or
     * list.size(), because no method here keeps them in step. It defaults to 0 when never set.
     */
    private int count;
    /**
     * Null until setGroup is called. getGroup returns this same reference and not a copy, so a
     * caller that adds to or clears the returned list changes this object's contents.
     */
    private List<GroupBean> group;
    /**
     * Same rule as group: null by default, and stored and returned by reference without a copy.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One group record. Its fields match those of ImCrowdEntity except nickname and figureurl, but
     * the two are separate types and one cannot stand in for the other. Being a static nested
     * class, it can be built without an outer HomeDataEntity.
     */
    public static class GroupBean implements Serializable {

        /**
         * group_id is text while id and user_id are ints. Code that compares group_id with a
         * numeric id must convert one side first, for example String.valueOf(7) to match "7".
         */
        private String group_id;
        private int user_id;
        private String group_name;
        private String introduction;
        private String notification;
        private String faceurl;
        /**
         * Kept as a String and never parsed here. Any ordering by time must parse it first;
         * sorting the raw strings follows character order, which matches time order only if every
         * value shares one fixed-width format.
         */
        private String addtime;
        /**
         * live_type is an int and group_type a String. Neither is checked against a fixed set of
         * values, so an unknown code is stored as is; when never set they read 0 and null.
         */
        private int live_type;
        private int id;
        private String group_type;

        public String getAddtime() {
            return addtime;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_type() {
            return group_type;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getLive_type() {
            return live_type;
        }

        public String getNotification() {
            return notification;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setFaceurl(String faceurl) {
            this.faceurl = faceurl;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One titled section with its own game list. It has the same id, title and game shape as
     * HomeEntity, but its GameBean is a different, wider class, so a list of one cannot be
     * assigned to the other.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String title;
        /**
         * Null until setGame runs. An empty section (empty list) and an unset one (null) differ,
         * so callers that iterate over it must handle null.
         */
        private List<GameBean> game;

        public List<GameBean> getGame() {
            return game;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setGame(List<GameBean> game) {
            this.game = game;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One game entry. Unlike HomeEntity.GameBean it has no game_icon_addr field, and it adds
         * download, package, vendor, vip and version data.
         */
        public static class GameBean implements Serializable {

            private String game_version;
            private String url_addr;
            /**
             * game_id and game_vendor are ints, while appId and ydw_id are Strings. A value never
             * set leaves the ints at 0 and the Strings at null, so an int 0 cannot be told apart
             * from a missing value.
             */
            private int game_id;
            /**
             * download_pc and download_url are two separate addresses; setting one does not fill
             * the other.
             */
            private String download_pc;
            /**
             * is_vip and img_status are ints, not booleans. No mapping to true or false is made
             * here, so callers decide which values count as set.
             */
            private int is_vip;
            private String game_type;
            private int img_status;
            private int game_vendor;
            private String package_name;
            private String appId;
            private String download_url;
            private String url_name;
            private String ydw_id;
            private String game_name;

            public String getAppId() {
                return appId;
            }

            public String getDownload_pc() {
                return download_pc;
            }

            public String getDownload_url() {
                return download_url;
            }

            public int getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_type() {
                return game_type;
            }

            public int getGame_vendor() {
                return game_vendor;
            }

            public String getGame_version() {
                return game_version;
            }

            public int getImg_status() {
                return img_status;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getUrl_addr() {
                return url_addr;
            }

            public String getUrl_name() {
                return url_name;
            }

            public String getYdw_id() {
                return ydw_id;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setDownload_pc(String download_pc) {
                this.download_pc = download_pc;
            }

            public void setDownload_url(String download_url) {
                this.download_url = download_url;
            }

            public void setGame_id(int game_id) {
                this.game_id = game_id;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public void setGame_type(String game_type) {
                this.game_type = game_type;
            }

            public void setGame_vendor(int game_vendor) {
                this.game_vendor = game_vendor;
            }

            public void setGame_version(String game_version) {
                this.game_version = game_version;
            }

            public void setImg_status(int img_status) {
                this.img_status = img_status;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setUrl_addr(String url_addr) {
                this.url_addr = url_addr;
            }

            public void setUrl_name(String url_name) {
                this.url_name = url_name;
            }

            public void setYdw_id(String ydw_id) {
                this.ydw_id = ydw_id;
            }
        }
    }
}
