/*
 * Holds lazily created main-thread and background handlers, and a check that the caller is on the
 * main thread.
 */
package app.mount

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import kotlin.LazyThreadSafetyMode
import sb.v_2

object ThreadUtils {

  val mainHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Handler(Looper.getMainLooper()) }

  val emptyValue: Any? = null

  private val backgroundHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val handlerThread = HandlerThread("ThreadUtilsBackgroundHandler", 5)
    // The thread is started before its looper is read, because an unstarted HandlerThread has no
    // looper.
    handlerThread.start()
    Handler(handlerThread.looper)
  }

  /**
   * When v_2.a is true, the check is skipped; otherwise a caller off the main thread throws.
   */
  fun assertMainThread(): Unit = if (v_2.a) {
  } else if (Looper.getMainLooper().thread != Thread.currentThread()) {
    throw IllegalStateException(
      "This must run on the main thread; but is running on " + Thread.currentThread().name)
  } else {
  }
}
