/*
 * Holds one comment record as a mutable bean: a top-level comment with author, text and counters,
 * plus a list of nested ParentBean records attached to it. Every field is filled through its
 * setter and read back unchanged through its getter. There is no validation or derived value, so
 * int fields read 0 and String and List fields read null until set. Both classes implement
 * Serializable, so a CommentEntity can be serialized together with its nested list when that
 * list's runtime type is also serializable.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;
import java.util.List;

public class CommentEntity implements Serializable {

    private String addtime;
    private String nickname;
    private int id;
    /**
     * to_user is only an int id here, while nested ParentBean entries also carry a to_user_name
     * string that this top-level class lacks.
     */
    private int to_user;
    /**
     * dianz is kept as a String while is_dianz is an int, so a caller that needs arithmetic on
     * dianz must parse it first.
     */
    private String dianz;
    private String content;
    private int is_dianz;
    private String step;
    /**
     * parent_count is stored independently of parent, and nothing here keeps it equal to
     * parent.size(). A record may report, say, 5 while holding a list of 2 entries or a null list.
     */
    private int parent_count;
    private int user_id;
    private String figureurl;
    /**
     * The setter stores the caller's list reference as is, so later changes made to that list by
     * the caller are visible through getParent.
     */
    private List<ParentBean> parent;

    public String getAddtime() {
        return addtime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getId() {
        return id;
    }

    public int getTo_user() {
        return to_user;
    }

    public String getDianz() {
        return dianz;
    }

    public String getContent() {
        return content;
    }

    public int getIs_dianz() {
        return is_dianz;
    }

    public String getStep() {
        return step;
    }

    public int getParent_count() {
        return parent_count;
    }

    public int getUser_id() {
        return user_id;
    }

    public List<ParentBean> getParent() {
        return parent;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTo_user(int to_user) {
        this.to_user = to_user;
    }

    public void setDianz(String dianz) {
        this.dianz = dianz;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_dianz(int is_dianz) {
        this.is_dianz = is_dianz;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setParent_count(int parent_count) {
        this.parent_count = parent_count;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setParent(List<ParentBean> parent) {
        this.parent = parent;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    /**
     * Nested record for each entry of parent. It repeats the comment fields except figureurl and
     * parent_count and adds to_user_name, so it cannot hold a further nested list.
     */
    public static class ParentBean implements Serializable{

        private String addtime;
        private String content;
        private String dianz;
        private int id;
        private int is_dianz;
        private String nickname;
        private String step;
        private int to_user;
        /**
         * to_user_name accompanies the to_user id, but the two are set separately and nothing
         * checks that they match.
         */
        private String to_user_name;
        private int user_id;

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getDianz() {
            return dianz;
        }

        public int getId() {
            return id;
        }

        public int getIs_dianz() {
            return is_dianz;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStep() {
            return step;
        }

        public int getTo_user() {
            return to_user;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDianz(String dianz) {
            this.dianz = dianz;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_dianz(int is_dianz) {
            this.is_dianz = is_dianz;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public void setTo_user(int to_user) {
            this.to_user = to_user;
        }

        public void setTo_user_name(String to_user_name) {
            this.to_user_name = to_user_name;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
