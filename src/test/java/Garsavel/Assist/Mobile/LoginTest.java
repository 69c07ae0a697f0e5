package Garsavel.Assist.Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start-up and login against the stand-in back-office server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void startChecksVersionThenOpensLoginScreen() {
        LoginActivity login = AppDriver.start();
        assertNull(AppDriver.dialogMessage());
        assertEquals("9001", ((EditText) login.findViewById(R.id.username_login)).getText().toString());
        assertEquals("9001", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppDriver.login("9001", "wrong", "860000000009001");
        assertEquals("密码错误!", AppDriver.dialogMessage());
    }

    @Test
    public void menuOfRetailCustomer() {
        MainPageActivity main = AppDriver.mainPageBehindRefusedLogin("9001", "860000000009001");
        TodaySellActivity today = AppDriver.openFromMenu(main, "今日销售", TodaySellActivity.class);
        assertNotNull(today);
    }
}
