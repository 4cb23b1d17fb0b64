/*
 * Reacts to the rights-protection image grid. The add cell opens the photo album with request code
 * 101, and a delete removes that position from the activity's photo list and re-sets the adapter's
 * data.
 */
package app.core.main.ui.activity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.zenlavel.yunjiwan.ui.activity.RightsProtectionActivity;
import com.zenlavel.yunjiwan.ui.adapter.UploadImageAdapter;

import app.imageloader.ImageLoaderHelper2;

/**
 * 维权页的图片格：加号打开相册（结果回到请求 101），删除键去掉那张图片。
 */
public final class UploadImageClickListener implements UploadImageAdapter.OnUploadItemListener {
    public final RightsProtectionActivity activity;

    public UploadImageClickListener(RightsProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd() {
        EasyPhotos.createAlbum(activity, false, true, ImageLoaderHelper2.getInstance()).start(101);
    }

    @Override
    public void onDelete(int position) {
        // position indexes activity.photoPaths directly, so it must be a valid index in that list.
        activity.photoPaths.remove(position);
        activity.uploadAdapter.setData(activity.photoPaths);
    }
}
