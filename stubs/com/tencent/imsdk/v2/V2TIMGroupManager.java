/*
 * Stand-in for Tencent IM's groups (see V2TIMManager): the groups of the in-process IM (voice rooms
 * are groups), their members and attributes, and the group listeners.
 *
 * A listener hears for the user who was logged in when it was added. Its events wait until that
 * user is the logged-in one again and then run on the main thread, in order: two accounts used one
 * after the other in one process are two phones taking turns, and each one's screens read the
 * logged-in user as their own.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class V2TIMGroupManager {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_ID_IN_USE = 10021;

    /** One group: its owner, members and attributes. */
    static final class Group {
        final String id;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new HashMap<>();

        Group(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    final Map<String, Group> groups = new HashMap<>();
    /** {owner userID, listener} */
    final List<Object[]> listeners = new ArrayList<>();
    /** {userID, event} waiting until that user is logged in */
    private final List<Object[]> inbox = new ArrayList<>();
    private boolean courierRunning;

    V2TIMGroupManager() {
    }

    /** Replaces every attribute of the group (its owner only); all members hear of it. */
    public void initGroupAttributes(String groupID, Map<String, String> attributes, V2TIMCallback callback) {
        Group group;
        synchronized (this) {
            group = member(groupID, callback);
            if (group == null) {
                return;
            }
            if (!group.owner.equals(V2TIMManager.getInstance().getLoginUser())) {
                callback.onError(ERR_NO_PERMISSION, "只有群主可以初始化群属性");
                return;
            }
            group.attributes.clear();
            group.attributes.putAll(attributes);
        }
        attributesChanged(group);
        callback.onSuccess();
    }

    /** Sets some attributes of a group the logged-in user is in; all members hear of it. */
    public void setGroupAttributes(String groupID, Map<String, String> attributes, V2TIMCallback callback) {
        Group group;
        synchronized (this) {
            group = member(groupID, callback);
            if (group == null) {
                return;
            }
            group.attributes.putAll(attributes);
        }
        attributesChanged(group);
        callback.onSuccess();
    }

    /** The group's attributes (keys null: all of them). */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        Map<String, String> copy = new HashMap<>();
        synchronized (this) {
            Group group = groups.get(groupID);
            if (group == null) {
                callback.onError(ERR_GROUP_NOT_FOUND, "群组不存在");
                return;
            }
            for (Map.Entry<String, String> entry : group.attributes.entrySet()) {
                if (keys == null || keys.contains(entry.getKey())) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }
        }
        callback.onSuccess(copy);
    }

    private void attributesChanged(Group group) {
        Map<String, String> copy;
        synchronized (this) {
            copy = new HashMap<>(group.attributes);
        }
        tellMembers(group, null, V2TIMGroupListener.class, l -> l.onGroupAttributeChanged(group.id, copy));
    }

    /** The group when the logged-in user is in it, else answers the error and returns null. */
    Group member(String groupID, Object callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        Group group = groups.get(groupID);
        if (me == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "未登录");
        } else if (group == null) {
            fail(callback, ERR_GROUP_NOT_FOUND, "群组不存在");
        } else if (!group.members.contains(me)) {
            fail(callback, ERR_NO_PERMISSION, "不是群成员");
        } else {
            return group;
        }
        return null;
    }

    static void fail(Object callback, int code, String desc) {
        if (callback instanceof V2TIMCallback) {
            ((V2TIMCallback) callback).onError(code, desc);
        } else if (callback instanceof V2TIMValueCallback) {
            ((V2TIMValueCallback<?>) callback).onError(code, desc);
        }
    }

    /** Forgets the groups and the events that wait for their members; the listeners stay. */
    synchronized void reset() {
        groups.clear();
        synchronized (inbox) {
            inbox.clear();
        }
    }

    synchronized void addListener(Object listener) {
        String owner = V2TIMManager.getInstance().getLoginUser();
        listeners.add(new Object[]{owner == null ? "" : owner, listener});
    }

    synchronized void removeListener(Object listener) {
        listeners.removeIf(entry -> entry[1] == listener);
    }

    /** Tells the group members' listeners of that type (but those of the one left out) of an event. */
    <T> void tellMembers(Group group, String except, Class<T> type, Consumer<T> event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Object[] entry : listeners) {
                if (type.isInstance(entry[1]) && group.members.contains(entry[0]) && !entry[0].equals(except)) {
                    targets.add(entry);
                }
            }
        }
        for (Object[] entry : targets) {
            tell((String) entry[0], () -> event.accept(type.cast(entry[1])));
        }
    }

    /** Runs the event on the main thread once the user is the logged-in one. */
    void tell(String userID, Runnable event) {
        synchronized (inbox) {
            inbox.add(new Object[]{userID, event});
        }
        wake();
    }

    private void wake() {
        synchronized (inbox) {
            if (!courierRunning) {
                courierRunning = true;
                Thread courier = new Thread(this::courier, "im-courier");
                courier.setDaemon(true);
                courier.start();
            }
        }
    }

    private void courier() {
        while (true) {
            List<Object[]> due = new ArrayList<>();
            synchronized (inbox) {
                String login = V2TIMManager.getInstance().getLoginUser();
                for (Iterator<Object[]> it = inbox.iterator(); it.hasNext(); ) {
                    Object[] entry = it.next();
                    if (entry[0].equals(login)) {
                        due.add(entry);
                        it.remove();
                    }
                }
                if (inbox.isEmpty() && due.isEmpty()) {
                    courierRunning = false;
                    return;
                }
            }
            if (!due.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (int i = 0; i < due.size(); i++) {
                        Object[] entry = due.get(i);
                        if (!entry[0].equals(V2TIMManager.getInstance().getLoginUser())) {
                            // the user changed meanwhile: the rest waits again, in order
                            synchronized (inbox) {
                                inbox.addAll(0, due.subList(i, due.size()));
                            }
                            wake();
                            return;
                        }
                        ((Runnable) entry[1]).run();
                    }
                });
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
