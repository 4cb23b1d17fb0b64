/*
 * Row holder whose item view is itself the ImageView; the constructor's cast throws for any other
 * view type.
 */
package app.ui.web;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    // 具体的ViewHolder
    public ImageView imageView;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
