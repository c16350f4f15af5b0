/*
 * Draws an anti-aliased circle with a filled body and an outline, both coloured from styled
 * attributes. The constructor sets up the two paints. onSizeChanged rebuilds the shared circle
 * path from the view's size, and onDraw paints that path twice. setColor and setStrokeColor change
 * a paint and invalidate so the circle is redrawn. Until the first size change the path is empty
 * and nothing is drawn.
 */
package com.evrelix.statusbar.app.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.billing.AttrIds;

public final class ColorCircle extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path path;

    public ColorCircle(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.fillPaint = paint;

        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        // The 4-pixel stroke is centred on the path, so 2 pixels fall inside the circle and 2
        // outside it.
        paint2.setStrokeWidth(4);
        paint2.setAntiAlias(true);
        this.strokePaint = paint2;

        this.path = new Path();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.roundedAttrs, 0, 0);
        // Index 0 is the fill colour and index 1 the outline colour. A missing attribute gives 0,
        // which is fully transparent.
        fillPaint.setColor(typedArray.getColor(0, 0));
        strokePaint.setColor(typedArray.getColor(1, 0));
        typedArray.recycle();

        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The stroke is painted first, and the fill then covers its inner half. Only the outer
        // 2-pixel ring of the outline stays visible.
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        path.reset();
        // The radius comes from the width alone. For w=100 and h=60 the circle is centred at
        // (50,30) with radius 50, so it runs past the top and bottom edges.
        path.addCircle(0.5F * w, 0.5F * h, 0.5F * w, Path.Direction.CW);
    }

    public final void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public final void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }
}
