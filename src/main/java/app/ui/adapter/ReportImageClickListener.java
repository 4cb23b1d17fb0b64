/*
 * Click handler for a slot in the report screen's image grid. It reaches ReportActivity through
 * the adapter's image listener and looks up the slot's AddImageEntity. An empty slot opens a
 * bottom dialog of photo choices, whose picks go back through ReportOptionListener. A filled slot
 * opens ImagePreviewActivity over the URLs of every filled slot.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.AddImageEntity;
import com.zenlavel.yunjiwan.ui.activity.ImagePreviewActivity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.imageloader.ItemListFactory;
import app.ui.callback.ReportCallbackImpl;
import app.ui.callback.ReportOptionListener;
import app.ui.dialog.BottomItemDialog;

import java.util.ArrayList;
import java.util.List;

public final class ReportImageClickListener implements View.OnClickListener {
    public final AddImageAdapter.ImageHolder owner;
    public final int position;

    public ReportImageClickListener(
            AddImageAdapter.ImageHolder owner,
            int position
    ) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AddImageAdapter.ImageClickListener listener = owner.adapter.imageListener;
        if (listener != null) {
            // The cast requires the image listener to be a ReportCallbackImpl; any other
            // implementation throws ClassCastException.
            ReportActivity activity = ((ReportCallbackImpl) listener).activity;
            AddImageEntity item = (AddImageEntity) activity.imageAdapter.getItem(position);
            if (item != null) {
                if (TextUtils.isEmpty(item.getUrl())) {
                    // An empty slot opens the picker dialog
                    BottomItemDialog dialog = new BottomItemDialog(activity, ItemListFactory.getInstance().getPhotoChoices(activity.getContext()));
                    dialog.listener = new ReportOptionListener(activity);
                    dialog.setBottomBackground(activity.getDrawable(R.drawable.bg_in_white_top_radius_6));
                    dialog.show();
                } else {
                    // Collects only non-empty URLs, in adapter order; slots a, empty, b give the
                    // list [a, b].
                    ArrayList<String> list = new ArrayList<>();
                    List<AddImageEntity> data = activity.imageAdapter.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            String url = data.get(i).getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                list.add(url);
                            }
                        }
                        // If no slot has a URL, no preview opens.
                        if (list.size() != 0) {
                            ImagePreviewActivity.start(activity.getContext(), list, position);
                        }
                    }
                }
            }
        }
    }
}
