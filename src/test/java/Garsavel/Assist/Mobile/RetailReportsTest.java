/*
 * Robolectric tests that log in as account 9001, open reports from the main page menu and check
 * what the report screens show. A typical test goes from mainPage through AppDriver.openFromMenu
 * to a query form, sets dates with tapPreset or pickDate, taps btn_select and follows to the
 * result activity. loadedRows waits for the list and reads it through rows, then column and
 * assertTotal check the labels and the closing total row. AMOUNT_SCREENS drives report, which the
 * unit test runs over every amount screen twice: before and after the unit is changed in Setting.
 */
package Garsavel.Assist.Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.data.BranchDbHelper;

/** The retail customer's report screens (account 9001), from the menu behind the refused login. */
@RunWith(RobolectricTestRunner.class)
public class RetailReportsTest {

    private static final String DEVICE = "860000000009001";

    /** Menu title, form, result screen, then the columns to read: the row label and the amounts. */
    private static final Object[][] AMOUNT_SCREENS = {
        {"今日销售", TodaySellActivity.class, TodaySellActivity.class, new int[] {R.id.branchname, R.id.salesamt}},
        {"门店销售日报表", BranchDaySellEditActivity.class, BranchDaySellResultActivity.class,
            new int[] {R.id.operdate, R.id.salesamt, R.id.profitamt}},
        {"销售汇总", ClassSellSumEditActivity.class, ClassSellSumResultActivity.class,
            new int[] {R.id.clsname, R.id.salesamt, R.id.profitamt}},
        {"毛利汇总", GrossProfitEditActivity.class, GrossProfitResultActivity.class,
            new int[] {R.id.branchname, R.id.salesamt, R.id.profitamt}},
        {"供应商销售汇总", SupSellSumEditActivity.class, SupSellSumResultActivity.class,
            new int[] {R.id.suppliername, R.id.salesamt, R.id.profitamt}},
    };

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * TodaySellActivity is both the menu target and the result screen, so there is no form and no
     * query tap. The list is read straight from it, and the last of its four rows must hold the
     * totals of the three branches.
     */
    @Test
    public void todaysSalesPerBranchWithTotal() {
        MainPageActivity main = mainPage();
        TodaySellActivity today = AppDriver.openFromMenu(main, "今日销售", TodaySellActivity.class);
        List<List<String>> rows = loadedRows(today, R.id.branchname, R.id.salesamt);
        assertEquals("单位/元", AppDriver.text(today, R.id.unit));
        assertEquals(Arrays.asList("总店", "东门店", "西门店", "合计："), column(rows, 0));
        assertTotal(rows, 1);
    }

