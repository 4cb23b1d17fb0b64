/*
 * Shows the full introduction text in a full-width dialog, with the screen behind dimmed by the
 * given amount; showAsDropDown places its top edge just under an anchor view.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;

/**
 * 云游戏的完整介绍，展开在介绍栏的下面（showAsDropDown），背后按 dimAmount 变暗；点外面收起。
 */
public final class IntroductionDialog extends BaseDialog.Builder<IntroductionDialog> {

    public IntroductionDialog(Context context, String introduction, float dimAmount) {
        super(context);
        setContentView(R.layout.dialog_introduction);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.TOP);
        setBackgroundDimAmount(dimAmount);
        TextView textView = findViewById(R.id.tv_introduction);
        textView.setText(introduction);
    }

    /** Shows the dialog with its top at the anchor's bottom edge. */
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // create() comes first so the window exists and its position can be set before show().
        BaseDialog dialog = create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, an anchor at screen y 300 that is 120 px tall gives y 420; with Gravity.TOP
        // this is the offset from the top.
        params.y = location[1] + anchor.getHeight();
        dialog.getWindow().setAttributes(params);
        show();
    }
}
