/*
 * Tests the temperature page opened from the Health "more" grid. The first page holds the 10
 * newest readings, and the summary rows show the date range, the highest and the lowest. Tapping
 * row 0 loads the older page, which brings the entries to 12 and updates the lowest and the chart;
 * tapping it again gives the end-of-history toast. Tapping row 1 opens a detail dialog with the
 * highest reading.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.ui.app.fragment.TemperatureFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TemperatureTest extends AppTestBase {

    static void tapRow(TextListFragment list, int position) {
        list.recyclerView.measure(0, 0);
        // The list is laid out 2000 pixels tall so the summary rows exist as views before
        // findViewByPosition is called.
        list.recyclerView.layout(0, 0, 1000, 2000);
        View row = list.recyclerView.getLayoutManager().findViewByPosition(position);
        list.onItemClick(list.adapter, row, position);
        // Runs the work the click posted to the main thread before the caller checks the page.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void temperaturePagesThroughTheHistoryAndShowsADetail() {
        TemperatureFragment page = HealthTest.open(HealthTest.more().gridFragment, "体温", TemperatureFragment.class);
        // Li Ming has 12 readings: the first page holds the 10 newest (05/03 to 05/07).
        waitFor("the first page", () -> page.entries.size() == 10);
        // From the asserts below, text 0 carries the date range, text 1 the highest reading and
        // text 2 the lowest.
        Text highest = (Text) page.texts.get(1), lowest = (Text) page.texts.get(2);
        assertEquals("37.1℃", highest.summary);
        assertEquals("05/04", highest.rightTips);
        assertEquals("36.2℃", lowest.summary);
        assertEquals("05/03-05/07", ((Text) page.texts.get(0)).rightTips);

        tapRow(page.textListFragment, 0);
        waitFor("the older page", () -> page.entries.size() == 12);
        // lowest was captured before the older page loaded, so this shows that the same Text
        // object is updated in place, from 36.2℃ to 35.9℃.
        assertEquals("35.9℃", lowest.summary);
        assertEquals("05/02", lowest.rightTips);
        assertEquals(12, page.lineChartFragment.getDataSet().getEntryCount());
        tapRow(page.textListFragment, 0);
        // With all 12 entries loaded, a further tap finds no older data.
        waitFor("the end of the history", () -> "没有更多数据了".equals(latestToast()));

        tapRow(page.textListFragment, 1);
        String detail = textOf(MeTest.dialog("最高体温日期").getWindow().getDecorView());
        assertTrue(detail, detail.contains("37.1℃") && detail.contains("05/04"));
    }
}
