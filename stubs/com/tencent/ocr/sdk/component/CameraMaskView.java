/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the mask over the camera
 * preview: a dimmed screen with a card-shaped frame in the middle (ID card proportions, 85.6 x 54
 * mm) and a tip under it. getPreViewRect() is the frame in the view's pixels.
 */
package com.tencent.ocr.sdk.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CameraMaskView extends View {
    private static final float CARD_RATIO = 85.6f / 54f;

    public int lineColor = Color.WHITE;
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private String tips = "";
    /** 0: any card, 1: an ID card's front, 2: its back. */
    public int maskViewType;
    /** 2: a vehicle licence, 3: a VIN (a narrow strip). */
    public int cardStyle;

    public CameraMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setColor(lineColor);
        tipsPaint.setColor(Color.WHITE);
        tipsPaint.setTextAlign(Paint.Align.CENTER);
        tipsPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        shadePaint.setColor(0x99000000);
    }

    public void setMaskViewType(int type) {
        maskViewType = type;
        invalidate();
    }

    public void setCardStyle(Context context, int style) {
        cardStyle = style;
        invalidate();
    }

    public void setMaskTips(String text) {
        tips = text == null ? "" : text;
        invalidate();
    }

    public void setMaskTipsColor(int color) {
        tipsPaint.setColor(color);
        invalidate();
    }

    public void setLinePaintColor(int color) {
        lineColor = color;
        linePaint.setColor(color);
        invalidate();
    }

    /** The card frame: 80% of the width, centred, as tall as the card's proportions give. */
    public Rect getPreViewRect() {
        int width = getWidth() * 4 / 5;
        int height = (int) (width / (cardStyle == 3 ? 6f : CARD_RATIO));
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getPreViewRect();
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, linePaint);
        canvas.drawText(tips, getWidth() / 2f, frame.bottom + tipsPaint.getTextSize() * 2, tipsPaint);
    }
}
