package app.ui3

import android.hardware.SensorManager
import app.http.HttpJob

class SensorController(val sensorManager: SensorManager) : vl.a_2.a_3 {
    var job: HttpJob? = null
    /**
     * The helper is created on first access, with this controller as its listener.
     */
    val sensorHelper = lazy { vl.a_2(this) }
    override fun a() {
        // Cancels the pending job, if any, and does nothing when there is none.
        job?.cancel()
    }

}
