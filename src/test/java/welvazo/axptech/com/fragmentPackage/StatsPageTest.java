/*
 * Tests the statistics tab: the leaderboard in ScoreFragment and the period charts in the
 * StatsFragment pages under StatsFragmentUpdated. The upload helper sends data points as the
 * current user through CommonWebServices.addStats and waits for its callback, so the data exists
 * before the main screen loads. The page helper finds an attached fragment by type and, when a key
 * is given, by the key of the KeyValuePair stored under "stats_list" in its arguments. It returns
 * null when nothing matches, which lets callers poll for a page that has not been created yet.
 */
package welvazo.axptech.com.fragmentPackage;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import app.model.BasicResponse;
import app.model.DataPoint;
import app.model.KeyValuePair;
import welvazo.axptech.com.AppTest;
import welvazo.axptech.com.R;
import welvazo.axptech.com.activityPackage.MainActivityUpdated;
import welvazo.axptech.com.utilPackage.CommonMethods;
import welvazo.axptech.com.utilPackage.CommonWebServices;

import static org.junit.Assert.assertEquals;

public class StatsPageTest extends AppTest {
    private void upload(DataPoint... points) {
        // A one-element array lets the callback lambda store the response; only its arrival is
        // waited for, and its content is not checked.
        BasicResponse[] answer = new BasicResponse[1];
        CommonWebServices.addStats(prefs(), CommonMethods.buildSensorJson(Arrays.asList(points)), (tag, r) -> answer[0] = r);
        waitFor(() -> answer[0] != null);
    }

