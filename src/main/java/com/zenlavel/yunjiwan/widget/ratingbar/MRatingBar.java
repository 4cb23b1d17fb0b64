/*
 * A read-only view that draws starCount five-pointed stars in a row. Each star is drawn grey, then
 * drawn again in orange, clipped to its filled fraction. onMeasure sizes each star at 14dp with a
 * quarter-size gap. onDraw takes the actual height as the star size, so a taller layout gives
 * larger stars.
 */
package com.zenlavel.yunjiwan.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的星级评分条：画 starCount 颗星，前 rating 颗（可为小数）填成橙色，其余灰色。
 * 调用方直接写 starCount / rating 后 requestLayout / invalidate。
 */
public class MRatingBar extends View {

    public int starCount = 5;
    public float maxRating = 5;
    public float rating;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path star = new Path();

    public MRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: size is 28, so five stars measure 28*5 + 7*4 = 168px wide.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * starCount + size / 4 * (starCount - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float gap = size / 4;
        // Converts the rating to star units, capped at maxRating; for example, rating 3.5 of 5
        // with 5 stars gives 3.5.
        float filled = starCount * Math.min(rating, maxRating) / maxRating;
        for (int i = 0; i < starCount; i++) {
            star.reset();
            float cx = i * (size + gap) + size / 2, cy = size / 2;
            // Ten points alternate between outer radius size/2 and inner radius size/5, starting
            // straight up at -90 degrees and stepping 36 degrees.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(star, paint);
            // This star's fill fraction, clamped to 0..1: with filled at 3.5, star 3 gets 0.5 and
            // star 4 gets 0.
            float part = Math.max(0, Math.min(1, filled - i));
            if (part > 0) {
                canvas.save();
                // Clips to the left part of the star's square so the orange fill is proportional
                // to part; save and restore keep the clip from reaching later stars.
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * part, size);
                paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
