/*
 * Dismisses MainActivity's dialog if one is open. It then finishes every activity still registered
 * in ActivityStackManager that is not already finishing, and drops each one from the registry.
 */
package app.ui.callback;

import android.app.Activity;

import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

import app.imageloader.ActivityStackManager;

public final class FinishOtherActivitiesRunnable implements Runnable {
    public final MainActivity mainActivity;

    public FinishOtherActivitiesRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MActivity mainActivity = this.mainActivity;
        if (mainActivity.isShowDialog()) {
            mainActivity.hideDialog();
        }

        ActivityStackManager aCInstance = ActivityStackManager.getInstance();
        // The keep list holds only null, and getClass never returns null, so no activity is
        // spared.
        Class[] keepList = {null};
        // Keys are copied first so that entries can be removed from the map inside the loop
        // without disturbing iteration.
        String[] activityKeys = aCInstance.activities.keySet().toArray(new String[0]);

        for (String key : activityKeys) {
            Activity activity = aCInstance.activities.get(key);
            if (activity != null && !activity.isFinishing()) {
                boolean shouldKeep = false;

                for (Class keepClass : keepList) {
                    if (activity.getClass() == keepClass) {
                        shouldKeep = true;
                        break;
                    }
                }

                if (!shouldKeep) {
                    activity.finish();
                    aCInstance.activities.remove(key);
                }
            }
        }
    }
}