    private static <T extends Fragment> T page(MainActivityUpdated main, Class<T> type, String key) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && (key == null
                    || ((KeyValuePair) fragment.getArguments().get("stats_list")).getKey().equals(key))) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String cell(RecyclerView list, int row, int id) {
        // Reads a cell from a laid-out row; getChildAt gives null for a row that is not on screen,
        // so callers first wait for the child count.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void leaderboardRanksUsersAndRefreshes() {
        String today = LocalDate.now().toString(), lastMonth = LocalDate.now().minusMonths(1).toString();
        signedIn("Bo", "bo@example.com", "1");
        upload(new DataPoint(10, today, "09:00:00", "success"), new DataPoint(30, today, "10:00:00", "success"));
        signedIn("Me", "me@example.com", "2");
        // The second user has 10 and -1 today plus 20 last month, a total of 29, while the first
        // user has 40, all from today.
        upload(new DataPoint(10, today, "09:00:00", "success"), new DataPoint(-1, today, "09:30:00", "light"),
                new DataPoint(20, lastMonth, "09:00:00", "success"));
        MainActivityUpdated main = Robolectric.buildActivity(MainActivityUpdated.class).setup().get();
        main.findViewById(R.id.stats_relative).performClick();
        ScoreFragment scores = page(main, ScoreFragment.class, null);
        RecyclerView list = scores.recyclerView;
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("1", cell(list, 0, R.id.rankNumber));
        assertEquals("st", cell(list, 0, R.id.rankUpperText));
        assertEquals("Bo", cell(list, 0, R.id.nameText));
        assertEquals("40", cell(list, 0, R.id.scoreText));
        // The first user has nothing from last month, and the growth cell shows +100.00%.
        assertEquals("+100.00%/Month", cell(list, 0, R.id.growthText));
        assertEquals("nd", cell(list, 1, R.id.rankUpperText));
        assertEquals("29", cell(list, 1, R.id.scoreText));
        // The growth is (9 - 20) / 20 = -55%, where 9 is this month's 10 + (-1) and 20 is last
        // month's total.
        assertEquals("-55.00%/Month", cell(list, 1, R.id.growthText));
        // Negative growth is drawn in red, and the second row's background is the transparent
        // primary colour.
        assertEquals(ContextCompat.getColor(app, R.color.red),
                ((TextView) list.getChildAt(1).findViewById(R.id.growthText)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.transparent_color_primary_background),
                ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        // The empty-list message stays hidden while there are rows.
        assertEquals(View.GONE, scores.messageTextView.getVisibility());

        upload(new DataPoint(10, today, "09:00:00", "success"), new DataPoint(30, today, "11:00:00", "success"));
        // onRefresh is called directly, and the wait ends when the second user is on top and the
        // swipe spinner has stopped.
        scores.onRefresh();
        waitFor(() -> cell(list, 0, R.id.nameText).equals("Me") && !scores.swipeRefresh.isRefreshing());
        // The expected 60 is today's new 10 + 30 plus last month's 20, so the new upload replaces
        // today's points rather than adding to them, which would give 69.
        assertEquals("60", cell(list, 0, R.id.scoreText));
    }

    @Test
    public void leaderboardWithoutUploadsShowsEmptyMessage() {
        signedIn("Solo", "solo@example.com", "9");
        MainActivityUpdated main = Robolectric.buildActivity(MainActivityUpdated.class).setup().get();
        main.findViewById(R.id.stats_relative).performClick();
        ScoreFragment scores = page(main, ScoreFragment.class, null);
        // With no uploads, the empty message becomes visible and the adapter has no items.
        waitFor(() -> scores.messageTextView.getVisibility() == View.VISIBLE);
        assertEquals(0, scores.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void periodTabsDrawChartsAndTappedSliceShowsValue() {
        signedIn("Cy", "cy@example.com", "3");
        upload(new DataPoint(10, LocalDate.now().toString(), "09:00:00", "success"),
                new DataPoint(-4, LocalDate.now().minusDays(1).toString(), "09:00:00", "tilt"));
        MainActivityUpdated main = Robolectric.buildActivity(MainActivityUpdated.class).setup().get();
        main.findViewById(R.id.stats_relative).performClick();
        StatsFragmentUpdated stats = page(main, StatsFragmentUpdated.class, null);
        assertEquals(4, stats.tabLayout.getTabCount());
        assertEquals("Year", stats.tabLayout.getTabAt(3).getText().toString());

        StatsFragment week = page(main, StatsFragment.class, "week");
        // The wait also needs a laid-out pie chart, because the tap below uses its width and
        // height.
        waitFor(() -> week.progress.getVisibility() == View.GONE && week.pieChart.getHeight() > 0);
        // The week series has seven entries, with yesterday's -4 at index 5 and today at index 6.
        assertEquals(7, week.chart.getData().getDataSet().getEntries().size());
        assertEquals(-4, week.chart.getData().getDataSet().getEntries().get(5).getVal(), 0);
        // Only today's positive 10 becomes a pie slice, and its label matches the week chart's
        // last label.
        assertEquals(1, week.pieChart.getData().getDataSet().getEntries().size());
        assertEquals(week.chart.getData().getXVals().get(6), week.pieChart.getData().getXVals()
                .get(week.pieChart.getData().getDataSet().getEntries().get(0).getXIndex()));

        // With a single slice filling the whole circle, a point above the centre lands on it, and
        // the toast shows its value.
        tap(week.pieChart, week.pieChart.getWidth() / 2f, week.pieChart.getHeight() / 4f);
        assertEquals("Selected : 10.0", ShadowToast.getTextOfLatestToast());

        // The year page is created only when its tab is selected, so the test waits until it
        // exists and its chart has data.
        stats.viewPager.setCurrentItem(3);
        waitFor(() -> page(main, StatsFragment.class, "year") != null
                && page(main, StatsFragment.class, "year").chart.getData() != null);
        StatsFragment year = page(main, StatsFragment.class, "year");
        // The year chart has one entry per month so far this year, for example 3 entries in March.
        assertEquals(LocalDate.now().getMonthValue(), year.chart.getData().getDataSet().getEntries().size());
    }

    /**
     * Sends a down event and an up event at the same point and time, which the chart handles as a
     * tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
