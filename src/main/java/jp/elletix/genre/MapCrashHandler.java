/*
 * Acts as a process-wide uncaught-exception handler. It drops a NullPointerException thrown on a
 * thread whose name starts with GLThread when a stack frame's class name contains "maps". Every
 * other error goes to the handler that was the default before it was installed.
 */
package jp.elletix.genre;

import android.util.Log;

class MapCrashHandler implements Thread.UncaughtExceptionHandler {

	      private final Thread.UncaughtExceptionHandler defaultHandler;
final NestMapFragment fragment;

	      MapCrashHandler(NestMapFragment nestMapFragment, Thread.UncaughtExceptionHandler defaultErrorHandler) {
				fragment = nestMapFragment;
				defaultHandler = defaultErrorHandler;
	      }
	      @Override
	      public void uncaughtException(Thread thread, Throwable error) {
	          if(error instanceof NullPointerException &&
	             thread.getName().startsWith("GLThread")){
	             StackTraceElement[] trace = error.getStackTrace();
	             // One matching frame anywhere in the trace is enough to swallow the error.
	             for(StackTraceElement e : trace){
	                if(e.getClassName().contains("maps")){
						Log.v("defaultHandler","GLThread/maps\u3000error");
	                   return;
	                }
	             }
	          }
	          defaultHandler.uncaughtException(thread, error);
	      }
	 	
}
