package l.c0.a.l.a;

import com.zenlavel.yunjiwan.ui.activity.MessageActivity;

/**
 * The confirm action of ClearMsgTagDialog: holds the notice screen whose notices it marks read.
 */
public final class ClearMsgCallback {

    public final MessageActivity activity;

    public ClearMsgCallback(MessageActivity activity) {
        this.activity = activity;
    }
}
