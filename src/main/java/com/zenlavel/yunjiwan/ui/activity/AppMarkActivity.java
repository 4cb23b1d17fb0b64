/*
 * Shows a check-in result dialog from a MarkParcelable passed in the intent under
 * "MarkParcelable". It inflates dialog_mark_task and makes the window background transparent and
 * undimmed. It then fills three texts: today's reward, the current streak, and how many more days
 * until the seventh-day reward. The fourth text closes the dialog.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.MarkParcelable;

public class AppMarkActivity extends Activity implements View.OnClickListener {
    public TextView giveTipView;
    public TextView daysTipView;
    public TextView nextRewardView;
    public TextView closeButton;
    public MarkParcelable markInfo;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_mark_task3) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // If the extra is missing this is null, and the three texts keep whatever the layout
        // defines.
        markInfo = (MarkParcelable) getIntent().getSerializableExtra("MarkParcelable");
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_mark_task, null);
        setContentView(rootView);
        // 半透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 背景变暗为0
        getWindow().getAttributes().dimAmount = 0F;
        // Drawable alpha runs from 0 to 255, so 20 leaves the root background almost fully
        // see-through.
        rootView.getBackground().setAlpha(20);
        // 初始化视图
        giveTipView = findViewById(R.id.tv_mark_task0);
        daysTipView = findViewById(R.id.tv_mark_task1);
        nextRewardView = findViewById(R.id.tv_mark_task2);
        closeButton = findViewById(R.id.tv_mark_task3);
        closeButton.setOnClickListener(this);
        // Every list lookup happens before any setText call, so an exception from either lookup
        // leaves all three texts unchanged rather than half filled.
        try {
            if (markInfo != null) {
                int nDays = markInfo.nCurrentDay;
                // Gives the days left until the seventh day. For example, nCurrentDay 3 gives 4.
                // nCurrentDay 7 gives 0, which is replaced by 7 so a finished week reads as a full
                // new week.
                int totalDays = 7 - nDays;
                if (totalDays == 0) {
                    totalDays = 7;
                }
                // Today's reward sits at index nCurrentDay - 1, so day 3 reads index 2. Index 6 is
                // the seventh entry, so the list needs at least seven items. A day of 0, or one
                // past the list size, throws and is swallowed by the catch.
                int give = markInfo.mMarkListEntitys.get(nDays - 1).getGive();
                int nextreward = markInfo.mMarkListEntitys.get(6).getGive();
                String giveTip = "+" + String.valueOf(give) + "云玩币";
                giveTipView.setText(giveTip);
                String daysTip = "已连续签到" + String.valueOf(nDays) + "天";
                daysTipView.setText(daysTip);
                String nextRewardTip = "再签到" + String.valueOf(totalDays) + "天可领" + String.valueOf(nextreward) + "云玩币";
                nextRewardView.setText(nextRewardTip);
            }
        } catch (Exception ignored) {
        }
    }
}
