package app.ui3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Logs the size of each activity's saved state (and, through fragmentLogger, each fragment's) while
 * isLogging is on. App registers it in onCreate and unregisters it in onTerminate.
 */
class BundleDelegate(private val diagnostics: BundleDiagnostics) : Application.ActivityLifecycleCallbacks {

  var isLogging = false

  /**
   * Holds the last state saved per activity until it is logged.
   */
  val savedStates = HashMap<Activity, Bundle>()

  val fragmentLogger: FragmentBundleLogger? = FragmentBundleLogger(diagnostics.reporter)

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    val logger = fragmentLogger ?: return
    if (activity is FragmentActivity) {
      activity.supportFragmentManager.registerFragmentLifecycleCallbacks(logger, true)
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    if (isLogging) {
      savedStates[activity] = outState
    }
  }

  override fun onActivityStopped(activity: Activity) {
    logSavedState(activity)
  }

  override fun onActivityDestroyed(activity: Activity) {
    logSavedState(activity)
  }

  override fun onActivityStarted(activity: Activity) = Unit

  override fun onActivityResumed(activity: Activity) = Unit

  override fun onActivityPaused(activity: Activity) = Unit

  private fun logSavedState(activity: Activity) {
    // Removed so each recorded state is logged at most once.
    val state = savedStates.remove(activity) ?: return
    try {
      diagnostics.reporter.info(
        activity::class.java.simpleName + ".onSaveInstanceState wrote: " +
          BundleDiagnostics.BundleSizer.describeBundle(state)
      )
    } catch (re: RuntimeException) {
      diagnostics.reporter.exception(re)
    }
  }
}
