/*
 * Tests the catering customer's report flow end to end. Each test logs in as 8001 through
 * AppDriver, opens a form from the Home menu, fills dates by preset or by typing, and taps query.
 * query follows to the result screen and waits for its progress bar to hide. rows then rebuilds
 * every adapter row and reads the cells named by the Report. The tests check row contents, totals
 * and units against each other and against settings changed in between. The server is started
 * before every test.
 */
package Garsavel.Assist.Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The catering customer's report screens (account 8001): five query forms, their result lists, the branch picker. */
@RunWith(RobolectricTestRunner.class)
public class CateringReportsTest {

    /**
     * These two strings are the expected dialog texts: one for a missing date and one for an empty
     * result.
     */
    private static final String PICK_DATES = "请选择起止查询日期!";
    private static final String NO_DATA = "查询无数据!";

    /** One report: menu title, query form, result screen, the cells of a row (numbers from firstNumber on) and its total label. */
    private static final class Report {
        /**
         * The title must equal the "title" value of a Home menu row, or openFromMenu fails.
         */
        final String title;
        final Class<? extends Activity> form;
        final Class<? extends Activity> result;
        /**
         * The cells are ids read from each result row, in column order. Index 0 holds the total
         * row's label.
         */
        final int[] cells;
        /**
         * Columns from this index on are numeric, and columns before it are text such as dates or
         * names.
         */
        final int firstNumber;
        /**
         * The total label is null for the business summary, which has no total row.
         */
        final String totalLabel;

        Report(String title, Class<? extends Activity> form, Class<? extends Activity> result, int firstNumber,
                String totalLabel, int... cells) {
            this.title = title;
            this.form = form;
            this.result = result;
            this.firstNumber = firstNumber;
            this.totalLabel = totalLabel;
            this.cells = cells;
        }
    }

