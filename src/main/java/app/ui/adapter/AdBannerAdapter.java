/*
 * Shows a list of AdEntity items as an image banner. onCreateHolder inflates one rounded ImageView
 * for each page, and onBindView loads the entity's getMove_src image into it through the shared
 * ImageLoaderHelper.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.imageloader.ImageLoaderHelper;
import app.ui.web.ImageViewHolder;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.AdEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class AdBannerAdapter extends BannerAdapter<AdEntity, ImageViewHolder> {

    public AdBannerAdapter(List<AdEntity> list) {
        super(list);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout root is cast straight to ImageView, so banner_image must have an ImageView as
        // its root element.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, com.zenlavel.yunjiwan.R.layout.banner_image);
        BannerUtils.setBannerRound(imageView, 20f);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, AdEntity data, int position, int size) {
        // View.findViewById also checks the view itself, so this finds the root ImageView only
        // when banner_image gives it the id image.
        ImageView imageView = holder.itemView.findViewById(R.id.image);
        ImageLoaderHelper.Companion.getInstance().loadSimple(imageView, data.getMove_src());
    }
}
