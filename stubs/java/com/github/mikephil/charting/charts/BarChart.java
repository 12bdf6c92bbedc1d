/*
 * Stand-in for MPAndroidChart (not served by any registry): only the members the app calls, drawn plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** One bar per entry, up from the zero line for positive values and down for negative ones. */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * This stub draws no Y axis, so the right axis's enabled flag changes nothing; MPAndroidChart
     * draws it.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet dataSet = data.getDataSet();
        List<BarEntry> entries = dataSet.getEntries();
        float max = 0, min = 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getVal());
            min = Math.min(min, entry.getVal());
        }
        float labelHeight = paint.getTextSize() * 1.5f;
        float top = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelHeight : 0;
        float height = getHeight() - labelHeight, scale = max == min ? 0 : height / (max - min);
        float zero = top + max * scale, slot = getWidth() / (float) entries.size();
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getVal() * scale;
            paint.setColor(dataSet.getColor(i));
            canvas.drawRect(i * slot + slot * 0.1f, Math.min(zero, zero - value), (i + 1) * slot - slot * 0.1f,
                    Math.max(zero, zero - value), paint);
            if (xAxis.isEnabled() && i % (xAxis.getLabelsToSkip() + 1) == 0 && i < data.getXVals().size()) {
                paint.setColor(Color.DKGRAY);
                float y = top == 0 ? getHeight() - paint.descent() : -paint.ascent();
                // Labels start at the slot's left edge; MPAndroidChart centres them under each
                // bar.
                canvas.drawText(data.getXVals().get(i), i * slot, y, paint);
            }
        }
    }
}
