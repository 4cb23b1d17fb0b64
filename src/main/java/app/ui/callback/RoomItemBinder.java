/*
 * Binds one room entry to an item view for MainActivity. It loads the anchor's avatar URL into the
 * header image and makes a tap on that image enter the room through EnterRoomClickListener. invoke
 * always returns null.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.function.ViewConsumer;
import app.imageloader.ImageLoaderHelper;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.RoomInfoEntity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

import java.util.Objects;

public class RoomItemBinder implements ViewConsumer {

    private final MainActivity activity;
    private final RoomInfoEntity roomInfo;

    public RoomItemBinder(MainActivity activity, RoomInfoEntity roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        MainActivity activity = this.activity;
        RoomInfoEntity roomInfoEntity = this.roomInfo;
        int defaultIndex = MainActivity.defaultIndex;
        Objects.requireNonNull(activity);

        // The header is looked up inside the ll_root layout, and the cast to ShapeableImageView
        // throws if the layout holds a different view type under iv_header.
        ImageView header = (ShapeableImageView) ((LinearLayout) view
                .findViewById(R.id.ll_root)).findViewById(R.id.iv_header);
        ImageLoaderHelper.Companion.getInstance().loadWithPlaceholderAndError(header, roomInfoEntity.getAnchorUrl());

        // A new listener is set on each bind and replaces any earlier one when the item view is
        // reused.
        header.setOnClickListener(new EnterRoomClickListener(activity, roomInfoEntity));
        return null;
    }
}
