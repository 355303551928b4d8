/*
 * Returns true only when enabled and a load succeeded from a source other than memory.
 */
package app.image.painter

import app.source.ImageSource

internal class CrossfadeCheck(
  val enabled: Boolean,
) : (ImageLoadState) -> Boolean {

  override fun invoke(result: ImageLoadState): Boolean {
    return enabled && result is ImageLoadState.Success && result.source != ImageSource.MEMORY
  }
}
