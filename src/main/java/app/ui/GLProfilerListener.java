package app.ui;

import com.badlogic.gdx.graphics.profiling.GLInterceptor;
import com.badlogic.gdx.graphics.profiling.GLErrorListener;

/**
 * GL error callback that logs each error with the name of the method that
 * called check(); when no such method is found it prints the stack trace.
 */
public final class GLProfilerListener implements GLErrorListener {

        public final void onError(int error) {
            String invokingMethodStr = null;

            try {
                // Stack elements run innermost first, so the element after "check" is its caller.
                // Only the first "check" frame is used.
                StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                for(int i=0; i<stackElements.length; i++)
                {
                    final StackTraceElement e = stackElements[i];
                    if( "check".equals(e.getMethodName()) ) {
                        // Use the next element if available - the one calling check()
                        if (i+1 < stackElements.length) {
                            invokingMethodStr = stackElements[i+1].getMethodName();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // the caller's name is optional; fall back to the stack trace
            }
            if(null != invokingMethodStr ) {
                ClientContext.renderer.error("GLProfiler", Strings.builder("Error ").append(GLInterceptor.resolveErrorNumber(error)).append(" from ").append(invokingMethodStr).toString());
            } else {
                // Prints only when logLevel is at least 1. The Exception exists just to supply a
                // stack trace and is never thrown.
                DesktopApplication app = ClientContext.renderer;
                String message = Strings.builder("Error ").append(GLInterceptor.resolveErrorNumber(error)).append(" at: ").toString();
                Throwable exception = new Exception();
                String tag = "GLProfiler";
                if (app.logLevel >= 1) {
                    System.err.println("[" + tag + "] " + message);
                    exception.printStackTrace(System.err);
                }
            }
        }

    }//GLProfilerListener
