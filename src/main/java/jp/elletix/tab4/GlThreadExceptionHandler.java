/*
 * Uncaught-exception handler that drops a NullPointerException thrown on a thread whose name
 * starts with "GLThread" when any stack frame's class name contains "maps", logging it instead.
 * Every other exception goes to the handler passed at construction.
 */
package jp.elletix.tab4;

import android.util.Log;

class GlThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    final FrontBackSwitchActivity activity;

    GlThreadExceptionHandler(FrontBackSwitchActivity activity, Thread.UncaughtExceptionHandler defaultHandler) {
        this.activity = activity;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // GLThread上のmaps内で発生したNullPointerExceptionは無視する
        StackTraceElement[] t;
        if (ex instanceof NullPointerException && thread.getName().startsWith("GLThread")) {
            t = ex.getStackTrace();
            for (StackTraceElement e : t) {
                if (e.getClassName().contains("maps")) {
                    Log.v("defaultHandler", "GLThread/maps　error");
                    return;
                }
            }
        }
        // Forwarding keeps the normal crash handling for anything not matched above.
        defaultHandler.uncaughtException(thread, ex);
    }
}
