package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import container.ViewModelScope
import component.ViewModelRegistry

class ImageViewModelFactory(val delegate: MovieIdSupplier) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * Creation is handed to the shared registry with delegate; the cast to R assumes the result
     * matches modelClass.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
