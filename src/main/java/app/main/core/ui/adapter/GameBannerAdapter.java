/*
 * Banner adapter that inflates the banner_image layout as an ImageView for each page. It then
 * loads one image into that view through the loader's loadFill, passing 8f.
 */
package app.main.core.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import app.ui.web.ImageViewHolder;
import com.youth.banner.util.BannerUtils;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.GameEntity;

import java.util.List;

import app.imageloader.ImageLoaderHelper;

/**
 * 游戏页的轮播：每页是一组游戏，显示这组第一个游戏的封面
 */
public class GameBannerAdapter extends BannerAdapter<GameEntity, ImageViewHolder> {

    public final Context context;

    public GameBannerAdapter(List<GameEntity> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of banner_image to be an ImageView.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, GameEntity data, int position, int size) {
        // Each group must hold at least one game, since only index 0 is read and its url_addr is
        // what gets shown.
        ImageLoaderHelper.Companion.getInstance().loadFill(holder.imageView, data.getList().get(0).getUrl_addr(), 8f);
    }
}