    @Test
    public void dailySalesOfOneBranchOverLastWeek() {
        MainPageActivity main = mainPage();
        BranchDaySellEditActivity form = AppDriver.openFromMenu(main, "门店销售日报表", BranchDaySellEditActivity.class);
        assertEquals("[001]总店", AppDriver.text(form, R.id.branchno));
        tapPreset(form, R.id.begindate, R.id.date_lastweek);
        // Last week's Monday: previousOrSame gives this week's Monday (today itself on a Monday,
        // two days back on a Wednesday), then one week is taken off.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        assertEquals(monday.toString(), AppDriver.text(form, R.id.begindate));
        // The end date must be the Sunday six days later, so the preset covers a whole
        // Monday-to-Sunday week.
        assertEquals(monday.plusDays(6).toString(), AppDriver.text(form, R.id.enddate));
        form.findViewById(R.id.btn_select).performClick();
        BranchDaySellResultActivity result = AppDriver.follow(form, BranchDaySellResultActivity.class);
        List<List<String>> rows = loadedRows(result, R.id.operdate, R.id.salesamt, R.id.profitamt);
        // The test expects seven date rows in order, one for each day with no gaps, followed by
        // the total label.
        List<String> days = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            days.add(monday.plusDays(day).toString());
        }
        days.add("合计：");
        assertEquals(days, column(rows, 0));
        assertTotal(rows, 1);
        assertTotal(rows, 2);
    }

    @Test
    public void salesAndProfitPerClassOrBrand() {
        MainPageActivity main = mainPage();
        ClassSellSumEditActivity form = AppDriver.openFromMenu(main, "销售汇总", ClassSellSumEditActivity.class);
        // The last-month preset is opened from the end-date field here; the dates it sets are not
        // checked, only that the query returns class rows.
        tapPreset(form, R.id.enddate, R.id.date_lastmonth);
        form.findViewById(R.id.btn_select).performClick();
        ClassSellSumResultActivity classes = AppDriver.follow(form, ClassSellSumResultActivity.class);
        List<List<String>> rows = loadedRows(classes, R.id.clsname, R.id.salesamt, R.id.profitamt);
        assertEquals("类别销售汇总", AppDriver.text(classes, R.id.bdtitle));
        assertEquals(Arrays.asList("饮料", "休闲食品", "方便食品", "粮油调味", "日用百货", "合计："), column(rows, 0));
        assertTotal(rows, 1);
        assertTotal(rows, 2);

        // The form stays open after the first query. The brand option is tapped on that same form,
        // and the second query opens another result activity, which is read fresh below.
        form.findViewById(R.id.brand).performClick();
        form.findViewById(R.id.btn_select).performClick();
        ClassSellSumResultActivity brands = AppDriver.follow(form, ClassSellSumResultActivity.class);
        rows = loadedRows(brands, R.id.clsname, R.id.salesamt, R.id.profitamt);
        assertEquals("品牌销售汇总", AppDriver.text(brands, R.id.bdtitle));
        assertEquals(Arrays.asList("康师傅", "可口可乐", "旺旺", "金龙鱼", "蓝月亮", "农夫山泉", "合计："), column(rows, 0));
        assertTotal(rows, 1);
        assertTotal(rows, 2);
    }

    @Test
    public void grossProfitPerBranchOverLastMonth() {
        MainPageActivity main = mainPage();
        GrossProfitEditActivity form = AppDriver.openFromMenu(main, "毛利汇总", GrossProfitEditActivity.class);
        tapPreset(form, R.id.begindate, R.id.date_lastmonth);
        // First day of last month: in March this is the first of February, and in January it rolls
        // back into December of the year before.
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        assertEquals(first.toString(), AppDriver.text(form, R.id.begindate));
        // Last day of that month, found as the day before the next month's first, so February ends
        // on the 28th or 29th as the year gives.
        assertEquals(first.plusMonths(1).minusDays(1).toString(), AppDriver.text(form, R.id.enddate));
        form.findViewById(R.id.btn_select).performClick();
        GrossProfitResultActivity result = AppDriver.follow(form, GrossProfitResultActivity.class);
        List<List<String>> rows = loadedRows(result, R.id.branchname, R.id.salesamt, R.id.profitamt);
        assertEquals(Arrays.asList("总店", "东门店", "西门店", "合计："), column(rows, 0));
        assertTotal(rows, 1);
        assertTotal(rows, 2);
    }

    @Test
    public void supplierSalesOfTheCurrentBranchOverLastMonth() {
        MainPageActivity main = mainPage();
        SupSellSumEditActivity form = AppDriver.openFromMenu(main, "供应商销售汇总", SupSellSumEditActivity.class);
        // Supplier sales are for the branch shown here, so every supplier row's branch column
        // below must read 总店.
        assertEquals("[001]总店", AppDriver.text(form, R.id.branchno));
        tapPreset(form, R.id.enddate, R.id.date_lastmonth);
        form.findViewById(R.id.btn_select).performClick();
        SupSellSumResultActivity result = AppDriver.follow(form, SupSellSumResultActivity.class);
        // Four columns are read: branch, supplier and the two amounts. The amounts therefore sit
        // at indexes 2 and 3 for assertTotal.
        List<List<String>> rows = loadedRows(result, R.id.branchname, R.id.suppliername, R.id.salesamt, R.id.profitamt);
        // The total label here sits in the supplier column and ends in an ASCII colon, unlike the
        // full-width colon of the other screens. The strings must match exactly.
        assertEquals(Arrays.asList("华润商贸公司", "可口可乐装瓶厂", "旺旺食品公司", "益海粮油公司", "日化批发部", "合计:"),
                column(rows, 1));
        assertEquals(Arrays.asList("总店", "总店", "总店", "总店", "总店", ""), column(rows, 0));
        assertTotal(rows, 2);
        assertTotal(rows, 3);
    }

    @Test
    public void monthlySalesOfOneBranchAsTwelveMonthBarChart() {
        MainPageActivity main = mainPage();
        BranchMonthSellEditActivity form = AppDriver.openFromMenu(main, "门店销售月报表", BranchMonthSellEditActivity.class);
        assertEquals("门店销售月报表", AppDriver.text(form, R.id.bdtitle));
        assertEquals(String.valueOf(LocalDate.now().getYear()), AppDriver.text(form, R.id.select_year));
        BranchMonthSellResultActivity result = monthChart(form);
        List<Double> sales = result.dataset.series.get(0).values;
        // Each month's sales up to the current month must be above zero, and the later months'
        // must not. In April, months 1 to 4 are positive and 5 to 12 are not.
        for (int month = 1; month <= 12; month++) {
            assertEquals("month " + month, month <= LocalDate.now().getMonthValue(), sales.get(month - 1) > 0);
        }
        // Series 0 and 1 must carry these two fixed renderer colours.
        assertEquals(0xff6592bd, result.chartRenderer.getSeriesRendererAt(0).color);
        assertEquals(0xffddb148, result.chartRenderer.getSeriesRendererAt(1).color);
        assertTrue(AppDriver.text(result, R.id.unit).startsWith("单位/"));
    }

    @Test
    public void branchPickerSearchesByNumberNameOrCodeAndMakesTheBranchCurrent() {
        MainPageActivity main = mainPage();
        BranchMonthSellEditActivity form = AppDriver.openFromMenu(main, "门店销售月报表", BranchMonthSellEditActivity.class);
        form.findViewById(R.id.branchno).performClick();
        BranchSelectActivity picker = AppDriver.follow(form, BranchSelectActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.detail);
        EditText search = (EditText) picker.findViewById(R.id.branchcond);
        assertEquals(Arrays.asList("001", "002", "003"), column(rows(list, R.id.branchno), 0));
        // This text is in neither the number nor the name of 西门店, so the match must come through
        // another field, such as its code.
        search.setText("XMD");
        assertEquals(Arrays.asList(Arrays.asList("003", "西门店")), rows(list, R.id.branchno, R.id.branchname));
        search.setText("东门");
        assertEquals(Arrays.asList(Arrays.asList("002", "东门店")), rows(list, R.id.branchno, R.id.branchname));
        // The database helper is queried directly, with the number alone and an empty name and
        // code; exactly one row must come back. Try-with-resources closes the cursor first, then
        // the helper.
        try (BranchDbHelper table = new BranchDbHelper(picker); Cursor numberOnly = table.searchBranches("003", "", "")) {
            assertEquals(1, numberOnly.getCount());
        }
        // 00 matches all three numbers, so position 1 is the second branch, 002. Tapping it must
        // write that number into the search field.
        search.setText("00");
        shadowOf(list).performItemClick(1);
        assertEquals("002", search.getText().toString());
        // Back returns to the month form, which must now show branch 002. AppConfig must also hold
        // 002 as the current branch.
        picker.findViewById(R.id.btn_back).performClick();
        BranchMonthSellEditActivity back = AppDriver.follow(picker, BranchMonthSellEditActivity.class);
        assertEquals("[002]东门店", AppDriver.text(back, R.id.branchno));
        assertEquals("002", AppConfig.getBranchNo());
    }

    /** Totals and unit: every amount screen shows its amounts divided by the unit chosen in Setting. */
    @Test
    public void amountsAreShownInTheUnitChosenInSetting() {
        MainPageActivity main = mainPage();
        List<List<List<String>>> inYuan = new ArrayList<>();
        for (Object[] screen : AMOUNT_SCREENS) {
            inYuan.add(report(main, screen, "单位/元"));
        }
        // radio_button2 switches the main page to the Setting tab. That tab's activity is then
        // fetched from the main page's LocalActivityManager under tab_Setting.
        main.findViewById(R.id.radio_button2).performClick();
        Setting setting = (Setting) main.getLocalActivityManager().getActivity("tab_Setting");
        setting.findViewById(R.id.wan).performClick();
        setting.findViewById(R.id.saveButton).performClick();
        assertEquals("保存成功!", AppDriver.dialogMessage());
        // The confirmation must be cleared here. Otherwise loadedRows, which asserts that no
        // dialog is showing, would fail on it in the loop below.
        AppDriver.clearDialogs();
        main.findViewById(R.id.radio_button0).performClick();
        for (int screen = 0; screen < AMOUNT_SCREENS.length; screen++) {
            List<List<String>> inWan = report(main, AMOUNT_SCREENS[screen], "单位/万元");
            List<List<String>> yuan = inYuan.get(screen);
            // Same labels in the same order. This also proves both lists have the same length, so
            // the index loops below cannot run past inWan.
            assertEquals(column(yuan, 0), column(inWan, 0));
            for (int row = 0; row < yuan.size(); row++) {
                for (int cell = 1; cell < yuan.get(row).size(); cell++) {
                    // Each amount in 万元 must equal the 元 amount divided by 10000, within 0.0051.
                    // That leaves room for a value shown to two places: 12345.67 元 is 1.234567 万,
                    // shown as 1.23, which is off by 0.004567.
                    assertEquals(Double.parseDouble(yuan.get(row).get(cell)) / 10000,
                            Double.parseDouble(inWan.get(row).get(cell)), 0.0051);
                }
            }
        }
    }

    /** A date range before the data starts shows "查询无数据!"; a missing input shows the form's own message. */
    @Test
    @SuppressWarnings("unchecked")
    public void emptyRangeAndMissingInput() {
        MainPageActivity main = mainPage();
        // Three years back lies before the data, so a one-month range starting there must find
        // nothing.
        LocalDate before = LocalDate.now().minusYears(3);
        Object[][] forms = {
            {"门店销售日报表", BranchDaySellEditActivity.class, BranchDaySellResultActivity.class},
            {"销售汇总", ClassSellSumEditActivity.class, ClassSellSumResultActivity.class},
            {"毛利汇总", GrossProfitEditActivity.class, GrossProfitResultActivity.class},
            {"供应商销售汇总", SupSellSumEditActivity.class, SupSellSumResultActivity.class},
        };
        for (Object[] screen : forms) {
            String title = (String) screen[0];
            Activity form = AppDriver.openFromMenu(main, title, (Class<? extends Activity>) screen[1]);
            pickDate(form, R.id.begindate, before);
            pickDate(form, R.id.enddate, before.plusMonths(1));
            assertEquals(before.toString(), AppDriver.text(form, R.id.begindate));
            form.findViewById(R.id.btn_select).performClick();
            Activity result = AppDriver.follow(form, (Class<? extends Activity>) screen[2]);
            // loadedRows cannot be used here. With no data the test waits for the progress bar to
            // go rather than for the list, and it then expects a dialog.
            AppDriver.waitUntil(() -> result.findViewById(R.id.pbar).getVisibility() == View.GONE);
            assertEquals(title, "查询无数据!", AppDriver.dialogMessage());
            AppDriver.clearDialogs();

            ((EditText) form.findViewById(R.id.enddate)).setText("");
            form.findViewById(R.id.btn_select).performClick();
            assertEquals(title, "请选择起止查询日期!", AppDriver.dialogMessage());
            AppDriver.clearDialogs();
        }
    }

    /** The month chart always holds 12 months (zeros before the data starts); a year not of 4 characters is refused. */
    @Test
    public void monthChartOfAYearBeforeTheDataAndAWrongYear() {
        MainPageActivity main = mainPage();
        BranchMonthSellEditActivity form = AppDriver.openFromMenu(main, "门店销售月报表", BranchMonthSellEditActivity.class);
        EditText year = (EditText) form.findViewById(R.id.select_year);
        // Two characters, so the year is refused and the field is emptied.
        year.setText("20");
        form.findViewById(R.id.btn_select).performClick();
        assertEquals("请输入正确的查询年份!", AppDriver.dialogMessage());
        assertEquals("", year.getText().toString());
        AppDriver.clearDialogs();

        // A valid four-digit year three years back, before the data: both series must still have
        // 12 values, all zero.
        year.setText(String.valueOf(LocalDate.now().getYear() - 3));
        BranchMonthSellResultActivity result = monthChart(form);
        for (int series = 0; series < 2; series++) {
            assertEquals(Collections.nCopies(12, 0.0), result.dataset.series.get(series).values);
        }
        assertEquals("单位/元", AppDriver.text(result, R.id.unit));
    }

    // ---- helpers ----

    /** The main page behind the refused login of 9001. */
    static MainPageActivity mainPage() {
        return AppDriver.mainPageBehindRefusedLogin("9001", DEVICE);
    }

    /** Taps 查询 on the month form and waits for the chart: one bar-chart view of 2 series x 12 months. */
    static BranchMonthSellResultActivity monthChart(BranchMonthSellEditActivity form) {
        form.findViewById(R.id.btn_select).performClick();
        BranchMonthSellResultActivity result = AppDriver.follow(form, BranchMonthSellResultActivity.class);
        LinearLayout chart = (LinearLayout) result.findViewById(R.id.configLayout);
        // The chart layout turns visible once the data has loaded. No dialog may be showing at
        // that point, so an error fails here.
        AppDriver.waitUntil(() -> chart.getVisibility() == View.VISIBLE);
        assertNull(AppDriver.dialogMessage());
        assertEquals(1, chart.getChildCount());
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);
        assertEquals(2, result.dataset.series.size());
        assertEquals("营业额 ", result.dataset.series.get(0).title);
        assertEquals("毛利 ", result.dataset.series.get(1).title);
        assertEquals(12, result.dataset.series.get(0).values.size());
        assertEquals(12, result.dataset.series.get(1).values.size());
        return result;
    }

    /** Opens a report from the menu with the form's default dates, checks the unit label and returns its rows. */
    @SuppressWarnings("unchecked")
    private static List<List<String>> report(MainPageActivity main, Object[] screen, String unit) {
        Activity shown = AppDriver.openFromMenu(main, (String) screen[0], (Class<? extends Activity>) screen[1]);
        // Screens whose form and result classes are the same, as for today's sales, show their
        // rows on opening and have no query to tap.
        if (screen[1] != screen[2]) {
            shown.findViewById(R.id.btn_select).performClick();
            shown = AppDriver.follow(shown, (Class<? extends Activity>) screen[2]);
        }
        List<List<String>> rows = loadedRows(shown, (int[]) screen[3]);
        assertEquals(unit, AppDriver.text(shown, R.id.unit));
        return rows;
    }

    /** Taps a date field, then a preset button of the calendar popup, which closes the popup. */
    private static void tapPreset(Activity form, int field, int preset) {
        form.findViewById(field).performClick();
        // The application's latest PopupWindow is taken as the calendar the field opened. It must
        // be showing before the preset is tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(preset).performClick();
        assertFalse(popup.isShowing());
    }

    /** Taps a date field, turns the popup's date picker to the day and taps 确定. */
    private static void pickDate(Activity form, int field, LocalDate day) {
        form.findViewById(field).performClick();
        // Android's DatePicker counts months from 0, so the day's month is lowered by one below:
        // March (3) goes in as 2.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.dp_Data))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        popup.getContentView().findViewById(R.id.btn_OK).performClick();
        assertFalse(popup.isShowing());
    }

    /** Waits until the result screen shows its list, then reads the rows. */
    static List<List<String>> loadedRows(Activity screen, int... columns) {
        ListView list = (ListView) screen.findViewById(R.id.detail);
        // Waits for the list to appear rather than reading at once. A dialog showing by then, such
        // as an error or a no-data message, fails the assertion.
        AppDriver.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertNull(AppDriver.dialogMessage());
        return rows(list, columns);
    }

    /** The texts the list's rows show in the given views. */
    static List<List<String>> rows(ListView list, int... columns) {
        List<List<String>> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Asks the adapter for a fresh view of each position, with no view to reuse. Every row
            // is read this way, even rows the ListView has not laid out.
            View row = list.getAdapter().getView(position, null, list);
            List<String> texts = new ArrayList<>();
            for (int column : columns) {
                // Each id must name a TextView inside the row; a missing id or any other view type
                // fails here.
                texts.add(((TextView) row.findViewById(column)).getText().toString());
            }
            rows.add(texts);
        }
        return rows;
    }

    static List<String> column(List<List<String>> rows, int column) {
        List<String> values = new ArrayList<>();
        for (List<String> row : rows) {
            values.add(row.get(column));
        }
        return values;
    }

    /** The last row holds the sum of the other rows' amounts in that column. */
    private static void assertTotal(List<List<String>> rows, int column) {
        // BigDecimal equals also compares scale, so the total must be written with as many places
        // as the summed amounts. 10.50 plus 2.25 is 12.75, which matches 12.75 but not 12.750.
        BigDecimal sum = BigDecimal.ZERO;
        // Every row but the last is summed. An empty list throws here, and any cell that is not a
        // number throws in new BigDecimal.
        for (List<String> row : rows.subList(0, rows.size() - 1)) {
            sum = sum.add(new BigDecimal(row.get(column)));
        }
        assertEquals(sum, new BigDecimal(rows.get(rows.size() - 1).get(column)));
    }
}
