/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): a spinner with a line of
 * text, the content of the loading dialog.
 */
package com.tencent.ocr.sdk.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {
    private final TextView textView;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        textView = new TextView(context);
        addView(textView);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }
}
