package app.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits up to 30 s for the condition, running Robolectric's paused main looper in between: work on
 * other threads (the server, DataStore) posts back to it. On a time-out the running threads are
 * named first (a line each), to show what the app was still busy with.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        if (System.currentTimeMillis() >= end) {
            Thread.getAllStackTraces().keys.filter { it.state == Thread.State.RUNNABLE && it.threadGroup?.name != "system" }
                .forEach { System.err.println("waitFor timed out; running: ${it.name} ${it.state}") }
            error("timed out")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
