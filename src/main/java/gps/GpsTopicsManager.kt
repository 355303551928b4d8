/*
 * Singleton holding an atomic started flag and a cached thread pool created only on first access.
 */
package gps

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {

    private val TAG = GpsTopicsManager::class.java.toString()

    private val executor = lazy { Executors.newCachedThreadPool() }

    val started: AtomicBoolean = AtomicBoolean(false)

}
