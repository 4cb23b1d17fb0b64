package com.zenlavel.yunjiwan.helper;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * 排队提示音：排队中每次查询排位时从头播放系统通知音，排队结束或退出时停止。
 */
public class QueueAudioPlayer {

    public final Context context;
    public Ringtone ringtone;

    public QueueAudioPlayer(Context context) {
        this.context = context;
    }

    /** Back to the start of the sound. */
    public void reset() {
        stop(false);
    }

    public void start() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /** Stops the sound; release also lets the next start load it anew. */
    public void stop(boolean release) {
        if (ringtone != null) {
            ringtone.stop();
            if (release) {
                ringtone = null;
            }
        }
    }
}