    /**
     * The business summary's numbers start at column 2. Its rows are a kind, a name, sales and
     * discount.
     */
    private static final Report BUSINESS = new Report("营业统计汇总", Cy_BusinessEditActivity.class,
            Cy_BusinessResultActivity.class, 2, null, R.id.totalclass, R.id.totalitem, R.id.salesamt, R.id.discountamt);
    private static final Report CASHIER = new Report("收银汇总表", Cy_CashiesEditActivity.class,
            Cy_CashiesResultActivity.class, 2, "合计：", R.id.cashiesdate, R.id.pay_method, R.id.pay_amt);
    private static final Report SMALL_CLASS = new Report("小类销售汇总", Cy_ClassSaleEditActivity.class,
            Cy_ClassSaleResultActivity.class, 1, "合计：", R.id.clsname, R.id.count, R.id.salesamt);
    /**
     * For the analysis report, the columns are month, bills, guests, takings and spend per guest.
     */
    private static final Report ANALYSIS = new Report("营业分析表", Cy_DepartmentProfitEditActivity.class,
            Cy_DepartmentProfitResultActivity.class, 1, "合计:", R.id.date, R.id.dingdan, R.id.peoplesum, R.id.paysales,
            R.id.peolecost);
    private static final Report PRODUCE = new Report("出品销售汇总", Cy_ProduceEditActivity.class,
            Cy_ProduceResultActivity.class, 2, "合计:", R.id.clsname, R.id.producename, R.id.salesamt, R.id.discountamt);
    private static final Report[] ALL = {BUSINESS, CASHIER, SMALL_CLASS, ANALYSIS, PRODUCE};

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void businessSummaryShowsTakingsByCategoryDepartmentAndCashier() {
        Activity form = AppDriver.openFromMenu(mainPage(), BUSINESS.title, BUSINESS.form);
        choosePreset(form, R.id.date_lastmonth);
        // For a run on 2024-03-15, the preset gives 2024-02-01 to 2024-02-29.
        LocalDate firstOfLastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        assertEquals(firstOfLastMonth.toString(), AppDriver.text(form, R.id.begindate));
        assertEquals(firstOfLastMonth.plusMonths(1).minusDays(1).toString(), AppDriver.text(form, R.id.enddate));
        Activity result = query(form, BUSINESS);
        assertEquals("单位/元", AppDriver.text(result, R.id.unit));
        Set<String> shown = new TreeSet<>();
        for (String[] row : rows(result, BUSINESS)) {
            shown.add(row[0] + "/" + row[1]);
            assertTrue(row[2].matches("\\d+\\.\\d\\d"));
            // Cashier rows leave the discount column empty, while all other rows show two
            // decimals.
            assertTrue(row[3], row[0].equals("收银") ? row[3].isEmpty() : row[3].matches("\\d+\\.\\d\\d"));
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("类别/热菜", "部门/热厨房", "收银/现金")));
    }

    @Test
    public void cashierTotalsPerDayAndPaymentMethod() {
        Activity result = query(AppDriver.openFromMenu(mainPage(), CASHIER.title, CASHIER.form), CASHIER);
        List<String[]> rows = rows(result, CASHIER);
        // The last row is the total, and it is removed so only day rows remain.
        assertEquals(CASHIER.totalLabel, rows.remove(rows.size() - 1)[0]);
        Set<String> days = new TreeSet<>();
        for (String[] row : rows) {
            days.add(row[0]);
            assertTrue(row[1], Set.of("现金", "银行卡", "会员卡", "挂账").contains(row[1]));
        }
        Set<String> thisMonth = new TreeSet<>();
        // The set holds every day from the 1st of this month to today. The default range gives
        // exactly one day set, with no day missing and none extra.
        for (LocalDate day = LocalDate.now().withDayOfMonth(1); !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            thisMonth.add(day.toString());
        }
        assertEquals(thisMonth, days);
    }

    @Test
    public void smallClassQuantityAndAmount() {
        Activity form = AppDriver.openFromMenu(mainPage(), SMALL_CLASS.title, SMALL_CLASS.form);
        choosePreset(form, R.id.date_lastquarter);
        List<String[]> rows = rows(query(form, SMALL_CLASS), SMALL_CLASS);
        assertEquals(SMALL_CLASS.totalLabel, rows.remove(rows.size() - 1)[0]);
        Set<String> classes = new TreeSet<>();
        for (String[] row : rows) {
            classes.add(row[0]);
            // Counts must be whole numbers and amounts must have two decimals.
            assertTrue(row[1].matches("\\d+") && row[2].matches("\\d+\\.\\d\\d"));
        }
        assertEquals(new TreeSet<>(List.of("凉菜", "热菜", "汤羹", "主食", "酒水")), classes);
    }

    @Test
    public void businessAnalysisPerMonthFilteredByPeriodAndTable() {
        Activity form = AppDriver.openFromMenu(mainPage(), ANALYSIS.title, ANALYSIS.form);
        Spinner periods = form.findViewById(R.id.shibie);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < periods.getCount(); i++) {
            names.add(String.valueOf(((Map<?, ?>) periods.getItemAtPosition(i)).get("name")));
        }
        // Entry 0 means all periods, and the other three are the periods filtered below.
        assertEquals(List.of("全部", "早市", "午市", "晚市"), names);
        choosePreset(form, R.id.date_lastyear);
        Activity result = query(form, ANALYSIS);
        List<String[]> rows = rows(result, ANALYSIS);
        int year = LocalDate.now().getYear() - 1;
        for (int month = 1; month <= 12; month++) {
            // Rows 0 to 11 are the months in order. For last year 2023, row 0 is "2023-01".
            assertEquals(String.format("%d-%02d", year, month), rows.get(month - 1)[0]);
        }
        assertEquals(ANALYSIS.totalLabel, rows.get(12)[0]);
        int allBills = Integer.parseInt(rows.get(12)[1]);
        // The back button returns to the same form object, which is queried again below.
        result.findViewById(R.id.btn_back).performClick();

        // Selecting the second period must give fewer bills than all periods, but at least one.
        periods.setSelection(1);
        int morningBills = Integer.parseInt(total(query(form, ANALYSIS), ANALYSIS)[1]);
        assertTrue(morningBills + " of " + allBills, morningBills > 0 && morningBills < allBills);

        periods.setSelection(0);
        ((EditText) form.findViewById(R.id.taihao)).setText("A01");
        int tableBills = Integer.parseInt(total(query(form, ANALYSIS), ANALYSIS)[1]);
        assertTrue(tableBills + " of " + allBills, tableBills > 0 && tableBills < allBills);
    }

    /** 月利润统计表 charts, per month of a year, the takings that 营业分析表 shows for the branch (in the chart's unit) and a lower profit. */
    @Test
    public void monthProfitChartShowsTheAnalysisTakingsOfEachMonth() {
        MainPageActivity main = mainPage();
        Activity form = AppDriver.openFromMenu(main, ANALYSIS.title, ANALYSIS.form);
        choosePreset(form, R.id.date_lastyear);
        List<String[]> takings = rows(query(form, ANALYSIS), ANALYSIS);
        BranchMonthSellEditActivity year = AppDriver.openFromMenu(main, "月利润统计表", BranchMonthSellEditActivity.class);
        assertEquals("[001]五一路店", AppDriver.text(year, R.id.branchno));
        ((EditText) year.findViewById(R.id.select_year)).setText(String.valueOf(LocalDate.now().getYear() - 1));
        BranchMonthSellResultActivity chart = RetailReportsTest.monthChart(year);
        List<Double> sales = chart.dataset.series.get(0).values;
        List<Double> profit = chart.dataset.series.get(1).values;
        for (int month = 0; month < 12; month++) {
            // Column 3 is the month's takings in yuan, and dividing by the chart's scale gives the
            // plotted value. The 0.0051 delta allows for two-decimal rounding.
            assertEquals(takings.get(month)[0], Double.parseDouble(takings.get(month)[3]) / chart.scale, sales.get(month), 0.0051);
            assertTrue(takings.get(month)[0], profit.get(month) > 0 && profit.get(month) < sales.get(month));
        }
    }

    @Test
    public void produceSalesAndDiscountPerDish() {
        Activity form = AppDriver.openFromMenu(mainPage(), PRODUCE.title, PRODUCE.form);
        choosePreset(form, R.id.date_lastday);
        assertEquals(LocalDate.now().minusDays(1).toString(), AppDriver.text(form, R.id.begindate));
        List<String[]> rows = rows(query(form, PRODUCE), PRODUCE);
        assertEquals(PRODUCE.totalLabel, rows.remove(rows.size() - 1)[0]);
        for (String[] row : rows) {
            assertTrue(row[2].matches("\\d+\\.\\d\\d") && row[3].matches("\\d+\\.\\d\\d"));
            // That dish may appear only under the hot-dish class.
            assertTrue(row[0] + row[1], !row[1].equals("剁椒鱼头") || row[0].equals("热菜"));
        }
    }

    @Test
    public void branchPickerChangesTheBranchOfEveryForm() {
        MainPageActivity main = mainPage();
        // Column 2 of the cashier total for the default branch 001 is kept to compare after a
        // branch change.
        String before = total(query(AppDriver.openFromMenu(main, CASHIER.title, CASHIER.form), CASHIER), CASHIER)[2];
        // Entry i is chosen on form i. Form i then opens showing entry i-1, which shows the pick
        // carries over to the next form.
        String[][] branches = {{"002", "河西店"}, {"003", "星沙店"}, {"001", "五一路店"}, {"002", "河西店"}, {"003", "星沙店"}};
        for (int i = 0; i < ALL.length; i++) {
            Activity form = AppDriver.openFromMenu(main, ALL[i].title, ALL[i].form);
            assertEquals(i == 0 ? "[001]五一路店" : "[" + branches[i - 1][0] + "]" + branches[i - 1][1], AppDriver.text(form, R.id.branchno));
            form.findViewById(R.id.branchno).performClick();
            // Tapping the branch field closes the form, and the picker then starts it again.
            assertTrue(form.isFinishing());
            BranchSelectActivity picker = AppDriver.follow(form, BranchSelectActivity.class);
            // Even forms filter the picker by typing a code, and odd forms tap a list row. Code
            // "002" is row 1, because row index = code - 1.
            if (i % 2 == 0) {
                ((EditText) picker.findViewById(R.id.branchcond)).setText(branches[i][0]);
            } else {
                shadowOf((ListView) picker.findViewById(R.id.detail)).performItemClick(Integer.parseInt(branches[i][0]) - 1);
            }
            // The last form leaves the picker with the hardware back key, and the others use its
            // back button.
            if (i == ALL.length - 1) {
                picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                picker.findViewById(R.id.btn_back).performClick();
            }
            Activity again = AppDriver.follow(picker, ALL[i].form);
            assertEquals("[" + branches[i][0] + "]" + branches[i][1], AppDriver.text(again, R.id.branchno));
            if (ALL[i] == CASHIER) {
                // On the cashier form, i is 1 and branch 003 is chosen, so its total must differ
                // from branch 001's.
                assertNotEquals(before, total(query(again, CASHIER), CASHIER)[2]);
            }
        }
    }

    /** Totals = sums of the rows (the business summary has none); spend per guest = takings / guests. */
    @Test
    public void totalRowsSumTheRowsAndSpendPerGuestIsTakingsOverGuests() {
        MainPageActivity main = mainPage();
        for (Report report : new Report[] {CASHIER, SMALL_CLASS, ANALYSIS, PRODUCE}) {
            List<String[]> rows = rows(query(AppDriver.openFromMenu(main, report.title, report.form), report), report);
            String[] total = rows.remove(rows.size() - 1);
            assertEquals(report.totalLabel, total[0]);
            // The analysis report's last column, spend per guest, is a ratio, so it is not summed.
            int summed = report == ANALYSIS ? report.cells.length - 1 : report.cells.length;
            for (int cell = report.firstNumber; cell < summed; cell++) {
                double sum = 0;
                for (String[] row : rows) {
                    sum += Double.parseDouble(row[cell]);
                }
                assertEquals(report.title + " column " + cell, sum, Double.parseDouble(total[cell]),
                        total[cell].contains(".") ? rows.size() * 0.005 : 0);
            }
            if (report == ANALYSIS) {
                // The total row is added back, so the ratio is checked on the total too.
                rows.add(total);
                for (String[] row : rows) {
                    // Column 3 takings divided by column 2 guests must equal column 4 to within
                    // two-decimal rounding.
                    assertEquals(row[0], Double.parseDouble(row[3]) / Integer.parseInt(row[2]), Double.parseDouble(row[4]), 0.0051);
                }
            }
        }
    }

    /** Every amount shown is the amount in 元 divided by the unit chosen in Settings (1 or 10000); counts stay. */
    @Test
    public void amountsAreDividedByTheUnitChosenInSettings() {
        MainPageActivity main = mainPage();
        List<List<String[]>> inYuan = new ArrayList<>();
        for (Report report : ALL) {
            Activity result = query(AppDriver.openFromMenu(main, report.title, report.form), report);
            assertEquals("单位/元", AppDriver.text(result, R.id.unit));
            inYuan.add(rows(result, report));
        }
        // The second radio button opens the Settings tab, where the 10000 unit is chosen and
        // saved.
        main.findViewById(R.id.radio_button2).performClick();
        Setting setting = (Setting) main.getLocalActivityManager().getActivity("tab_Setting");
        setting.findViewById(R.id.wan).performClick();
        AppDriver.clearDialogs();
        setting.findViewById(R.id.saveButton).performClick();
        assertEquals("保存成功!", AppDriver.dialogMessage());
        // radio_button0 goes back to the Home tab, so the menu can be used again.
        main.findViewById(R.id.radio_button0).performClick();
        for (int index = 0; index < ALL.length; index++) {
            Report report = ALL[index];
            Activity result = query(AppDriver.openFromMenu(main, report.title, report.form), report);
            assertEquals("单位/万元", AppDriver.text(result, R.id.unit));
            List<String[]> rows = rows(result, report);
            assertEquals(inYuan.get(index).size(), rows.size());
            for (int row = 0; row < rows.size(); row++) {
                for (int cell = report.firstNumber; cell < report.cells.length; cell++) {
                    String yuan = inYuan.get(index).get(row)[cell];
                    String shown = rows.get(row)[cell];
                    // Cells with a decimal point are amounts, so 12345.67 yuan must show as 1.23.
                    // Whole-number cells are counts and stay the same.
                    if (yuan.contains(".")) {
                        assertEquals(report.title + " " + yuan, Double.parseDouble(yuan) / 10000, Double.parseDouble(shown), 0.0051);
                    } else {
                        assertEquals(yuan, shown);
                    }
                }
            }
        }
    }

    /** Each form asks for dates when one is empty, and each result screen says so when the range has no data. */
    @Test
    public void missingDatesAndRangesWithoutDataShowTheFormsMessages() {
        MainPageActivity main = mainPage();
        // Three years back is taken as a range with no data on the server.
        String longAgo = LocalDate.now().minusYears(3).toString();
        for (Report report : ALL) {
            Activity form = AppDriver.openFromMenu(main, report.title, report.form);
            ((EditText) form.findViewById(R.id.begindate)).setText("");
            AppDriver.clearDialogs();
            form.findViewById(R.id.btn_select).performClick();
            assertEquals(report.title, PICK_DATES, AppDriver.dialogMessage());
            // No result screen starts when a date is missing.
            assertNull(shadowOf(form).getNextStartedActivity());
            ((EditText) form.findViewById(R.id.begindate)).setText(longAgo);
            ((EditText) form.findViewById(R.id.enddate)).setText(longAgo);
            Activity result = query(form, report);
            assertEquals(report.title, NO_DATA, AppDriver.dialogMessage());
            // An empty result leaves the list without an adapter, besides showing the dialog.
            assertNull(((ListView) result.findViewById(R.id.detail)).getAdapter());
        }
    }

    private static MainPageActivity mainPage() {
        // The account 8001 uses this device id, and it reaches the main page through AppDriver's
        // refused login.
        return AppDriver.mainPageBehindRefusedLogin("8001", "860000000008001");
    }

    /** Taps the begin date, then a date preset of the calendar popup; the popup closes and fills both dates. */
    private static void choosePreset(Activity form, int preset) {
        form.findViewById(R.id.begindate).performClick();
        // The popup is the latest one the application has shown. The begin-date tap must have
        // opened it.
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(calendar.isShowing());
        calendar.getContentView().findViewById(preset).performClick();
        assertFalse(calendar.isShowing());
    }

    /** Taps the form's query button and waits until the result screen has its answer. */
    private static Activity query(Activity form, Report report) {
        // Dialogs are cleared first, so a no-data dialog read later belongs to this query.
        AppDriver.clearDialogs();
        form.findViewById(R.id.btn_select).performClick();
        Activity result = AppDriver.follow(form, report.result);
        // The result screen hides pbar once its background query has answered, with or without
        // data.
        AppDriver.waitUntil(() -> result.findViewById(R.id.pbar).getVisibility() == View.GONE);
        return result;
    }

    /** The rows the result list shows, each as the texts of the report's cells. */
    private static List<String[]> rows(Activity result, Report report) {
        ListView list = result.findViewById(R.id.detail);
        Adapter adapter = list.getAdapter();
        // An empty or missing adapter fails here, with the latest dialog text as the reason.
        assertTrue(report.title + ": " + AppDriver.dialogMessage(), adapter != null && adapter.getCount() > 0);
        List<String[]> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getCount(); position++) {
            // A null convertView inflates a fresh row for every position, so reading does not
            // depend on what is on screen.
            View row = adapter.getView(position, null, list);
            String[] texts = new String[report.cells.length];
            for (int cell = 0; cell < texts.length; cell++) {
                texts[cell] = ((TextView) row.findViewById(report.cells[cell])).getText().toString();
            }
            rows.add(texts);
        }
        return rows;
    }

    /**
     * Returns the last row and asserts it carries the report's total label.
     */
    private static String[] total(Activity result, Report report) {
        List<String[]> rows = rows(result, report);
        String[] total = rows.get(rows.size() - 1);
        assertEquals(report.totalLabel, total[0]);
        return total;
    }
}
