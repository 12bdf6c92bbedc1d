package welvazo.axptech.com.fragmentPackage;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.wang.avi.AVLoadingIndicatorView;

import welvazo.axptech.com.R;

public class StatsFragment_ViewBinding implements Unbinder {
    public StatsFragment_ViewBinding(StatsFragment statsFragment, View view) {
        statsFragment.pieChart = butterknife.b.a.b(view, R.id.pieChart, "field 'pieChart'", PieChart.class);
        statsFragment.chart = butterknife.b.a.b(view, R.id.barChart, "field 'chart'", BarChart.class);
        statsFragment.main_linear = butterknife.b.a.b(view, R.id.main_linear, "field 'main_linear'", FrameLayout.class);
        statsFragment.progress = butterknife.b.a.b(view, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    }
}
