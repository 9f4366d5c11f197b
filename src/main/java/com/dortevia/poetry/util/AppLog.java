/*
 * Static wrapper over android.util.Log that maps four numeric levels to the matching Log method
 * and can prefix a message to a throwable's stack trace. Every public method funnels into logAt,
 * either directly or through logWithStack, and nothing is written unless enabled is true.
 */
package com.dortevia.poetry.util;

import android.util.Log;

import com.dortevia.poetry.PoetryApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class AppLog {
    public static int LEVEL_DEBUG = 1;
    public static int LEVEL_INFO = 2;
    public static int LEVEL_WARN = 3;
    public static int LEVEL_ERROR = 4;

    private static String defaultTag = "cx";

    /**
     * Read once when the class loads, so a later change in PoetryApplication's init state is not
     * seen unless this field is assigned again.
     */
    public static boolean enabled = PoetryApplication.isInited();

    public static void debug(final String msg) {
        AppLog.logAt(AppLog.defaultTag, msg, AppLog.LEVEL_DEBUG);
    }

    public static void debug(final String tag, final String msg) {
        AppLog.logAt(tag, msg, AppLog.LEVEL_DEBUG);
    }

    /**
     * A null message is logged as the text "null", and any level other than 1 to 4 falls back to
     * debug, e.g. level 7 goes to Log.d.
     */
    private static void logAt(final String tag, final String msg,
            final int level) {

        if (AppLog.enabled) {
            String content = msg;
            if (content == null) {
                content = "null";
            }
            if (AppLog.LEVEL_DEBUG == level) {
                Log.d(tag, content);
            } else if (AppLog.LEVEL_INFO == level) {
                Log.i(tag, content);
            } else if (AppLog.LEVEL_WARN == level) {
                Log.w(tag, content);
            } else if (AppLog.LEVEL_ERROR == level) {
                Log.e(tag, content);
            } else {
                Log.d(tag, content);
            }
        }
    }

    public static void warn(final String tag, final String msg,
            final Throwable t) {
        AppLog.logWithStack(tag, msg, t, AppLog.LEVEL_WARN);
    }

    private static void logWithStack(final String tag, final String msg,
            final Throwable t, final int level) {
        if (AppLog.enabled) {
            // String.valueOf turns a null message into "null"; the newline always follows, so with
            // t null the output is just the message plus a line break.
            final StringBuilder sb = new StringBuilder(String.valueOf(msg)).append('\n');
            String stack = "";
            if (t == null) {
                stack = "";
            } else {
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                // Printing into a StringWriter captures the whole trace, causes included, as one
                // string that is logged together with the message.
                t.printStackTrace(writer);
                stack = stringWriter.toString();
            }
            sb.append(stack);
            AppLog.logAt(tag, sb.toString(), level);
        }
    }

    public static void warn(final Throwable t) {
        // The message is empty, so the logged text starts with a newline followed by the trace.
        AppLog.logWithStack(AppLog.defaultTag, "", t, AppLog.LEVEL_WARN);
    }

    public static void info(final String tag, final String msg) {
        AppLog.logAt(tag, msg, AppLog.LEVEL_INFO);
    }

    public static void error(final String tag, final String msg) {
        AppLog.logAt(tag, msg, AppLog.LEVEL_ERROR);
    }
}
