/*
 * Returns true when called from any thread other than the main looper's thread.
 */
package concurrent

import android.os.Looper

object NotMainThreadPredicate : () -> Boolean {
    override fun invoke(): Boolean {
        return Looper.getMainLooper().isCurrentThread.not()
    }
}
