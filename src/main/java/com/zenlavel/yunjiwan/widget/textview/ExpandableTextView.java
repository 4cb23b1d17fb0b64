/*
 * A text view that starts limited to three lines; each tap toggles it between that limit and
 * unlimited lines.
 */
package com.zenlavel.yunjiwan.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的简介：收起时最多显示 COLLAPSED_LINES 行，点一下展开全文，再点收起。
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 3;
    public boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /** Shows the text collapsed. */
    public void setContent(String content) {
        // Resets to collapsed so new content never shows up expanded from an earlier toggle.
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }
}
