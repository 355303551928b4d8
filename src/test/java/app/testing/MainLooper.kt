package app.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits up to 30 s for the condition, running Robolectric's paused main looper in between: work on
 * other threads (the server, DataStore) posts back to it. On a time-out the other running threads are
 * named first, each with its top frames, to show what the app was still busy with.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        if (System.currentTimeMillis() >= end) {
            Thread.getAllStackTraces().filter { (thread, _) -> thread.state == Thread.State.RUNNABLE && thread.threadGroup?.name != "system" && thread != Thread.currentThread() }
                .forEach { (thread, frames) -> System.err.println("waitFor timed out; running: ${thread.name} ${thread.state}" + frames.take(8).joinToString("") { "\n\tat $it" }) }
            error("timed out")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
