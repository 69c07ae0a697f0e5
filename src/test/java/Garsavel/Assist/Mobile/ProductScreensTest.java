/*
 * Robolectric tests of the product-detail and stock queries for retail account 9001, opened from
 * the main page menu with RetailReportsTest's mainPage and row helpers. Each scenario goes from a
 * form to a picker, back to the form, and on to a result screen. The form variable is reassigned
 * after every AppDriver.follow, and the returned form must still show the earlier picks. search
 * and assertFindsNothing drive a picker's search field, and stock reads the stock result rows
 * after checking its title and name-column header.
 */
package Garsavel.Assist.Mobile;

import static Garsavel.Assist.Mobile.RetailReportsTest.column;
import static Garsavel.Assist.Mobile.RetailReportsTest.loadedRows;
import static Garsavel.Assist.Mobile.RetailReportsTest.mainPage;
import static Garsavel.Assist.Mobile.RetailReportsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The retail customer's product screens (account 9001): product details, stock and their pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one talks to a running server.
        AppDriver.startServer();
    }

    @Test
    public void detailsOfAPickedProductAtAPickedBranch() {
        ProductDetailEditActivity form = AppDriver.openFromMenu(mainPage(), "商品信息查询", ProductDetailEditActivity.class);
        form.findViewById(R.id.select_produce).performClick();
        ProductSelectActivity products = AppDriver.follow(form, ProductSelectActivity.class);
        // A search by barcode finds exactly one product, listed as code, barcode and name.
        assertEquals(Arrays.asList(Arrays.asList("100003", "6954767410173", "可口可乐")),
                search(products, "6954767410173", R.id.code, R.id.tiao, R.id.name));
        shadowOf((ListView) products.findViewById(R.id.detail)).performItemClick(0);
        // Tapping a row picks it; btn_back closes the picker and returns to the form that follow
        // then gives.
        products.findViewById(R.id.btn_back).performClick();
        form = AppDriver.follow(products, ProductDetailEditActivity.class);
        // Picks are shown as "[code]name".
        assertEquals("[100003]可口可乐", AppDriver.text(form, R.id.select_produce));

        form.findViewById(R.id.branchno).performClick();
        BranchSelectActivity branches = AppDriver.follow(form, BranchSelectActivity.class);
        // Row 2 gives branch 003 here, whereas the stock form's branch list starts with an extra
        // 全部 row, so row 2 there gives 002.
        shadowOf((ListView) branches.findViewById(R.id.detail)).performItemClick(2);
        branches.findViewById(R.id.btn_back).performClick();
        form = AppDriver.follow(branches, ProductDetailEditActivity.class);
        assertEquals("[003]西门店", AppDriver.text(form, R.id.branchno));
        // Picking a branch keeps the product picked before it.
        assertEquals("[100003]可口可乐", AppDriver.text(form, R.id.select_produce));

        form.findViewById(R.id.btn_select).performClick();
        ProductDetailResultActivity result = AppDriver.follow(form, ProductDetailResultActivity.class);
        LinearLayout content = (LinearLayout) result.findViewById(R.id.layout);
        // The detail layout becomes visible once loaded, so the rows are read only after that.
        AppDriver.waitUntil(() -> content.getVisibility() == View.VISIBLE);
        assertNull(AppDriver.dialogMessage());
        Map<String, String> shown = new LinkedHashMap<>();
        for (int row = 0; row < content.getChildCount(); row++) {
            // Each line holds its label at child 0 and its value at child 1; a label seen twice
            // would keep only its last value.
            ViewGroup line = (ViewGroup) content.getChildAt(row);
            shown.put(((TextView) line.getChildAt(0)).getText().toString(),
                    ((TextView) line.getChildAt(1)).getText().toString());
        }
        Map<String, String> expected = new LinkedHashMap<>();
        // Label and value pairs, read two at a time below; map equality ignores entry order.
        String[] labelsAndValues = {"商品编码：", "100003", "自编码/条码：", "6954767410173", "商品名称：", "可口可乐", "单位：", "瓶",
            "规格：", "500ml", "类别编码：", "01", "单品商品：", "0", "供应商编码：", "S002", "售价：", "3.00", "特价：", "2.50",
            "进价：", "2.05", "会员价：", "2.80", "会员特价：", "2.40"};
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            expected.put(labelsAndValues[i], labelsAndValues[i + 1]);
        }
        assertEquals(expected, shown);
    }

    @Test
    public void stockOfAClassAtAllBranchesAndOfAProductAtOneBranch() {
        ProductStockEditActivity form = AppDriver.openFromMenu(mainPage(), "库存查询", ProductStockEditActivity.class);
        // The branch field starts as 全部, meaning all branches.
        assertEquals("全部", AppDriver.text(form, R.id.branchno));
        form.findViewById(R.id.stock_ganre).performClick();
        ClassSelectActivity classes = AppDriver.follow(form, ClassSelectActivity.class);
        // ClassSelectActivity serves both class and brand searches, and bdtitle tells which one is
        // open.
        assertEquals("类别检索", AppDriver.text(classes, R.id.bdtitle));
        assertEquals(Arrays.asList(Arrays.asList("01", "饮料")), search(classes, "饮", R.id.bian, R.id.name));
        shadowOf((ListView) classes.findViewById(R.id.detail)).performItemClick(0);
        classes.findViewById(R.id.btn_back).performClick();
        form = AppDriver.follow(classes, ProductStockEditActivity.class);
        assertEquals("[01]饮料", AppDriver.text(form, R.id.stock_ganre));
        List<List<String>> rows = stock(form, "类别库存查询", "类别名称");
        // Three branch rows followed by the total row.
        assertEquals(Arrays.asList("总店", "东门店", "西门店", "合计："), column(rows, 0));
        assertEquals(Arrays.asList("饮料", "饮料", "饮料", ""), column(rows, 1));
        int sum = 0;
        // The total row's quantity must equal the sum of the three branch quantities.
        for (List<String> row : rows.subList(0, 3)) {
            sum += Integer.parseInt(row.get(2));
        }
        assertEquals(String.valueOf(sum), rows.get(3).get(2));

        form.findViewById(R.id.select_produce).performClick();
        ProductSelectActivity products = AppDriver.follow(form, ProductSelectActivity.class);
        assertEquals(Arrays.asList(Arrays.asList("100001", "康师傅红烧牛肉面")), search(products, "红烧", R.id.code, R.id.name));
        shadowOf((ListView) products.findViewById(R.id.detail)).performItemClick(0);
        products.findViewById(R.id.btn_back).performClick();
        form = AppDriver.follow(products, ProductStockEditActivity.class);
        // Picking a product clears the class pick, so the next query is by product.
        assertEquals("", AppDriver.text(form, R.id.stock_ganre));
        form.findViewById(R.id.branchno).performClick();
        BranchSelectActivity branches = AppDriver.follow(form, BranchSelectActivity.class);
        ListView branchList = (ListView) branches.findViewById(R.id.detail);
        assertEquals(Arrays.asList("全部", "001", "002", "003"), column(rows(branchList, R.id.branchno), 0));
        shadowOf(branchList).performItemClick(2);
        branches.findViewById(R.id.btn_back).performClick();
        form = AppDriver.follow(branches, ProductStockEditActivity.class);
        assertEquals("[002]东门店", AppDriver.text(form, R.id.branchno));
        assertEquals("[100001]康师傅红烧牛肉面", AppDriver.text(form, R.id.select_produce));
        // A single branch gives one data row, and the total equals that row's quantity.
        assertEquals(Arrays.asList(Arrays.asList("东门店", "康师傅红烧牛肉面", "85"), Arrays.asList("合计：", "", "85")),
                stock(form, "商品库存查询", "商品名称"));

        // A product picked after the branch keeps the branch.
        form.findViewById(R.id.select_produce).performClick();
        products = AppDriver.follow(form, ProductSelectActivity.class);
        // The returned rows are ignored; search still asserts that no message appeared.
        search(products, "6954767410173", R.id.code);
        shadowOf((ListView) products.findViewById(R.id.detail)).performItemClick(0);
        products.findViewById(R.id.btn_back).performClick();
        form = AppDriver.follow(products, ProductStockEditActivity.class);
        assertEquals("[002]东门店", AppDriver.text(form, R.id.branchno));
        assertEquals(Arrays.asList("东门店", "合计："), column(stock(form, "商品库存查询", "商品名称"), 0));
    }

    /** PROJECT.md runtime gap 6: a search that finds nothing after one that found rows empties the list, no crash. */
    @Test
    public void pickersFindingNothingAfterRowsShowAnEmptyList() {
        ProductStockEditActivity form = AppDriver.openFromMenu(mainPage(), "库存查询", ProductStockEditActivity.class);
        // stock_brand opens the same picker under the brand title.
        form.findViewById(R.id.stock_brand).performClick();
        ClassSelectActivity brands = AppDriver.follow(form, ClassSelectActivity.class);
        assertEquals("品牌检索", AppDriver.text(brands, R.id.bdtitle));
        assertEquals(Arrays.asList(Arrays.asList("B01", "康师傅")), search(brands, "康", R.id.bian, R.id.name));
        assertFindsNothing(brands, "没有");
        brands.findViewById(R.id.btn_back).performClick();

        form = AppDriver.follow(brands, ProductStockEditActivity.class);
        form.findViewById(R.id.select_produce).performClick();
        ProductSelectActivity products = AppDriver.follow(form, ProductSelectActivity.class);
        // Prefix 1000 matches 12 products.
        assertEquals(12, search(products, "1000", R.id.code).size());
        assertFindsNothing(products, "没有");
    }

    /** Each form's own message for a missing input. */
    @Test
    public void missingInputShowsTheFormsMessage() {
        MainPageActivity main = mainPage();
        ProductStockEditActivity stock = AppDriver.openFromMenu(main, "库存查询", ProductStockEditActivity.class);
        stock.findViewById(R.id.btn_back).performClick();
        // Opened, closed with back and opened again, so the message is checked on the reopened
        // form.
        stock = AppDriver.openFromMenu(main, "库存查询", ProductStockEditActivity.class);
        stock.findViewById(R.id.btn_select).performClick();
        assertEquals("请输入商品、类别、品牌任意一个编码!", AppDriver.dialogMessage());
        AppDriver.clearDialogs();
        stock.findViewById(R.id.stock_ganre).performClick();
        ClassSelectActivity classes = AppDriver.follow(stock, ClassSelectActivity.class);
        // Tapping search with the field left empty gives the missing-condition message.
        classes.findViewById(R.id.selcet).performClick();
        assertEquals("请输入查询条件！", AppDriver.dialogMessage());
        AppDriver.clearDialogs();

        ProductDetailEditActivity detail = AppDriver.openFromMenu(main, "商品信息查询", ProductDetailEditActivity.class);
        detail.findViewById(R.id.btn_back).performClick();
        detail = AppDriver.openFromMenu(main, "商品信息查询", ProductDetailEditActivity.class);
        detail.findViewById(R.id.btn_select).performClick();
        assertEquals("请输入商品编码!", AppDriver.dialogMessage());
        AppDriver.clearDialogs();
        detail.findViewById(R.id.select_produce).performClick();
        ProductSelectActivity products = AppDriver.follow(detail, ProductSelectActivity.class);
        products.findViewById(R.id.selcet).performClick();
        assertEquals("请输入查询条件！", AppDriver.dialogMessage());
    }

    // ---- helpers ----

    /** Types the text into a picker's search field, taps 查询 and returns the rows it lists. */
    private static List<List<String>> search(Activity picker, String text, int... columns) {
        ((EditText) picker.findViewById(R.id.productcond)).setText(text);
        // The list is fetched before the tap, so waitUntil polls the same view the search fills.
        ListView list = (ListView) picker.findViewById(R.id.detail);
        picker.findViewById(R.id.selcet).performClick();
        AppDriver.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // No message is allowed, so a search that finds nothing fails here instead of returning an
        // empty list.
        assertNull(AppDriver.dialogMessage());
        // Each row holds the texts of the given column ids, in that order.
        return rows(list, columns);
    }

    /** A search that finds nothing says so and leaves the list empty, without stale rows. */
    private static void assertFindsNothing(Activity picker, String text) {
        ((EditText) picker.findViewById(R.id.productcond)).setText(text);
        ListView list = (ListView) picker.findViewById(R.id.detail);
        picker.findViewById(R.id.selcet).performClick();
        // Waits for any dialog, because a search that finds nothing shows a message rather than
        // making the list visible.
        AppDriver.waitUntil(() -> AppDriver.dialogMessage() != null);
        assertEquals("查询无数据!", AppDriver.dialogMessage());
        AppDriver.clearDialogs();
        // getCount checks the adapter and getChildCount the laid-out views, so stale rows from the
        // earlier search fail either check.
        assertEquals(0, list.getCount());
        assertEquals(0, list.getChildCount());
    }

    /** Taps 查询 on the stock form; returns the rows (branch, name, quantity) after checking the titles. */
    private static List<List<String>> stock(ProductStockEditActivity form, String title, String nameColumn) {
        form.findViewById(R.id.btn_select).performClick();
        ProductStockResultActivity result = AppDriver.follow(form, ProductStockResultActivity.class);
        // The branchname, productname and stocksum columns become the three fields of each row.
        List<List<String>> rows = loadedRows(result, R.id.branchname, R.id.productname, R.id.stocksum);
        assertEquals(title, AppDriver.text(result, R.id.bdtitle));
        assertEquals(nameColumn, AppDriver.text(result, R.id.list_title));
        return rows;
    }
}
