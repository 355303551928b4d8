/*
 * Builds gallery ViewModels by handing Koin's c call the requested class together with the
 * GallerySizeProvider this factory holds.
 */
package app.gallery2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.eventlist.ui.GallerySizeProvider
import org.koin.core.component.KoinComponent

// Создаёт ViewModel через Koin, передавая зависимость.
class GalleryViewModelFactory(
    private val dependencies: GallerySizeProvider
) : ViewModelProvider.Factory, KoinComponent {

    /**
     * The cast to T is erased at runtime, so a wrong type from Koin surfaces only where the caller
     * uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        getKoin().c(modelClass.kotlin, dependencies) as T
}
