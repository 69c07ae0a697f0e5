/*
 * Helpers that drive the app's screens in Robolectric tests. startServer and setDeviceId prepare
 * the backend and the phone id before start, and start runs the logo screen into the login screen.
 * login and mainPageBehindRefusedLogin build on start and use clearDialogs so a wait ends only on
 * a new dialog or a started activity. waitUntil idles the main looper between checks, because the
 * app's background threads post their results there. follow consumes the next started intent and
 * builds that activity, which is how every screen change is walked.
 */
package Garsavel.Assist.Mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import Garsavel.Assist.Com.AppConfig;
import server.BackOfficeServer;

/** Drives the app as a user would: the stand-in server, the phone's id, taps, waits and dialogs. */
final class AppDriver {

    /**
     * All members are static, so the class is never instantiated.
     */
    private AppDriver() {
    }

    static void startServer() {
        BackOfficeServer.start();
    }

    /**
     * Sets the id that the Robolectric TelephonyManager shadow reports, before the app reads it.
     */
    static void setDeviceId(String deviceId) {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(deviceId);
    }

    /** Runs the main looper until the condition holds (background threads post to it), for at most 20 s. */
    static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the background work runs in real threads and
        // not on the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass first runs whatever the background threads have posted, so the condition
            // sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The timeout is checked after the condition, so a condition that becomes true on the
            // last pass still counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The short sleep gives the real background threads time to progress between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the last dialog shown, or null. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf keeps a null message readable, as "null", in assertion texts.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void clearDialogs() {
        // Both resets clear the latest dialog, so waits that poll getLatestAlertDialog see only
        // later dialogs.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
    }

    /** Waits for a new dialog and returns its message. */
    static String awaitDialog() {
        // If an older dialog was not cleared first, this returns at once with that dialog's
        // message.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return dialogMessage();
    }

    /** Taps the positive button of the last dialog. */
    static void confirmDialog() {
        // This throws if no dialog has been shown since the last clear.
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button's listener posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its logo screen: version check, animation, then the login screen. */
    static LoginActivity start() {
        // setup() runs the logo screen through its start-up callbacks.
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The four seconds advance the looper's clock so that the delayed switch to login has been
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // follow fails unless the logo screen has started LoginActivity.
        return follow(logo, LoginActivity.class);
    }

    /** Starts the app, types the account on the login screen and taps login; waits for the result. */
    static LoginActivity login(String user, String password, String deviceId) {
        // The device id is set before start, so the login screen reads the intended id.
        setDeviceId(deviceId);
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.username_login)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Old dialogs are cleared so the wait below ends only on this login's outcome.
        clearDialogs();
        login.findViewById(R.id.loginButton).performClick();
        // peekNextStartedActivity leaves the intent in place, so a caller can still follow it to
        // the next screen.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /**
     * This is the exact dialog text of the expiry refusal, compared against dialogMessage.
     */
    static final String EXPIRED = "您的软件使用期限已过,请充值!";

    /**
     * Logs in with a correct account (password = user id), which the app's own expiry check refuses; then
     * sets what the success branch of LoginResultHandler would have set and opens the main page.
     */
    static MainPageActivity mainPageBehindRefusedLogin(String user, String deviceId) {
        // The password equals the user id, which is what the server accepts for these accounts.
        login(user, user, deviceId);
        // Any other outcome, such as a wrong-password dialog, stops the test here with the message
        // shown.
        if (!EXPIRED.equals(dialogMessage())) {
            throw new AssertionError("expected the expiry refusal, got " + dialogMessage());
        }
        clearDialogs();
        // The main page is then built directly, with the password set in AppConfig as a successful
        // login would leave it.
        AppConfig.setLoginPassword(user);
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    /** Taps the Home menu row with this title and returns the screen it opens. */
    static <T extends Activity> T openFromMenu(MainPageActivity main, String title, Class<T> expected) {
        // The Home tab's activity is looked up by its tab tag and cast to Menu.
        Menu menu = (Menu) main.getLocalActivityManager().getActivity("tab_Home");
        ListView list = menu.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are maps, and the one whose "title" value equals the title is clicked.
            if (title.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("title"))) {
                // Selecting the row and idling 100 ms lays it out, so getChildAt below finds it on
                // screen.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Child views are indexed from the first visible row; for row 7 with row 5 first
                // visible, the child is index 2.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                return follow(main, expected);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The text a screen shows in the view with this id. */
    static String text(Activity screen, int id) {
        // This throws if the view is missing or is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the activity named by the next intent the given screen started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // The activity is built with the started intent, so it receives the extras the previous
        // screen put in.
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
