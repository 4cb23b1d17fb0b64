/*
 * Draws a full circular ring as an outline, inset so the whole stroke fits inside the view's
 * bounds. The ring's colour and stroke width come from styled attributes read in the constructor.
 * onLayout rebuilds the ring's bounding rectangle from the measured size, and onDraw strokes it.
 * onDraw therefore needs a layout pass to have run first. All constructors need API 23 because
 * they use Context.getColor.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.zenlavel.yunjiwan.R;

import common.ui.res.Styleable;
import app.imageloader.ScreenUtils;

public class CountDownView extends View {
    public int viewWidth;
    public int viewHeight;
    /**
     * Null until the first onLayout; every layout replaces it.
     */
    public RectF arcBounds;
    public Paint paint;

    public int arcColor;
    public float strokeWidth;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CountDownView(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.countDownView);
        // Attribute index 3 gives the ring colour, falling back to the CFF4A00 colour resource;
        // index 4 gives the stroke width, defaulting to 15, which Paint uses as pixels.
        arcColor = ta.getColor(3, context.getColor(R.color.CFF4A00));
        strokeWidth = ta.getFloat(4, 15F);
        float scale = ScreenUtils.density;
        // 12sp 转 px
        ta.getDimensionPixelSize(2, (int) (context.getResources().getDisplayMetrics().scaledDensity * 12F + 0.5F));
        ta.getColor(1, context.getColor(R.color.white));
        ta.getInteger(0, 60);

        // The TypedArray is recycled only after every read, since it cannot be read once returned
        // to the pool.
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // Makes sure onDraw is invoked for this view.
        setWillNotDraw(false);
    }

    /**
     * The arc starts at -90 degrees (12 o'clock) and sweeps -360, so it traces a complete
     * counterclockwise ring; with useCenter false, only the outline is stroked.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The one Paint is reused on every draw, so colour, style and width are reapplied each
        // time.
        paint.setColor(arcColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // 参数分别为RectF参数、起点角度、扫过的角度、是否画圆心角、画笔
        canvas.drawArc(arcBounds, -90, -360, false, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Strokes are centred on the path, so insetting by half the width keeps them inside the
        // view. For example, a 100x100 view with stroke 15 gives RectF(7.5, 7.5, 92.5, 92.5).
        arcBounds = new RectF(
                strokeWidth / 2 + 0,
                strokeWidth / 2 + 0,
                viewWidth - strokeWidth / 2,
                viewHeight - strokeWidth / 2
        );
    }
}
