/*
 * Caps traces at 1024 frames by dropping the middle; e.g. 3000 frames keep indexes 0..511 and
 * 2488..2999. Traces at or under the limit come back as the same array.
 */
package app.trace;

public final class StackTraceTruncator implements StackTraceTrimmer {
    // Keeps the first and the last 512 frames.
    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] truncated = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0, truncated, 0, 512);
        System.arraycopy(stackTrace, stackTrace.length - 512, truncated, 512, 512);
        return truncated;
    }
}
