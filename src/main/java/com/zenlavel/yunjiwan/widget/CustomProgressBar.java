/*
 * Horizontal progress bar that paints a centered text label on top of its progress drawable. Both
 * constructors set up the drawables, a 0–100 range and a text paint through initProgressBar. Each
 * onDraw pass draws the bar through the superclass and then calls drawLabel, which picks the label
 * text and color from a numeric state code.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zenlavel.yunjiwan.R;

public class CustomProgressBar extends ProgressBar {


    public Context context;
    public Paint paint;


    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initProgressBar();
    }

    public CustomProgressBar(Context context) {
        // Passes the platform horizontal progress bar style as the default style attribute, since
        // no XML attributes are supplied here.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.context = context;
        initProgressBar();
    }

    public final void initProgressBar() {
        setIndeterminate(false);
        //设置不确定模式下的滚动条
        setIndeterminateDrawable(ContextCompat.getDrawable(context, android.R.drawable.progress_indeterminate_horizontal));
        //设置进度条
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.pb_shape_blue));
        // Progress is read against 100, so a state that calls setProgress(100) fills the bar
        // completely.
        setMax(100);

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.LEFT);
        //10sp 转 px
        paint.setTextSize((int) (context.getResources().getDisplayMetrics().scaledDensity * 10.0F + 0.5F));
        paint.setTypeface(Typeface.MONOSPACE);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // State 101 matches none of the explicit cases, so each redraw takes the default branch:
        // full progress, white text and the download label.
        drawLabel(canvas, 101, false);
    }



    /**
     * state selects the label: 102 and 103 use the CFF5200 color, 102 with an empty string and 103
     * with the continue text; 104 gives the open text and any other value the download text, both
     * in white after progress is set to 100. labelCannotMove is not read.
     */
    public final void drawLabel(Canvas canvas, int state, boolean labelCannotMove) {
        String str = "";
        if (state == 102) {
            paint.setColor(ContextCompat.getColor(context,R.color.CFF5200));
        } else if (state == 103) {
            paint.setColor(ContextCompat.getColor(context,R.color.CFF5200));
        } else {
            setProgress(100);
            paint.setColor(Color.WHITE);
        }
        switch (state) {
            case 102:
                str = "";
                break;
            case 103:
                str = getResources().getString(R.string.pb_continue);
                break;
            case 104:
                str = getResources().getString(R.string.pb_open);
                break;
            default:
                str = getResources().getString(R.string.pb_download);
        }
        Rect rect = new Rect();
        this.paint.getTextBounds(str, 0, str.length(), rect);
        // Centers the text by its measured bounds: for a 200x40 bar and bounds left 0, right 60,
        // top -10, bottom 2, x = 100 - 30 = 70 and y = 20 - (-4) = 24, the baseline that puts the
        // glyph box in the middle.
        canvas.drawText(str, (float) (getWidth() / 2 - rect.centerX()), (float) ((getHeight() / 2) - rect.centerY()), this.paint);
    }


}
