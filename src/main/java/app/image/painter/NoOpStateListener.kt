/*
 * Ignores every load state; LoadPainter starts with it as its listener.
 */
package app.image.painter

internal object NoOpStateListener : StateConsumer {
  override fun onState(state: ImageLoadState) = Unit
}
