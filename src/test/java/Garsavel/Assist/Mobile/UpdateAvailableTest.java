/*
 * Checks the start-up update prompt against a server whose data file lists a different app
 * version. setUp writes a temporary copy of the data file with the version line changed, points
 * the backoffice.data property at it and then starts the server. The test opens the logo screen
 * twice: once accepting the prompt and once declining it.
 */
package Garsavel.Assist.Mobile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Start-up when the server knows a newer app version (own JVM: its server reads a copy of the data file whose
 * latest version is not the app's 2013.08.29).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAvailableTest {

    @Before
    public void setUp() throws IOException {
        // A path already set from outside is kept, and no copy is made.
        if (System.getProperty("backoffice.data") == null) {
            String data = new String(Files.readAllBytes(Paths.get("stubs/server/backoffice.data")), UTF_8);
            Path newerVersion = Files.createTempFile("backoffice", ".data");
            newerVersion.toFile().deleteOnExit();
            // If this exact line is absent, the copy is identical to the original file.
            Files.write(newerVersion, data.replace("\n2013.08.29 /download/app.apk", "\n2013.09.30 /download/app.apk")
                    .getBytes(UTF_8));
            System.setProperty("backoffice.data", newerVersion.toString());
        }
        AppDriver.startServer();
    }

    @Test
    public void newerVersionOffersUpdateThatOpensDownloadOrIsSkippedToLogin() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals("检测到新版本，是否更新？", AppDriver.dialogMessage());
        AppDriver.confirmDialog();
        Intent chooser = shadowOf(logo).getNextStartedActivity();
        // Accepting must start a chooser that wraps a view of the download address, and must
        // finish the logo screen.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://mobile.service.example/download/app.apk",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertTrue(logo.isFinishing());

        // Cleared so that the dialog read next belongs to the second logo screen, not the first.
        ShadowAlertDialog.reset();
        LogoActivity skipped = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals("检测到新版本，是否更新？", AppDriver.dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declining must still lead to the login screen once four seconds of main-looper time have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppDriver.follow(skipped, LoginActivity.class);
    }
}
