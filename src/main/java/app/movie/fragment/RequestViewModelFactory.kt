package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import container.ViewModelScope
import component.ViewModelRegistry

class RequestViewModelFactory(val delegate: MovieOrPhotoSupplier) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * The shared registry creates the model with delegate; the unchecked cast trusts it to return
     * modelClass's type.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
