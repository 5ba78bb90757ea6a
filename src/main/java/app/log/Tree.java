/*
 * Base for log sinks: d and e map to priorities 3 and 6 and pass through prepareLog, which filters
 * by isLoggable, drops empty messages, formats arguments and appends any stack trace. It then
 * hands the result to the subclass's log along with a tag taken from a per-thread slot.
 */
package app.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Tree {
    private final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    /**
     * Returns and clears this thread's tag so it applies to one call only; when no tag is set it
     * returns null.
     */
    String popTag() {
        String tag = this.explicitTag.get();
        if (tag != null) {
            this.explicitTag.remove();
        }
        return tag;
    }

    public void d(String message, Object... args) {
        prepareLog(3, null, message, args);
    }

    public void e(String message, Object... args) {
        prepareLog(6, null, message, args);
    }

    protected boolean isLoggable(int priority) {
        return true;
    }

    private void prepareLog(int priority, Throwable t, String message, Object... args) {
        if (isLoggable(priority)) {
            // An empty message is treated as null, so with no throwable the call is dropped and
            // log is never reached.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return;
                }
                message = stackTraceToString(t);
            } else if (args.length > 0) {
                message = String.format(message, args);
                if (t != null) {
                    message = message + "\n" + stackTraceToString(t);
                }
            } else if (t != null) {
                message = message + "\n" + stackTraceToString(t);
            }
            log(priority, popTag(), message, t);
        }
    }

    private String stackTraceToString(Throwable t) {
        // Captures printStackTrace output in memory so the trace can be appended to the message
        // text.
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    protected abstract void log(int priority, String tag, String message, Throwable t);
}
