/*
 * Holds a VideoPlayActivity in a final field set once by the constructor.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

public final class VideoPlayContext
{
    public final VideoPlayActivity activity;

    public VideoPlayContext(VideoPlayActivity activity)
    {
        this.activity = activity;

    }
}
