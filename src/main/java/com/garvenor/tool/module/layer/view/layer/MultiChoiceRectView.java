/*
 * Draws a translucent filled rectangle, such as a selection area spanning several items. setRect
 * stores the rectangle and requests a redraw, and onDraw paints it with a fixed colour.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class MultiChoiceRectView extends View {
    private Rect rect;
    private Paint paint;

    public MultiChoiceRectView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#2dcbe4"));
        // Alpha 100 of 255 keeps whatever lies beneath visible through the fill.
        paint.setAlpha(100);
    }

    public void setRect(Rect rect) {
        this.rect = rect;
        invalidate();
    }

    public Rect getRect() {
        return this.rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("gus", "onDraw MutilChoiceRectView");
        canvas.drawRect(rect, paint);
    }
}
