/*
 * A single Robolectric test that looks up the app's launcher activity through the package manager
 * and checks that it is LogoActivity. It then starts that activity with no server running and
 * expects the connection-failure alert as the latest dialog.
 */
package Garsavel.Assist.Mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start with no back-office server reachable (this test class runs in its own JVM, where none is started). */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityNoServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsConnectionFailureWithoutServer() throws Exception {
        // Reads the launcher from the manifest rather than naming LogoActivity directly, so a
        // changed launcher entry fails the assertion below.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("Garsavel.Assist.Mobile");
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(LogoActivity.class, launcher);

        // setup() runs the activity through create, start, resume and visible, so its start-up
        // connection attempt has already failed before the dialog is read.
        Robolectric.buildActivity(launcher, launch).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert must carry the connection-failure message.
        assertEquals("连接服务器失败，请检查网络！", shadowOf(dialog).getMessage().toString());
    }
}
