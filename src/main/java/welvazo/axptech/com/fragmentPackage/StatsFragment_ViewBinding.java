/*
 * Assigns the pie chart, bar chart, chart container and progress indicator of a StatsFragment from
 * views found by id, and sets them back to null on unbind.
 */
package welvazo.axptech.com.fragmentPackage;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.wang.avi.AVLoadingIndicatorView;

import welvazo.axptech.com.R;

public class StatsFragment_ViewBinding implements Unbinder {
    private StatsFragment target;

    public StatsFragment_ViewBinding(StatsFragment statsFragment, View view) {
        this.target = statsFragment;
        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the stated class; the quoted text names the field in that error.
        statsFragment.pieChart = Utils.findRequiredViewAsType(view, R.id.pieChart, "field 'pieChart'", PieChart.class);
        statsFragment.chart = Utils.findRequiredViewAsType(view, R.id.barChart, "field 'chart'", BarChart.class);
        statsFragment.main_linear = Utils.findRequiredViewAsType(view, R.id.main_linear, "field 'main_linear'", FrameLayout.class);
        statsFragment.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        StatsFragment target = this.target;
        // Clearing target first makes unbind work only once; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pieChart = null;
        target.chart = null;
        target.main_linear = null;
        target.progress = null;
    }
}
