/*
 * Stand-in for MPAndroidChart (not served by any registry): only the members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/** Slices start at the top and run clockwise, each as large as its share of the total. */
public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private OnChartValueSelectedListener listener;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in's pie never rotates. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float total() {
        float sum = 0;
        for (Entry entry : data.getDataSet().getEntries()) {
            sum += entry.getVal();
        }
        return sum;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet dataSet = data.getDataSet();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        RectF oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        float angle = START_ANGLE, total = total();
        List<Entry> entries = dataSet.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getVal() / total;
            paint.setColor(dataSet.getColor(i));
            // Slices are drawn as full wedges with no centre hole or value labels, while
            // MPAndroidChart's pie has a hole and prints each value by default.
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }

    /** A tap inside the circle selects the slice under it; a tap outside selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            if (Math.hypot(dx, dy) > Math.min(getWidth(), getHeight()) / 2f) {
                listener.onNothingSelected();
                return true;
            }
            float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360);
            float start = 0, total = total();
            List<Entry> entries = data.getDataSet().getEntries();
            for (int i = 0; i < entries.size(); i++) {
                start += 360f * entries.get(i).getVal() / total;
                if (angle < start) {
                    // The tapped slice is not drawn highlighted, unlike MPAndroidChart, which
                    // marks the selected slice.
                    listener.onValueSelected(entries.get(i), 0, new Highlight(entries.get(i).getXIndex(), 0));
                    break;
                }
            }
        }
        return true;
    }
}
