/*
 * Shortens stack traces longer than 1024 frames: it runs the configured trimmer, and if the result
 * still exceeds 1024 it falls back to a StackTraceTruncator, so a trimmed result never holds more
 * than 1024 frames.
 */
package app.trace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer fallbackTrimmer;
    public final StackTraceTrimmer[] trimmers;

    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new StackTraceTruncator();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Traces of 1024 frames or fewer come back as the same array, without calling any trimmer.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = stackTrace;
        // Only the first trimmer is consulted.
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer stackTraceTrimmer = this.trimmers[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = stackTraceTrimmer.trim(stackTrace);
        }
        return trimmed.length > 1024 ? this.fallbackTrimmer.trim(trimmed) : trimmed;
    }
}
