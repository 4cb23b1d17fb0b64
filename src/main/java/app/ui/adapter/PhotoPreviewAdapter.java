/*
 * Shows a list of image URL strings, each in a zoomable PhotoView. Binding builds a Coil request
 * for the URL aimed at that view, with crossfade, memory caching, a loading placeholder and an
 * error image. The request is then queued on the app's Coil image loader.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

public final class PhotoPreviewAdapter extends MAdapter {
  public PhotoPreviewAdapter(Context appCompatActivity) {
    super(appCompatActivity);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every view type gets the same holder, bound to this adapter as its outer instance.
    return this.new PhotoPreviewHolder();
  }

  public final class PhotoPreviewHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
    public final PhotoView photoView;

    PhotoPreviewHolder() {
      super(R.layout.image_preview_item);
      // The root view of image_preview_item must be a PhotoView, or the constructor throws
      // ClassCastException.
      this.photoView = (PhotoView) itemView;
    }

    @Override
    public void onBindView(int position) {
      ImageLoaderHelper.Companion.getInstance();
      ImageView imageView = this.photoView;
      // Items are cast to String, so the adapter may hold only URL strings.
      String url = (String) getItem(position);
      Context context = imageView.getContext();
      coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
      Context requestContext = imageView.getContext();
      coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(requestContext);
      requestBuilder.data(url);
      requestBuilder.target(imageView);
      requestBuilder.crossfade(true);
      requestBuilder.memoryCachePolicy(coil.request.CachePolicy.ENABLED);
      requestBuilder.placeholder(R.drawable.ic_loading_g);
      requestBuilder.error(R.drawable.ic_default_img);
      // enqueue returns at once. The placeholder shows while loading, the image replaces it on
      // success, and the error drawable shows on failure.
      imageLoader.enqueue(requestBuilder.build());
    }
  }
}
