/*
 * Robolectric tests of start-up and login that start the server before each test and drive
 * LoginActivity and UserChioce through AppDriver. After each action they check the dialog message,
 * the rows written to the app's branch SQLite table, and the customer, branch and meal-period
 * values left in AppConfig. The accounts used end in the AppDriver.EXPIRED refusal, so the tests
 * check what was loaded before that refusal rather than any screen after it. Before each tap, the
 * helpers clear both AppDriver's and Robolectric's dialog records, so a message read afterwards
 * belongs to that tap. They also turn table rows and periods into strings for list comparison.
 */
package Garsavel.Assist.Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.data.BranchDbHelper;

/** Start-up, login with one account and with an account in several customers, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The exact periods, as "code name", that periods() must return after a catering login;
     * several tests share it, so a repeated login must leave these four and not duplicates.
     */
    private static final List<String> CATERING_PERIODS = Arrays.asList("00 全部", "01 早市", "02 午市", "03 晚市");

    @Before
    public void setUp() {
        // Runs before every test, so each one talks to a running server.
        AppDriver.startServer();
    }

    @Test
    public void startChecksVersionThenOpensLoginScreen() {
        LoginActivity login = AppDriver.start();
        assertNull(AppDriver.dialogMessage());
        // A fresh start fills both the user and password fields with 9001.
        assertEquals("9001", ((EditText) login.findViewById(R.id.username_login)).getText().toString());
        assertEquals("9001", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void cateringLoginLoadsBranchesAndPeriodsThenEndsInExpiryRefusal() {
        // The third argument is the device id; the same account gives different refusals under
        // other ids, as loginScreenRefusesEachBadInputWithItsMessage shows.
        LoginActivity login = AppDriver.login("8001", "8001", "860000000008001");
        assertEquals(AppDriver.EXPIRED, AppDriver.dialogMessage());
        // Read back from the app's database, which shows the branches were stored before the
        // expiry refusal ended the login.
        assertEquals(Arrays.asList("001 五一路店 WYL", "002 河西店 HX", "003 星沙店 XS"), branchTable(login));
        assertEquals(CATERING_PERIODS, periods());
        assertEquals("C002", AppConfig.getCustomerCode());
        assertEquals("1", AppConfig.getIndustryType());
        // The current branch fields are those of the first table row, 001.
        assertEquals("001", AppConfig.getBranchNo());
        assertEquals("五一路店", AppConfig.getBranchName());
    }

    @Test
    public void loginScreenRefusesEachBadInputWithItsMessage() {
        // Set before the screen starts, so every tap below comes from this device until the id is
        // changed.
        AppDriver.setDeviceId("860000000008001");
        LoginActivity login = AppDriver.start();
        ((EditText) login.findViewById(R.id.username_login)).setText("8001");
        // Typing a user name leaves the password field empty rather than prefilled.
        assertEquals("", AppDriver.text(login, R.id.password));
        assertEquals("用户名不能为空!", tapLogin(login, "", "8001"));
        assertEquals("密码不能为空!", tapLogin(login, "8001", ""));
        // An unknown user clears both fields, as the next assertion checks by joining them.
        assertEquals("用户名不存在,请联系系统管理员注册!", tapLogin(login, "5999", "5999"));
        assertEquals("", AppDriver.text(login, R.id.username_login) + AppDriver.text(login, R.id.password));
        assertEquals("密码错误!", tapLogin(login, "8001", "wrong"));
        // A wrong password clears only the password field.
        assertEquals("", AppDriver.text(login, R.id.password));
        // Account 9001 exists but is tried from device 8001's id, which gives the
        // unregistered-phone message.
        assertEquals("该手机未注册,请联系系统管理员!", tapLogin(login, "9001", "9001"));
        AppDriver.setDeviceId("860000000009003");
        // Each account below is tried from a device id that follows the same pattern as its
        // successful logins, so its user or customer status is what gets refused.
        assertEquals("用户已停用，请联系系统管理员!", tapLogin(login, "9003", "9003"));
        AppDriver.setDeviceId("860000000006001");
        assertEquals("用户所属客户已停用，请联系系统管理员!", tapLogin(login, "6001", "6001"));
        // A second correct attempt on the same screen loads the periods afresh rather than after the first ones.
        AppDriver.setDeviceId("860000000008001");
        assertEquals(AppDriver.EXPIRED, tapLogin(login, "8001", "8001"));
        assertEquals(AppDriver.EXPIRED, tapLogin(login, "8001", "8001"));
        // Four entries after two successful attempts, not eight.
        assertEquals(CATERING_PERIODS, periods());
    }

    @Test
    public void accountInTwoCustomersIsChosenFromListThenEndsInExpiryRefusal() {
        // Account 7001 belongs to two customers, so the login leads to the UserChioce list instead
        // of ending on its own.
        LoginActivity login = AppDriver.login("7001", "7001", "860000000007001");
        UserChioce choice = AppDriver.follow(login, UserChioce.class);
        ListView accounts = (ListView) choice.findViewById(R.id.userdetail);
        // One row per customer; the next two lines check their order and names.
        assertEquals(2, accounts.getCount());
        assertEquals("便民超市", ((Map<?, ?>) accounts.getItemAtPosition(0)).get("name"));
        assertEquals("海鲜酒家", ((Map<?, ?>) accounts.getItemAtPosition(1)).get("name"));

        // Cleared before the tap, so the waitUntil below only sees the dialog that this choice
        // raises.
        clearDialogs();
        // Row 1 is the second customer, which sets customer code C004.
        shadowOf(accounts).performItemClick(1);
        AppDriver.waitUntil(() -> AppDriver.EXPIRED.equals(AppDriver.dialogMessage()));
        assertEquals("C004", AppConfig.getCustomerCode());
        // The login loop may still finish one more pass after the refusal; each pass loads the same data.
        AppDriver.waitUntil(() -> CATERING_PERIODS.equals(periods())
                && Arrays.asList("001 码头店 MT", "002 滨江店 BJ").equals(branchTable(choice)));
    }

    @Test
    public void accountEntryLackingFieldsEndsTheAttemptWithAMessage() {
        // Starts UserChioce directly with a hand-built users extra holding a single entry, so
        // tapping that entry cannot complete a login.
        UserChioce choice = Robolectric.buildActivity(UserChioce.class,
                new Intent().putExtra("users", "C001,soap,2099-12-31,001|002,便民超市")).setup().get();
        clearDialogs();
        shadowOf((ListView) choice.findViewById(R.id.userdetail)).performItemClick(0);
        AppDriver.waitUntil(() -> "验证用户信息失败,请联系系统管理员!".equals(AppDriver.dialogMessage()));
        // The progress dialog opened for the attempt must be closed again when the attempt fails.
        assertFalse(choice.progressDialog.isShowing());
    }

    /** Types the account on the login screen, taps login and returns the message the app shows. */
    private static String tapLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username_login)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Cleared before the click, so awaitDialog returns this tap's message and not one left
        // from an earlier tap.
        clearDialogs();
        login.findViewById(R.id.loginButton).performClick();
        return AppDriver.awaitDialog();
    }

    /** Forgets the shown dialogs (AppDriver.clearDialogs leaves the latest alert dialog in place). */
    private static void clearDialogs() {
        AppDriver.clearDialogs();
        // Both calls are needed; without this reset a later read could still find the previous
        // alert.
        ShadowAlertDialog.reset();
    }

    /** The rows of the app's SQLite branch table as "no name code". */
    private static List<String> branchTable(android.content.Context context) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor and then the helper, in reverse order of opening,
        // even if reading a row throws.
        try (BranchDbHelper branches = new BranchDbHelper(context); Cursor cursor = branches.queryAllBranches()) {
            while (cursor.moveToNext()) {
                // Each row becomes one string such as "001 五一路店 WYL", the format the tests compare
                // against.
                rows.add(cursor.getString(cursor.getColumnIndex("branch_no")) + " "
                        + cursor.getString(cursor.getColumnIndex("branch_name")) + " "
                        + cursor.getString(cursor.getColumnIndex("branch_code")));
            }
        }
        return rows;
    }

    /** The meal periods the login left in AppConfig as "code name". */
    private static List<String> periods() {
        List<String> rows = new ArrayList<>();
        // Iterates over a copy of AppConfig.getPeriods(), so a login pass still running in the
        // background cannot change the list while this loop walks it; every element must be a Map.
        for (Object period : new ArrayList<Object>(AppConfig.getPeriods())) {
            // A period with code "01" and name "早市" becomes "01 早市".
            rows.add(((Map<?, ?>) period).get("code") + " " + ((Map<?, ?>) period).get("name"));
        }
        return rows;
    }
}
