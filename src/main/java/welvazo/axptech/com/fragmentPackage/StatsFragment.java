/*
 * Shows one set of statistics as a pie chart and a bar chart. onCreateView reads a KeyValuePair
 * from the arguments, hides the chart container behind a progress indicator, and requests data
 * through CommonWebServices.getStats, passing the fragment itself as the ChartCallback. onChart
 * shows the views again and, when the status is "1", copies the returned points into statsList and
 * calls populateCharts. populateCharts sizes both charts and fills the entry and label lists from
 * that list. The lists and preferences are created only in onCreateView, so onChart and
 * populateCharts depend on it having run with arguments present.
 */
package welvazo.axptech.com.fragmentPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.wang.avi.AVLoadingIndicatorView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import app.api.ChartCallback;
import app.model.ChartPoint;
import app.model.ChartResponse;
import app.model.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

import welvazo.axptech.com.R;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.CommonWebServices;

public class StatsFragment extends Fragment implements OnChartValueSelectedListener, ChartCallback {
    private String TAG = StatsFragment.class.getSimpleName();
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.barChart)
    BarChart chart;
    @BindView(R.id.main_linear)
    FrameLayout main_linear;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    private ArrayList<BarEntry> barEntries;
    SharedPreferences preferences;
    private ArrayList<String> barLabels;
    private ArrayList<Entry> pieEntries;
    private ArrayList<String> pieLabels;
    private KeyValuePair statsItem;
    private List<ChartPoint> statsList;
    /**
     * Twelve slice colours for the pie; when there are more slices than colours, the chart library
     * repeats them in order.
     */
    private static final int[] CHART_COLORS = {Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31), Color.rgb(179, 100, 53), Color.rgb(252, 3, 182), Color.rgb(66, 135, 245),
            Color.rgb(3, 252, 211), Color.rgb(140, 252, 3), Color.rgb(3, 252, 119), Color.rgb(3, 227, 252),
            Color.rgb(252, 3, 28)};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View parentView = inflater.inflate(R.layout.fragment_stats, viewGroup, false);
        ButterKnife.bind(this, parentView);
        // If there are no arguments or no attached activity, nothing is set up and no request is
        // made.
        if (getArguments() != null && getActivity() != null) {
            pieEntries = new ArrayList<>();
            barEntries = new ArrayList<>();
            barLabels = new ArrayList<>();
            pieLabels = new ArrayList<>();
            statsList = new ArrayList<>();
            main_linear.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            preferences = getActivity().getSharedPreferences("shared_preference", Context.MODE_PRIVATE);
            // The argument stored under "stats_list" must be a KeyValuePair or this cast throws;
            // its key becomes the status sent with the request.
            statsItem = (KeyValuePair) getArguments().get("stats_list");
            if (statsItem != null) {
                fetchStats(statsItem.getKey());
            }
        }
        return parentView;
    }

    /**
     * Stats Fetch Set up
     */
    private void fetchStats(String status) {
        // The fragment itself is passed in as the ChartCallback, and onChart is its implementation
        // of that callback.
        CommonWebServices.getStats(preferences, status, this);
    }

    /**
     * Populating Charts
     */
    private void populateCharts() {
        if (getActivity() != null) {
            int screenWidth = CommonMethods.getScreenWidth(getActivity());
            // The cast applies to the density before the multiplication, so a density of 3.0 gives
            // a 60-pixel margin, but 2.75 truncates to 2 and gives 40.
            int margin = (int) CommonMethods.getDensity(getActivity()) * 20;
            // Example: a 1080-pixel screen at density 3.0 leaves 1020 pixels, used below as both
            // width and height so that each chart is square.
            int width = screenWidth - margin;
            // This cast needs each chart's parent to be a LinearLayout; any other parent makes it
            // throw ClassCastException.
            LinearLayout.LayoutParams pieLayoutParams = (LinearLayout.LayoutParams) pieChart.getLayoutParams();
            pieLayoutParams.width = width;
            pieLayoutParams.height = width;
            pieChart.setLayoutParams(pieLayoutParams);
            LinearLayout.LayoutParams barLayoutParams = (LinearLayout.LayoutParams) chart.getLayoutParams();
            barLayoutParams.width = width;
            barLayoutParams.height = width;
            chart.setLayoutParams(barLayoutParams);
            pieChart.setRotationEnabled(false);
            pieChart.setDescription(null);
            // An empty list leaves both charts without data and only writes a log line.
            if (statsList.size() > 0) {
                for (int i = 0; i < statsList.size(); i++) {
                    ChartPoint item = statsList.get(i);
                    // Only positive values go into the pie chart; the bar chart shows all
                    if (item.getValue() > 0) {
                        // The pie's x index is the entry's position in pieLabels, so skipped
                        // non-positive values leave no gaps; the bars use the statsList position.
                        pieEntries.add(new Entry((float) item.getValue(), pieEntries.size()));
                        pieLabels.add(item.getLabel());
                    }
                    // Example: values 5, 0 and 3 labelled A, B and C give pie entries 5 at index 0
                    // and 3 at index 1 with labels A and C, and bars at indices 0, 1 and 2 with
                    // all three labels.
                    barEntries.add(new BarEntry((float) item.getValue(), i));
                    barLabels.add(item.getLabel());
                }
                PieDataSet dataSet = new PieDataSet(pieEntries, " ");
                // PieData matches labels to entries by x index, which is why pieLabels is filled
                // only together with pieEntries.
                PieData data = new PieData(pieLabels, dataSet);
                pieChart.setData(data);
                dataSet.setColors(CHART_COLORS);
                pieChart.getLegend().setEnabled(false);
                pieChart.animateXY(2000, 2000);
                // Pie slice taps are reported to onValueSelected below. The bar chart takes no
                // touches (see setTouchEnabled).
                pieChart.setOnChartValueSelectedListener(this);
                BarDataSet barDataSet = new BarDataSet(barEntries, getString(R.string.scores));
                chart.animateY(2000);
                chart.setDescription(null);
                // Skipping zero labels makes the x axis show a label under every bar, even when
                // the labels crowd.
                chart.getXAxis().setLabelsToSkip(0);
                chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                chart.getAxisRight().setEnabled(false);
                chart.setTouchEnabled(false);
                BarData barData = new BarData(barLabels, barDataSet);
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                chart.setData(barData);
            } else {
                CommonMethods.logDebug(TAG, "List Size is 0 ");
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, int i, Highlight highlight) {
        // Logs the tapped slice and toasts its value; e.getXIndex() is the slice's position in
        // pieLabels, not in statsList.
        CommonMethods.logDebug(TAG, "Index : " + e.getXIndex());
        CommonMethods.logDebug(TAG, "Entry : " + e.toString());
        CommonMethods.logDebug(TAG, "Entry Value : " + e.getVal());
        CommonMethods.logDebug(TAG, "Highlight : " + highlight.toString());
        Toast.makeText(getActivity(), "Selected : " + e.getVal(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChart(String response, ChartResponse responseData) {
        // The views are restored before the response is checked, so a failed or rejected request
        // still hides the progress indicator and shows the container, with the charts left without
        // data.
        main_linear.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        // Response strings other than the three cases below are ignored, and any status other than
        // "1" is dropped without a log.
        switch (response) {
            case "go_to_response":
                if (responseData.getStatus() != null) {
                    if (responseData.getStatus().equalsIgnoreCase("1")) {
                        // Clearing before adding makes statsList hold only the points from the
                        // latest response.
                        statsList.clear();
                        statsList.addAll(responseData.getData());
                        populateCharts();
                    }
                } else {
                    CommonMethods.logDebug(TAG, "Add Stats Status is Null");
                }
                break;
            case "failure_response":
            case "null_response":
                CommonMethods.logDebug(TAG, "Add Stats Failure or Null Response");
                break;
        }
    }
}
