/*
 * Opens the image preview when a screenshot in the game detail gallery is tapped. It reaches
 * GameDetailActivity through the adapter's listener, which must be a GameDetailCallback. It then
 * passes the gallery's whole image list to ImagePreviewActivity.start together with the tapped
 * position.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.ImagePreviewActivity;

import app.ui.callback.GameDetailCallback;

import java.util.List;

public final class GameImageClickListener implements View.OnClickListener {
    public final GameImageAdapter.GameImageHolder holder;
    public final int position;

    public GameImageClickListener(GameImageAdapter.GameImageHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        GameImageAdapter.GameImageHolder holder = this.holder;
        int position = this.position;

        // Without a listener the tap does nothing.
        if (holder.adapter.listener != null) {
            GameDetailActivity activity = ((GameDetailCallback) holder.adapter.listener).activity;
            List<String> imageList = activity.imageAdapter.getData();
            ImagePreviewActivity.start(activity.getContext(), imageList, position);
        }
    }
}
