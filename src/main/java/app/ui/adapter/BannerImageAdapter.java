/*
 * Feeds the banner carousel with rounded image pages built from BannerEntity items. onCreateHolder
 * inflates banner_image as an ImageView, rounds it and wraps it in an ImageViewHolder. onBindView
 * then loads each entity's url_addr into that view.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.imageloader.ImageLoaderHelper;
import app.ui.web.ImageViewHolder;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerEntity, ImageViewHolder> {

    /**
     * The list is passed raw; its elements must be BannerEntity objects, because onBindView
     * receives items typed as such.
     */
    public BannerImageAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        // The view's own round clip uses 20 here, while the loader call at bind time passes its
        // own 8f value.
        BannerUtils.setBannerRound(imageView, 20);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerEntity data, int position, int size) {
        ImageView imageView = holder.imageView;
        String url_addr = data.getUrl_addr();
        ImageLoaderHelper.Companion.getInstance().loadFill(imageView, url_addr, 8f);
    }
}
