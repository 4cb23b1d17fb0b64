/*
 * Stand-in for the Youtu SDK kit framework (see YtFrameworkManager): the pipeline's state machine.
 * sendFsmEvent hands an event (ui_tips, ui_action, process_action...) to the listener, which shows
 * it on the detect screen; runTask runs a task off the main thread.
 */
package com.tencent.youtu.sdkkitframework.framework;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public class YtFsmManager {
    public static YtFsmManager instance;

    /** Hears the machine's events. */
    public interface EventListener {
        void onFrameworkEvent(HashMap<String, Object> event);
    }

    public EventListener eventListener;
    public YtFrameworkManager.PlatformContext platformContext;
    public final HashMap<String, YtFSMBaseState> stateMap = new HashMap<>();
    public final ReentrantLock lock = new ReentrantLock();
    public boolean started;
    public String currentStateName;
    public YtFSMBaseState currentState;
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();

    public static synchronized YtFsmManager getInstance() {
        if (instance == null) {
            instance = new YtFsmManager();
        }
        return instance;
    }

    public YtFSMBaseState getStateByName(String name) {
        return stateMap.get(name);
    }

    public void runTask(Runnable task) {
        tasks.execute(task);
    }

    public void sendFsmEvent(HashMap<String, Object> event) {
        if (eventListener != null) {
            eventListener.onFrameworkEvent(event);
        }
    }
}
