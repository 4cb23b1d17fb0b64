/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): one button
 * of the virtual gamepad. A touch reports press and release (the direction pad and the sticks: which
 * way, 1 up 2 right 3 down 4 left); in edit mode a touch selects the button and dragging moves it.
 * Its images are plain solid placeholders.
 */
package com.galririx.cloudgamesdk.view.tincorekeymapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ViewConstructor")
public class OperationButton extends View {
    public static final Paint outlinePaint = paint(Color.WHITE, Paint.Style.STROKE);
    public static final Paint backgroundPaint = paint(0x80455A64, Paint.Style.FILL);
    public static final Paint textPaint = paint(Color.WHITE, Paint.Style.FILL);
    public static final Bitmap pressedBitmap = solid(0xFF00897B);
    public static final Bitmap l1Bitmap = solid(0xFF1E88E5);
    public static final Bitmap r1Bitmap = solid(0xFFE53935);

    public final KeymapperView mapper;
    public final KeymapperView.JoypadType type;
    public final GameButtonView look;
    /** Centre, as a share of the mapper's width and height. */
    public float x;
    public float y;
    private int value;

    public OperationButton(Context context, KeymapperView mapper, KeymapperView.JoypadType type, float x, float y) {
        super(context);
        this.mapper = mapper;
        this.type = type;
        this.x = x;
        this.y = y;
        look = type.code == 7 || type.code == 8 ? new GameRectangleButtonView2() : new GameButtonView(type.name(), null);
        look.setButton(type.code);
    }

    private static Paint paint(int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(3);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        look.drawBackground(canvas, isPressed());
        look.drawButton(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (mapper.editMode) {
            if (action == MotionEvent.ACTION_DOWN && mapper.listener != null) {
                mapper.listener.OnEditModeClick(this);
            } else if (action == MotionEvent.ACTION_MOVE && mapper.getWidth() > 0) {
                x = (getLeft() + event.getX()) / mapper.getWidth();
                y = (getTop() + event.getY()) / mapper.getHeight();
                mapper.requestLayout();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            value = type.directional ? direction(event) : 1;
            report(value, 1);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            report(value, 0);
        }
        invalidate();
        return true;
    }

    /** 1 up, 2 right, 3 down, 4 left: the side of the button's centre that was touched. */
    private int direction(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? 2 : 4;
        }
        return dy > 0 ? 3 : 1;
    }

    /** operation: 1 press, 0 release */
    private void report(int keyValue, int operation) {
        if (mapper.listener != null) {
            mapper.listener.OnJoypadKeyAction(type.code, keyValue, operation);
        }
    }
}
