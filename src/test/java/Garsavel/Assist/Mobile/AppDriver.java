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
import android.widget.ProgressBar;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.BackOfficeServer;

/** Drives the app as a user would: the stand-in server, the phone's id, taps, waits and dialogs. */
final class AppDriver {

    private AppDriver() {
    }

    static void startServer() {
        BackOfficeServer.start();
    }

    static void setDeviceId(String deviceId) {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(deviceId);
    }

    /** Runs the main looper until the condition holds (background threads post to it), for at most 20 s. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the last dialog shown, or null. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void clearDialogs() {
        ShadowDialog.reset();
    }

    /** Waits for a new dialog and returns its message. */
    static String awaitDialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return dialogMessage();
    }

    /** Taps the positive button of the last dialog. */
    static void confirmDialog() {
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login screen, types the account and taps the login button; waits for the result. */
    static LoginActivity login(String user, String password, String deviceId) {
        setDeviceId(deviceId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_login)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        clearDialogs();
        login.findViewById(R.id.loginButton).performClick();
        ProgressBar bar = (ProgressBar) login.findViewById(R.id.myBar);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Starts the activity named by the next intent the given screen started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
