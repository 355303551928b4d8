package app.ui3

import android.hardware.SensorManager
import com.squareup.seismic.ShakeDetector
import kotlinx.coroutines.Job

class SensorController(val sensorManager: SensorManager) : ShakeDetector.Listener {
    var job: Job? = null
    /**
     * Called on every shake heard while started.
     */
    private var onShake: (() -> Unit)? = null
    /**
     * The helper is created on first access, with this controller as its listener.
     */
    val sensorHelper = lazy { ShakeDetector(this) }
    override fun hearShake() {
        // Cancels the pending job, if any, and does nothing when there is none.
        job?.cancel()
        onShake?.invoke()
    }

    /**
     * Listens to the accelerometer until stop; each shake calls onShake.
     */
    fun start(onShake: () -> Unit) {
        this.onShake = onShake
        sensorHelper.value.start(sensorManager)
    }

    fun stop() {
        sensorHelper.value.stop()
    }

}
