/*
 * Centered tips dialog that the user cannot cancel by Back or by touching outside. Its height is
 * scaled to the screen orientation. The only button dismisses the dialog and finishes the activity
 * held by the owner field, which the caller must set. If owner is unset, the button does nothing.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.MActivity;

import app.imageloader.AppUtils;
import app.imageutil.BottomDialog;
import app.ui.callback.VideoPlayContext;

public class NoticeDialog<B extends NoticeDialog<?>> extends BottomDialog.Builder<B> {
    public final TextView confirmButton;
    public final TextView subContentView;
    public final TextView titleView;
    public VideoPlayContext owner;

    public NoticeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common_tips);
        setAnimStyle(R.style.IOSAnimStyle);
        // The field covers a dialog created later, and the guarded call updates one that already
        // exists.
        canceledOnTouchOutside = false;
        if (isCreated() && cancelable) {
            dialog.setCanceledOnTouchOutside(false);
        }
        setCancelable(false);
        setGravity(Gravity.CENTER);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Context displayContext = getContext();
            new DisplayMetrics();
            int screenHeight = displayContext.getResources().getDisplayMetrics().heightPixels;
            // Landscape uses 3/4 of the screen height with truncating integer division, so 1080 px
            // gives 810 px.
            setHeight(screenHeight * 3 / 4);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int screenWidth = AppUtils.getScreenWidth(getContext());
            // Portrait uses the screen width instead, so 720 px wide gives a 540 px height. Any
            // other orientation value leaves the height unset.
            setHeight(screenWidth * 3 / 4);
        }
        titleView = findViewById(R.id.tv_ui_title);
        LinearLayout ll_item = findViewById(R.id.ll_item);
        confirmButton = findViewById(R.id.btn_know);
        subContentView = findViewById(R.id.tv_sub_content);
        setOnClickListener(this, new View[]{confirmButton});
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            if (owner == null) return;
            // The activity is read before dismissing so it can still be finished afterwards.
            MActivity activity = owner.activity;
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.finish();
        }
    }
}
