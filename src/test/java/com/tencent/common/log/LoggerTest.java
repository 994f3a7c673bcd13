/*
 * Tests Logger writing events to a file after init, the debug switch that filters low levels, the
 * fallback when a format string fails, and RollingFileAppender's move of a full file to a ".1"
 * backup.
 */
package com.tencent.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.common.log.appender.RollingFileAppender;
import com.tencent.common.log.layout.MessageLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Logger state is static, so each test ends by re-initialising it with no directory and debug
     * on. Later tests then do not write into a temporary folder that has already been removed.
     */
    @After
    public void tearDown() {
        Logger.init(true, null, null);
        Logger.setDebug(true);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), Charset.defaultCharset());
    }

    @Test
    public void writesFormattedEventsToTheLogFile() throws Exception {
        File dir = tmp.newFolder("log");
        // The third argument names the log file inside the directory; the test reads dir/root.
        Logger.init(false, dir.getAbsolutePath(), "root");
        Logger.setDebug(true);

        Logger.info("Tag", "hero %d of %s", 3, "list");
        Logger.error("Tag", "failed", new IllegalStateException("boom"));

        String text = read(new File(dir, "root"));
        assertTrue(text, text.contains("INFO Tag - hero 3 of list"));
        // An error with a throwable writes the message, a newline, then the exception's class name
        // and text.
        assertTrue(text, text.contains("ERROR Tag - failed\njava.lang.IllegalStateException: boom"));
    }

    @Test
    public void debugOffDropsVerboseAndDebugButKeepsInfo() throws Exception {
        File dir = tmp.newFolder("log2");
        Logger.init(false, dir.getAbsolutePath(), "root");
        Logger.setDebug(false);

        // With debug off, the d and verbose calls produce nothing, while w still reaches the file.
        Logger.d("Tag", "hidden-debug");
        Logger.verbose("Tag", "hidden-verbose");
        Logger.w("Tag", "shown-warn");

        String text = read(new File(dir, "root"));
        assertFalse(text, text.contains("hidden"));
        assertTrue(text, text.contains("shown-warn"));
    }

    @Test
    public void badFormatKeepsTheRawText() {
        // In "100% done", "% d" is a format specifier, and String.format cannot apply %d to a
        // Boolean. formatMessage therefore returns the text unchanged.
        assertEquals("100% done", Logger.formatMessage("100% done", new Object[]{false}));
    }

    @Test
    public void rollingAppenderMovesAFullFileToBackup() throws Exception {
        File file = new File(tmp.newFolder("roll"), "app.log");
        RollingFileAppender appender = new RollingFileAppender(new MessageLayout(), file.getAbsolutePath(), true);
        // With a 10-byte limit, the 12-character first event already fills the file. Before "next"
        // is written, that file is moved to app.log.1 and app.log starts empty.
        appender.setMaxFileSize(10);

        appender.append(new LogEvent(LogLevel.INFO, "t", "0123456789AB"));
        appender.append(new LogEvent(LogLevel.INFO, "t", "next"));
        appender.close();

        assertEquals("0123456789AB", read(new File(file.getPath() + ".1")));
        assertEquals("next", read(file));
    }
}
