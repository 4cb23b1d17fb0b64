package lib.app.core.ui.activity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.zenlavel.yunjiwan.ui.activity.PostPostsActivity;
import com.zenlavel.yunjiwan.ui.adapter.UploadImageAdapter;

import app.imageloader.ImageLoaderHelper2;

/**
 * The post's file grid: the add slot opens the album (images and videos, answered to request
 * 101), a delete button drops that file from the post.
 */
public final class UploadImageItemListener implements UploadImageAdapter.OnUploadItemListener {
    public final PostPostsActivity activity;

    public UploadImageItemListener(PostPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd() {
        EasyPhotos.createAlbum(activity, false, true, ImageLoaderHelper2.getInstance())
                .setVideo(true)
                .start(101);
    }

    @Override
    public void onDelete(int position) {
        activity.imagePaths.remove(position);
        activity.adapter.setData(activity.imagePaths);
    }
}
