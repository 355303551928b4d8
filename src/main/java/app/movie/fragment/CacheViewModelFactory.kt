package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.core.c1_2
import container.ViewModelScope
import component.ViewModelRegistry

class CacheViewModelFactory(val delegate: c1_2) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * Builds the model through the shared registry with delegate; the cast assumes the result is a
     * modelClass instance.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
