package app.core.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.BasePopupWindow;
import com.zenlavel.yunjiwan.R;

/**
 * The circle's more menu under its button: the follow state of the circle as its item. A tap goes
 * to the listener and closes the menu.
 */
public final class CircleMorePopup extends BasePopupWindow.Builder<CircleMorePopup> {

    public final TextView followView;
    public CircleMoreListener listener;

    public CircleMorePopup(Context context, boolean followed) {
        super(context);
        setContentView(R.layout.popup_circle_more);
        setOutsideTouchable(true);
        followView = findViewById(R.id.tv_focus);
        followView.setText(followed ? "取消关注" : "关注圈子");
        setOnClickListener(followView);
    }

    @Override
    public void onClick(View view) {
        if (view == followView && listener != null) {
            listener.onFollowClick(this);
        }
        dismiss();
    }
}
