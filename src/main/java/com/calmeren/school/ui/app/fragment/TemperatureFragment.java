/*
 * Shows the selected student's temperature history as a line chart together with a three-row
 * summary list, with LoadTwoFragment combining both into the single frame. initDialogs loads the
 * strings, requests the first page of 10 readings, and sets up the chart and the list. Each page
 * delivered to showTemperaturePage is merged into entries, reordered, and pushed to both the list
 * summary and the chart. Tapping the first list row asks for the next page, while any other row
 * opens a detail dialog. loadingNextPage is set when a further page is requested and is cleared
 * only in onStop2.
 */
package com.calmeren.school.ui.app.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.Temperature;
import com.calmeren.school.entity.utils.EnhanceEntry;
import com.calmeren.school.entity.utils.XEnhanceEntry;
import com.calmeren.school.entity.utils.YEnhanceEntry;
import com.calmeren.school.presenter.device.TemperaturePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.LoadTwoFragment;
import com.calmeren.school.ui.utils.fragment.show.LineChartFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.TemperatureHelper;
import app.ui.monitor.TemperatureView;
import app.support.DateUtils;
import app.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/temperature")
public class TemperatureFragment extends AppFragment implements TemperatureView {
    /**
     * These static strings are shared by all instances and rewritten on each initDialogs.
     * moreHistoryHint also acts as the key that identifies the load-more row.
     */
    public static String moreHistoryHint;
    public static String highestDateHint;
    public static String lowestDateHint;
    public static String unitTemp;
    public static String temperatureTitle;

    public TemperaturePresenter presenter;
    public RequestPage requestPage;

    public Page<Temperature> page;
    public List<Entry> entries;

    public LineChartFragment lineChartFragment;

    public TextListFragment textListFragment;
    public ArrayList<TextBean> texts;

    public LoadTwoFragment loadTwoFragment;

    private boolean loadingNextPage;

