/*
 * Robolectric tests of the screens reached after an expired account's refused login. These are the
 * MainPageActivity tab host with its Menu, Setting and About tabs, the menu's report screens, the
 * amount-unit setting, the password change, the user list, and the exit dialogs. mainPage builds
 * the main page through AppDriver and clears dialogs on both sides, so each test starts with none
 * recorded. Tabs are switched by clicking radio buttons, and tapRadio then sets the tab activity's
 * parent to the main page. Dialog steps keep a fixed order: clear the dialogs, act, then read,
 * confirm or cancel the latest alert.
 */
package Garsavel.Assist.Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import Garsavel.Assist.Com.ApiClient;
import Garsavel.Assist.Com.AppConfig;

/** The screens behind the (refused) login: main page, menu, settings, password, user list, about, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    /**
     * The exit question shown by the login screen, the main page and the Home tab; the Setting and
     * About tabs ask it with different wording.
     */
    private static final String EXIT = "请确认是否退出掌柜助手？";

    @Before
    public void setUp() {
        // Runs before every test, so each one talks to a running server.
        AppDriver.startServer();
    }

    @Test
    public void radioButtonsSwitchTabsAndShowRecommendAndExitDialogs() {
        MainPageActivity main = mainPage("9001", "860000000009001");
        // Right after login the Home tab shows Menu.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Menu);
        tapRadio(main, R.id.radio_button2);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Setting);
        tapRadio(main, R.id.radio_button4);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof About);
        tapRadio(main, R.id.radio_button0);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Menu);

        // radio_button1 opens no tab: it shows the recommend dialog and moves the selection back
        // to radio_button0.
        tapRadio(main, R.id.radio_button1);
        assertTrue(AppDriver.dialogMessage().startsWith("非常感谢您向好友推荐“掌柜助手”"));
        assertTrue(((RadioButton) main.findViewById(R.id.radio_button0)).isChecked());
        AppDriver.confirmDialog();
        // Confirming the recommend dialog starts one SMS compose intent whose body carries the
        // download link.
        Intent sms = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").contains("http://mobile.example/MobileAssist/Mobile.apk"));

        // radio_button3 asks the exit question without leaving the Menu tab.
        tapRadio(main, R.id.radio_button3);
        assertEquals(EXIT, AppDriver.dialogMessage());
        assertTrue(((RadioButton) main.findViewById(R.id.radio_button0)).isChecked());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Menu);
    }

    @Test
    public void retailMenuOpensEachOfItsEightScreens() {
        MainPageActivity main = mainPage("9001", "860000000009001");
        // Each menu row title paired with the class it starts, in list order, for retail account
        // 9001.
        assertEquals(Arrays.asList("今日销售 TodaySellActivity", "门店销售日报表 BranchDaySellEditActivity",
                "销售汇总 ClassSellSumEditActivity", "毛利汇总 GrossProfitEditActivity",
                "供应商销售汇总 SupSellSumEditActivity", "门店销售月报表 BranchMonthSellEditActivity",
                "商品信息查询 ProductDetailEditActivity", "库存查询 ProductStockEditActivity"), tapEveryMenuRow(main));
    }

    @Test
    public void cateringMenuOpensEachOfItsSixScreens() {
        MainPageActivity main = mainPage("8001", "860000000008001");
        // Catering account 8001 gets six rows, and its last row starts
        // BranchMonthSellEditActivity, the same class the retail menu uses.
        assertEquals(Arrays.asList("营业统计汇总 Cy_BusinessEditActivity", "收银汇总表 Cy_CashiesEditActivity",
                "小类销售汇总 Cy_ClassSaleEditActivity", "营业分析表 Cy_DepartmentProfitEditActivity",
                "出品销售汇总 Cy_ProduceEditActivity", "月利润统计表 BranchMonthSellEditActivity"), tapEveryMenuRow(main));
    }

    @Test
    public void savedAmountUnitIsUsedByReports() {
        MainPageActivity main = mainPage("9001", "860000000009001");
        Setting setting = (Setting) tapRadio(main, R.id.radio_button2);
        // R.id.wan stores unit 10000 both in AppConfig and in the "config" preferences under
        // "unit".
        assertEquals("保存成功!", saveUnit(setting, R.id.wan));
        assertEquals(10000, AppConfig.getAmountUnit());
        assertEquals(10000, setting.getSharedPreferences("config", 0).getInt("unit", 0));

        tapRadio(main, R.id.radio_button0);
        TodaySellActivity today = AppDriver.openFromMenu(main, "今日销售", TodaySellActivity.class);
        // The report shows the unit label picked in Setting, so it reads the saved unit.
        assertEquals("单位/万元", ((TextView) today.findViewById(R.id.unit)).getText().toString());
        // Waits for the report's loading bar to disappear, so its load has finished before the
        // unit is changed again.
        AppDriver.waitUntil(() -> today.findViewById(R.id.pbar).getVisibility() == View.GONE);

        assertEquals("保存成功!", saveUnit(setting, R.id.yuan));
        assertEquals(1, AppConfig.getAmountUnit());
        // Saving again overwrites both stores with 1.
        assertEquals(1, setting.getSharedPreferences("config", 0).getInt("unit", 0));
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() {
        MainPageActivity main = mainPage("9002", "860000000009002");
        UpdatePwd update = openPasswordScreen(main);
        // The operator field is filled from the logged-in account.
        assertEquals("9002", ((EditText) update.findViewById(R.id.operid)).getText().toString());
        assertEquals("密码修改成功", submitPassword(update, "9002", "9002new", "9002new"));
        AppDriver.confirmDialog();
        // Confirming the success message closes the password screen.
        assertTrue(update.isFinishing());

        clearDialogs();
        // Only the new password now gets past the password check and reaches the expiry refusal;
        // the old one is refused as wrong.
        AppDriver.login("9002", "9002new", "860000000009002");
        assertEquals(AppDriver.EXPIRED, AppDriver.dialogMessage());
        clearDialogs();
        AppDriver.login("9002", "9002", "860000000009002");
        assertEquals("密码错误!", AppDriver.dialogMessage());
    }

    @Test
    public void passwordScreenChecksItsFieldsBeforeAskingTheServer() {
        MainPageActivity main = mainPage("9001", "860000000009001");
        UpdatePwd update = openPasswordScreen(main);
        // These three cases are each answered after the confirmation question, which
        // submitPassword asserts first.
        assertEquals("请输入原始密码!", submitPassword(update, "", "a1", "a1"));
        assertEquals("请输入新密码!", submitPassword(update, "9001", "", ""));
        assertEquals("两次密码输入不一致!", submitPassword(update, "9001", "a1", "b2"));
        // After the mismatch only the old password is kept; both new-password fields are cleared.
        assertEquals("9001", fieldTexts(update));
        assertEquals("原始密码错误！", submitPassword(update, "9000", "a1", "a1"));
        // A wrong old password clears all three fields.
        assertEquals("", fieldTexts(update));

        typePasswords(update, "9001", "a1", "a1");
        update.findViewById(R.id.updatebutton).performClick();
        // Cancelling the confirmation sends nothing: no message follows, the screen stays open and
        // the typed text is kept.
        cancelDialog();
        assertNull(AppDriver.dialogMessage());
        assertFalse(update.isFinishing());
        assertEquals("9001a1a1", fieldTexts(update));
    }

    @Test
    public void userListShowsTheCustomersUsersWithPositionAndEndDate() {
        MainPageActivity main = mainPage("9001", "860000000009001");
        Setting setting = (Setting) tapRadio(main, R.id.radio_button2);
        // The user list is started from the main page, so follow is called on main and not on
        // setting.
        setting.findViewById(R.id.other_user).performClick();
        UserStatus users = AppDriver.follow(main, UserStatus.class);
        AppDriver.waitUntil(() -> users.findViewById(R.id.pbar).getVisibility() == View.GONE);
        // Expected end dates count from the server's date, which is the first ten characters of
        // getServerTime parsed as an ISO date, so the machine clock plays no part.
        LocalDate today = LocalDate.parse(ApiClient.getServerTime().substring(0, 10));
        ListView list = (ListView) users.findViewById(R.id.detail);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row through the adapter, so rows outside the visible area are included
            // too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.user) + " " + text(row, R.id.username) + " " + text(row, R.id.userdate));
        }
        // The first two users end 30 days before the server date and the third 60 days before.
        assertEquals(Arrays.asList("王建国 店长 " + today.minusDays(30), "李秀英 财务 " + today.minusDays(30),
                "张伟 收银主管 " + today.minusDays(60)), rows);
    }

    @Test
    public void aboutShowsAccountExpiryAndAppVersion() {
        MainPageActivity main = mainPage("9001", "860000000009001");
        About about = (About) tapRadio(main, R.id.radio_button4);
        LocalDate expiry = LocalDate.parse(((TextView) about.findViewById(R.id.endTime)).getText());
        // The account's expiry date is before the server date, which explains the refused login,
        // and the screen shows it as stored in AppConfig.
        assertTrue(expiry.isBefore(LocalDate.parse(ApiClient.getServerTime().substring(0, 10))));
        assertEquals(AppConfig.getExpiryDate(), expiry.toString());
        assertEquals("2013.08.29", ((TextView) about.findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void exitDialogsCloseTheAppOnOkAndStayOnCancel() {
        LoginActivity login = AppDriver.start();
        // On the login screen both btn_back and the Back key ask the exit question; cancel keeps
        // the screen and OK finishes it.
        login.findViewById(R.id.btn_back).performClick();
        assertEquals(EXIT, AppDriver.dialogMessage());
        cancelDialog();
        assertFalse(login.isFinishing());
        pressBack(login);
        assertEquals(EXIT, AppDriver.dialogMessage());
        AppDriver.confirmDialog();
        assertTrue(login.isFinishing());

        MainPageActivity main = mainPage("9001", "860000000009001");
        tapRadio(main, R.id.radio_button2);
        // Exit is asked from the Setting tab; cancelling it returns to the Menu tab.
        tapRadio(main, R.id.radio_button3);
        cancelDialog();
        assertFalse(main.isFinishing());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Menu);
        tapRadio(main, R.id.radio_button3);
        AppDriver.confirmDialog();
        assertTrue(main.isFinishing());

        // tabs[i] pairs with messages[i]: pressing Back on each tab's own activity shows that
        // tab's wording of the exit question.
        int[] tabs = {R.id.radio_button0, R.id.radio_button2, R.id.radio_button4};
        String[] messages = {EXIT, "请确认是否退出示例助手？", "请确认是否退出店铺助手？"};
        for (int i = 0; i < tabs.length; i++) {
            // A new main page on each pass, because the previous pass finished the last one.
            main = mainPage("9001", "860000000009001");
            Activity tab = tapRadio(main, tabs[i]);
            pressBack(tab);
            assertEquals(messages[i], AppDriver.dialogMessage());
            cancelDialog();
            assertFalse(main.isFinishing());
            pressBack(tab);
            AppDriver.confirmDialog();
            assertTrue(main.isFinishing());
        }
    }

    /** Logs in (refused by the expiry check), opens the main page and forgets the refusal dialog. */
    private static MainPageActivity mainPage(String user, String deviceId) {
        // The first clear drops dialogs from earlier steps; the second drops the expiry refusal
        // raised during login.
        clearDialogs();
        MainPageActivity main = AppDriver.mainPageBehindRefusedLogin(user, deviceId);
        clearDialogs();
        return main;
    }

    /** Forgets the shown dialogs (AppDriver.clearDialogs leaves the latest alert dialog in place). */
    private static void clearDialogs() {
        AppDriver.clearDialogs();
        ShadowAlertDialog.reset();
    }

    private static void cancelDialog() {
        // Cancels the newest alert through its negative button, then clears the records so the
        // next read starts empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        clearDialogs();
    }

    /** Taps a radio button of the main page and returns the screen its tab then shows. */
    private static Activity tapRadio(MainPageActivity main, int radio) {
        main.findViewById(radio).performClick();
        // The tab's content is the LocalActivityManager's current activity after the click.
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        // Robolectric answers a child's getParent() from a field of its own shadow; on the phone it is the main page.
        shadowOf(tab).setParent(main);
        return tab;
    }

    private static void pressBack(Activity activity) {
        // Sent to the given activity itself, so a child tab handles the key and not the main page.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Taps every row of the Home menu; returns "title StartedScreen" per row. */
    private static List<String> tapEveryMenuRow(MainPageActivity main) {
        // Gets the Home tab's Menu by its tag "tab_Home", whichever tab is current.
        ListView list = ((Menu) main.getLocalActivityManager().getActivity("tab_Home")).getListView();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Scrolls the row into view as a user would, then taps it.
            list.setSelection(i);
            // Idling the main looper after setSelection lets the list lay that row out, so
            // getChildAt(i - first visible position) finds its view; for example, row 7 with first
            // visible row 3 is child 4.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
            // getNextStartedActivity consumes the intent, so each row's tap is read on its own.
            Intent started = shadowOf((Activity) main).getNextStartedActivity();
            opened.add(((Map<?, ?>) list.getItemAtPosition(i)).get("title") + " "
                    + started.getComponent().getShortClassName().substring(1));
        }
        return opened;
    }

    private static String saveUnit(Setting setting, int unit) {
        setting.findViewById(unit).performClick();
        // Cleared after picking the unit and before saving, so the message read is the save's.
        clearDialogs();
        setting.findViewById(R.id.saveButton).performClick();
        return AppDriver.dialogMessage();
    }

    private static UpdatePwd openPasswordScreen(MainPageActivity main) {
        Setting setting = (Setting) tapRadio(main, R.id.radio_button2);
        setting.findViewById(R.id.changePwd).performClick();
        // The password screen is started from the main page.
        return AppDriver.follow(main, UpdatePwd.class);
    }

    private static void typePasswords(UpdatePwd update, String old, String password, String again) {
        ((EditText) update.findViewById(R.id.oldpw)).setText(old);
        ((EditText) update.findViewById(R.id.newpw)).setText(password);
        ((EditText) update.findViewById(R.id.surepw)).setText(again);
        // Clearing here means every caller reads only dialogs raised after the fields are typed.
        clearDialogs();
    }

    /** Types the three fields, taps submit, confirms the app's question and returns the app's answer. */
    private static String submitPassword(UpdatePwd update, String old, String password, String again) {
        typePasswords(update, old, password, again);
        update.findViewById(R.id.updatebutton).performClick();
        // The app asks for confirmation before it reports any check result.
        assertEquals("请确认是否修改密码？", AppDriver.dialogMessage());
        AppDriver.confirmDialog();
        return AppDriver.dialogMessage();
    }

    private static String fieldTexts(UpdatePwd update) {
        View screen = update.getWindow().getDecorView();
        // Joined together, so "" means all three fields are empty and "9001" means only the old
        // password remains.
        return text(screen, R.id.oldpw) + text(screen, R.id.newpw) + text(screen, R.id.surepw);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
