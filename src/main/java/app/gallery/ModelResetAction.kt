/*
 * Callback object that calls invalidate on the given PhotosListLoader when invoked.
 */
package app.gallery

import app.photos.PhotosListLoader

internal class ModelResetAction(private val model: PhotosListLoader) : () -> Unit {
    override fun invoke() {
        model.invalidate()
    }
}
