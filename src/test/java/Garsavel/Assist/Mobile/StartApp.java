/*
 * Launches the app the way a device would. It starts the server, resolves the package's launcher
 * activity from its launch intent, runs it, and then moves on to the login screen. It prints what
 * it finds instead of asserting, so it fails only if a step throws.
 */
package Garsavel.Assist.Mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: the stand-in server, then the app from its launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppDriver.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("Garsavel.Assist.Mobile");
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity logo = Robolectric.buildActivity(launcher, launch).setup().get();
        // A null dialog message is taken as a passed version check; otherwise the dialog's text is
        // printed.
        System.out.println("started " + launcher.getSimpleName() + "; version check passed: "
                + (AppDriver.dialogMessage() == null ? "yes" : AppDriver.dialogMessage()));
        // Runs the main looper's clock four seconds ahead, so the logo screen has moved on before
        // follow looks for the login activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LoginActivity login = AppDriver.follow(logo, LoginActivity.class);
        System.out.println("login screen: user name = "
                + ((EditText) login.findViewById(R.id.username_login)).getText()
                + ", password = " + ((EditText) login.findViewById(R.id.password)).getText()
                + ", remember password = " + ((CheckBox) login.findViewById(R.id.rem_pwd)).isChecked());
    }
}
