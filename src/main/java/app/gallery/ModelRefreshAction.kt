/*
 * Zero-argument callback that calls invalidate on the wrapped PhotosListLoader.
 */
package app.gallery

import app.photos.PhotosListLoader

internal class ModelRefreshAction(
    private val model: PhotosListLoader
) : () -> Unit {
    override fun invoke() {
        model.invalidate()
    }
}
