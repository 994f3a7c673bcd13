/*
 * Static entry point for logging: every message method ends in log(level, tag, message), which
 * checks the level threshold, builds one LogEvent and hands it to each appender in turn. The
 * format methods check the threshold before formatting, so a dropped event costs no String.format.
 * The Throwable-only methods build the stack trace before that check.
 */
package com.tencent.common.log;

import com.tencent.common.log.appender.LogAppender;
import com.tencent.common.log.appender.LogcatAppender;
import com.tencent.common.log.appender.RollingFileAppender;
import com.tencent.common.log.layout.MessageLayout;
import com.tencent.common.log.layout.PatternLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logger: static methods that build a {@link LogEvent} and hand it to the appenders.
 * Until {@link #init} runs, events go to logcat only. With debug off, VERBOSE and DEBUG events
 * are dropped.
 * <p>
 * The message methods take a format and arguments ({@link String#format}); a Throwable as the
 * last argument is not formatted but its stack trace is appended to the message.
 */
public class Logger {
    private static final String EXCEPTION_TAG = "Exception";

    /**
     * Copy-on-write, so log can iterate without a lock while init replaces the contents; each loop
     * sees a snapshot.
     */
    private static final List<LogAppender> appenders = new CopyOnWriteArrayList<LogAppender>();
    /**
     * Volatile, so a setDebug call on one thread is seen by logging on other threads.
     */
    private static volatile LogLevel threshold = LogLevel.VERBOSE;

    static {
        // The default until init runs: logcat only.
        appenders.add(new LogcatAppender(new MessageLayout()));
    }

    /**
     * Sends events to the file logDir/logName (rolled at 1 MB, one backup) and, if logcat is
     * true, to logcat as well. Replaces the appenders set up before.
     */
    public static synchronized void init(boolean logcat, String logDir, String logName) {
        // Copies the current appenders so they can be closed after the new set is in place.
        List<LogAppender> old = new java.util.ArrayList<LogAppender>(appenders);
        appenders.clear();
        if (logcat) {
            appenders.add(new LogcatAppender(new MessageLayout()));
        }
        if (logDir != null && logName != null) {
            try {
                appenders.add(new RollingFileAppender(new PatternLayout(),
                        new File(logDir, logName).getAbsolutePath(), true));
            } catch (FileNotFoundException e) {
                // Reported straight to Android's log, since the new appenders may not include
                // logcat.
                android.util.Log.e("Logger", "cannot open log file " + logName + " in " + logDir, e);
            }
        }
        for (LogAppender appender : old) {
            appender.close();
        }
    }

    /** Debug on lets VERBOSE and DEBUG events through; off keeps INFO and above. */
    public static void setDebug(boolean debug) {
        threshold = debug ? LogLevel.VERBOSE : LogLevel.INFO;
    }

    public static boolean isLoggable(LogLevel level) {
        // Compares the int values: with threshold INFO (20000), WARN (30000) passes and DEBUG
        // (10000) is dropped.
        return level.toInt() >= threshold.toInt();
    }

    public static void log(LogLevel level, String tag, String message) {
        if (!isLoggable(level)) {
            return;
        }
        LogEvent event = new LogEvent(level, tag, message);
        for (LogAppender appender : appenders) {
            appender.append(event);
        }
    }

    private static void log(LogLevel level, String tag, String format, Object[] args) {
        // Checked before formatting, so dropped levels skip String.format and stack trace work.
        if (!isLoggable(level)) {
            return;
        }
        log(level, tag, formatMessage(format, args));
    }

    static String formatMessage(String format, Object[] args) {
        String message = format == null ? "" : format;
        if (args == null || args.length == 0) {
            return message;
        }
        Throwable t = null;
        int count = args.length;
        // Only the last argument is taken as the Throwable; one anywhere else is passed to the
        // format.
        if (args[count - 1] instanceof Throwable) {
            t = (Throwable) args[count - 1];
            count--;
        }
        if (count > 0) {
            Object[] formatArgs = new Object[count];
            System.arraycopy(args, 0, formatArgs, 0, count);
            try {
                // Example: format "load %s" with arguments ("a.png", e) becomes "load a.png", then
                // a newline and e's stack trace are added below.
                message = String.format(message, formatArgs);
            } catch (IllegalFormatException e) {
                // keeps the unformatted text
            }
        }
        if (t != null) {
            // An empty message gets the stack trace alone, with no leading newline.
            message = message.length() == 0 ? stackTrace(t) : message + '\n' + stackTrace(t);
        }
        return message;
    }

    static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace also writes the chain of causes.
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void verbose(String tag, String format, Object... args) {
        log(LogLevel.VERBOSE, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        log(LogLevel.DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        log(LogLevel.INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        log(LogLevel.WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        log(LogLevel.ERROR, tag, format, args);
    }

    /**
     * These short-name aliases behave exactly like verbose, debug, info, warn and error.
     */
    public static void v(String tag, String format, Object... args) {
        log(LogLevel.VERBOSE, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        log(LogLevel.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(LogLevel.INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        log(LogLevel.WARN, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(LogLevel.ERROR, tag, format, args);
    }

    /** A DEBUG message. */
    public static void log(String tag, String format, Object... args) {
        log(LogLevel.DEBUG, tag, format, args);
    }

    /**
     * These Throwable overloads build the stack trace before the level check and log it under the
     * Exception tag.
     */
    public static void debug(Throwable t) {
        log(LogLevel.DEBUG, EXCEPTION_TAG, stackTrace(t));
    }

    public static void warn(Throwable t) {
        log(LogLevel.WARN, EXCEPTION_TAG, stackTrace(t));
    }

    public static void error(Throwable t) {
        log(LogLevel.ERROR, EXCEPTION_TAG, stackTrace(t));
    }

    public static void log(Throwable t) {
        log(LogLevel.DEBUG, EXCEPTION_TAG, stackTrace(t));
    }

    public static void logException(Throwable t) {
        log(LogLevel.ERROR, EXCEPTION_TAG, stackTrace(t));
    }

    public static void logException(String tag, String message, Throwable t) {
        // Wraps t in an array so formatMessage treats it as the trailing Throwable; with no other
        // arguments left, message is not formatted, and a null message becomes just the stack
        // trace.
        log(LogLevel.ERROR, tag, message, new Object[]{t});
    }

    public static void printStackTrace(Throwable t) {
        log(LogLevel.ERROR, EXCEPTION_TAG, stackTrace(t));
    }

    /** A logger bound to one tag. */
    public static class TagLogger {
        private final String tag;

        public TagLogger(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            // Passes the message as it is, with no formatting.
            Logger.log(LogLevel.DEBUG, tag, message);
        }
    }
}
