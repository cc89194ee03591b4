// Stand-in for the outside logging library's Logger: each call writes one line to android.util.Log.
package net.youmi.android.libs.common.log;

import android.util.Log;

public class Logger {

    public static void log(String tag, Object caller, Object message, Object... args) {
        print(Log.DEBUG, tag, caller, message, args);
    }

    public static void trace(String tag, Object caller, Object message, Object... args) {
        print(Log.VERBOSE, tag, caller, message, args);
    }

    public static void info(String tag, Object caller, Object message, Object... args) {
        print(Log.INFO, tag, caller, message, args);
    }

    public static void warn(String tag, Object caller, Object message, Object... args) {
        print(Log.WARN, tag, caller, message, args);
    }

    public static void error(String tag, Object caller, Object message, Object... args) {
        print(Log.ERROR, tag, caller, message, args);
    }

    public static void exception(String tag, Object caller, Throwable t) {
        print(Log.ERROR, tag, caller, Log.getStackTraceString(t));
    }

    public static void exceptionWithoutCaller(String tag, Throwable t) {
        Log.e(tag, Log.getStackTraceString(t));
    }

    private static void print(int priority, String tag, Object caller, Object message, Object... args) {
        String text = String.valueOf(message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : message);
        if (args.length > 0) {
            text = String.format(text, args);
        }
        String who = caller instanceof Class ? ((Class) caller).getSimpleName() : caller == null ? "" : caller.getClass().getSimpleName();
        Log.println(priority, tag + who, text);
    }
}
