package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.core.b1_2
import container.ViewModelScope
import component.ViewModelRegistry

class PipelineViewModelFactory(val delegate: b1_2) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * The shared registry builds the model from delegate; the unchecked cast relies on it
     * returning modelClass's type.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
