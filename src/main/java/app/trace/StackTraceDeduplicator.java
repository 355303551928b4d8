/*
 * Shortens stack traces by collapsing back-to-back repeats of a block of frames, as deep recursion
 * produces, and also holds static helpers that find the Job in a coroutine context to cancel it,
 * check or require it, or attach a cancellation handler. The trim pass records where each frame
 * was last seen; when a frame recurs, the gap to that earlier index is the candidate block length.
 */
package app.trace;

import java.util.HashMap;
import java.util.concurrent.CancellationException;

import coroutinecore.CoroutineContext;

import coroutines.CancellationFactory;
import coroutines.CompletionHandler;
import coroutines.Disposable;
import coroutines.HandlerReference;
import coroutines.Job;
import coroutines.JobBase;
import coroutines.JobImpl;

public final class StackTraceDeduplicator implements StackTraceTrimmer {
    // Collapses repeated frame sequences, keeping at most ten occurrences of each.
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Keys are frames compared by equals and hashCode; values are the latest index at which
        // each frame started a step.
        HashMap hashMap = new HashMap();
        StackTraceElement[] deduplicated = new StackTraceElement[stackTrace.length];
        int i = 0;
        int repeatCount = 1;
        int count = 0;
        while (i < stackTrace.length) {
            StackTraceElement stackTraceElement = stackTrace[i];
            Integer previousIndex = (Integer) hashMap.get(stackTraceElement);
            int last = i;
            // A frame is copied alone when it is unseen, or when a full block starting here would
            // run past the end of the array.
            if (previousIndex == null || i + (i - previousIndex.intValue()) > stackTrace.length) {
                deduplicated[count] = stackTrace[i];
                count++;
                repeatCount = 1;
            } else {
                int matched = 0;
                // Example: frames A B A B A B; at index 2, A was last at 0, so the block length is
                // 2 and frames 2..3 are compared with 0..1, they match, the block is copied, and i
                // jumps to 4.
                while (matched < i - previousIndex.intValue() && stackTrace[previousIndex.intValue() + matched].equals(stackTrace[i + matched])) {
                    matched++;
                }
                if (matched == i - previousIndex.intValue()) {
                    int intValue = i - previousIndex.intValue();
                    // The first occurrence is written frame by frame, so copies are made at counts
                    // 1 through 9; a block repeated 50 times in a row keeps only 10, and the
                    // skipped ones still advance i.
                    if (repeatCount < 10) {
                        System.arraycopy(stackTrace, i, deduplicated, count, intValue);
                        count += intValue;
                        repeatCount++;
                    }
                    last = i + intValue - 1;
                } else {
                    // A partial match breaks the run: only this one frame is kept and the repeat
                    // counter restarts at 1.
                    deduplicated[count] = stackTrace[i];
                    count++;
                    repeatCount = 1;
                }
            }
            hashMap.put(stackTraceElement, Integer.valueOf(i));
            i = last + 1;
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(deduplicated, 0, result, 0, count);
        // When nothing was removed, the original array is returned instead of the equal-length
        // copy.
        return count < stackTrace.length ? result : stackTrace;
    }

    public static JobImpl createEmptyContext() {
        return new JobImpl(null);
    }

    public static final void cancelJob(CoroutineContext context, CancellationException cancellationException) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    public static final void cancelJobWithCause(Job job, String message, Throwable cause) {
        job.cancel(CancellationFactory.create(message, cause));
    }

    /**
     * Throws the Job's cancellation exception if the context holds a Job that is no longer active;
     * a context without a Job passes.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final Job requireJob(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
    }

    /**
     * A JobBase gets the handler attached directly with true; any other Job receives it wrapped in
     * a HandlerReference, along with the handler's handlesCancelling value and true.
     */
    public static Disposable invokeOnCancel(Job job, CompletionHandler handler) {
        if (job instanceof JobBase) {
            return ((JobBase) job).attachHandler(true, handler);
        }
        boolean handlesCancelling = handler.handlesCancelling();
        return job.invokeOnCompletion(new HandlerReference(1, handler, CompletionHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0), handlesCancelling, true);
    }

    /**
     * A context with no Job counts as active, so false comes only from a Job that exists and is
     * inactive.
     */
    public static final boolean isActive(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        return job == null || job.isActive();
    }
}
