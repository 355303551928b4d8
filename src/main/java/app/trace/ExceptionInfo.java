/*
 * Holds an exception's message, class name and frames, with its cause as another ExceptionInfo, so
 * causes form a linked chain.
 */
package app.trace;

public final class ExceptionInfo {

    public final String className;

    public final ExceptionInfo cause;

    public final String message;

    public final StackTraceElement[] stackTrace;

    public ExceptionInfo(String message, String className, StackTraceElement[] stackTrace, ExceptionInfo cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
