/*
 * Lifecycle callbacks that record the Bundle each fragment writes when its state is saved. When
 * that fragment is next stopped or destroyed, they log the bundle's size breakdown and the
 * fragment's arguments through the reporter.
 */
package app.ui3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.display.Logger2

class FragmentBundleLogger(
  val reporter: Logger2
) : FragmentManager.FragmentLifecycleCallbacks() {

  /**
   * Entries are removed as soon as they are logged, so each recorded state is reported only once.
   */
  val savedStates = HashMap<Fragment, Bundle?>()

  /**
   * Turning this off only stops new states from being recorded; states that are already recorded
   * are still logged.
   */
  var enabled = true

  override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
    logSavedState(f)
  }

  override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
    if (enabled) {
      // The outState object itself is kept, so its size is measured later with whatever it holds
      // at that point.
      savedStates[f] = outState
    }
  }

  override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
    logSavedState(f)
  }

  /**
   * Logs the size of the saved state recorded for the fragment, together with its arguments.
   */
  fun logSavedState(fragment: Fragment) {
    val state: Bundle? = savedStates.remove(fragment)
    if (state != null) {
      try {
        var message: String = fragment::class.java.simpleName +
                              ".onSaveInstanceState wrote: " +
                              BundleDiagnostics.BundleSizer.describeBundle(state)
        val arguments = fragment.getArguments()
        if (arguments != null) {
          message += "\n* fragment arguments = " + BundleDiagnostics.BundleSizer.describeBundle(arguments)
        }
        reporter.info(message)
      } catch (re: RuntimeException) {
        reporter.exception(re)
      }
    }
  }
}
