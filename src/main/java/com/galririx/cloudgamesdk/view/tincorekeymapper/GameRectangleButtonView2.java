/*
 * Draws a pill-shaped button background inset from the canvas edges, then for buttons 7 and 8
 * overlays an L1 or R1 bitmap in a centred band. The outline is drawn first, then either the
 * full-canvas pressed bitmap or a fill over it.
 */
package com.galririx.cloudgamesdk.view.tincorekeymapper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class GameRectangleButtonView2 extends GameButtonView {

    protected GameRectangleButtonView2() {
        super(null, null);
    }

    @Override
    public void drawButton(Canvas canvas) {
        // Buttons 7 and 8 only draw their rounded background, not the default button look
        if (this.getButton() != 8 && this.getButton() != 7) {
            super.drawButton(canvas);
        }
    }

    @Override
    public void drawBackground(Canvas canvas, boolean smallImage) {

        // Inset equals 11% of height on every side, so a 100 px tall canvas leaves an 11 px
        // border.
        float rectMargin = canvas.getHeight() * 0.11f;

        RectF arcRect = new RectF(0 + rectMargin, 0 + rectMargin, canvas.getWidth() - rectMargin, canvas.getHeight() - rectMargin);
        canvas.drawRoundRect(arcRect, canvas.getWidth() / 2, canvas.getWidth() / 2, OperationButton.outlinePaint);

        if (smallImage) {
            Rect arcRectF = new Rect();
            arcRectF.left = 0;
            arcRectF.top = 0;
            arcRectF.right = canvas.getWidth();
            arcRectF.bottom = canvas.getHeight();
            // A null source rect scales the whole pressed bitmap to the full canvas, ignoring the
            // inset.
            canvas.drawBitmap(OperationButton.pressedBitmap, null, arcRectF, null);
        } else {
            canvas.drawRoundRect(new RectF(0 + rectMargin, 0 + rectMargin, canvas.getWidth() - rectMargin, canvas.getHeight() - rectMargin), canvas.getWidth() / 2, canvas.getWidth() / 2, OperationButton.backgroundPaint);
        }

        // For a 200 px wide canvas this is 70, so the foreground spans x 70 to 130, the middle
        // 30%.
        float textMargin = canvas.getWidth() * 0.35f;

        Bitmap foregroundBitmap = null;
        RectF foregroundRect = null;

        if (this.getButton() == 7) {
            foregroundBitmap = OperationButton.l1Bitmap;
            foregroundRect = new RectF(textMargin, 0f, canvas.getWidth() - textMargin, canvas.getHeight());
        } else if (this.getButton() == 8) {
            foregroundBitmap = OperationButton.r1Bitmap;
            foregroundRect = new RectF(textMargin, 0f, canvas.getWidth() - textMargin, canvas.getHeight());
        } else {
            // Other buttons keep only the background, with no foreground bitmap.
            return;
        }

        drawForegroundBitmap(canvas, foregroundRect, foregroundBitmap);
    }
}
