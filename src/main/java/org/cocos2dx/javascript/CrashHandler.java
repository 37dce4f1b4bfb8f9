/*
 * A process-wide singleton that installs itself as the default uncaught-exception handler. It
 * keeps whichever handler was installed before, so a crash is logged locally and is still passed
 * on to that handler.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The default uncaught-exception handler: writes a crash's stack trace through
 * AppActivity.LocalLog, then hands the crash on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this object is already installed makes init repeatable. Otherwise a second
        // call would save this object as its own previous handler and recurse on a crash.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // Logs before delegating, since the previous handler may not return.
        AppActivity.LocalLog(trace.toString());
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
