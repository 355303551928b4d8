/*
 * Builds photo-gallery ViewModels by passing the requested class and the held MovieOrPhotoSupplier
 * to Koin's c call.
 */
package app.gallery2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.movie.fragment.MovieOrPhotoSupplier
import org.koin.core.component.KoinComponent

class PhotoGalleryViewModelFactory(
    private val dependency: MovieOrPhotoSupplier
) : ViewModelProvider.Factory, KoinComponent {

    /**
     * The unchecked cast is erased, so a type mismatch fails later, at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        getKoin().c(modelClass.kotlin, dependency) as T
}
