// Compose's main dispatcher (AndroidUiDispatcher.Main) lives as long as the test JVM, but Robolectric
// empties the main looper after each test: a dispatch of it still queued then is dropped, its
// "scheduled" flags stay set, and it never runs again, so the Compose screens of every later test
// stay empty. Before each test the dispatcher's leftover work (of a test that has ended) is dropped
// with its flags, as the looper's was, all but GlobalSnapshotManager's: its one coroutine sends the
// global snapshot's apply notifications for the whole JVM, and a write made after a test's last idle
// (a server's answer arriving late) leaves its resumption queued here with its static `sent` flag set,
// so dropped, no later write outside a composition (a view model's state) would recompose any
// screen again. It is run here, on the main thread, as the dispatcher would have. Found by Robolectric through
// META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin (test resources).
package app.testing

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = AndroidUiDispatcher::class.java
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[kotlin.coroutines.ContinuationInterceptor]
        val fields = type.declaredFields.associateBy { it.name }.onEach { it.value.isAccessible = true }
        val lock = fields.getValue("lock").get(dispatcher)
        val trampolined = fields.getValue("toRunTrampolined").get(dispatcher) as MutableCollection<*>
        // A queued coroutine's text names its suspended frame. What its run queues goes with the rest.
        synchronized(lock) { trampolined.filterIsInstance<Runnable>().filter { "GlobalSnapshotManager" in it.toString() }.onEach { trampolined.remove(it) } }
            .forEach { it.run() }
        synchronized(lock) {
            trampolined.clear()
            (fields.getValue("toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
            fields.getValue("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            fields.getValue("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }
}
