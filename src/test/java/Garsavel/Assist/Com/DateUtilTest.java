/*
 * Checks the calendar presets computed by DateUtil against fixed dates. The outer test starts, for
 * each day in EXPECTED, a child JVM under faketime with the same class path. That JVM runs the
 * OnFakeClock JUnit class, which looks up today's expected array and compares it with presets().
 * The parent sees only the child's exit code and its merged output. The expected arrays must
 * therefore keep the order of presets().
 */
package Garsavel.Assist.Com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/**
 * The date presets of the calendar popup. The JVM clock cannot be set, so each date is checked in a child JVM
 * started under Debian's faketime, which runs {@link OnFakeClock}.
 */
public class DateUtilTest {

    /** Preset values per faked day, in the order of {@link OnFakeClock#presets()}. */
    static final Map<String, String[]> EXPECTED = Map.of(
            // A Sunday: the week runs Monday 05-06 to today, last week 04-29 to 05-05.
            "2024-05-12", new String[] {"2024-05-11", "2024-05-06", "2024-04-29", "2024-05-05", "2024-05-01",
                "2024-04-01", "2024-04-30", "2024-04-01", "2024-01-01", "2024-03-31", "2024-01-01", "2023-01-01",
                "2023-12-31"},
            // A Friday after a leap February: yesterday, last month and last quarter cross their boundaries.
            "2024-03-01", new String[] {"2024-02-29", "2024-02-26", "2024-02-19", "2024-02-25", "2024-03-01",
                "2024-02-01", "2024-02-29", "2024-01-01", "2023-10-01", "2023-12-31", "2024-01-01", "2023-01-01",
                "2023-12-31"});

    @Test
    public void weekPresetsRunMondayToSundayOnASundayAndOnAWeekday() throws Exception {
        // Map.of gives no set key order, so the days may run in any order; each child is
        // independent.
        for (String day : EXPECTED.keySet()) {
            // The child uses the same java executable and class path as this JVM, so it sees the
            // same DateUtil. JUnitCore's main runs OnFakeClock and exits non-zero on a failure.
            Process child = new ProcessBuilder("faketime", day + " 12:00:00",
                    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-cp", System.getProperty("java.class.path"), JUnitCore.class.getName(),
                    OnFakeClock.class.getName()).redirectErrorStream(true).start();
            // The output is read to its end before waitFor, so a child that fills the pipe cannot
            // block. stderr is merged into it, so failure traces land in the assertion message.
            String output = readAll(child.getInputStream());
            // Exit code 0 means every OnFakeClock test passed. On a failure, the message carries
            // the day and the child's full output.
            assertEquals("presets on " + day + ":\n" + output, 0, child.waitFor());
        }
    }

    /**
     * Reads the stream until end of file, which comes once the child closes its output, and
     * decodes it as UTF-8.
     */
    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Runs in the child JVM, whose clock faketime has set to one of the days of {@link #EXPECTED}. */
    public static class OnFakeClock {

        /**
         * The array order is the contract with EXPECTED. For 2024-03-01, thisWeekMonday is 02-26
         * and lastWeekMonday is 02-19. The result is compared element by element, so a reordering
         * fails every day.
         */
        static String[] presets() {
            return new String[] {DateUtil.yesterday(), DateUtil.thisWeekMonday(), DateUtil.lastWeekMonday(),
                DateUtil.lastWeekSunday(), DateUtil.firstDayOfMonth(), DateUtil.firstDayOfLastMonth(),
                DateUtil.lastDayOfLastMonth(), DateUtil.firstDayOfQuarter(), DateUtil.firstDayOfLastQuarter(),
                DateUtil.lastDayOfLastQuarter(), DateUtil.firstDayOfYear(), DateUtil.firstDayOfLastYear(),
                DateUtil.lastDayOfLastYear()};
        }

        @Test
        public void presetsOfToday() {
            // Without faketime, today is not a key of EXPECTED, so the lookup gives null and the
            // next line fails with a clear message.
            String[] expected = EXPECTED.get(DateUtil.today());
            assertNotNull("the clock is not faked: today is " + DateUtil.today(), expected);
            assertArrayEquals(expected, presets());
        }
    }
}
