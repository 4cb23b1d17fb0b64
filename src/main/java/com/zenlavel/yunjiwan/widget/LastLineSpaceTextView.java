/*
 * TextView that trims the extra line spacing left below the last visible line. After the normal
 * measure pass, onMeasure compares line bounds. When the measured height equals the layout height
 * less the gap down to the last laid-out line, it lowers the measured height by lineSpacingExtra,
 * provided that much spare room sits below the glyphs.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LastLineSpaceTextView extends AppCompatTextView {

    /**
     * Scratch rectangles reused by getLineBounds on every measure pass, so no Rect is allocated
     * per pass.
     */
    public Rect penultimateLineBounds = new Rect();
    public Rect lastLineBounds = new Rect();

    public LastLineSpaceTextView(Context context) {
        this(context, null);
    }

    public LastLineSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attrs,
        int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //去掉最后一个可见行下方多出的行间距
        int penultimateLineIdx = Math.min(getMaxLines(), getLineCount()) - 1;
        int lastLineIdx = getLineCount() - 1;
        int payHeight = 0;
        if(penultimateLineIdx >= 0) {
            Layout layout = getLayout();
            int penultimateLineBottom = getLineBounds(penultimateLineIdx, penultimateLineBounds);
            getLineBounds(lastLineIdx, lastLineBounds);
            // Zero when every line is visible; with maxLines 3 of 5 lines it spans the two hidden
            // lines.
            int lastLineLeading = lastLineBounds.bottom - penultimateLineBounds.bottom;
            if(getMeasuredHeight() == getLayout().getHeight() - lastLineLeading && getLineSpacingExtra() != 0) {
                int bottom = penultimateLineBounds.bottom;
                // getLineBounds returned the baseline, so adding the font descent gives the lowest
                // point the glyphs reach.
                int lastLineTop = penultimateLineBottom + layout.getPaint().getFontMetricsInt().descent;
                int spareHeight = bottom - (lastLineTop + getPaddingBottom());
                // Trims only what fits in the spare room: baseline 100, descent 8, no bottom
                // padding and bounds bottom 120 leave 12 px, so a 10 px spacing extra is removed
                // while a 15 px one is kept.
                if(!(getLineSpacingExtra() > spareHeight)) payHeight = (int) getLineSpacingExtra();
            }
        }
        setMeasuredDimension(width, height - payHeight);
    }

}
