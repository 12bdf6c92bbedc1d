/*
 * Stand-in for MPAndroidChart (not served by any registry): only the members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<D extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected D data;
    protected boolean touchEnabled = true;
    private String description;
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * The legend is never drawn here, so its enabled flag changes nothing; MPAndroidChart draws a
     * legend by default.
     */
    public Legend getLegend() {
        return legend;
    }

    /** The stand-in draws the final state at once instead of animating. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.DKGRAY);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            canvas.drawText("No chart data available.", 0, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (description != null) {
            paint.setColor(Color.DKGRAY);
            // The description sits at the bottom left; MPAndroidChart places it at the bottom
            // right.
            canvas.drawText(description, 0, getHeight() - paint.descent(), paint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