    @Override
    public void initDialogs() {
        super.initDialogs();
        moreHistoryHint = getString(R.string.hint_more_history_data);
        highestDateHint = getString(R.string.hint_highest_temp_date);
        lowestDateHint = getString(R.string.hint_lowest_temp_date);
        unitTemp = getString(R.string.unit_temp);
        temperatureTitle = getString(R.string.inform_temperature);

        entries = new ArrayList<>();

        // Ten readings are requested per page, and loadNextPage advances currentPage.
        requestPage = new RequestPage(10);

        presenter = new TemperaturePresenter(this);
        // The chart and list fragments are created further down in this method, and
        // showTemperaturePage depends on both of them.
        presenter.requestTemperatures(MyApplication.user.getSelectStudent(), requestPage);

        lineChartFragment = (LineChartFragment) RouterManager.getFragment("/school/fragment/utils/lineChart");
        // The chart starts with this same list object. Later pages replace entries with a new
        // reordered list, so the chart is refreshed through updateEntries.
        lineChartFragment.initChart(appActivity, entries);
        lineChartFragment.setDescriptionText(temperatureTitle, unitTemp, null);
        lineChartFragment.configXAxis().setValueFormatter(LineChartFragment.createDateTimeFormatter());
        lineChartFragment.getDataSet().setValueFormatter(LineChartFragment.createValueFormatter(false, ""));
        YAxis yAxis = lineChartFragment.configYAxis();
        // This leaves 100dp of empty space above and below the plotted line.
        yAxis.setSpaceTop(Utils.convertDpToPixel(100f));
        yAxis.setSpaceBottom(Utils.convertDpToPixel(100f));

        texts = new ArrayList<>();
        // The rows are, in order: more-history, highest, lowest. updateSummary finds each row by
        // its title through Text.findText, so the three titles must stay distinct.
        texts.add(new Text(moreHistoryHint, getString(R.string.hint_result_from_history_data), null, null, Text.IconType.NOT_SHOW));
        Text highestText = new Text(highestDateHint, "", null, "", Text.IconType.WORD);
        highestText.word = getString(R.string.hint_word_highest);
        texts.add(highestText);
        Text lowestText = new Text(lowestDateHint, "", null, "", Text.IconType.WORD);
        lowestText.word = getString(R.string.hint_word_lowest);
        texts.add(lowestText);
        textListFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        textListFragment.setStoreOwner(this);
        textListFragment.initAdapter(texts);

        loadTwoFragment = (LoadTwoFragment) RouterManager.getFragment("/school/fragment/utils/loadTwo");
        loadTwoFragment.setupFragments(appActivity, lineChartFragment, textListFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl, loadTwoFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_frame_layout;
    }

    /**
     * ListView的条目点击，除了loadNextPage，其他showDetail
     */
    public final void onTextClicked(TextListFragment list) {
        // The clicked row is read from the list's selection state, and only a title equal to
        // moreHistoryHint triggers paging.
        TextBean textBean = (TextBean) list.selectionState.value;
        Text t = textBean.getText(appActivity);
        if (t.title.equals(moreHistoryHint)) {
            loadNextPage();
        } else {
            showDetail(t);
        }
    }

    public final void loadNextPage() {
        // Taps are ignored while the flag is set. Because the flag is cleared only in onStop2 and
        // not when a page arrives, further taps have no effect until the fragment stops.
        if (loadingNextPage) {
            return;
        }
        // A request goes out only once a page has been received and it reports more pages than the
        // current request index; otherwise, including before the first page arrives, the
        // no-more-data hint is shown.
        if (page != null && page.getTotalPages() > requestPage.currentPage) {
            requestPage.currentPage = page.getNextPage();
            loadingNextPage = true;
            presenter.requestTemperatures(MyApplication.user.getSelectStudent(), requestPage);
        } else {
            showHint(getString(R.string.tips_error_no_more_data));
        }
    }

    public final void showDetail(Text t) {
        // temp supplies the temperature and time captions, which are passed together with the
        // tapped row's Text to the dialog.
        Text temp = new Text();
        temp.summary = getString(R.string.inform_temperature);
        temp.rightTips = getString(R.string.inform_time);

        final MaterialDialog dialog = DialogUtils.createDialog(appActivity, t.title, null);
        DialogUtils.showTextDialog(dialog, temp, t, null);
        dialog.show();
    }

    /**
     * 加载后台温度辅助方法：更新EntryList、ListView、ChartView
     */
    @Override
    public void showTemperaturePage(Page<Temperature> page) {
        this.page = page;
        // this.page is updated even for an empty page, so loadNextPage sees the latest totals; an
        // empty page leaves the chart and the summary untouched.
        if (page.getPageItems().size() > 0) {
            List<Entry> entryList = new ArrayList<>();
            for (Temperature temperature : page.getPageItems()) {
                entryList.add(temperature.getEntry());
            }
            // New readings are inserted at the front, and the whole list is then run through
            // XEnhanceEntry's sort. updateSummary treats the first and last results of that sort
            // as the date range.
            entries.addAll(0, entryList);
            XEnhanceEntry xSortedList = new XEnhanceEntry();
            // entries now refers to a new list, which is why the chart has to be given it
            // explicitly.
            entries = (List<Entry>) xSortedList.sort(entries);
            //ListView
            updateSummary(entries);
            //ChartView
            lineChartFragment.updateEntries(entries);
        } else {
            showHint(getString(R.string.tips_error_no_more_data));
        }
    }

    /**
     * 更新ListView
     */
    public final void updateSummary(List<Entry> list) {
        // After this sort the last element is used as the highest reading and the first as the
        // lowest. The list must not be empty, which the caller's size check ensures, and the
        // elements must be EnhanceEntry for the casts below.
        List<? extends Entry> sortedByY = new YEnhanceEntry().sort(list);

        Text dateSummary = Text.findText(appActivity, texts, moreHistoryHint);
        // Each x is cast to long and formatted as MM/dd. For example, first and last entries that
        // format to 03/01 and 03/10 give the range 03/01-03/10.
        dateSummary.rightTips = DateUtils.format((long) list.get(0).getX(), "MM/dd") + "-" +
                DateUtils.format((long) list.get(list.size() - 1).getX(), "MM/dd");
        Text highestTempSummary = Text.findText(appActivity, texts, highestDateHint);
        EnhanceEntry highestEntry = (EnhanceEntry) sortedByY.get(sortedByY.size() - 1);
        // The y value is turned into text and the unit string is appended, so a y of 36.5 shows as
        // 36.5 followed by unitTemp.
        highestTempSummary.summary = highestEntry.getY() + unitTemp;
        highestTempSummary.rightTips = DateUtils.format((long) highestEntry.getX(), "MM/dd");
        Text lowestTempSummary = Text.findText(appActivity, texts, lowestDateHint);
        EnhanceEntry lowestEntry = (EnhanceEntry) sortedByY.get(0);
        lowestTempSummary.summary = lowestEntry.getY() + unitTemp;
        lowestTempSummary.rightTips = DateUtils.format((long) lowestEntry.getX(), "MM/dd");

        // The chart description is updated to the same date range that the load-more row shows.
        lineChartFragment.setDescriptionText(temperatureTitle, unitTemp, dateSummary.rightTips);
        textListFragment.refresh();
    }

    @Override
    public void onResultChanged(BaseFragment baseFragment) {
        super.onResultChanged(baseFragment);
        // Only result changes coming from the summary list lead to paging or to the detail dialog.
        if (baseFragment == textListFragment) {
            onTextClicked(textListFragment);
        }
    }

    @Override
    public void onImageUploaded() {
        // After an image upload, the temperature data is refreshed through the helper.
        TemperatureHelper.refreshTemperature(this);
    }

    @Override
    public void onStop2() {
        super.onStop2();
        // Clearing the flag allows another next-page request once the fragment comes back.
        loadingNextPage = false;
    }
}
