/*
 * Uncaught-exception handler that drops one case and forwards all others to the handler it wraps:
 * a NullPointerException on a thread whose name starts with GLThread, and whose stack has any
 * class name containing "maps", is only logged.
 */
package jp.elletix.sub;

import android.util.Log;

class MapsErrorHandler implements java.lang.Thread.UncaughtExceptionHandler {

    private final java.lang.Thread.UncaughtExceptionHandler defaultHandler;
    final LargeMapActivity activity;

    MapsErrorHandler(LargeMapActivity mapActivity, java.lang.Thread.UncaughtExceptionHandler uncaughtExceptionHandler)
    {
        activity = mapActivity;
        defaultHandler = uncaughtExceptionHandler;
    }

    // マップ描画スレッドのNullPointerExceptionは握りつぶし、それ以外は既定のハンドラに渡す
    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        if (throwable instanceof NullPointerException && thread.getName().startsWith("GLThread"))
        {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // The same exception on the main thread, or a GLThread one with no such frame, goes on
            // to the wrapped handler.
            for (StackTraceElement element : stackTrace)
            {
                if (element.getClassName().contains("maps"))
                {
                    Log.v("defaultHandler", "GLThread/maps　error");
                    return;
                }
            }
        }
        defaultHandler.uncaughtException(thread, throwable);
    }
}
