/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): how an
 * OperationButton is drawn. The default look is a round background with the button's label;
 * GameRectangleButtonView2 draws the shoulder buttons (7 LB, 8 RB) as rounded bars.
 */
package com.galririx.cloudgamesdk.view.tincorekeymapper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class GameButtonView {
    public String label;
    public Bitmap icon;
    private int button;

    public GameButtonView(String label, Bitmap icon) {
        this.label = label;
        this.icon = icon;
    }

    /** The Xbox button code (see KeymapperView.JoypadType.code). */
    public int getButton() {
        return button;
    }

    public void setButton(int button) {
        this.button = button;
    }

    /** The label over the background. */
    public void drawButton(Canvas canvas) {
        if (label != null) {
            Paint text = OperationButton.textPaint;
            text.setTextSize(canvas.getHeight() * 0.3f);
            canvas.drawText(label, canvas.getWidth() / 2f, (canvas.getHeight() - text.ascent() - text.descent()) / 2f, text);
        }
    }

    /** A round background; pressed (smallImage) it is filled with the pressed image. */
    public void drawBackground(Canvas canvas, boolean smallImage) {
        float radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2f;
        canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, radius - 2, OperationButton.outlinePaint);
        if (smallImage) {
            canvas.drawBitmap(OperationButton.pressedBitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } else {
            canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, radius - 2, OperationButton.backgroundPaint);
        }
    }

    public void drawForegroundBitmap(Canvas canvas, RectF rect, Bitmap bitmap) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, null);
        }
    }
}
