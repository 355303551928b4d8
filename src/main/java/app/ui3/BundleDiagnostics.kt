/*
 * Measures how many bytes a Bundle occupies when written to a Parcel and turns that into a
 * readable report of the total size and the size of each key. BundleSizer works by taking the keys
 * out of the live bundle one at a time and re-measuring after each removal. It then puts every
 * entry back from a copy, so the caller's bundle ends up holding the same entries.
 */
package app.ui3

import android.app.Application
import android.os.Bundle
import app.display.Logger2
import android.os.Parcel
import kotlin.math.roundToInt

/**
 * Utilities for analysing the contents of bundles.
 */
class BundleDiagnostics(
  val reporter: Logger2,
  val application: Application
) {
  val logger: BundleDelegate
    get() = lazyDelegate.value
  private val lazyDelegate = lazy { BundleDelegate(this) }

  object BundleSizer {
    fun describeBundle(bundle: Bundle): String {
      val numKeys = bundle.size()
      val bundleAndPerKeySize = ArrayList<SizeTree>(numKeys)
      // The copy holds every entry so the finally block can restore the caller's bundle even if
      // measuring throws partway through the loop.
      val keepAliveBundle = Bundle(bundle)
      try {
        var previous: Int = sizeAsParcel(bundle)
        for (key in keepAliveBundle.keySet()) {
          bundle.remove(key)
          val marshaledSize: Int = sizeAsParcel(bundle)
          // The drop in parcel size is what that key's name and value cost; for example, 5000
          // bytes before and 3800 after removing key "a" gives 1200 for "a".
          val delta: Int = previous - marshaledSize
          val tree = SizeTree(totalSize = delta, key = key, subTrees = emptyList())
          bundleAndPerKeySize.add(tree)
          previous = marshaledSize
        }
      } finally {
        bundle.putAll(keepAliveBundle)
      }
      val totalSize: Int = sizeAsParcel(bundle)
      var result: String = "Bundle${System.identityHashCode(bundle)} (${bundle.toString()
        .take(100)}\u2026) contains ${bundleAndPerKeySize.size} keys and " +
                           "measures ${((totalSize / 1000F)).roundToInt()} KB when serialized as a Parcel"
      for (i in bundleAndPerKeySize) {
        // Sizes are rounded to whole kilobytes of 1000 bytes, so 1200 bytes shows as 1 KB and any
        // key under 500 bytes shows as 0 KB.
        result += "\n* ${i.key} = " + ((i.totalSize / 1000F)).roundToInt() +
                  " KB"
      }
      return result
    }

    /**
     * The number of bytes the bundle takes when written to a Parcel.
     */
    private fun sizeAsParcel(bundle: Bundle): Int {
      val parcel = Parcel.obtain()
      try {
        parcel.writeBundle(bundle)
        return parcel.dataSize()
      } finally {
        parcel.recycle()
      }
    }
  }
}
